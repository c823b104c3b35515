/*
 * Loads one category of articles from the shared database, chosen by the type held in MySingleton,
 * and shows their titles in a ListView through ModlitwyAdapter. Tapping a row stores that row's id
 * in MySingleton and then opens Modlitwy_Tekst, which reads the id back, so the id must be set
 * before the start call. When the category yields no rows, a message key is stored instead and
 * Komunikat is started. This list closes itself when that screen returns result code 99.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotia.entity.ModlitwyAdapter;
import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;

public class Modlitewnik extends Activity {

	ListView list;
	ModlitwyAdapter adapter;
	private String mStrings[];
	private String mSubTytulStrings[];
	private String mTytulStrings[];
	private String mId[];

	/**
	 * Serves both as the request code for Komunikat and as the result code that makes
	 * onActivityResult close this list.
	 */
	private int komunikat_result = 99;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.modlitewnik_list);
		
		ArrayList<HashMap<String, String>> modlitwy;
		
		int typArtykulu = MySingleton.getInstance().getTypArtykulu();

		// Type 2 selects guides, 3 prayers and 997 favourites; any other value, 1 for example,
		// falls through to songs.
		if (typArtykulu == 2) {
			// przewodniki
			modlitwy = MySingleton.getInstance().getBaza().pobierzPrzewodniki();
		} else if (typArtykulu == 3) {
			// modlitwy
			modlitwy = MySingleton.getInstance().getBaza().pobierzModlitwy();
		} else if (typArtykulu == 997) {
			// ulubione
			modlitwy = MySingleton.getInstance().getBaza().pobierzUlubione();
		} else {
			modlitwy = MySingleton.getInstance().getBaza().pobierzPiesni();
		}

		if (modlitwy != null && modlitwy.size() != 0) {

			try {

				// All four arrays get the row count, so one adapter position indexes the same
				// entry in each. Only the title and id are read from the rows.
				mStrings = new String[modlitwy.size()];

				mSubTytulStrings = new String[modlitwy.size()];

				mTytulStrings = new String[modlitwy.size()];

				mId = new String[modlitwy.size()];

				for (int i = 0; i < modlitwy.size(); i++) {
					HashMap<String, String> item = modlitwy.get(i);
					mTytulStrings[i] = item.get("tytul");

					mId[i] = item.get("id");
				}
				
			} catch (Exception e) {

			}

			list = (ListView) findViewById(R.id.list);
			adapter = new ModlitwyAdapter(this, mStrings, mTytulStrings,
					mSubTytulStrings, mId);
			list.setAdapter(adapter);

			AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The id comes from the tapped row view's item_id TextView, not from the
					// arrays by position.
					TextView textView = (TextView) view
							.findViewById(R.id.item_id);
					String modlitwaId = (String) textView.getText();

					MySingleton.getInstance().setModlitwaId(modlitwaId);

					Intent myIntent = new Intent(view.getContext(),
							Modlitwy_Tekst.class);
					startActivityForResult(myIntent, 0);

					overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_enter);

				}
			};

			list.setOnItemClickListener(itemClickListener);

		} else {
			// brak danych - komunikat zalezny od typu listy
			if (typArtykulu == 997)
				MySingleton.getInstance().setKomunikat("ulubione");
			else	
				MySingleton.getInstance().setKomunikat("ogolne");

			// Favourites get the "ulubione" message key and every other type gets "ogolne". The
			// key is stored in MySingleton before Komunikat is started.
			Intent myIntent = new Intent(this, Komunikat.class);
			startActivityForResult(myIntent, komunikat_result);
		}

	}
	
    @Override
    public void onDestroy() {
        // list is assigned only when data was found, so the empty path reaches here with null.
        if (list != null){
            list.setAdapter(null);
        }

        super.onDestroy();

    }

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only the result code is checked. Any other code, such as the default RESULT_CANCELED
        // from a plain back press in Modlitwy_Tekst, leaves the list open.
        if(resultCode == komunikat_result){
            finish();
        }
    	
    }

}
