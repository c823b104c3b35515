/*
 * Lets a non-guest user save an email and PIN through the database's setUprawnienia, with the
 * email pre-filled from the first stored row. A guest sees a message and the activity finishes at
 * once, so the form is never wired up. Both buttons end the activity, but only the save button
 * writes anything.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;

public class PIN extends Activity {

	private EditText email;
	private EditText haslo;

	private Button zapisz;
	private Button anuluj;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pin);

		// The layout is already set, but for a guest setupStuff is never run, so no field or
		// button gets a listener.
		boolean gosc = MySingleton.getInstance().getGosc();

		if (gosc) {
			String wiadomosc = getString(R.string.brak_uprawnien_ustawienia);
			Toast.makeText(this, wiadomosc, Toast.LENGTH_LONG).show();

			finish();
		} else {

			setupStuff();

		}

	}

	private void setupStuff() {

		email = (EditText) findViewById(R.id.editText_email);
		haslo = (EditText) findViewById(R.id.editText_haslo);

		zapisz = (Button) findViewById(R.id.button_zapisz);
		anuluj = (Button) findViewById(R.id.button_anuluj);

		View.OnClickListener onClickZapisz = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String em = email.getText().toString();
				String pin = haslo.getText().toString();

				// Passes the current field contents as they are, including empty strings. The
				// return value is a count of affected rows.
				int dodanych = MySingleton.getInstance().getBaza()
						.setUprawnienia(pin, em);

				// The confirmation shows only for a count above zero, but the screen closes either
				// way, so a zero count closes without a message.
				if (dodanych > 0) {

					String wiadomosc = "Nowe ustawienia zapisane";
					Toast.makeText(getApplicationContext(), wiadomosc,
							Toast.LENGTH_LONG).show();

				}

				finish();

			}
		};

		View.OnClickListener onClickAnuluj = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		};

		zapisz.setOnClickListener(onClickZapisz);
		anuluj.setOnClickListener(onClickAnuluj);

		final ArrayList<HashMap<String, String>> uprawnienia = MySingleton
				.getInstance().getBaza().pobierzHaslo();
		
		// With no stored row the email field stays empty. Only the email is pre-filled, never the
		// PIN.
		if (uprawnienia != null && uprawnienia.size()>0) {

			String email_tekst = uprawnienia.get(0).get("email");
			
			email.setText(email_tekst);

		}

	}
}
