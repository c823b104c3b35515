/*
 * Lists the cities held by MySingleton with MiastaListaAdapter. A tap reads the city name shown in
 * the row and opens LazyList with it in the MIASTO extra. LazyList sends that name to the backend
 * to get the city's churches.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotia.entity.MiastaListaAdapter;
import com.elnotia.nockonfesjonalowv4.application.MySingleton;

public class MiastaLista extends Activity {
	ListView list;
	MiastaListaAdapter adapter;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miasta_lista);


		list = (ListView) findViewById(R.id.miastalist);

		adapter = new MiastaListaAdapter(this,
				MySingleton.getInstance().getMiastaKoscioly());
		list.setAdapter(adapter);
		AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The name is taken from the row's visible text, so it is sent exactly as
				// displayed, and LazyList posts it unchanged as the "miasto" parameter.
				String miasto = (String) ((TextView) view.findViewById(R.id.textMiasto)).getText();	
				Intent myIntent = new Intent(getApplicationContext(), LazyList.class);
	             myIntent.putExtra("MIASTO", miasto);

	             startActivityForResult(myIntent, 0);
	             overridePendingTransition(R.anim.slide_in_right,R.anim.zoom_enter);
			}
		};

		list.setOnItemClickListener(itemListener);
	}

}
