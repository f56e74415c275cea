package com.d.a.ui.anim;

/**
 * List of tween groups loaded from one scene file.
 */
public class TweenList extends com.badlogic.gdx.utils.Array {

}
