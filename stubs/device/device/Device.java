package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.d.a.model.Entity;
import com.d.a.model.MenuItem;
import com.d.a.model.MovingItem;
import com.d.a.model.SelectableItem;
import com.d.a.model.TextEntity;
import com.d.a.model.TextureItem;
import com.fenlatec.DotsGame;
import com.s.crazydots.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Device stand-in: a phone under Robolectric. It plays the GL thread (OpenGL that draws nothing,
 * the surface callbacks, one frame every 16 ms of real and device time), taps the game's view
 * through the real input path and prints what the screen holds. Run with
 * {@code mvn -q test -Dtest=Device -Dtaps="x,y x,y ..."}.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
	public static final int WIDTH = 800, HEIGHT = 480;

	public ActivityController<Launcher> controller;
	public Launcher activity;
	public DotsGame game;
	private AndroidGraphics graphics;
	private Object gl10;

	/** The phone's OpenGL: no drawing, handles counted up, shaders compile and link. */
	private static Object openGl(Class<?>... types) {
		AtomicInteger handles = new AtomicInteger();
		return Proxy.newProxyInstance(Device.class.getClassLoader(), types, (proxy, method, args) -> {
			String name = method.getName();
			if (name.startsWith("glGen") || name.startsWith("glCreate")) {
				return handles.incrementAndGet();
			}
			// Compile and link status always read 1 in this stub, so every shader passes; real
			// OpenGL reports whether it compiled or linked.
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) args[2]).put(0, 1);
			}
			// Every other call draws nothing and returns 0, false, an empty string or null, where
			// real OpenGL draws and returns its state.
			Class<?> type = method.getReturnType();
			if (type == String.class) {
				return "";
			}
			if (type == boolean.class) {
				return false;
			}
			if (type == int.class) {
				return 0;
			}
			if (type == float.class) {
				return 0f;
			}
			return name.equals("hashCode") ? 0 : name.equals("equals") ? proxy == args[0] : null;
		});
	}

	/** The store app that the phone has, for the store page intents. */
	public void installStore() {
		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.s.crazydots"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store.app";
		store.activityInfo.name = "store.app.Details";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(page, store);
	}

	/** Starts Launcher as the host does, then the surface, and plays frames until the first screen settles. */
	public Device start() throws Exception {
		controller = Robolectric.buildActivity(Launcher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) Gdx.graphics;
		GL20 gl = (GL20) openGl(GL20.class);
		Field field = AndroidGraphics.class.getDeclaredField("gl20");
		field.setAccessible(true);
		field.set(graphics, gl);
		Gdx.gl = Gdx.gl20 = gl;
		gl10 = openGl(javax.microedition.khronos.opengles.GL10.class);
		graphics.onSurfaceChanged((javax.microedition.khronos.opengles.GL10) gl10, WIDTH, HEIGHT);
		game = (DotsGame) Gdx.app.getApplicationListener();
		for (int i = 0; i < 600 && isLoading(); i++) {
			frame();
		}
		return frames(2000);
	}

	private boolean isLoading() throws Exception {
		Field field = com.d.game.BaseScreen.class.getDeclaredField("firstFrame");
		field.setAccessible(true);
		return (Boolean) field.get(game);
	}

	/** One frame: 16 ms pass, Android's posts run, the GL thread draws. */
	public void frame() throws InterruptedException {
		Thread.sleep(16);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		graphics.onDrawFrame((javax.microedition.khronos.opengles.GL10) gl10);
	}

	public Device frames(int millis) throws InterruptedException {
		for (int i = 0; i < millis / 16; i++) {
			frame();
		}
		return this;
	}

	/** A tap at screen pixels: down and up through the game's view, then the screen settles. */
	public Device tap(int x, int y) throws InterruptedException {
		View view = graphics.getView();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		frame();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		return frames(2500);
	}

	/** Each drawn entity, in draw order: type, item id, position, text. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		StringBuilder last = new StringBuilder();
		for (Object object : game.getEntityRegistry().getAllEntities()) {
			Entity entity = (Entity) object;
			if (!entity.touchable) {
				continue;
			}
			String id = entity instanceof SelectableItem ? ((SelectableItem) entity).getItemId() : "";
			CharSequence text = entity instanceof MenuItem && ((MenuItem) entity).text == null ? "#" + ((MenuItem) entity).imageId
					: entity instanceof SelectableItem && ((SelectableItem) entity).checked ? "> " + ((TextEntity) entity).text + " <"
					: entity instanceof TextEntity ? ((TextEntity) entity).text
					: entity instanceof TextureItem ? ((TextureItem) entity).imageName
					: entity instanceof MovingItem ? "#" + ((MovingItem) entity).style : "";
			String line = String.format("%-22s %-16s %5d %5d  %s%n", entity.getClass().getSimpleName() + "(" + entity.type + ")",
					id == null ? "" : id, entity.x, entity.y, text == null ? "" : new StringBuilder(text).toString().replace("\n", " | "));
			if (entity.type == 5 || entity.type == 7) {
				last.setLength(0);
				last.append(line);
			} else {
				out.append(line);
			}
		}
		return out.append(last).toString();
	}

	/** The start command: the first screen, then each tap of -Dtaps and the screen after it. */
	@Test
	public void play() throws Exception {
		installStore();
		start();
		System.out.println("== first screen\n" + screen());
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty()) {
				continue;
			}
			String[] xy = tap.split(",");
			tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			System.out.println("== after tap " + tap + "\n" + screen());
		}
	}
}
