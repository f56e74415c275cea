/*
 * An orthographic camera tagged with type 0 so that it can serve as a typed marker.
 */
package com.d.a.model;

public class SpriteItem extends com.badlogic.gdx.graphics.OrthographicCamera implements TypedEntity {

	@Override
	public int getType() {
		return 0;
	}
}
