package a.a;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

/**
 * Stand-in for the tween engine's minified build: Tween. Its members are static over the tween
 * being built, so that both the split form (d.a(target, type, seconds); d.a(value); d.a(equation))
 * and the chained form reach the same tween. The served engine's Tween does the work.
 */
public class d {
	/**
	 * Static, so end value, start value and ease go to the last tween made.
	 */
	private static d current;

	final Tween tween;
	private Float from;

	private d(Tween tween) {
		this.tween = tween;
	}

	/** A tween of the target's value of that type over the given seconds. */
	public static d a(Object target, int type, float seconds) {
		current = new d(Tween.to(target, type, seconds));
		return current;
	}

	/** A tween that sets the target's value of that type at once. */
	public static d a(Object target, int type) {
		current = new d(Tween.set(target, type));
		return current;
	}

	/** The value the tween ends at. */
	public static d a(float value) {
		current.tween.target(value);
		return current;
	}

	/** The value the tween starts from. */
	public static d b(float value) {
		current.from = value;
		return current;
	}

	public static d a(TweenEquation equation) {
		current.tween.ease(equation);
		return current;
	}

	/** What a timeline pushes: the tween, after a set to its start value when one is given. */
	Timeline timeline() {
		Timeline result = Timeline.createSequence();
		if (from != null) {
			result.push(Tween.set(tween.getTarget(), tween.getType()).target(from));
		}
		return result.push(tween);
	}
}
