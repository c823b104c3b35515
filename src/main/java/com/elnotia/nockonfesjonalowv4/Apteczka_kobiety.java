/*
 * Reads the apteczka article whose numer is apteczkaId and renders its HTML body in textView1. A
 * subclass changes only the id, which its constructor sets before onCreate reads it.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

/**
 * Tab "Kobiety" of Apteczka: the first-aid-kit text for women.
 */
public class Apteczka_kobiety extends Activity {

	/** numer tekstu apteczki w bazie */
	protected String apteczkaId = "1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apteczka);

		TextView tv = (TextView) findViewById(R.id.textView1);
		tv.setText(Html.fromHtml(MySingleton.getInstance().getBaza()
				.pobierzModlitweApteczka(apteczkaId).get(0).get("tresc")));
	}
}
