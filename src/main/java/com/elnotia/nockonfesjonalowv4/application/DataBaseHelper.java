/*
 * Wraps one SQLite file. createDataBase builds the file once from the SQL asset, and openDataBase
 * opens it read-write into myDataBase, through which every query and update then goes. Reads come
 * back from lista as lists of column-name maps, and the article and church methods append their
 * filter to a shared SELECT prefix. Call createDataBase, then openDataBase, before anything else,
 * or myDataBase is still null.
 */
package com.elnotia.nockonfesjonalowv4.application;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's database. It is built once from the SQL file in assets and kept in the app's
 * database folder, so a PIN, favourites and stored churches last between starts.
 */
public class DataBaseHelper {

	private static final String DB_NAME = "nockonfesjonalow.db";
	private static final String DB_SQL = "nockonfesjonalow.sql";

	/** typ ARTYKULU: 1 przykazania, 2 przewodniki, 3 modlitwy, 4 piesni, 5 apteczka */
	private static final String ARTYKULY = "SELECT id, tytul, tresc, ulubione FROM artykuly";
	/**
	 * Both prefixes end before any clause, so methods can append WHERE and ORDER BY. Their column
	 * names become the keys of the row maps.
	 */
	private static final String KOSCIOLY = "SELECT id, tytul, adres, kontakt, lat, lng, fota FROM koscioly";

	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		this.myContext = context;
	}

	/** Buduje baze z pliku SQL, jesli jej jeszcze nie ma. */
	public void createDataBase() throws IOException {
		File plik = myContext.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, with its user data, so a changed SQL asset is not
		// applied to it.
		if (plik.exists()) {
			return;
		}
		// Creates the database folder, which may not exist yet on a fresh install, so that the
		// file can be made in it.
		plik.getParentFile().mkdirs();

		InputStream is = myContext.getAssets().open(DB_SQL);
		// The whole asset is buffered and decoded once, so a UTF-8 character split across two
		// 4096-byte reads stays whole.
		ByteArrayOutputStream bufor = new ByteArrayOutputStream();
		byte[] data = new byte[4096];
		int count;
		while ((count = is.read(data)) != -1) {
			bufor.write(data, 0, count);
		}
		is.close();

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(plik, null);
		try {
			// every statement of the file ends with a semicolon at the end of its line
			for (String polecenie : bufor.toString("UTF-8").split(";\\s*\n")) {
				// For example, "CREATE TABLE a (x);\nINSERT INTO a VALUES (1);\n" splits into the
				// two statements without their semicolons. Pieces that are only whitespace are
				// skipped.
				if (polecenie.trim().length() > 0) {
					db.execSQL(polecenie);
				}
			}
		} finally {
			db.close();
		}
	}

	public void openDataBase() throws SQLException {
		// OPEN_READWRITE without the create flag fails if the file is missing, so createDataBase
		// must run first.
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	/** Wiersze zapytania jako lista map: nazwa kolumny -> wartosc. */
	private ArrayList<HashMap<String, String>> lista(String sql, String... args) {
		ArrayList<HashMap<String, String>> wynik = new ArrayList<HashMap<String, String>>();
		Cursor c = myDataBase.rawQuery(sql, args);
		try {
			while (c.moveToNext()) {
				HashMap<String, String> wiersz = new HashMap<String, String>();
				for (int i = 0; i < c.getColumnCount(); i++) {
					// Every value comes back as a string whatever the column type, so callers
					// parse numbers themselves.
					wiersz.put(c.getColumnName(i), c.getString(i));
				}
				wynik.add(wiersz);
			}
		} finally {
			c.close();
		}
		return wynik;
	}

	public ArrayList<HashMap<String, String>> PobierzTekst() {
		return lista(ARTYKULY + " ORDER BY id");
	}

	public int UpdateUprawnienia(String haslo, String email) {
		ContentValues wartosci = new ContentValues();
		wartosci.put("haslo", haslo);
		wartosci.put("email", email);
		// With no WHERE clause, every row of uprawnienia is updated, and the number of rows
		// changed is returned.
		return myDataBase.update("uprawnienia", wartosci, null, null);
	}

	/** Wiersz z PIN-em, tylko gdy PIN jest ustawiony. */
	public ArrayList<HashMap<String, String>> PobierzHaslo() {
		// In SQL a NULL haslo also fails <> '', so both null and empty count as no PIN.
		return lista("SELECT haslo, email FROM uprawnienia WHERE haslo <> ''");
	}

	public ArrayList<HashMap<String, String>> PobierzPrzykazanie(int numer) {
		return lista(ARTYKULY + " WHERE typ = 1 AND numer = ?", String.valueOf(numer));
	}

	public ArrayList<HashMap<String, String>> PobierzPrzewodniki() {
		return lista(ARTYKULY + " WHERE typ = 2 ORDER BY numer");
	}

	public ArrayList<HashMap<String, String>> PobierzModlitwy() {
		return lista(ARTYKULY + " WHERE typ = 3 ORDER BY numer");
	}

	public ArrayList<HashMap<String, String>> PobierzPiesni() {
		return lista(ARTYKULY + " WHERE typ = 4 ORDER BY numer");
	}

	public ArrayList<HashMap<String, String>> PobierzModlitwe(String id) {
		return lista(ARTYKULY + " WHERE id = ?", id);
	}

	/** Tekst apteczki: 1 dla kobiet, 2 dla mezczyzn. */
	public ArrayList<HashMap<String, String>> PobierzModlitweApteczka(String id) {
		return lista(ARTYKULY + " WHERE typ = 5 AND numer = ?", id);
	}

	public ArrayList<HashMap<String, String>> PobierzUlubione() {
		return lista(ARTYKULY + " WHERE ulubione = 1 ORDER BY typ, numer");
	}

	public Boolean DodajUlubione(String id) {
		// A null id returns false without touching the database. Otherwise the result is true only
		// if a row with that id was marked.
		if (id == null) {
			return false;
		}
		ContentValues wartosci = new ContentValues();
		wartosci.put("ulubione", 1);
		return myDataBase.update("artykuly", wartosci, "id = ?", new String[] { id }) > 0;
	}

	public ArrayList<HashMap<String, String>> PobierzKoscioly() {
		return lista(KOSCIOLY + " ORDER BY id");
	}

	public ArrayList<HashMap<String, String>> PobierzKosciol(int id) {
		return lista(KOSCIOLY + " WHERE id = ?", String.valueOf(id));
	}

	public String[] getIDKosciolow() {
		ArrayList<HashMap<String, String>> koscioly = lista("SELECT id FROM koscioly ORDER BY id");
		String[] id = new String[koscioly.size()];
		for (int i = 0; i < id.length; i++) {
			id[i] = koscioly.get(i).get("id");
		}
		return id;
	}

	/** Zapisuje jeden kosciol z odpowiedzi serwera; zwraca liczbe zapisanych wierszy. */
	public int ZapiszKoscioly(JSONObject kosciol) throws JSONException {
		ContentValues wartosci = new ContentValues();
		// getString throws JSONException when a key is missing, and since this happens before the
		// insert, no partial row is written. Keys not read here are ignored.
		wartosci.put("id", kosciol.getString("art_id"));
		wartosci.put("tytul", kosciol.getString("nazwa"));
		wartosci.put("adres", kosciol.getString("adres"));
		wartosci.put("kontakt", kosciol.getString("kontakt"));
		wartosci.put("lat", kosciol.getString("lat"));
		wartosci.put("lng", kosciol.getString("lng"));
		wartosci.put("fota", kosciol.getString("fota"));
		// A row that clashes with a stored one on a unique key, such as an id fetched again,
		// replaces it. An insert result of -1 means failure and is returned as 0.
		return myDataBase.insertWithOnConflict("koscioly", null, wartosci,
				SQLiteDatabase.CONFLICT_REPLACE) == -1 ? 0 : 1;
	}
}
