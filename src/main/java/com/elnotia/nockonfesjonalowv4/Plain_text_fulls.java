/*
 * Shows the text of one of ten numbered entries loaded through MySingleton's getBaza(), picked
 * with ten side buttons labelled in Roman numerals, and lets a non-guest user add the shown entry
 * to favourites. onCreate wires the favourite, close and side buttons, then calls setText for
 * entry 1. Each side-button click maps its label to a number and calls setText again. setText
 * stores the entry's id in artId, which the favourite click passes to dodajUlubione, and sets the
 * favourite button's image and enabled state from the stored flag.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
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

public class Plain_text_fulls extends Activity
{
	private TextView plainText;
	private ImageButton ulubioneButton, expandButton;
	private Button[] buttons;
	/**
	 * Id of the entry on screen, written by setText and read by the favourite listener; null until
	 * a setText call succeeds.
	 */
	private String artId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	       setContentView(R.layout.plain_text_fulls);
	       
	       ulubioneButton = (ImageButton) findViewById(R.id.button_ulubione);
	       View.OnClickListener onClickUlubione = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Guests only get a message and nothing is stored.
					if (MySingleton.getInstance().getGosc())
					{
						String wiadomosc = getString(R.string.brak_uprawnien_dodawania);			
						Toast.makeText(getApplicationContext(), wiadomosc, Toast.LENGTH_LONG).show();
					}
					else
					{
						// On success the button takes the same image and disabled state that
						// setText gives an entry already marked as favourite.
						if (MySingleton.getInstance().getBaza().dodajUlubione(artId))
						{
		                    Toast.makeText(getApplicationContext(), getString(R.string.ulubione_dodane), Toast.LENGTH_LONG).show();
		                    ulubioneButton.setImageResource(R.drawable.lista_2);
		                    ulubioneButton.setEnabled(false);
						}
						else
						{
		                    Toast.makeText(getApplicationContext(), getString(R.string.ulubione_nie_dodane), Toast.LENGTH_LONG).show();
						}
					}					
				}
			};
	       ulubioneButton.setOnClickListener(onClickUlubione);
	       
	       expandButton = (ImageButton)findViewById(R.id.b_pt_expand);
	       View.OnClickListener onClick = new View.OnClickListener() {
	   			@Override
	   			public void onClick(View v) {
	   			    // Closing the activity returns to the screen that started it.
	   			    finish();
	   			}
	   		};  
			
			expandButton.setOnClickListener(onClick);
	       
	       this.plainText = (TextView) findViewById(R.id.tV_pt);
		   
		   // Index i must hold the button for entry i+1, because changeButtonBackground highlights
		   // buttons[id-1].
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
		   
		   // buttons must exist before the first text is shown, so the first one gets highlighted
		   setText(1, "I");
	}
	
	/**
	 * A field initializer runs before onCreate, so this listener already exists when the side
	 * buttons are wired to it.
	 */
	private View.OnClickListener onClickSideMenu = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Button b = (Button) v;
			String bText = b.getText().toString();
			
			int id_przykazania_do_bazy;
			
			// Turns the button label into its entry number, so "IV" gives 4; an unknown label
			// falls back to 1 while that label is still shown as the title.
			if (bText.equals("I")) id_przykazania_do_bazy = 1;
			else if (bText.equals("II")) id_przykazania_do_bazy = 2;
			else if (bText.equals("III")) id_przykazania_do_bazy = 3;
			else if (bText.equals("IV")) id_przykazania_do_bazy = 4;
			else if (bText.equals("V")) id_przykazania_do_bazy = 5;
			else if (bText.equals("VI")) id_przykazania_do_bazy = 6;
			else if (bText.equals("VII")) id_przykazania_do_bazy = 7;
			else if (bText.equals("VIII")) id_przykazania_do_bazy = 8;
			else if (bText.equals("IX")) id_przykazania_do_bazy = 9;
			else if (bText.equals("X")) id_przykazania_do_bazy = 10;
			else id_przykazania_do_bazy = 1;
			
			setText(id_przykazania_do_bazy, bText);
		}   	
    };
	
	protected void changeButtonBackground(int id) 
	{
	    //clean all background for buttons
		 for (int i = 0; i < buttons.length; i++)
		 {
			  buttons[i].setBackgroundColor(Color.TRANSPARENT);
		 }
		 
		 //set color to selected button
		 buttons[id-1].setBackgroundColor(Color.parseColor("#c1272c"));
		 buttons[id-1].setTextColor(Color.parseColor("#fff"));
	}


	private void setText(int id, String tytul)
	{
		try 
		  {
		     ArrayList<HashMap<String, String>> przykazanie = MySingleton.getInstance().getBaza().pobierzPrzykazanie(id);
		     
			 // Only the first row is used, and its "tresc" value is rendered as HTML. With an
			 // empty list get(0) throws before anything changes, and the catch below leaves the
			 // screen as it was.
			 plainText.setText(Html.fromHtml(przykazanie.get(0).get("tresc")));
			 artId = przykazanie.get(0).get("id"); 
			 
			 String ulubione = przykazanie.get(0).get("ulubione");
			 
			 // A flag of "1" means the entry is already a favourite, so the button is disabled to
			 // block a second add; any other value, including null, re-enables it.
			 if ((ulubione != null) && (ulubione.equals("1")))
			 {
				//przekazane do uzytkownika ID artyukulu istnieje w jego bazie ulubionych
				 ulubioneButton.setImageResource(R.drawable.lista_2); 
				 ulubioneButton.setEnabled(false);
			 }
			 else
			 {
				 ulubioneButton.setImageResource(R.drawable.lista_0);
				 ulubioneButton.setEnabled(true);
			 }
			 
			 TextView tytulView = (TextView)findViewById(R.id.tV_pt_tytul);
			 tytulView.setText(tytul);
			 
			 //scroll to top
			 ScrollView scrollView =(ScrollView) findViewById(R.id.scrollView_textPlain);
			 // Scrolls back to the top so a newly chosen entry is read from its start.
			 scrollView.scrollTo(0, 0);
			 changeButtonBackground(id);			 
		 }
		 catch(Exception e)
		 {
		 }  
	}
	
}
