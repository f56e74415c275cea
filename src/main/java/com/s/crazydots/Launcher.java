/*
 * Declares a subclass that adds no members, so all its behavior is inherited from GameActivity.
 */
package com.s.crazydots;

import com.b.a.launcher.GameActivity;

public class Launcher extends GameActivity {
}
