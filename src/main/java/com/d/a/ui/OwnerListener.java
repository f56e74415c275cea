package com.d.a.ui;

import a.a.f;

/**
 * Re-enables the screen effects when the callback fires.
 */
public class OwnerListener implements f {
	
	final InputHandler owner;
	
	OwnerListener(InputHandler owner) {
		this.owner = owner;
	}

	@Override
	public void a(int type, a.a.a_2 event) {
		owner.game.getEffects().setEnabled(true);
	}
}
