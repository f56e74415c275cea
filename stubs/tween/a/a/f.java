package a.a;

/**
 * Stand-in for the tween engine's minified build: TweenCallback.
 */
public interface f {
	void a(int type, a_2 source);
}
