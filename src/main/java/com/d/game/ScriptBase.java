/*
 * Drives scene scripts read from a text file. run looks for header lines equal to the command or
 * to endMarker and hands each such block to collectBlock, which creates entities from its
 * single-tab lines through the ActionFactory and then runs the layer sub-blocks that follow.
 * Before that, if a script ran earlier, its blocks go through skipBlock, which runs the
 * blockPrefix blocks after them and marks their entities removed. Each sub-block line becomes
 * calls on d and renderer. Afterwards texts are resolved, the input handler's timeline and the
 * signal are appended, and the action runner starts.
 */
package com.d.game;

import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Sine;
import com.badlogic.gdx.utils.Array;
import com.d.game.data.DataSource;
import com.d.a.model.Balloon;
import com.d.a.model.Entity;
import com.d.a.model.TextEntity;
import com.d.a.model.TypedEntity;
import com.d.game.model.tween.accessor.CameraFieldBinding;
import com.d.a.ui.anim.Easing;

import a.a.b;
import a.a.d;
import tween.core.Signal;

public abstract class ScriptBase {

	private static final String zeroToken = StringDecoder.decode("gggbgmhdgf");

	private static final String oneToken = StringDecoder.decode("hehchfgf");

	private static final String eventToken = StringDecoder.decode("fffeegcndi");

	private static final String incSuffix = StringDecoder.decode("gjgogd");

	private static final String blockPrefix = StringDecoder.decode("ajhagphdhefpgbgogjgngbhegjgpgo");

	private static final String subBlockPrefix = StringDecoder.decode("ajhahcgffpgbgogjgngbhegjgpgo");

	private static final String endMarker = StringDecoder.decode("ebemem");

	private static final String commentMarker = StringDecoder.decode("hdgdgfgogfcohd");

	/**
	 * Carriage returns are removed before splitting, so CRLF files yield the same lines.
	 */
	private String[] lines;

	protected String currentScript = null;

	protected BaseScreen stage;

	public CameraFieldBinding animator;

	private b renderer = null;

	protected ActionFactory actionFactory = null;

	private boolean preview = false;

	public Signal signal = new Signal();

	public ScriptBase (BaseScreen stage, String name, String source) {
		this.stage = stage;
		this.animator = new CameraFieldBinding(stage);
		this.lines = com.badlogic.gdx.Gdx.files.internal(source).readString().replace("\r", "").split("\n");
	}

	public void onInit () {

	}

	public void onEvent (int id) {

	}

	public void onBegin () {

	}

	public boolean isReady () {
		return true;
	}

	public abstract void update ();

	public void onEnd () {

	}

	public void onSkip () {

	}

	public void onPause () {

	}

	public void onResume () {

	}

	/**
	 * Returns the priority of this script; -1 by default.
	 *
	 * @return priority level
	 */
	public int getPriority () {
		return -1;
	}

	/**
	 * Fills text from data source 3 for each TextEntity with a key and each Balloon with a
	 * textKey, turning '|' into line breaks, so "Hello|World" shows on two lines; other entities
	 * are left alone.
	 */
	public void resolveTexts () {
		DataSource data = stage.getDataSources().getSource(3);
		Array all = stage.getEntityRegistry().getAllEntities();

		for (int i = 0; i < all.size; i++) {
			Entity visual = (Entity) all.get(i);
			if (visual instanceof TextEntity) {
				TextEntity m = (TextEntity) visual;
				if (m.key != null) {
					m.text = data.getString(m.key).replace("|", "\n");
				}
			} else if (visual instanceof Balloon) {
				Balloon t = (Balloon) visual;
				if (t.textKey != null) {
					t.text = data.getString(t.textKey).replace("|", "\n");
				}
			}
		}

	}

	public Signal getSignal () {
		return signal;
	}

	private int runBlockSilently (int start) {
		return runBlock(start, false);
	}

	/**
	 * Skips the header and its single-tab lines, stopping early at a blockPrefix line, then runs
	 * each consecutive blockPrefix block with removal; the first other line ends the scan, and its
	 * index is returned.
	 */
	private int skipBlock (int start) {
		int index = start + 1;
		while (index < lines.length && lines[index].startsWith("\t")) {
			if (lines[index].startsWith(blockPrefix)) {
				break;
			}
			index++;
		}
		while (index < lines.length) {
			if (lines[index].startsWith(blockPrefix)) {
				index = runBlockAndFinish(index);
			} else {
				break;
			}
		}
		return index;
	}

	/**
	 * Passes each single-tab line, minus the tab, to parseCommand until a subBlockPrefix or
	 * blockPrefix line, then runs consecutive subBlockPrefix blocks without removal; a blockPrefix
	 * line stops both loops and is left for skipBlock on a later run.
	 */
	private int collectBlock (int start) {
		int index = start + 1;
		while (index < lines.length && lines[index].startsWith("\t")) {
			if (lines[index].startsWith(subBlockPrefix) || lines[index].startsWith(blockPrefix)) {
				break;
			}
			String line = lines[index].substring(1);
			parseCommand(line);
			index = index + 1;
		}
		while (index < lines.length) {
			if (lines[index].startsWith(subBlockPrefix)) {
				index = runBlockSilently(index);
				continue;
			}
			break;
		}
		return index;
	}

	private int runBlockAndFinish (int start) {
		return runBlock(start, true);
	}

	private int runBlock (int start, boolean destroy) {
		// The layer name is the text after the first ':' in the header; with no ':' indexOf gives
		// -1, and the whole line is used.
		String prefix = lines[start].substring(lines[start].indexOf(":") + 1, lines[start].length());
		int index = start + 1;
		// The body is the run of lines starting with two tabs; the returned index is the first
		// line after it, always past start, so the scans in run and in the helpers always advance.
		while (index < lines.length) {
			if (!lines[index].startsWith("\t\t")) {
				break;
			}
			index++;
		}
		int limit = index;
		Iterable<Entity> items = stage.getEntityRegistry().getLayerByName(prefix);
		int counter = 0;
		for (Entity visual : items) {
			// counter is 1-based and counts persistent entities too, so in a layer of three whose
			// second is persistent the body runs with index 1 and 3; destroy still marks the
			// persistent one removed.
			counter++;
			if (!visual.persistent) {
				renderer.d();
				for (int i = start + 1; i < limit; i++) {
					executeLine(lines[i], visual, counter);
				}
				renderer.e();
			}
			if (destroy) {
				visual.markRemoved();
			}
		}
		return index;
	}

	private void executeLine (String line, TypedEntity entity, int index) {
		String[] chunks = line.split(",");
		String action = chunks[0].trim();
		int method = stage.getEntityRegistry().getId(action);
		Object[] args = new Object[chunks.length - 1];
		for (int i = 0; i < chunks.length - 1; i++) {
			String token = chunks[i + 1].trim();
			// Tokens are tried in order: '*' is the entity, a signed integer is an Integer, a
			// number ending in inc is scaled by the entity index (5inc for the third entity gives
			// 15), oneToken and zeroToken give 1 and 0 ignoring case, and anything else becomes an
			// accessor number from parseTargetType. A token such as '-' or '1-2' passes the
			// integer pattern but makes Integer.valueOf throw NumberFormatException.
			if (token.equals("*")) {
				args[i] = entity;
			} else if (token.matches("^[-0-9]+$")) {
				args[i] = Integer.valueOf(token);
			} else if (token.matches("^[-0-9]+inc$")) {
				int value = Integer.valueOf(token.substring(0, token.indexOf(incSuffix)));
				args[i] = value * index;
			} else if (token.equalsIgnoreCase(oneToken)) {
				args[i] = 1;
			} else if (token.equalsIgnoreCase(zeroToken)) {
				args[i] = 0;
			} else {
				args[i] = parseTargetType(token);
			}

		}
		// result receives the property's current value from animator.getValue, which makes args[3]
		// an offset: a current value of 100 and args[3] of 20 give a target of 120.
		float[] result = new float[1];
		if (preview) {
			// In preview only ids 30 and 33 to 38 act, and 34 to 38 all take the same path without
			// a duration or easing; 31 and 32 do nothing.
			switch (method) {
				case 30:
					d.a(entity, (Integer) args[1]);
					renderer.a(d.a((Integer) args[2]));
					break;
				case 33:
					d.a(entity, 6);
					renderer.a(d.a(1f));
					break;
				case 34:
				case 35:
				case 36:
				case 37:
				case 38:
					animator.getValue((Entity) entity, (Integer) args[1], result);
					d.a(entity, (Integer) args[1]);
					renderer.a(d.a((Integer) args[3] + result[0]));
					break;
			}
		} else {
			switch (method) {
				case 30:
					d.a(entity, (Integer) args[1]);
					renderer.a(d.a((Integer) args[2]));
					break;
				case 31:
				case 32:
					renderer.a((Integer) args[0] / 30f);
					break;
				case 33:
					d.a(entity, 6);
					renderer.a(d.a(1f));
					break;
				case 34:
					// args[1] may be an accessor name, which parseTargetType turned into an
					// Integer, so the cast holds; cases 34 to 38 differ only in the easing passed
					// to d.a, and args[2] is divided by 30, so 45 gives 1.5.
					animator.getValue((Entity) entity, (Integer) args[1], result);
					d.a(entity, (Integer) args[1], (Integer) args[2] / 30f);
					d.a((Integer) args[3] + result[0]);
					renderer.a(d.a(Easing.ELASTIC_OUT));
					break;
				case 35:
					animator.getValue((Entity) entity, (Integer) args[1], result);
					d.a(entity, (Integer) args[1], (Integer) args[2] / 30f);
					d.a((Integer) args[3] + result[0]);
					renderer.a(d.a(Bounce.IN));
					break;
				case 36:
					animator.getValue((Entity) entity, (Integer) args[1], result);
					d.a(entity, (Integer) args[1], (Integer) args[2] / 30f);
					d.a((Integer) args[3] + result[0]);
					renderer.a(d.a(Elastic.OUT));
					break;
				case 37:
					animator.getValue((Entity) entity, (Integer) args[1], result);
					d.a(entity, (Integer) args[1], (Integer) args[2] / 30f);
					d.a((Integer) args[3] + result[0]);
					renderer.a(d.a(Back.OUT));
					break;
				case 38:
					animator.getValue((Entity) entity, (Integer) args[1], result);
					d.a(entity, (Integer) args[1], (Integer) args[2] / 30f);
					d.a((Integer) args[3] + result[0]);
					renderer.a(d.a(Sine.OUT));
					break;
			}
		}
	}

	private void parseCommand (String line) {
		String[] chunks = line.split(",");
		Object[] args = new Object[chunks.length - 1];
		// Only unsigned digit strings become Integers here, so unlike in executeLine a token such
		// as -5 stays a String.
		for (int i = 1; i < chunks.length; i++) {
			String token = chunks[i].trim();
			if (token.matches("^[0-9]+$")) {
				args[i - 1] = Integer.valueOf(token);
			} else {
				args[i - 1] = token;
			}
		}
		invokeCommand(chunks[0], args);
	}

	private void invokeCommand (String action, Object... arguments) {
		Entity item = null;
		// Any exception from the id lookup or from creation, including one caused by a null
		// actionFactory, is swallowed and then reported like a null result.
		try {
			int cmd = stage.getEntityRegistry().getId(action);
			item = (Entity) actionFactory.createAction(cmd);
		} catch (Exception squash) {
			// a missing item is reported below
		}
		if (item == null) {
			System.err.println("NO class found for:" + action);
			return;
		}
		item.configure(arguments);
		stage.getEntityRegistry().addEntity(item);
	}

	protected void setActionFactory (ActionFactory actionFactory) {
		this.actionFactory = actionFactory;
	}

	public void run (String command) {
		// Input is disabled and the action runner and signal are reset before building, and
		// renderer is replaced with a fresh b.b() result on every run.
		stage.getInputHandler().setEnabled(false);
		stage.getActionRunner().resetIndex();
		signal.reset();
		renderer = b.b();

		// The previous script's header and endMarker blocks go through skipBlock first, so the
		// entities in their blockPrefix layers are marked removed before new ones are created.
		if (currentScript != null) {
			renderer.c();
			for (int i = 0; i < lines.length; ) {
				String action = lines[i];
				if (currentScript.equals(action) || action.equals(endMarker)) {
					i = skipBlock(i);
				} else {
					i = i + 1;
				}
			}
			renderer.e();
		}
		renderer.c();
		for (int i = 0; i < lines.length; ) {
			String action = lines[i];
			if (command.equals(action) || action.equals(endMarker)) {
				i = collectBlock(i);
			} else {
				i = i + 1;
			}
		}
		resolveTexts();
		currentScript = command;
		renderer.e();
		// The handler's timeline is pushed last, after the script sequence, and the signal fires as
		// the callback.
		renderer.a(stage.getInputHandler().build());
		renderer.a(signal).a(stage.getMainSystem().tweens);
		stage.getActionRunner().runNext();
	}

	/**
	 * Maps registry ids 20 to 26 onto accessor numbers, so id 23 gives 4; any other id gives -1.
	 */
	private int parseTargetType (String token) {
		int accessorType = 0;
		int type = stage.getEntityRegistry().getId(token);
		switch (type) {
			case 20:
				accessorType = 6;
				break;
			case 21:
				accessorType = 1;
				break;
			case 22:
				accessorType = 2;
				break;
			case 23:
				accessorType = 4;
				break;
			case 24:
				accessorType = 5;
				break;
			case 25:
				accessorType = 3;
				break;
			case 26:
				accessorType = 0;
				break;
			default:
				accessorType = -1;
				break;
		}
		return accessorType;
	}
}
