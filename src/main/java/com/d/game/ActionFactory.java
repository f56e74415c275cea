/*
 * Turns a command id into a new Marker. Ids 1, 2, 3, 5, 7, 8 and 9 build fixed model types, with
 * id 3 giving a MovingItem built from three zeros. Every other id, 4 and 6 included, goes to the
 * subclass's createCustomAction, and its result, possibly null, is returned unchanged.
 */
package com.d.game;

import com.d.a.model.Balloon;
import com.d.a.model.IconItem;
import com.d.a.model.Marker;
import com.d.a.model.MenuItem;
import com.d.a.model.MovingItem;
import com.d.a.model.Separator;
import com.d.a.model.TextEntity;
import com.d.a.model.TextureItem;

public abstract class ActionFactory {

	public abstract Marker createCustomAction (int cmd);

	public Marker createAction (int cmd) {
		Marker result = null;
		switch (cmd) {
			case 1:
				result = new TextEntity();
				break;
			case 2:
				result = new TextureItem();
				break;
			case 3:
				result = new MovingItem(0, 0, 0);
				break;
			case 5:
				result = new Balloon();
				break;
			case 7:
				result = new MenuItem();
				break;
			case 8:
				result = new IconItem();
				break;
			case 9:
				result = new Separator();
				break;
			default:
				result = createCustomAction(cmd);
				break;
		}
		return result;
	}
}
