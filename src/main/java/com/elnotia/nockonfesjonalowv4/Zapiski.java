package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.os.Bundle;

/**
 * Only shows the zapiski_list layout and adds no behaviour.
 */
public class Zapiski extends Activity{
	/** Called when the activity is first created. */
   
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zapiski_list);
    }
    
}
