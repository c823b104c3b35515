/*
 * Covers the screens outside the main lists. These are the first-aid kit's two tabs and the
 * settings dialog with its PIN, update and about options. It also covers the PIN's effect on Login
 * at the next start, a guest's lack of rights, and a few screens that only need to open.
 */
package com.elnotia.nockonfesjonalowv4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

public class InneTest extends AppTest {

	@Test
	public void theFirstAidKitHasATabForWomenAndOneForMen() {
		MainActivity main = start();
		// With every group closed, flat position 4 is the fifth group, which opens Apteczka.
		menu(main, 4);
		Apteczka apteczka = next(main, Apteczka.class);
		TabHost tabHost = apteczka.getTabHost();
		Object[][] taby = { { "Tab1", "Kobiety", Apteczka_kobiety.class, "Na zmęczenie" },
				{ "Tab2", "Mężczyźni", Apteczka_mezczyzni.class, "Na zniechęcenie" } };
		for (Object[] tab : taby) {
			// Each tab is found by its tag and its label is checked. Its content activity is then
			// built from the tab's own intent to read its text.
			ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getSpecByTag((String) tab[0]));
			assertEquals(tab[1], spec.getIndicatorLabel());
			Intent intent = spec.getContentAsIntent();
			assertEquals(((Class<?>) tab[2]).getName(), intent.getComponent().getClassName());
			Activity tekst = Robolectric.buildActivity(((Class<?>) tab[2]).asSubclass(Activity.class), intent)
					.setup().get();
			assertTrue(text(tekst, R.id.textView1).contains((String) tab[3]));
		}
	}

	/** Settings, opened from the bottom menu of the guides' list. */
	private static Ustawienia ustawienia() {
		Modlitewnik ekran = przewodniki();
		click(ekran, R.id.ustawienia_view);
		return next(ekran, Ustawienia.class);
	}

	/**
	 * Opens settings, checks the three dialog items, picks one by index, and opens the screen that
	 * it started.
	 */
	private static <T extends Activity> T opcja(int pozycja, Class<T> cls) {
		Ustawienia ust = ustawienia();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new String[] { "PIN", "Aktualizacja", "O aplikacji" },
				shadowOf(dialog).getItems());
		shadowOf(dialog).clickOnItem(pozycja);
		T ekran = next(ust, cls);
		// Any result coming back closes settings, even a cancel.
		shadowOf(ust).receiveResult(ekran.getIntent(), Activity.RESULT_CANCELED, null);
		assertTrue(ust.isFinishing());
		return ekran;
	}

	@Test
	public void settingsOpenAboutWithItsCredits() {
		OAplikacji o = opcja(2, OAplikacji.class);
		assertTrue(text(o, R.id.textView_aplikacja).contains("Wykonanie"));
	}

	@Test
	public void settingsOpenTheUpdate() {
		opcja(1, Aktualizacja.class);
	}

	@Test
	public void aSavedPinIsAskedForAtTheNextStartAndAnEmptyOneClearsIt() {
		PIN pin = opcja(0, PIN.class);
		((EditText) pin.findViewById(R.id.editText_email)).setText("jan@poczta.example");
		((EditText) pin.findViewById(R.id.editText_haslo)).setText("2468");
		click(pin, R.id.button_zapisz);
		assertEquals("Nowe ustawienia zapisane", toast());
		assertTrue(pin.isFinishing());
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// With a PIN saved, Login shows its login button.
		assertNotNull(login.findViewById(R.id.loginButton));

		pin = Robolectric.buildActivity(PIN.class).setup().get();
		// The form opens filled in with the stored e-mail.
		assertEquals("jan@poczta.example", text(pin, R.id.editText_email));
		// Saving again with no PIN entered clears it, and Login then has no login button.
		click(pin, R.id.button_zapisz);
		login = Robolectric.buildActivity(Login.class).setup().get();
		assertNull(login.findViewById(R.id.loginButton));

		pin = Robolectric.buildActivity(PIN.class).setup().get();
		// Cancel just closes the form.
		click(pin, R.id.button_anuluj);
		assertTrue(pin.isFinishing());
	}

	@Test
	public void aGuestCannotChangeThePin() {
		// Guest mode is set before any screen opens.
		MySingleton.getInstance().setGosc(true);
		PIN pin = opcja(0, PIN.class);
		assertEquals(pin.getString(R.string.brak_uprawnien_ustawienia), toast());
		assertTrue(pin.isFinishing());
		// The refused form wrote no PIN.
		assertEquals(0, baza().pobierzHaslo().size());
	}

	@Test
	public void thePlainScreensOpen() {
		// start() is called first so that the app's state is set up as it would be at a normal
		// launch.
		start();
		Dekalog dekalog = Robolectric.buildActivity(Dekalog.class).setup().get();
		// The screen's first view is a ScrollView, and its first child holds the commandments
		// text.
		ScrollView lista = (ScrollView) ((ViewGroup) dekalog.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) lista.getChildAt(0)).getText().toString().contains("V. Nie zabijaj."));
		assertNotNull(Robolectric.buildActivity(Ulubione.class).setup().get());
		assertNotNull(Robolectric.buildActivity(Zapiski.class).setup().get());
		assertNotNull(Robolectric.buildActivity(Przewodnik.class).setup().get());
	}
}
