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

		return myDbHelper.PobierzTekst();

	}
	
	/** UAKTUALNIANIE UPRAWNIEN PODAWANIE HASLA */
	public int setUprawnienia(String haslo, String email) {

		
		// --- sprawdz czy nie pusty string ---//
		if (haslo == null) haslo = "";
		// Nulls become empty strings, so UpdateUprawnienia never gets a null password or email.
		if (email== null) email = "";
		

		return myDbHelper.UpdateUprawnienia(haslo, email);

	}
	
	/** POBIERZ HASLO */
	public ArrayList<HashMap<String, String>> pobierzHaslo() {

		return myDbHelper.PobierzHaslo();

	}
	
	
	/** PRZYKAZANIE, PARAMETR TO NUMER PRZYKAZANIA */
	public ArrayList<HashMap<String, String>> pobierzPrzykazanie(int numer) {

		return myDbHelper.PobierzPrzykazanie(numer);

	}
	
	/** POBIERZ KOSCIOLY */
	public ArrayList<HashMap<String, String>> pobierzKoscioly() {

		return myDbHelper.PobierzKoscioly();

	}
	
	/** POBIERZ PRZEWODNIKI */
	public ArrayList<HashMap<String, String>> pobierzPrzewodniki() {

		return myDbHelper.PobierzPrzewodniki();

	}
	
	/** POBIERZ JEDEN KOSCIOL, PARAMETR TO ID KOSCIOLA */
	public ArrayList<HashMap<String, String>> pobierzKosciol(int id) {

		return myDbHelper.PobierzKosciol(id);

	}
	
	
	/** POBIERZ LISTE PIESNI */
	public ArrayList<HashMap<String, String>> pobierzPiesni() {

		return myDbHelper.PobierzPiesni();

	}
	
	/** POBIERZ LISTE MODLITW */
	public ArrayList<HashMap<String, String>> pobierzModlitwy() {

		return myDbHelper.PobierzModlitwy();

	}
	
	/** POBIERZ MODLITWE id*/
	public ArrayList<HashMap<String, String>> pobierzModlitwe(String id) {

		return myDbHelper.PobierzModlitwe(id);

	}
	
	public ArrayList<HashMap<String, String>> pobierzModlitweApteczka(String id) {

		return myDbHelper.PobierzModlitweApteczka(id);

	}
	
	/** POBIERZ ULUBIONE */
	public ArrayList<HashMap<String, String>> pobierzUlubione() {

		return myDbHelper.PobierzUlubione();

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
