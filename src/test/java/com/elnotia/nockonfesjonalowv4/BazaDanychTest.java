/*
 * Checks the database calls reached through baza against the data shipped in the SQL asset. It
 * also checks that writes (a PIN, favourites and churches) show in later reads and survive
 * reopening. Each test starts with initDB on the application, and the zero counts of favourites
 * and churches assume that every test starts from the shipped state.
 */
package com.elnotia.nockonfesjonalowv4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BazaDanychTest extends AppTest {

	@Before
	public void otworz() {
		MySingleton.getInstance().initDB(RuntimeEnvironment.getApplication());
	}

	@Test
	public void everyCallAnswersFromTheShippedData() {
		assertEquals(18, baza().getTeksty().size());
		assertTrue(baza().pobierzPrzykazanie(5).get(0).get("tresc").contains("<li>"));
		assertEquals("0", baza().pobierzPrzykazanie(5).get(0).get("ulubione"));
		// There is no commandment numer 11, so the result is an empty list rather than an error.
		assertEquals(0, baza().pobierzPrzykazanie(11).size());
		assertEquals("Pięć warunków dobrej spowiedzi", baza().pobierzPrzewodniki().get(0).get("tytul"));
		assertEquals("Ojcze nasz", baza().pobierzModlitwy().get(0).get("tytul"));
		assertEquals("Kto się w opiekę", baza().pobierzPiesni().get(0).get("tytul"));
		assertEquals(2, baza().pobierzPiesni().size());
		assertEquals("Akt żalu", baza().pobierzModlitwe("14").get(0).get("tytul"));
		assertEquals("Apteczka dla kobiet", baza().pobierzModlitweApteczka("1").get(0).get("tytul"));
		assertEquals("Apteczka dla mężczyzn", baza().pobierzModlitweApteczka("2").get(0).get("tytul"));
		assertEquals(0, baza().pobierzUlubione().size());
		assertEquals(0, baza().pobierzKoscioly().size());
	}

	@Test
	public void thePinRowShowsOnlyWhileAPinIsSet() {
		assertEquals(0, baza().pobierzHaslo().size());
		// The update reports one row changed.
		assertEquals(1, baza().setUprawnienia("1234", "jan@poczta.example"));
		assertEquals("1234", baza().pobierzHaslo().get(0).get("haslo"));
		assertEquals("jan@poczta.example", baza().pobierzHaslo().get(0).get("email"));
		// Setting both values to null still changes the row, and the PIN then reads as unset.
		assertEquals(1, baza().setUprawnienia(null, null));
		assertEquals(0, baza().pobierzHaslo().size());
	}

	@Test
	public void aFavouriteIsAMarkOnAnExistingRow() {
		// An id with no row and a null id both give false and mark nothing.
		assertFalse(baza().dodajUlubione("999"));
		assertFalse(baza().dodajUlubione(null));
		assertEquals(0, baza().pobierzUlubione().size());
		assertTrue(baza().dodajUlubione("3"));
		assertEquals("3", baza().pobierzUlubione().get(0).get("id"));
		// Article 3 is also commandment numer 3, so both lookups see the same mark.
		assertEquals("1", baza().pobierzModlitwe("3").get(0).get("ulubione"));
		assertEquals("1", baza().pobierzPrzykazanie(3).get(0).get("ulubione"));
	}

	@Test
	public void aStoredChurchIsListedAndReadBack() throws Exception {
		JSONObject kosciol = new JSONObject("{\"art_id\":\"101\",\"nazwa\":\"Kościół św. Anny\","
				+ "\"adres\":\"ul. św. Anny 11\",\"kontakt\":\"anna@parafia.example\",\"lat\":\"50.06\","
				+ "\"lng\":\"19.93\",\"fota\":\"anna.png\",\"wstep\":\"x\"}");
		// The extra wstep key is ignored when the church is stored.
		assertEquals(1, baza().zapiszKoscioly(kosciol));
		assertArrayEquals(new String[] { "101" }, baza().pobierzIdKosciolow());
		assertEquals("Kościół św. Anny", baza().pobierzKosciol(101).get(0).get("tytul"));
		assertEquals("ul. św. Anny 11", baza().pobierzKosciol(101).get(0).get("adres"));
		assertEquals("50.06", baza().pobierzKoscioly().get(0).get("lat"));
		// An unknown id gives an empty list.
		assertEquals(0, baza().pobierzKosciol(102).size());
	}

	@Test
	public void theDataIsKeptWhenTheDatabaseIsOpenedAgain() throws Exception {
		baza().setUprawnienia("1234", "jan@poczta.example");
		baza().dodajUlubione("13");
		// "null" here is a plain string and is stored as such.
		baza().zapiszKoscioly(new JSONObject("{\"art_id\":\"7\",\"nazwa\":\"n\",\"adres\":\"a\","
				+ "\"kontakt\":\"k\",\"lat\":\"null\",\"lng\":\"null\",\"fota\":\"f\"}"));

		// After reopening, every write is kept and there are still 18 texts, so the shipped rows
		// were not inserted a second time.
		MySingleton.getInstance().initDB(RuntimeEnvironment.getApplication());
		assertEquals("1234", baza().pobierzHaslo().get(0).get("haslo"));
		assertEquals("13", baza().pobierzUlubione().get(0).get("id"));
		assertArrayEquals(new String[] { "7" }, baza().pobierzIdKosciolow());
		assertEquals(18, baza().getTeksty().size());
	}
}
