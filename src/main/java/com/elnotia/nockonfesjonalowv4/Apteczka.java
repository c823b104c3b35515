/*
 * Builds a two-tab screen where each tab hosts its own activity, labelled Kobiety and Mężczyźni.
 * The first tab is selected at start.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class Apteczka extends TabActivity {

	private Context cxt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apteczka_taby);

		cxt = this;

		TabHost tabHost = getTabHost();

		Intent i = new Intent().setClass(this, Apteczka_kobiety.class);

		// The tag strings identify the tabs inside the TabHost, while the indicator text is the
		// visible label.
		TabHost.TabSpec sp = tabHost.newTabSpec("Tab1");

		sp.setIndicator("Kobiety");
		sp.setContent(i);
		tabHost.addTab(sp);

		Intent im = new Intent().setClass(this, Apteczka_mezczyzni.class);

		TabHost.TabSpec spm = tabHost.newTabSpec("Tab2");

		spm.setIndicator("Mężczyźni");
		spm.setContent(im);
		tabHost.addTab(spm);

		// Index 0 is the first tab added, the Kobiety one.
		tabHost.setCurrentTab(0);

	}
}
