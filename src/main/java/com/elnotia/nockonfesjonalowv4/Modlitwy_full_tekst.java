/*
 * Full-screen counterpart of the prayer view. It loads the entry named by the id in MySingleton,
 * renders its HTML text and offers the same guest-checked favourites button. The expand button
 * here only finishes, returning to the screen that started it. setText fills artId, which the
 * favourites click passes to dodajUlubione.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;

public class Modlitwy_full_tekst extends Activity {

	private ImageButton ulubioneButton;
	private TextView plainText;
	private ImageButton expandButton;
	/**
	 * Database id of the shown entry, taken from the first row loaded in setText.
	 */
	private String artId;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.plain_tekst_modlitwy_fulls);

		ulubioneButton = (ImageButton)findViewById(R.id.button_ulubione);
		
		View.OnClickListener onClickUlubione = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				

				
				boolean gosc = MySingleton.getInstance().getGosc();
				
				// A guest gets a message only, and no database call is made.
				if(gosc){
					String wiadomosc = getString(R.string.brak_uprawnien_dodawania);
					Toast.makeText(getApplicationContext(), wiadomosc, Toast.LENGTH_LONG).show();
					
				}else{		
				
				
	boolean wynik =	MySingleton.getInstance().getBaza().dodajUlubione(artId);
				
				// dodajUlubione reports success as a boolean. Only success swaps the icon and
				// disables the button.
				if(wynik){
					String wiadomosc = getString(R.string.ulubione_dodane);
					Toast.makeText(getApplicationContext(), wiadomosc, Toast.LENGTH_LONG).show();
					
					ulubioneButton.setImageResource(R.drawable.lista_2);
					ulubioneButton.setEnabled(false);
					
				}else{
					String wiadomosc = getString(R.string.ulubione_nie_dodane);
					Toast.makeText(getApplicationContext(), wiadomosc, Toast.LENGTH_LONG).show();
				}
			
				}
				
			}
		};
		ulubioneButton.setOnClickListener(onClickUlubione);
		
		expandButton = (ImageButton)findViewById(R.id.b_pt_expand);
		View.OnClickListener onClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Finishing is the whole action, so the previous activity in the stack is shown
				// again.
				finish();
				
			}
		};
		expandButton.setOnClickListener(onClick);

		plainText = (TextView) findViewById(R.id.tV_pt);

		setText();

	}

	private void setText() {
		
		try{

			String id = MySingleton.getInstance().getModlitwaId();
			ArrayList<HashMap<String, String>> przykazanie = MySingleton
					.getInstance().getBaza().pobierzModlitwe(id);
	
			// Uses only the first returned row and renders its tresc column as HTML.
			plainText.setText(Html.fromHtml(przykazanie.get(0).get("tresc")));

			artId = przykazanie.get(0).get("id");
			
			String ulubione = przykazanie.get(0).get("ulubione");
			// An entry already marked "1" starts with the button disabled.
			if(ulubione!=null && ulubione.equals("1")){
			ulubioneButton.setImageResource(R.drawable.lista_2);
			ulubioneButton.setEnabled(false);}
			
			ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView_textPlain);
			// Resets the scroll position to the top of the text.
			scrollView.scrollTo(0, 0);
			
			
		}catch(Exception e){
			
		}

		
	}

}
