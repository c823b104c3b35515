/*
 * Activity that only displays the ulubione_list layout and adds no behavior of its own.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.os.Bundle;

public class Ulubione extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ulubione_list);
    }

}
