/*
 * Tests the main menu's groups and the first group's children, the double back press that closes
 * the app, and what a guest may not do. It also covers the bottom and top menus shared by the
 * article lists. Flat positions shift once group 0 is open, because its three children take
 * positions 1 to 3.
 */
package com.elnotia.nockonfesjonalowv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import org.junit.Test;

public class MenuTest extends AppTest {

	@Test
	public void theMenuOpensItsGroupsAndTheFirstGroupsChildren() {
		MainActivity main = start();
		ExpandableListView lista = (ExpandableListView) main.findViewById(R.id.expandableListView);
		ExpandableListAdapter adapter = lista.getExpandableListAdapter();
		assertEquals(6, adapter.getGroupCount());
		// On the main screen, favourites are enabled and home is disabled.
		assertTrue(main.findViewById(R.id.ulubione_view).isEnabled());
		assertFalse(main.findViewById(R.id.home_view).isEnabled());

		// Groups 1 to 3 open the article list with typ 2, 3 and 4 in turn.
		int[] typy = { 2, 3, 4 };
		for (int g = 1; g <= 3; g++) {
			menu(main, g);
			next(main, Modlitewnik.class);
			assertEquals(typy[g - 1], MySingleton.getInstance().getTypArtykulu());
		}
		menu(main, 4);
		next(main, Apteczka.class);

		// From here on group 0 is open, so positions 1, 2 and 3 are its children.
		menu(main, 0);
		assertTrue(lista.isGroupExpanded(0));
		assertEquals(3, adapter.getChildrenCount(0));
		String[] dzieci = { "Wg dekalogu", "Audiobook", "Krótka lista" };
		for (int j = 0; j < 3; j++) {
			assertEquals(dzieci[j], ((TextView) adapter.getChildView(0, j, false, null, lista)
					.findViewById(R.id.item_title)).getText());
		}
		menu(main, 1);
		next(main, PlainText.class);
		menu(main, 2);
		next(main, AudioTeka.class);
		menu(main, 3);
		next(main, Modlitewnik.class);
		// Krótka lista opens the article list with typ 997.
		assertEquals(997, MySingleton.getInstance().getTypArtykulu());
	}

	@Test
	public void backOnceWarnsAndTwiceCloses() {
		MainActivity main = start();
		// The first press only warns, and the second finishes the screen.
		main.onBackPressed();
		assertEquals(main.getString(R.string.back_nacisnij), toast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void aGuestHasNoFavourites() {
		MySingleton.getInstance().setGosc(true);
		MainActivity main = start();
		assertFalse(main.findViewById(R.id.ulubione_view).isEnabled());
		menu(main, 0);
		// With group 0 open, position 3 is Krótka lista, which is refused to a guest.
		menu(main, 3);
		assertEquals(main.getString(R.string.brak_uprawnien), toast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void theBottomMenuGoesBackHomeToFavouritesAndSettings() {
		Modlitewnik ekran = przewodniki();

		click(ekran, R.id.home_view);
		Intent home = shadowOf(ekran).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// Home goes back to MainActivity with CLEAR_TOP, so the screens above it close.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// A favourite is marked first, and favourites also open as typ 997.
		baza().dodajUlubione("1");
		click(ekran, R.id.ulubione_view);
		next(ekran, Modlitewnik.class);
		assertEquals(997, MySingleton.getInstance().getTypArtykulu());

		// As a guest, the same button gives the refusal toast and opens nothing.
		MySingleton.getInstance().setGosc(true);
		click(ekran, R.id.ulubione_view);
		assertEquals(ekran.getString(R.string.brak_uprawnien), toast());
		assertNull(shadowOf(ekran).getNextStartedActivity());

		click(ekran, R.id.ustawienia_view);
		next(ekran, Ustawienia.class);

		// Back finishes the current screen.
		click(ekran, R.id.back_view);
		assertTrue(ekran.isFinishing());
	}

	@Test
	public void theTopMenuOpensEverySection() {
		Modlitewnik ekran = przewodniki();

		int[] przyciski = { R.id.przewodnik_view, R.id.modlitewnik_view, R.id.spiewnik_view };
		for (int i = 0; i < 3; i++) {
			click(ekran, przyciski[i]);
			next(ekran, Modlitewnik.class);
			assertEquals(i + 2, MySingleton.getInstance().getTypArtykulu());
		}
		click(ekran, R.id.apteczka_view);
		next(ekran, Apteczka.class);
		click(ekran, R.id.koscioly_view);
		// Churches opened from the top menu carry no city and list four rows.
		LazyList koscioly = next(ekran, LazyList.class);
		assertNull(koscioly.getIntent().getExtras());
		assertEquals(4, ((ListView) koscioly.findViewById(R.id.list)).getAdapter().getCount());

		// rachunek_view closes the current screen.
		click(ekran, R.id.rachunek_view);
		assertTrue(ekran.isFinishing());
	}
}
