/*
 * Tests the churches path: menu group 5 opens a city list, a city opens its churches, and a church
 * opens its details. Offline, the group shows a toast and opens nothing. The churches that are
 * listed are also stored in the database.
 */
package com.elnotia.nockonfesjonalowv4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import org.junit.Test;

public class KosciolyTest extends AppTest {

	private static View wiersz(ListView list, int pozycja) {
		// Builds a fresh row from the adapter, with no old view to reuse.
		return list.getAdapter().getView(pozycja, null, list);
	}

	private static String pole(View wiersz, int id) {
		return ((TextView) wiersz.findViewById(id)).getText().toString();
	}

	@Test
	public void offlineTheChurchesDoNotOpen() {
		MainActivity main = start();
		offline();
		menu(main, 5);
		assertEquals("Ta funkcjonalość dostępna jest w trybie online", toast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aCityListsItsChurchesAndAChurchOpensItsDetails() throws Exception {
		MainActivity main = start();
		// The city data must be in the singleton before the click.
		waitFor(() -> MySingleton.getInstance().getMiastaKoscioly() != null);
		menu(main, 5);
		MiastaLista miasta = next(main, MiastaLista.class);
		ListView lista = (ListView) miasta.findViewById(R.id.miastalist);
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("Gdańsk", pole(wiersz(lista, 1), R.id.textMiasto));

		lista.performItemClick(wiersz(lista, 0), 0, 0);
		LazyList koscioly = next(miasta, LazyList.class);
		// The chosen city reaches the church list as the MIASTO extra.
		assertEquals("Kraków", koscioly.getIntent().getStringExtra("MIASTO"));
		ListView list = (ListView) koscioly.findViewById(R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		View anna = wiersz(list, 0);
		assertEquals("Kościół św. Anny", pole(anna, R.id.text));
		assertEquals("Kościół akademicki przy ul. św. Anny", pole(anna, R.id.subtext));
		assertEquals("start 20:00", pole(anna, R.id.subDataSpowiedziStart));
		assertEquals("koniec 24:00", pole(anna, R.id.subDataSpowiedziKoniec));
		// The picture arrives later, so the test polls for it.
		waitFor(() -> ((ImageView) anna.findViewById(R.id.image)).getDrawable() != null);
		// Listing the churches stored all three ids.
		assertArrayEquals(new String[] { "101", "102", "103" }, baza().pobierzIdKosciolow());

		list.performItemClick(wiersz(list, 2), 2, 2);
		// Clicking the third church opens nothing.
		assertNull(shadowOf(koscioly).getNextStartedActivity());

		list.performItemClick(anna, 0, 0);
		KosciolDetale detale = next(koscioly, KosciolDetale.class);
		// The singleton keeps the chosen church's id and, further down, its latitude.
		assertEquals(101, MySingleton.getInstance().getKosciolId());
		assertEquals("Kościół św. Anny", text(detale, R.id.kosciol_nazwa));
		assertEquals("ul. św. Anny 11, Kraków", text(detale, R.id.kosciol_opis));
		assertNotNull(((ImageView) detale.findViewById(R.id.kosciol_img)).getDrawable());
		assertEquals(50.0615, MySingleton.getInstance().getLat(), 1e-9);
	}
}
