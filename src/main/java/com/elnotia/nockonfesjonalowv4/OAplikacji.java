/*
 * Displays a fixed credits page by rendering a hard-coded HTML string into one TextView.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class OAplikacji extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.oaplikacji);

		TextView tv = (TextView) findViewById(R.id.textView_aplikacja);

		// The markup uses h3 and h5 headings and br line breaks. Nothing is read from resources,
		// so changes to the wording are made in this string.
		String source = "<h3>Aplikacja mobilna jest części akcji społecznej Noc Konfesjonałów</h3><br/><br/>"
				+ "Tekst rachunku sumienia:<br/><h5>Tomasz Nowak - dziękujemy!</h5><br/><br/>"
				+ "Wybór do duchowej apteczki:<br/><h5>Ks. Marek Wzorcowy</h5><br/>"
				+ "Design: <br/><h5>Jan Przykładowy</h5>projekt@studio.example"
				+ "<br/><br/>Wykonanie:<br/><h5>Paweł Zmyślony</h5><br/>"
				+ "biuro@wykonawca.example" + "<br/><br/>Koordynacja akcji:"
				+ "<h5>Ks.Adam Przykładowy</h5>"
				+ "<br/>kontakt@akcja.example"
				+ "<br/>Tel. +48 000 000 000";



		// Html.fromHtml converts the tags into styled text before the string is shown.
		tv.setText(Html.fromHtml(source));

	}

}
