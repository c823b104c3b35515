package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;

public class PlainText extends Activity {

	/**
	 * Kept in order, so buttons[n - 1] is the button for entry n.
	 */
	private Button[] buttons;
	private ImageButton ulubioneButton;
	private ImageButton expandButton;
	private TextView plainText;
	/**
	 * Id of the entry currently shown. It is replaced on every switch, so the favourites click
	 * adds the entry last loaded.
	 */
	private String artId;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.plain_text);

		ulubioneButton = (ImageButton) findViewById(R.id.button_ulubione);

		View.OnClickListener onClickUlubione = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				boolean gosc = MySingleton.getInstance().getGosc();

				// Guests are refused with a message before any database call.
				if (gosc) {
					String wiadomosc = getString(R.string.brak_uprawnien_dodawania);
					Toast.makeText(getApplicationContext(), wiadomosc,
							Toast.LENGTH_LONG).show();

				} else {

					boolean wynik = MySingleton.getInstance().getBaza()
							.dodajUlubione(artId);

					// The disabled state lasts only until another entry is picked, because setText
					// sets the button again for each entry.
					if (wynik) {
						String wiadomosc = getString(R.string.ulubione_dodane);
						Toast.makeText(getApplicationContext(), wiadomosc,
								Toast.LENGTH_LONG).show();

						
						  ulubioneButton.setImageResource(R.drawable.lista_2);
						  ulubioneButton.setEnabled(false);
						 

					} else {
						String wiadomosc = getString(R.string.ulubione_nie_dodane);
						Toast.makeText(getApplicationContext(), wiadomosc,
								Toast.LENGTH_LONG).show();
					}

				}
			}
		};
		ulubioneButton.setOnClickListener(onClickUlubione);

		expandButton = (ImageButton) findViewById(R.id.b_pt_expand);
		View.OnClickListener onClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent myIntent = new Intent(v.getContext(),
						Plain_text_fulls.class);
				// Opens the full-screen view with request code 0. No result handling exists here.
				startActivityForResult(myIntent, 0);

				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_enter);

			}
		};
		expandButton.setOnClickListener(onClick);

		plainText = (TextView) findViewById(R.id.tV_pt);

		// The size 10 must match the id - 1 indexing in changeButtonBackground.
		// onClickSideMenu is a field initializer, so it is already set when attached here.
		buttons = new Button[10];
		buttons[0] = (Button) findViewById(R.id.bI);
		buttons[0].setOnClickListener(onClickSideMenu);
		buttons[1] = (Button) findViewById(R.id.bII);
		buttons[1].setOnClickListener(onClickSideMenu);
		buttons[2] = (Button) findViewById(R.id.bIII);
		buttons[2].setOnClickListener(onClickSideMenu);
		buttons[3] = (Button) findViewById(R.id.bIV);
		buttons[3].setOnClickListener(onClickSideMenu);
		buttons[4] = (Button) findViewById(R.id.bV);
		buttons[4].setOnClickListener(onClickSideMenu);
		buttons[5] = (Button) findViewById(R.id.bVI);
		buttons[5].setOnClickListener(onClickSideMenu);
		buttons[6] = (Button) findViewById(R.id.bVII);
		buttons[6].setOnClickListener(onClickSideMenu);
		buttons[7] = (Button) findViewById(R.id.bVIII);
		buttons[7].setOnClickListener(onClickSideMenu);
		buttons[8] = (Button) findViewById(R.id.bIX);
		buttons[8].setOnClickListener(onClickSideMenu);
		buttons[9] = (Button) findViewById(R.id.bX);
		buttons[9].setOnClickListener(onClickSideMenu);

		// po utworzeniu przyciskow, aby pierwszy zostal podswietlony
		setText(1, "I");

	}

	// numer przykazania odczytany z rzymskiej cyfry na przycisku
	private View.OnClickListener onClickSideMenu = new View.OnClickListener() {

		// Example: a tap on IV gives ib = 4, then setText(4, "IV") loads entry 4 and highlights
		// buttons[3]. An unknown label falls back to entry 1, but the label itself is still passed
		// through as the title.
		@Override
		public void onClick(View v) {
			Button b = (Button) v;

			int ib;

			String n = b.getText().toString();

			if (n.equals("I")) {
				ib = 1;
			} else if (n.equals("II")) {
				ib = 2;
			} else if (n.equals("III")) {
				ib = 3;
			} else if (n.equals("IV")) {
				ib = 4;
			} else if (n.equals("V")) {
				ib = 5;
			} else if (n.equals("VI")) {
				ib = 6;
			} else if (n.equals("VII")) {
				ib = 7;
			} else if (n.equals("VIII")) {
				ib = 8;
			} else if (n.equals("IX")) {
				ib = 9;
			} else if (n.equals("X")) {
				ib = 10;
			} else {
				ib = 1;
			}

			setText(ib, n);

		}
	};

	/**
	 * id must be 1 to 10, because 0 or 11 would index outside the array and throw. All buttons are
	 * cleared first, so only one stays highlighted.
	 */
	protected void changeButtonBackground(int id) {

		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setBackgroundColor(Color.TRANSPARENT);
		}

		// The selected button gets the red background and white text.
		buttons[id - 1].setBackgroundColor(Color.parseColor("#c1272c"));
		buttons[id - 1].setTextColor(Color.parseColor("#fff"));

	}

	private void setText(int id, String tytul) {

		try {

			// Only the first returned row is read. An empty result throws at get(0) before
			// anything is shown. The catch then ends the method, and the earlier text, title and
			// highlight stay as they were.
			ArrayList<HashMap<String, String>> przykazanie = MySingleton
					.getInstance().getBaza().pobierzPrzykazanie(id);

			plainText
					.setText(Html.fromHtml(przykazanie.get(0).get("tresc")));

			// The favourites click uses this id.
			artId = przykazanie.get(0).get("id");

			String ulubione = przykazanie.get(0).get("ulubione");
			// A favourite disables the button; any other entry enables it again.
			if (ulubione != null && ulubione.equals("1")) {
				ulubioneButton.setImageResource(R.drawable.lista_2);
				ulubioneButton.setEnabled(false);
			} else {
				ulubioneButton.setImageResource(R.drawable.lista_0);
				ulubioneButton.setEnabled(true);
			}

			TextView textViewTytul = (TextView) findViewById(R.id.tV_pt_tytul);
			textViewTytul.setText(tytul);

			// Jumps back to the top, so a newly chosen entry does not open at the previous scroll
			// offset.
			ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView_textPlain);
			scrollView.scrollTo(0, 0);

			// The highlight comes last, so it moves only once the entry has been loaded and shown.
			changeButtonBackground(id);

		} catch (Exception e) {
		}
	}

}
