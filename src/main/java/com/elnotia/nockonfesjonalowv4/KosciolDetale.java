/*
 * Shows one church on a single screen: a map centred on a position taken from MySingleton, plus
 * the church's name, address and photo. These come from the row that MySingleton's database
 * returns for the stored church id. onCreate reads the optional NAZWA extra first because drawMap
 * uses it as the marker title, then draws the map and fills the views. setUpStuff also writes the
 * church's coordinates back into MySingleton as a one-entry marker list. It loads the photo over
 * the network before onCreate returns.
 */
package com.elnotia.nockonfesjonalowv4;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @brief 	 Klasa obsługi mapy oraz detali
 * 			 kosciola na jednym ekranie
 *
 */
public class KosciolDetale extends FragmentActivity{
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.mapa);
	    
	    // Without extras, nazwa stays null and the marker has no title or snippet.
	    Bundle extras = getIntent().getExtras();
		if (extras != null) {
			nazwa = extras.getString("NAZWA");
		}
		
		drawMap();
		setUpStuff();
	}
	
	/**
	 * When getMap returns null, nothing is drawn. The marker is added only when both coordinates
	 * are positive. Either way, the camera jumps to the position at zoom 15 and then animates to
	 * zoom 16 over 1000 ms.
	 */
	private void drawMap(){
		SupportMapFragment smF = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
		map = smF.getMap(); 	
		
		double lat = MySingleton.getInstance().getLat();
		double lng = MySingleton.getInstance().getLng();
		pozycja = new LatLng(lat, lng);
		
		if (map != null) {
			
			if (lat > 0d && lng > 0d) {
				/** @brief dodanie markera z zaszytej fotki. */
				BitmapDescriptor marker_myposition =
					BitmapDescriptorFactory.fromResource(R.drawable.my_position);
		
				map.addMarker(new MarkerOptions()
						.position(pozycja)
						.title(nazwa)
						.icon(marker_myposition)
						.snippet(nazwa));
				mojMarker = true;
			}
			/** @brief ustawienie kamery na pozycji startowej. */	
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(pozycja, 15));	
			map.animateCamera(CameraUpdateFactory.zoomTo(16), 1000, null);		
		}
	}
	
	/**
	 * Uses only the first row of pobierzKosciol's result, so that list must not be empty. Missing
	 * tytul or adres values become empty strings before HTML parsing, while kontakt and id are
	 * kept as returned, null included.
	 */
	private void setUpStuff(){
		
		kosciol_img = (ImageView)findViewById(R.id.kosciol_img);
		kosciol_nazwa = (TextView)findViewById(R.id.kosciol_nazwa);
		kosciol_opis = (TextView)findViewById(R.id.kosciol_opis);
		kosciol_opis_dodatkowy= (TextView)findViewById(R.id.kosciol_opis_dodatkowy);
		
		int id = MySingleton.getInstance().getKosciolId(); 
		ArrayList<HashMap<String, String>> kosciol = MySingleton.getInstance().getBaza().pobierzKosciol(id);
		
		String tytul = kosciol.get(0).get("tytul");
		if(tytul == null) tytul = "";
		String adres = kosciol.get(0).get("adres");
		if(adres == null) adres = "";
		
		kosciol_nazwa.setText(Html.fromHtml(tytul));
		kosciol_opis.setText(Html.fromHtml(adres));		
		emailAdress = kosciol.get(0).get("kontakt");
		kosciolId = kosciol.get(0).get("id");
		
		// Stored as one "lat;lng" string; for example, lat 52.1 and lng 21.0 give "52.1;21.0".
		String[] markerowe = {kosciol.get(0).get("lat") + ";" + kosciol.get(0).get("lng")};
		MySingleton.getInstance().setMarkery(markerowe);
		
		// zaladowanie fotki kosciola z sieci
		String imgUrl="http://media.example/clients/_nk/_upload/_cache/150_h-auto/"+kosciol.get(0).get("fota");
		// The fota column's file name is appended to a fixed cache path. The download runs here on
		// the thread that called onCreate, and a null result leaves the layout's own image in
		// place.
		Drawable imgg = LoadImageFromWebOperations(imgUrl); 
		if(imgg != null) kosciol_img.setImageDrawable(imgg);
	}
	
	/**
	 * @brief Metoda pobierająca z zewnetrzengo URL'a
	 * @param url zascytany adres w kodzie
    */
	public static Drawable LoadImageFromWebOperations(String url){
		
		Drawable d = null;
		// Any exception, such as from the URL, the network or decoding, is swallowed and null is
		// returned. The stream is closed only when decoding did not throw.
		try
		{
			InputStream is = (InputStream) new URL(url).getContent();
			d = Drawable.createFromStream(is, "src name");
			is.close();
		}
		catch(Exception e){
		}
		return d; 
	}
	
	private GoogleMap map;
	private String nazwa;
	/**
	 * Becomes true only when drawMap has added the position marker.
	 */
	private Boolean mojMarker=false;
	private LatLng pozycja ;
	
	// gui
	
	private ImageButton backB;
	private ImageButton email;
	private ImageButton mapa;
	private TextView kosciol_nazwa;
	private TextView kosciol_opis;
	private TextView kosciol_opis_dodatkowy;
	private ImageView kosciol_img;
	
	/**
	 * Filled in setUpStuff from the row's id and kontakt columns.
	 */
	private String kosciolId;
	private String emailAdress;
	
}
