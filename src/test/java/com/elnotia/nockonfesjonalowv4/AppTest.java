/*
 * Base for the Robolectric tests. Its helpers drive the app as a user would: they start at Login,
 * click menu rows and buttons, and open each started screen from the exact intent the code sent.
 * Clicks and waits run the paused main looper forward, so posted and delayed work has happened
 * before the next assertion.
 */
package com.elnotia.nockonfesjonalowv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elnotia.nockonfesjonalowv4.application.BazaDanych;
import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: the app started from Login, the screens opened as the code opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Login with no PIN: the splash, and MainActivity 2.5 s later. */
	protected static MainActivity start() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// Runs the delayed work that falls due within that time.
		idle(2500);
		return next(login, MainActivity.class);
	}

	/** The guides' list (main menu group 1), a screen with both menus. */
	protected static Modlitewnik przewodniki() {
		MainActivity main = start();
		menu(main, 1);
		return next(main, Modlitewnik.class);
	}

	/** The screen that the activity started last, opened as Android would open it. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Each call takes the oldest started intent not yet read, so tests check screens in the
		// order they were opened.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Building the screen from that intent passes its extras through, as a real launch would.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Clicks the main menu's row at this flat position (groups, and children of open groups). */
	protected static void menu(MainActivity main, int position) {
		ExpandableListView lista = (ExpandableListView) main.findViewById(R.id.expandableListView);
		// The position is also passed as the id. For example, with group 0 open and holding three
		// children, position 1 is its first child and position 4 is group 1.
		lista.performItemClick(lista, position, position);
		idle(100);
	}

	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until the condition holds, for at most 20 s. */
	protected static void waitFor(Callable<Boolean> warunek) throws Exception {
		// Each round runs 10 ms of looper time, so work posted from background threads is
		// delivered, and then sleeps 50 ms of real time for those threads. 400 rounds of 50 ms
		// make the 20 s.
		for (int i = 0; i < 400; i++) {
			idle(10);
			if (warunek.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	protected static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no networks and no active network info, ConnectivityManager reports the device as
		// having no connection.
		shadowOf(cm).clearAllNetworks();
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected static BazaDanych baza() {
		return MySingleton.getInstance().getBaza();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Lets handlers posted by the click run.
		idle(10);
	}
}
