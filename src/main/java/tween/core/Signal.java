package tween.core;

import a.a.a_2;
import a.a.f;

/**
 * The script's completion callback: fired once the script's timeline has run, reset at each run.
 */
public class Signal implements f {

	private boolean fired = false;

	public void reset() {
		fired = false;
	}

	@Override
	public void a(int type, a_2 source) {
		fired = true;
	}
}
