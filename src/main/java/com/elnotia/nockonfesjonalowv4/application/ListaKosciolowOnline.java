/*
 * Fetches the list of church cities on a background thread. doInBackground posts two form fields
 * to a server, reads the reply as one UTF-8 string and trims it down to a JSON object. When its
 * "mm" field is "true", it collects the "miasto" value of each entry in "koscioly". The resulting
 * array is stored through MySingleton.setMiastaKoscioly, which needs MySingleton.initInstance to
 * have run first. Any exception ends the work silently without touching the stored list, and the
 * task always returns null, so the UI callbacks receive nothing.
 */
package com.elnotia.nockonfesjonalowv4.application;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ListaKosciolowOnline extends AsyncTask<String, Integer, String> {
	private Activity activity;
	private ProgressBar pbM;
	private TextView infoTv;
	private int syncCount = 0;
	private int ilosc = 1;
	private int ilosc_pozycji = 0;
	private int posrednia = 0;

	private String typ = "";

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(String... params) {
		String result = ""; // response data
		
		try {

			// we start by creating a HttpClient
			HttpClient httpclient = new DefaultHttpClient();
			typ = "informacje";
			HttpPost httppost = new HttpPost(
					"http://api.example/clients/_nk/mobile/_nka.php");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			nameValuePairs.add(new BasicNameValuePair("app", "_nk"));
			nameValuePairs.add(new BasicNameValuePair("utype", "_nkkmiasto"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// we execute the request
			HttpResponse response = httpclient.execute(httppost);

				// we get the response from the server
				result = inputStreamToString(
						response.getEntity().getContent()).toString();
				// a client is made for each run, so its connection is closed with it
				httpclient.getConnectionManager().shutdown();

				String stringJson = result.trim();

				// cut off stray characters around the JSON object
				if (!stringJson.substring(0, 1).equals("{")) {
					// Only one leading character is dropped, so "x{...}" becomes "{...}"; an empty
					// reply makes substring throw, and the catch skips the update.
					stringJson = stringJson.substring(1);
				}

				if (!stringJson.substring(stringJson.length() - 1).equals("}")) {
					// Everything after the last closing brace is cut, e.g. {"mm":"true"}ok becomes
					// {"mm":"true"}.
					stringJson = stringJson.substring(0,
							stringJson.lastIndexOf("}") + 1);
				}

				JSONObject jsonObject = new JSONObject(stringJson);
				String odp = jsonObject.getString("mm");
				JSONArray a_ress_miasto = null;
				// Starts empty, so a reply whose mm is not "true" stores an empty city array
				// rather than keeping the previous one.
				String[] ress_miasta = {};
				if (odp != null) {
					if (odp.equals("true")) {

						a_ress_miasto = new JSONArray(
								jsonObject.getString("koscioly"));
						

					}
				}
				

				if (a_ress_miasto != null) {
					ress_miasta = new String[a_ress_miasto.length()];
					for (int i = 0; i < a_ress_miasto.length(); i++) {
						// Each element must be an object with a miasto field; if one is missing
						// this throws, and the whole list is left unsaved.
						ress_miasta[i] = a_ress_miasto.getJSONObject(i).getString("miasto");
					}
				}
				++syncCount;
				
				MySingleton.getInstance().setMiastaKoscioly(ress_miasta);	

		} catch (Exception e) {

		}

		return null;
	}

	private StringBuilder inputStreamToString(InputStream is) throws IOException {
		String line = "";
		StringBuilder total = new StringBuilder();
		// Wrap a BufferedReader around the InputStream
		BufferedReader rd = new BufferedReader(new InputStreamReader(is,
				"UTF-8"), 8);
		// Read response until the end
		while ((line = rd.readLine()) != null) {
			// readLine strips line breaks and none are added back, so a multi-line reply is joined
			// into a single line.
			total.append(line);
		}
		// closing the reader closes the response's stream too
		rd.close();
		// Return full string
		return total;
	}
		
}
