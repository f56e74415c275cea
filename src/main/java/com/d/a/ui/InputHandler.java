/*
 * Turns libGDX input into actions on the scene's selectable items. A touch is handled when it is
 * released: touchUp maps the point through the camera, and findItemAt picks the last touchable
 * item in the layer that lies under it. It then runs the ItemAction registered for that item's id,
 * or else the one labelled "-". Mouse motion only moves the selection highlight. While the handler
 * is disabled, touches are ignored apart from an optional pending sound, and the shared
 * OwnerListener turns input back on when a tween calls it.
 */
package com.d.a.ui;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;
import com.d.a.model.Balloon;
import com.d.a.model.MenuItem;
import com.d.a.model.SelectableItem;
import com.d.a.model.TypedEntity;
import com.d.game.BaseScreen;

import java.util.HashMap;

public class InputHandler extends InputAdapter {
	
	protected OwnerListener listener;
	
	protected HashMap handlers;
	
	protected int layer;
	
	protected int pressedIndex = -1;
	
	protected int focusIndex = -1;
	
	protected Vector3 touchPoint = new Vector3();
	
	protected volatile boolean enabled;
	
	protected com.badlogic.gdx.graphics.Camera camera;
	
	/**
	 * -1 means that no sound plays for a touch made while the handler is disabled.
	 */
	protected int pendingId = -1;
	
	protected BaseScreen game;
	
	public InputHandler(BaseScreen game) {
		this.game = game;
		enabled = true;
		listener = new OwnerListener(this);
	}
	
	private void resetState() {
	}
	
	public OwnerListener getListener() {
		return listener;
	}

	public void setCamera(com.badlogic.gdx.graphics.Camera camera) {
		this.camera = camera;
	}
	
	public void applyOptions(String options) {
		game.getMainSystem().setOptions(options);
		// Layer 8 must hold only MenuItem entries, since each one is cast. An entry is checked
		// when the stored preference for its option equals its action code.
		for (TypedEntity entity : (Iterable<TypedEntity>) game.getEntityRegistry().obtainLayer(8, false)) {
			MenuItem item = (MenuItem) entity;
			if (item.getOption() != null) {
				item.checked = game.getLabelRenderer().getPref(item.getOption()) == item.getActionCode();
			}
		}
		game.getPlatform().sendEvent("options", options, "null");
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setHandlers(ItemAction... actions) {
		handlers = new HashMap<String, ItemAction>();
		for (ItemAction action : actions) {
			handlers.put(action.getLabel(), action);
		}
	}
	
	int lastX;
	int lastY;
	SelectableItem selected;
	
	@Override
	public boolean mouseMoved(int x, int y) {

		camera.unproject(touchPoint.set(x, y, 0));
		int tx = (int)touchPoint.x, ty = (int)touchPoint.y;
		// ignore small pointer movements
		if (Math.abs(tx - lastX) + Math.abs(ty - lastY) > 6) {
			// A move from (10, 10) to (13, 13) covers a distance of 6 and is ignored, while a move
			// to (14, 13) passes.
			lastX = tx; lastY = ty;
			
			SelectableItem item = null;
			// Every entry is cast to SelectableItem, and the loop does not stop at a match, so
			// among overlapping items the last one in the layer gets the highlight.
			for (TypedEntity entity : (Iterable<TypedEntity>) game.getEntityRegistry().getLayer(layer)) {
				SelectableItem candidate = (SelectableItem) entity;
				if (!candidate.touchable) continue;
				if (lastX < candidate.x || lastX > candidate.x + candidate.width) continue;
				if (lastY < candidate.y || lastY > candidate.y + candidate.height) continue;
				
				item = candidate;
			}
			
			if (selected != null) {
				selected.selected = false;
				selected = null;
			}
				
			if (item != null) {
				item.selected = true;
				selected = item;
			}
			
			return true;
		}
		
		return true;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	
	protected SelectableItem findItemAt(int tx, int ty) {
		// while actions run, only touches inside an active balloon get through
		if (game.getActionRunner().isRunning()) {
			// singleBalloon stays true only when layer 5 is empty, and in that case touches are
			// not gated.
			boolean singleBalloon = true;
			boolean found = false;
			for (TypedEntity entity : (Iterable<TypedEntity>) game.getEntityRegistry().getLayer(5)) {
				Balloon balloon = (Balloon) entity;
				singleBalloon = false;
				// Removed or untouchable balloons are skipped. A live balloon that misses the
				// point rejects the touch at once, and it uses strict bounds, unlike the inclusive
				// item test below.
				if (!balloon.removed && balloon.touchable) {
					if (tx > balloon.targetX && tx < balloon.targetX + balloon.width2 
							&& ty > balloon.targetY && ty < balloon.targetY + balloon.height2) {
						found = true;
					} else {
						return null;
					}
				}
			}
			if (!singleBalloon && !found) {
				return null;
			}
		}
		
		com.badlogic.gdx.utils.Array entities = game.getEntityRegistry().getLayer(layer);

		ItemAction action;
		SelectableItem selected = null;
		// Scanning from the end makes the last added item win where items overlap, and the first
		// hit stops the loop.
		for (int i = entities.size - 1; i >= 0; --i) {
			SelectableItem item = (SelectableItem) entities.get(i);
			if (item.touchable && tx >= item.x && tx <= item.x + item.width && ty >= item.y && ty <= item.y + item.height) {
				selected = item;

				// handlers is read without a null check, so setHandlers must have run before this
				// point.
				action = (ItemAction) handlers.get(selected.getItemId());
				if (action == null) {
					action = (ItemAction) handlers.get("-");
				}
				if (action != null) {
					game.getActionRunner().resetIndex();
					resetState();
					action.apply(selected);
				}
				break;
			}
		}
		
		// The hit item is returned even when no handler matched, so touchUp still reports the
		// touch as handled.
		return selected;
	}

	public void show() {
		game.getMainSystem().refresh();
		onShow();
	}
	
	public void onShow() {
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == 248) {
			game.getPlatform().onBack();
		}
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (!enabled) {
			if (pendingId != -1) {
				game.getSoundManager().playSound(pendingId);
			}
			return false;
		}

		camera.unproject(touchPoint.set(screenX, screenY, 0));

		boolean result = false;
		if (findItemAt((int)touchPoint.x, (int)touchPoint.y) != null) {
			result = true;
		}

		// In libGDX, button 1 is the right mouse button, so only a right-click that hits nothing
		// reaches onEmptyTap.
		if (!result && button == 1) {
			game.getPlatform().onEmptyTap();
		}

		return result;
	}
	
	/**
	 * The fallback for items with no action of their own: shows the options screen of that id.
	 */
	public void start(String itemId) {
		applyOptions(itemId);
	}

	/**
	 * What each script run pushes last: once it is reached, input is on again.
	 */
	public a.a.b build() {
		return a.a.b.b().a(listener);
	}

	public OwnerListener createCallback() {
		return listener;
	}

	/**
	 * After options are saved: the particles start again and the options screen shows what is set.
	 */
	public void resetParticles() {
		game.getParticles().resetParticles();
		applyOptions(game.getMainSystem().actionName);
	}

	public void setPendingId(int pendingId) {
		this.pendingId = pendingId;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}
}
