/*
 * Shows the churches of one city as a list: the city name arrives in the MIASTO extra, and
 * onCreate posts it to the backend, which returns JSON. Each church is read into parallel arrays,
 * where one index means one row, and any church not yet in the local database is saved there. The
 * rows' coordinates go to MySingleton, and LazyAdapter draws the arrays. A row click looks up the
 * coordinates by row position and opens KosciolDetale. If the download or parsing fails anywhere,
 * the screen shows a toast and closes.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotia.entity.LazyAdapter;
import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LazyList extends Activity {
    ListView list;
    LazyAdapter adapter;
    private String miasto;
    /**
     * These and the arrays below are filled in one loop, so index i in each of them describes the
     * same church and the same list row.
     */
    private String[] mObrazkiUrl;
    private String[] mTytulyStrings;
    private String[] mSubTytulyStrings;
    private String[] mId;
    /**
     * Each entry is "lat;lng" as the two JSON strings joined, so a missing value gives a half that
     * reads "null".
     */
    private String[] markerowe;
    private String[] dataSpowiedzi;
    private String[] dataSpowiedziKoniec;
    
    EditText inputSearch;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
         setContentView(R.layout.lazy_list);
         
         Bundle extras = getIntent().getExtras();
         if (extras != null) {
        	 // Without extras, miasto stays null and is still sent as the "miasto" parameter.
        	 miasto = extras.getString("MIASTO");
      	   }
 		
		 // permitAll lifts the thread policy so that the blocking request below can run on the UI
		 // thread inside onCreate.
		 if (Build.VERSION.SDK_INT > 9) {
             StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
             StrictMode.setThreadPolicy(policy);
          }

		
		 boolean pobrane = false;
		 try {
	            HttpClient httpclient = new DefaultHttpClient();
	            HttpPost httppost;
	            try {
	                httppost = new HttpPost("http://backend.example/clients/_nk/mobile/_nka.php");
	                // The 2 is only an initial capacity, and the list grows to hold all three
	                // pairs.
	                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	                nameValuePairs.add(new BasicNameValuePair("app", "_nk"));
	                nameValuePairs.add(new BasicNameValuePair("utype", "_nkk"));
	                nameValuePairs.add(new BasicNameValuePair("miasto", miasto));
	                
	                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
	                
	                httppost.setHeader("Accept-Charset", "utf-8");
	                HttpResponse response = httpclient.execute(httppost);
	                HttpEntity entity = response.getEntity();
	                InputStream is = entity.getContent();
	                StringBuilder JSONString = inputStreamToString(is);
	                // a client is made for each screen, so its connection is closed with it
	                httpclient.getConnectionManager().shutdown();
	                
					JSONObject json = new JSONObject(JSONString.toString());
			    
					// The church array is read only when "mm" is the string "true"; otherwise
					// a_ress_miasto and arrayJson stay null.
					String odp = json.getString("mm");
					JSONArray a_ress_miasto = null;
					if (odp != null) {
						if (odp.equals("true")) {
							a_ress_miasto = new JSONArray(
									json.getString("koscioly"));
						}
					}
					JSONObject[] arrayJson = null;

					if (a_ress_miasto != null) {
						arrayJson = new JSONObject[a_ress_miasto.length()];
	                    
						for (int i = 0; i < a_ress_miasto.length(); i++) {
							arrayJson[i] = a_ress_miasto.getJSONObject(i);
						}

					}
					
					// The stored ids are refreshed first, so churches saved by an earlier visit
					// are not written again in the loop below.
					MySingleton.getInstance().setIdKosciolow();
					List<String> zapisane = Arrays.asList(MySingleton.getInstance().getIdKosciolow());

					// When arrayJson is null, this throws a NullPointerException that the outer
					// catch swallows, so pobrane stays false and the screen closes.
					mObrazkiUrl = new String[arrayJson.length];
					mSubTytulyStrings = new String[arrayJson.length];
					mTytulyStrings = new String[arrayJson.length];
					mId = new String[arrayJson.length];
					markerowe = new String[arrayJson.length];
					dataSpowiedzi = new String[arrayJson.length];
					dataSpowiedziKoniec = new String[arrayJson.length];
					
	                for(int i=0; i<arrayJson.length; i++){
	                	mObrazkiUrl[i] = "http://backend.example/clients/_nk/_upload/_cache/150_h-auto/"+ arrayJson[i].getString("fota");
	                	mTytulyStrings[i] = arrayJson[i].getString("nazwa");
	                	mSubTytulyStrings[i] = arrayJson[i].getString("wstep");
	                	mId[i] = arrayJson[i].getString("art_id");
	                	if (!zapisane.contains(mId[i])) MySingleton.getInstance().getBaza().zapiszKoscioly(arrayJson[i]);
	                	//data spowiedzi
	                	String[] tmp = arrayJson[i].getString("data_spowiedzi").split(",");
	                	dataSpowiedzi[i] = "start " +tmp[0];
	                	dataSpowiedziKoniec[i] = "koniec "+tmp[1];
	                	
	                	String lat = arrayJson[i].getString("lat");
	             		String lng = arrayJson[i].getString("lng");
	             		
	             		markerowe[i] = lat +";"+ lng;
	                }
	                
	                // The click listener reads this array by list position, so it must keep the
	                // same order as the arrays handed to the adapter.
	                MySingleton.getInstance().setMarkery(markerowe);
	                // This is reached only if every church was parsed without an exception.
	                pobrane = true;
	                
	                
	            } catch (ClientProtocolException e) {

	            }

	            catch (IOException e) {
	            } catch (JSONException e) {
					// Only JSON errors are printed; protocol, IO and all other exceptions are
					// dropped without a trace.
					e.printStackTrace();
				}
	        } catch (Exception e) {
	        }

         // The list is looked up before the failure check, so onDestroy finds it set even when the
         // screen closes early.
         list=(ListView)findViewById(R.id.list);
         
         // Without the whole list there is nothing to show, so the screen says so and closes.
         if (!pobrane) {
        	 Toast.makeText(getApplicationContext(), "Nie udało się pobrać listy kościołów", Toast.LENGTH_LONG).show();
        	 finish();
        	 return;
         }
         
         // The arrays are passed in this order; the adapter puts the art_id into the row's item_id
         // view, which the click listener reads back.
         adapter=new LazyAdapter(this, mObrazkiUrl,mTytulyStrings, mSubTytulyStrings, mId, dataSpowiedzi, dataSpowiedziKoniec);
         list.setAdapter(adapter);
         
         AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
             public void onItemClick(AdapterView<?> parent, View view, int position,
                 long id) {
             
           //ID KOSCIOLa
             int kosciolId = Integer.parseInt((String) ((TextView) view.findViewById(R.id.item_id)).getText());
             //zapamietaj id
             MySingleton.getInstance().setKosciolId(kosciolId);
             
    		//policz geolokację
    		String[] tmp = MySingleton.getInstance().getMarkery()[position].split(";");
    		
    		
    		// Rows with a missing coordinate do nothing on click, although the church id has
    		// already been stored above.
    		if (tmp[0].equals("null") || tmp[1].equals("null")) {

    		} else {

    		double lat = Double.parseDouble(tmp[0]);
    		double lng = Double.parseDouble(tmp[1]);
    		MySingleton.getInstance().setGeo(lat, lng);

    		Intent myIntent = new Intent(getApplicationContext(), KosciolDetale.class);
             // NAZWA carries the same item_id text that was parsed into kosciolId, not the
             // church's title.
             myIntent.putExtra("NAZWA", (String) ((TextView) view.findViewById(R.id.item_id)).getText());

             startActivityForResult(myIntent, 0);
             overridePendingTransition(R.anim.slide_in_right,R.anim.zoom_enter);

    		}
             }
         };
         list.setOnItemClickListener(itemListener);
    }
    
    
    /**
     * Reads the stream to its end with the platform default charset and appends the lines with no
     * separators between them, which is enough for a JSON body.
     */
    private StringBuilder inputStreamToString(InputStream is) throws IOException {
        String line = "";
        StringBuilder total = new StringBuilder();
         
        // Wrap a BufferedReader around the InputStream
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
         
        // Read response until the end
        while ((line = rd.readLine()) != null) { 
            total.append(line); 
        }
        // closing the reader closes the response's stream too
        rd.close();
         
        // Return full string
        return total;
    }

    /**
     * Removing the adapter lets the list stop holding it while the activity is destroyed.
     */
    public void onDestroy() {
      list.setAdapter(null);
      super.onDestroy();
    }
}
