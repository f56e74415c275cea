/*
 * Plays sound 3, then shares the main system's share text through the platform with a language
 * code from data source 1.
 */
package com.b.a.b.action;

import com.fenlatec.DotsGame;
import com.d.game.data.DataSource;
import com.d.a.model.SelectableItem;
import com.d.a.ui.ItemAction;

public class ShareAction extends ItemAction {

	public ShareAction(DotsGame ctx) {
		super("SHARE_ACTION", ctx);
	}

	@Override
	public void apply(SelectableItem item) {
		context.playSound(3);
		// Stays 0 if the source or its "Lang" value is absent or the lookup throws; errors are
		// reported, not rethrown, so sharing still goes ahead.
		int language = 0;
		try {
			DataSource source = game.getDataSources().getSource(1);
			if (source != null) {
				Long l = source.getLong("Lang");
				if (l != null) {
					language = l.intValue();
				}
			}
		} catch (Exception e) {
			game.getPlatform().reportError(e);
		}
		game.getPlatform().share(((DotsGame) game).getMainSystem().getShareText(),
				language);
	}

}
