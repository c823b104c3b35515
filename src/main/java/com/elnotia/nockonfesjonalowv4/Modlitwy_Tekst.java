/*
 * Shows the HTML text of the prayer whose id MySingleton holds; setText loads it once during
 * onCreate. A favourites button adds the entry through the database unless the user is a guest,
 * and it is disabled after a successful add. The expand button opens Modlitwy_full_tekst, which
 * loads the same entry from the same shared id. setText fills artId, and the favourites click
 * later passes artId to dodajUlubione.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.content.Intent;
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

public class Modlitwy_Tekst extends Activity {

	private ImageButton ulubioneButton;
	private TextView plainText;
	
	private ImageButton expandButton;
	
	
	/**
	 * Database id of the shown entry, set by setText and read by the favourites click.
	 */
	private String artId;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.plain_tekst_modlitwy);

		ulubioneButton = (ImageButton)findViewById(R.id.button_ulubione);
		
		View.OnClickListener onClickUlubione = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				boolean gosc = MySingleton.getInstance().getGosc();
				
				// Guests only get a message, and the database is not touched.
				if(gosc){
					String wiadomosc = getString(R.string.brak_uprawnien_dodawania);
					Toast.makeText(getApplicationContext(), wiadomosc, Toast.LENGTH_LONG).show();
					
				}else{			

				boolean wynik =	MySingleton.getInstance().getBaza().dodajUlubione(artId);
				
				// On success the icon changes and the button is disabled, so the entry cannot be
				// added twice from this screen. On failure the button stays usable.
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
				
				Intent myIntent = new Intent(v.getContext() , Modlitwy_full_tekst.class);
				startActivityForResult(myIntent, 0);
				
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_enter);
				
				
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
	
			// Only the first returned row is used. Its tresc column holds HTML, which
			// Html.fromHtml renders as styled text.
			plainText.setText(Html.fromHtml(przykazanie.get(0).get("tresc")));

			artId = przykazanie.get(0).get("id");
			
			String ulubione = przykazanie.get(0).get("ulubione");
			// Exactly "1" marks an existing favourite, so the button starts disabled. A null or
			// any other value leaves the button as laid out.
			if(ulubione!=null && ulubione.equals("1")){
			ulubioneButton.setImageResource(R.drawable.lista_2);
			ulubioneButton.setEnabled(false);}
			
			ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView_textPlain);
			// Starts the text at the top.
			scrollView.scrollTo(0, 0);
			
		}catch(Exception e){}

		
	}

}
