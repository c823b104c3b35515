/*
 * Robolectric tests of how the app starts. With no PIN stored, the splash screen opens
 * MainActivity by itself, and the city list in MySingleton fills in afterwards. With a PIN stored,
 * a wrong entry shows a toast and stays put, the right one enters as a non-guest, and the guest
 * button enters as a guest. DownloadFile writes kozak.mp3 once and leaves an existing copy alone.
 * MySingleton is shared by all steps, so each test sets the flags it checks.
 */
package com.elnotia.nockonfesjonalowv4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.EditText;

import com.elnotia.entity.DownloadFile;
import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

	@Test
	public void withoutPinTheSplashLeadsToTheMenuAndTheCitiesArrive() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// A missing login button is how the test tells that the splash layout was used instead of
		// the PIN form.
		assertNull(login.findViewById(R.id.loginButton));
		// The database must already answer by this point: commandment 1 comes back with its title.
		assertEquals("I. Nie będziesz miał bogów cudzych przede mną",
				baza().pobierzPrzykazanie(1).get(0).get("tytul"));
		// The timing brackets the splash delay: nothing has started after 2400 ms, but
		// MainActivity has after 2500 ms.
		idle(2400);
		assertNull(shadowOf(login).getNextStartedActivity());
		idle(100);
		next(login, MainActivity.class);

		// The cities arrive later than the screen change, so the test polls until the list is
		// non-null rather than reading it at once.
		waitFor(() -> MySingleton.getInstance().getMiastaKoscioly() != null);
		assertArrayEquals(new String[] { "Kraków", "Gdańsk" },
				MySingleton.getInstance().getMiastaKoscioly());
	}

	@Test
	public void withPinTheRightOneLetsInTheWrongOneDoesNotAndAGuestMayEnter() {
		// The database is opened, and the PIN stored, before Login is built, so the screen starts
		// with a PIN to check.
		MySingleton.getInstance().initDB(RuntimeEnvironment.getApplication());
		baza().setUprawnienia("1234", "jan@poczta.example");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		EditText pin = (EditText) login.findViewById(R.id.loginHaslo);

		for (String zle : new String[] { "4321", "ADMIN_PASSWORD_PLACEHOLDER" }) {
			// Reset per pass, so each pass reads the toast of its own click and not the previous
			// one.
			ShadowToast.reset();
			pin.setText(zle);
			click(login, R.id.loginButton);
			assertEquals("Hasło niepoprawne", toast());
			// 3000 ms is longer than the 2500 ms splash delay, which shows that a wrong PIN starts
			// nothing later either.
			idle(3000);
			assertNull(shadowOf(login).getNextStartedActivity());
		}

		// Guest is set to true first, so the false read after the login proves that entering the
		// PIN cleared it.
		MySingleton.getInstance().setGosc(true);
		pin.setText("1234");
		click(login, R.id.loginButton);
		next(login, MainActivity.class);
		assertFalse(MySingleton.getInstance().getGosc());

		click(login, R.id.goscButton);
		next(login, MainActivity.class);
		assertTrue(MySingleton.getInstance().getGosc());
	}

	@Test
	public void downloadFileSavesKozakOnceIntoItsFolder() throws Exception {
		File kozak = new File(Environment.getExternalStorageDirectory(), "nockonfesjonalow/kozak.mp3");
		// Waits up to 20 seconds for the download to finish; a slower run fails with a timeout.
		new DownloadFile().execute().get(20, TimeUnit.SECONDS);
		assertTrue(kozak.isFile());
		assertEquals(417, kozak.length());

		// Three bytes stand in for the file; still being 3 long after the second run means an
		// existing file is not fetched again.
		Files.write(kozak.toPath(), new byte[] { 1, 2, 3 });
		new DownloadFile().execute().get(20, TimeUnit.SECONDS);
		assertEquals(3, kozak.length());
	}
}
