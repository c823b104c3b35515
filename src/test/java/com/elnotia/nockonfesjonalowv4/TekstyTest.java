/*
 * Robolectric tests that walk from the main menu to the text screens. They cover the examination
 * of conscience, switched by commandment buttons with the chosen one highlighted; the guide,
 * prayer and song lists; and the favourites list, which shows a message screen when empty. Adding
 * a favourite is checked on both the normal and the full-screen views, and a guest is refused.
 * Results are read back through the database helper: the "ulubione" column of a commandment, or
 * the rows of pobierzUlubione.
 */
package com.elnotia.nockonfesjonalowv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import org.junit.Test;

public class TekstyTest extends AppTest {

	private static int tlo(Activity a, int id) {
		// Throws ClassCastException if the background is not a plain colour. A selected button
		// reads 0xffc1272c, an opaque red; an unselected one reads 0, meaning transparent.
		return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
	}

	/** Main menu, group 0, child "Wg dekalogu". */
	private static PlainText rachunek() {
		MainActivity main = start();
		menu(main, 0);
		menu(main, 1);
		return next(main, PlainText.class);
	}

	@Test
	public void theExaminationSwitchesCommandmentsAndAddsAFavourite() {
		PlainText ekran = rachunek();
		assertTrue(text(ekran, R.id.tV_pt).contains("Czy modlę się codziennie?"));
		// The screen opens on commandment I, with its button highlighted.
		assertEquals(0xffc1272c, tlo(ekran, R.id.bI));

		click(ekran, R.id.bV);
		assertEquals("V", text(ekran, R.id.tV_pt_tytul));
		assertTrue(text(ekran, R.id.tV_pt).contains("Czy dbam o swoje zdrowie"));
		assertEquals(0xffc1272c, tlo(ekran, R.id.bV));
		assertEquals(0, tlo(ekran, R.id.bI));

		click(ekran, R.id.button_ulubione);
		assertEquals(ekran.getString(R.string.ulubione_dodane), toast());
		// The button is disabled after adding, so the same commandment can't be added twice.
		assertFalse(ekran.findViewById(R.id.button_ulubione).isEnabled());
		assertEquals("1", baza().pobierzPrzykazanie(5).get(0).get("ulubione"));
		click(ekran, R.id.bVI);
		// VI is not a favourite, so switching to it enables the button again.
		assertTrue(ekran.findViewById(R.id.button_ulubione).isEnabled());

		click(ekran, R.id.b_pt_expand);
		Plain_text_fulls pelny = next(ekran, Plain_text_fulls.class);
		assertTrue(text(pelny, R.id.tV_pt).contains("Czy modlę się codziennie?"));
		click(pelny, R.id.bX);
		assertTrue(text(pelny, R.id.tV_pt).contains("Czy zazdroszczę"));
		click(pelny, R.id.button_ulubione);
		assertEquals("1", baza().pobierzPrzykazanie(10).get(0).get("ulubione"));
		assertFalse(pelny.findViewById(R.id.button_ulubione).isEnabled());
		click(pelny, R.id.bI);
		assertTrue(pelny.findViewById(R.id.button_ulubione).isEnabled());
		click(pelny, R.id.b_pt_expand);
		// On the full view, the expand button closes the view instead of opening another.
		assertTrue(pelny.isFinishing());
	}

	@Test
	public void aGuestCannotAddFavourites() {
		PlainText ekran = rachunek();
		// Guest is switched on only after the screen is open, so the refusal comes from the click
		// and not from building the screen.
		MySingleton.getInstance().setGosc(true);
		click(ekran, R.id.button_ulubione);
		assertEquals(ekran.getString(R.string.brak_uprawnien_dodawania), toast());
		// A refused click leaves the button enabled, unlike a successful add.
		assertTrue(ekran.findViewById(R.id.button_ulubione).isEnabled());

		click(ekran, R.id.b_pt_expand);
		click(next(ekran, Plain_text_fulls.class), R.id.button_ulubione);
		// Neither view stored anything: the favourites table stays empty.
		assertEquals(0, baza().pobierzUlubione().size());
	}

	/** Opens the row at this position of a Modlitewnik list, as its click does. */
	private static Modlitwy_Tekst wiersz(Modlitewnik lista, int pozycja) {
		ListView list = (ListView) lista.findViewById(R.id.list);
		// performItemClick needs a row view, so the adapter makes one; the position is passed as
		// the row id too.
		View wiersz = list.getAdapter().getView(pozycja, null, list);
		list.performItemClick(wiersz, pozycja, pozycja);
		return next(lista, Modlitwy_Tekst.class);
	}

	@Test
	public void guidesPrayersAndSongsListTheirRowsAndOpenTheirTexts() {
		MainActivity main = start();
		String[][] tytuly = { { "Pięć warunków dobrej spowiedzi", "Przebieg spowiedzi" },
				{ "Ojcze nasz", "Akt żalu" }, { "Kto się w opiekę", "Jezu, ufam Tobie" } };
		// Menu groups 1 to 3 each open a two-row list; tytuly[g - 1] holds that group's expected
		// titles in row order.
		for (int g = 1; g <= 3; g++) {
			menu(main, g);
			Modlitewnik lista = next(main, Modlitewnik.class);
			ListView list = (ListView) lista.findViewById(R.id.list);
			assertEquals(2, list.getAdapter().getCount());
			for (int i = 0; i < 2; i++) {
				assertEquals(tytuly[g - 1][i], ((android.widget.TextView) list.getAdapter()
						.getView(i, null, list).findViewById(R.id.text)).getText());
			}
		}

		menu(main, 2);
		// Group 2 is the prayers, and row 1 is "Akt żalu".
		Modlitwy_Tekst modlitwa = wiersz(next(main, Modlitewnik.class), 1);
		assertTrue(text(modlitwa, R.id.tV_pt).startsWith("Ach, żałuję za me złości"));
		click(modlitwa, R.id.button_ulubione);
		assertEquals(modlitwa.getString(R.string.ulubione_dodane), toast());
		// The stored favourite has the id "14", the id of "Akt żalu".
		assertEquals("14", baza().pobierzUlubione().get(0).get("id"));

		click(modlitwa, R.id.b_pt_expand);
		Modlitwy_full_tekst pelny = next(modlitwa, Modlitwy_full_tekst.class);
		assertTrue(text(pelny, R.id.tV_pt).startsWith("Ach, żałuję za me złości"));
		// The prayer was just added, so the full view opens with the button already disabled.
		assertFalse(pelny.findViewById(R.id.button_ulubione).isEnabled());
		click(pelny, R.id.b_pt_expand);
		assertTrue(pelny.isFinishing());
	}

	@Test
	public void favouritesWithoutRowsShowTheMessageAndCloseWithIt() {
		MainActivity main = start();
		menu(main, 0);
		menu(main, 3);
		Modlitewnik lista = next(main, Modlitewnik.class);
		// With no favourites, the list opens the message screen at once instead of showing rows.
		Komunikat komunikat = next(lista, Komunikat.class);
		assertTrue(text(komunikat, R.id.text_message).startsWith("Niestety nie dodałeś"));

		komunikat.onBackPressed();
		assertTrue(komunikat.isFinishing());
		// Robolectric does not pass a finished activity's result back by itself, so it is handed
		// to the list by hand; the list then finishes as well.
		shadowOf(lista).receiveResult(komunikat.getIntent(), shadowOf(komunikat).getResultCode(), null);
		assertTrue(lista.isFinishing());
	}

	@Test
	public void favouritesAreListedAndOpen() {
		MainActivity main = start();
		// The favourites are added before the list opens, so it reads them when it is built.
		baza().dodajUlubione("2");
		baza().dodajUlubione("16");
		menu(main, 0);
		menu(main, 3);
		Modlitewnik lista = next(main, Modlitewnik.class);
		assertEquals(2, ((ListView) lista.findViewById(R.id.list)).getAdapter().getCount());
		Modlitwy_Tekst tekst = wiersz(lista, 1);
		assertTrue(text(tekst, R.id.tV_pt).startsWith("Jezu, ufam Tobie"));
		// The text opened from favourites is already a favourite, so its button starts disabled.
		assertFalse(tekst.findViewById(R.id.button_ulubione).isEnabled());
	}
}
