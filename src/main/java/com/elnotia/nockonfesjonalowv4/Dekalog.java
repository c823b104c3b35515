/*
 * Shows the dekalog_list layout and has no logic beyond setting the content view.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.os.Bundle;

/**
 * @brief Ekran z lista przykazan
 * 
 */
public class Dekalog extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dekalog_list);
    
  }
}
