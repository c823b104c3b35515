package com.elnotia.nockonfesjonalowv4.application;

import android.content.Context;
import android.database.SQLException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps DataBaseHelper. The database is created and opened once, in the constructor, so every
 * getter can use it straight away.
 */
public class BazaDanych {
	
private DataBaseHelper myDbHelper;
	
	
	public BazaDanych(Context c){
		
		
		myDbHelper = new DataBaseHelper(c);
		try {
			// createDataBase must run before openDataBase, since opening needs the database to
			// exist.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			// An IOException becomes an Error. Callers that catch only Exception will not stop it,
			// and constructing this class then fails.
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();

		} catch (SQLException sqle) {
			// SQLException is unchecked and is passed on unchanged.
			throw sqle;
		}
	}
	
	
	/**
	 * Returns the helper that is already open, shared with this wrapper.
	 */
	public DataBaseHelper getHelper() {
		return myDbHelper;
	}
	
	/** WYSZUKIWANIE TEKSTU */
	public ArrayList<HashMap<String, String>> getTeksty() {

		ArrayList<HashMap<String, String>> teksty = myDbHelper.PobierzTekst();

		return teksty;

	}
	
	/** UAKTUALNIANIE UPRAWNIEN PODAWANIE HASLA */
	public int setUprawnienia(String haslo, String email) {

		
		// --- sprawdz czy nie pusty string ---//
		if (haslo == null) haslo = "";
		// Nulls become empty strings, so UpdateUprawnienia never gets a null password or email.
		if (email== null) email = "";
		

		int teksty = myDbHelper.UpdateUprawnienia(haslo, email);

		

		return teksty;

	}
	
	/** POBIERZ HASLO */
	public ArrayList<HashMap<String, String>> pobierzHaslo() {

		ArrayList<HashMap<String, String>> haslo = myDbHelper.PobierzHaslo();

		return haslo;

	}
	
	
	/** PRZYKAZANIE, PARAMETR TO NUMER PRZYKAZANIA */
	public ArrayList<HashMap<String, String>> pobierzPrzykazanie(int numer) {

		ArrayList<HashMap<String, String>> przykazanie = myDbHelper.PobierzPrzykazanie(numer);

		return przykazanie;

	}
	
	/** POBIERZ KOSCIOLY */
	public ArrayList<HashMap<String, String>> pobierzKoscioly() {

		ArrayList<HashMap<String, String>> przykazanie = myDbHelper.PobierzKoscioly();

		return przykazanie;

	}
	
	/** POBIERZ PRZEWODNIKI */
	public ArrayList<HashMap<String, String>> pobierzPrzewodniki() {

		ArrayList<HashMap<String, String>> przykazanie = myDbHelper.PobierzPrzewodniki();

		return przykazanie;

	}
	
	/** POBIERZ JEDEN KOSCIOL, PARAMETR TO ID KOSCIOLA */
	public ArrayList<HashMap<String, String>> pobierzKosciol(int id) {

		ArrayList<HashMap<String, String>> przykazanie = myDbHelper.PobierzKosciol(id);

		return przykazanie;

	}
	
	
	/** POBIERZ LISTE PIESNI */
	public ArrayList<HashMap<String, String>> pobierzPiesni() {

		ArrayList<HashMap<String, String>> przykazanie = myDbHelper.PobierzPiesni();

		return przykazanie;

	}
	
	/** POBIERZ LISTE MODLITW */
	public ArrayList<HashMap<String, String>> pobierzModlitwy() {

		ArrayList<HashMap<String, String>> przykazanie = myDbHelper.PobierzModlitwy();

		return przykazanie;

	}
	
	/** POBIERZ MODLITWE id*/
	public ArrayList<HashMap<String, String>> pobierzModlitwe(String id) {

		ArrayList<HashMap<String, String>> przykazanie = myDbHelper.PobierzModlitwe(id);

		return przykazanie;

	}
	
	public ArrayList<HashMap<String, String>> pobierzModlitweApteczka(String id) {

		ArrayList<HashMap<String, String>> przykazanie = myDbHelper.PobierzModlitweApteczka(id);

		return przykazanie;

	}
	
	/** POBIERZ ULUBIONE */
	public ArrayList<HashMap<String, String>> pobierzUlubione() {

		ArrayList<HashMap<String, String>> przykazanie = myDbHelper.PobierzUlubione();

		return przykazanie;

	}
	
	/** DODAJ DO ULUBIONYCH */
	public Boolean dodajUlubione(String id) {

		
		// The Boolean is passed straight through from DodajUlubione.
		return myDbHelper.DodajUlubione(id);
	}	
	
	/** LISTA ID KOŚCIOŁÓW KTÓRE JUŻ SĄ W BAZIE */
	public String[] pobierzIdKosciolow() {

		
		return myDbHelper.getIDKosciolow();
	}
	
	/** ZAPISZ KOŚCIOŁY DO BAZY */
	
	public int zapiszKoscioly(JSONObject kosciol) throws JSONException {

		
		return myDbHelper.ZapiszKoscioly(kosciol);
	}
	
	
}
