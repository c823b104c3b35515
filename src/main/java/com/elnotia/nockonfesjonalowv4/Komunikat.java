/*
 * Renders the singleton's message as HTML in text_message and sets result code 99 while the screen
 * is being created.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

/**
 * Shows the message held in the singleton. It gives back 99 when it closes, so the list that
 * opened it closes too.
 */
public class Komunikat extends Activity {

	private int komunikat_result = 99;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.komunikat);

		TextView tv = (TextView) findViewById(R.id.text_message);
		tv.setText(Html.fromHtml(MySingleton.getInstance().getKomunikat()));

		// This is set in onCreate rather than when the screen closes, so pressing back also hands
		// 99 to the opener.
		setResult(komunikat_result);
	}
}
