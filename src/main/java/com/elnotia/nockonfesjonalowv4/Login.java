/*
 * Entry screen. It opens the local database through MySingleton, starts ListaKosciolowOnline in
 * the background, and chooses between two flows. If a password is stored, a login layout is shown.
 * The login button sets the guest flag to false when the entered text equals the stored password.
 * The guest button sets the flag to true. Without a stored password, a welcome layout appears and
 * MainActivity opens after 2.5 seconds. Both flows end in MainActivity, which, like Menu_Dolne,
 * reads the guest flag to block some features.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.elnotia.nockonfesjonalowv4.application.BazaDanych;
import com.elnotia.nockonfesjonalowv4.application.ListaKosciolowOnline;
import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;

public class Login extends Activity{
	private String haslo_baza;
	private ImageButton zaloguj;
	private ImageButton gosc; 
	private int poprawne = 87;
	


	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	  
	        // initDB must run before getBaza, because the database is read straight away.
	        MySingleton.getInstance().initDB(this);
	        BazaDanych baza = MySingleton.getInstance().getBaza();
	        ArrayList<HashMap<String,String>> haslo = baza.pobierzHaslo();
	        
	        // The task starts before the flow is chosen, so it runs on every launch, with or
	        // without a stored password.
	        new ListaKosciolowOnline().execute("");
	        
	        
	        if (haslo != null && haslo.size() > 0) {
	        		// Only the first row's "haslo" value is used, even if the query returned
	        		// several rows.
	        		haslo_baza = haslo.get(0).get("haslo");
	        		// pokaz ekran logowania
	        		setContentView(R.layout.login);
	        		
	        		zaloguj = (ImageButton) findViewById(R.id.loginButton);
	    			View.OnClickListener onL = new View.OnClickListener() {
	    				public void onClick(View v) {
	    					EditText tV = (EditText) findViewById(R.id.loginHaslo);
	    					String haslo = tV.getText().toString();
	    					
	    					// The comparison is exact and case-sensitive; an empty entry matches
	    					// only an empty stored password.
	    					if (haslo.equals(haslo_baza)) {
	    					
	    						MySingleton.getInstance().setGosc(false);
		    					Intent myIntent = new Intent(v.getContext(), MainActivity.class);

		    					startActivityForResult(myIntent, 0);
		    					overridePendingTransition(R.anim.slide_in_right,
		    							R.anim.zoom_enter);
	    					} 
	    					else {
	    						String wiadomosc = "Hasło niepoprawne";
	    						Toast.makeText(getApplicationContext(), wiadomosc, Toast.LENGTH_LONG).show();
	    						
	    					}
	    					
	    					
	    				}

	    			};
	    			
	    			zaloguj.setOnClickListener(onL);
	    			
	    			gosc = (ImageButton) findViewById(R.id.goscButton);
	    			View.OnClickListener onLgosc = new View.OnClickListener() {
	    				public void onClick(View v) {
	    					MySingleton.getInstance().setGosc(true);
	    					Intent myIntent = new Intent(v.getContext(), MainActivity.class);

	    					startActivityForResult(myIntent, 0);
	    					overridePendingTransition(R.anim.slide_in_right,
	    							R.anim.slide_in_left);
	    					
	    				}

	    			};
	    			gosc.setOnClickListener(onLgosc);
	        }
	        else {
	        		// uruchom ekran powitalny
	    			setContentView(R.layout.powitalny);
	    			
	    			final Handler handler = new Handler();
	                // The Handler belongs to the UI thread that created it, so the runnable starts
	                // MainActivity there after 2500 ms.
	                handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);

								startActivityForResult(myIntent, 0);
								overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_enter);
							}
	                 }, 2500);
	        }
	    }
	    
}
