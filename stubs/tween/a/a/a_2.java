package a.a;

/**
 * Stand-in for the tween engine's minified build: BaseTween, the source a callback is handed.
 * The work is done by the served engine (aurelienribon.tweenengine).
 */
public abstract class a_2 {
}
