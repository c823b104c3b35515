/*
 * Holds state shared across screens in one instance created by initInstance and returned by
 * getInstance. getInstance returns null until initInstance runs, and each later call to
 * initInstance replaces the object, dropping every stored value. Screens pass selections through
 * it (church, prayer and article ids, what to show), along with location, city and marker lists,
 * the BazaDanych wrapper and one shared MediaPlayer. It also carries helpers: dp and pixel
 * conversion, a haversine distance string from the stored position, the current date as text, a
 * blocking image download and a connection-type check. initDB must run before getBaza or
 * setIdKosciolow.
 */
package com.elnotia.nockonfesjonalowv4.application;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MySingleton {

		// a static variable accessible for the entire app
		 
		// this variable is a direct reference to this class
		private static MySingleton instance;
		//selected id of element
		private int kosciol_id;
		private String modlitwa_id = "";
		private int typ_artykulu;
		private Location location;
		private double geo_lat;
		private double geo_lng;
		private String nodeString = "";
		private ProgressDialog pd;
		private String idParafi;
		/**
		 * Separate from kosciol_id: setIdKosciola and setKosciolId write different fields, so a
		 * value set through one pair is not seen by the other.
		 */
		private int idKosciola;
		private String[] idKosciolow;
		private String[] miastaKoscioly;
	    private int iloscKosciolow = 0;
	    private String[] markerowe;
	    private String[] markery;
	    private int coPokazac = 0;
	    ArrayList<String> listTODO;    
	    private BazaDanych bazaDanych;
	    private MediaPlayer mediaPlayer;
	    /**
	     * Returned by getIloscKosciolow when no positive count has been set.
	     */
	    public int duzylimit = 120;
	    public String like = "";
		private double km = 0.0089982311916;
		public int mszeLimitKM = 10;
		private String komunikat;
		private Boolean gosc = false;
		 
		// default constructor. nobody can create this class but the class itself.
		private MySingleton()
		{
		 
		}
		 
		// this method MUST be called before any other method of this class
		// (except from constructor)
		public static void initInstance()
		{
		    // Every call builds a fresh object, so calling it again discards all stored state,
		    // including the references to the database wrapper and the media player.
		    instance = new MySingleton();
		}
		 
		public static MySingleton getInstance()
		{
		    return instance;
		}
		
		public void setCoPokazac(int pokaz){
			coPokazac = pokaz;
		}
		public int getCoPokazac(){
			// Negative values read back as 0.
			return (coPokazac > 0 ? coPokazac : 0);
		}
		
		public void setIdKosciola(int idKosciola) {
			this.idKosciola = idKosciola;
		}
		public int getIdKosciola() {
			return this.idKosciola;
		}
		
		public void setIdParafi(String idParafi) {
			this.idParafi = idParafi;
		}
		public String getIdParafi() {
			return this.idParafi;
		}
		public float convertPixelsToDp(float px, Context context){
			Resources resources = context.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();
			float dp = 0;
			// Only the default branch exists, so every density uses px divided by densityDpi/160;
			// e.g. 300 px at 480 dpi gives 100 dp.
			switch (metrics.densityDpi) {
		    default: 
			    dp =  px / (metrics.densityDpi / 160f);
		    }
		    
			

		    return dp;
		}
		
		/**
		 * Adding 0.5 before the int cast rounds to the nearest pixel: 7 dp at scale 1.5 is 10.5,
		 * plus 0.5 gives 11.0, which is cast to 11.
		 */
		public int convertDpToPx(int dp, Context c) {
		    // Get the screen's density scale
			final float scale = c.getResources().getDisplayMetrics().density;
		    // Convert the dps to pixels, based on density scale
		    return (int) (dp * scale + 0.5f);
		}
		
		/**
		 * ILOŚĆ KOŚCIOŁÓW
		 * @param ilosc
		 */
		public void setIloscKosciolow(int ilosc) {	//ILOŚĆ KOŚCIOŁÓW

			
			this.iloscKosciolow = ilosc;
		}
		public int getIloscKosciolow() {
			// A count of zero or less falls back to duzylimit, which is 120 by default.
			return ((this.iloscKosciolow > 0) ? iloscKosciolow : duzylimit);
		}
		/**
		 * GEOLOKALIZACJA
		 */
		public void setGeo(double lat, double lng){
			geo_lat = lat;
			geo_lng = lng;
		}
		public double getLat(){
			return geo_lat;
		}
		public double getLng(){
			return geo_lng;
		}
		public void setGeoLocation(Location location){
			this.location = location;
		}
		public Location getLastLocation(){
			return this.location;
		}
		
		public String  getDistanceString(double lat, double lng) {
			
			
			// The origin is the point stored by setGeo, read through the singleton; it is 0,0
			// until setGeo has been called.
			double current_lat = MySingleton.getInstance().getLat();
			double current_lng = MySingleton.getInstance().getLng();
			
			// haversine formula, earth radius in km
			DecimalFormat dtime = new DecimalFormat("#.##");
			double R = 6371;
		    double dLat = toRad(lat - current_lat);
		   
		    double dLon = toRad(lng - current_lng);
		    double lat1 = toRad(current_lat);
		    double lat2 = toRad(lat);

		    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
		            Math.sin(dLon / 2) * Math.sin(dLon / 2) * Math.cos(lat1) * Math.cos(lat2);
		    // c is the central angle in radians between the two points; multiplying it by R on the
		    // next line gives kilometres.
		    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		    double d = R * c;

			// The #.## pattern keeps at most two decimals and follows the default locale, e.g.
			// 3.14159 becomes 3.14km, or 3,14km under a Polish locale.
			return dtime.format(d) + "km";
		}
		
		public double toRad (double Value) 
		{
		    /** Converts numeric degrees to radians */
		    return Value * Math.PI / 180;
		}
		public String getNodeString(){
			return this.nodeString;
		}
		public void setNodeString(String node){
			this.nodeString = node;
		}
		public String getDataDoAktualizacji(){
			// Calendar.MONTH is zero-based, so 1 is added: March appears as 3 in the
			// "day/month/year" string.
			Calendar c = Calendar.getInstance();
			int dzien = c.get(Calendar.DATE);
			int miesiac = c.get(Calendar.MONTH) + 1;
			int rok = c.get(Calendar.YEAR);
			
			// Day and month are not zero-padded.
			return dzien + "/" + miesiac + "/" + rok;
		}
		public void setProgressDialog(ProgressDialog pd) {
			this.pd = pd;
		}
		public ProgressDialog getProgressDialog() {
			return this.pd;
		}
		
		/** BAZA DANYCH */
		public void initDB(Context con) {
			this.bazaDanych = new BazaDanych(con);
		}
		public BazaDanych getBaza(){
			return this.bazaDanych;
		}
		/**
		 * Runs the download on the calling thread; on an IOException, or when BitmapFactory cannot
		 * decode the data, the result is null.
		 */
		public Bitmap getImageBitmap(String url) {    
		    Bitmap bm = null;
		    try {
		        URL aURL = new URL(url);
		        URLConnection conn = aURL.openConnection();
		        conn.connect();
		        InputStream is = conn.getInputStream();
		        BufferedInputStream bis = new BufferedInputStream(is);
		        bm = BitmapFactory.decodeStream(bis);
		        bis.close();
		        is.close();
		    } catch (IOException e) {
		    }
		    return bm;
		}
		
		public MediaPlayer getMediaPlayer(){
			// Created lazily, and one player is shared by every caller until initInstance resets
			// the singleton or AudioTeka releases it.
			if (mediaPlayer == null)
			{
				mediaPlayer= new MediaPlayer();
			}
			return mediaPlayer;
		}
		public void setMediaPlayer(MediaPlayer mediaPlayer){
			// Only replaces the reference; the previous player is not released here.
			this.mediaPlayer = mediaPlayer;
		}
		public void setModlitwaId(String id){
			modlitwa_id = id;
		}
		public String getModlitwaId(){
			return modlitwa_id;
		}
		public void setTypArtykulu(int id){
			typ_artykulu = id;
		}
		public int getTypArtykulu(){
			return typ_artykulu;
		}
		public void setKosciolId(int id){
			kosciol_id = id;
		}
		public int getKosciolId(){
			return kosciol_id;
		}
		public String[] getMarkery()
		{
			return markery;
		}
		public void setMarkery(String[] smarkery)
		{
			markery = smarkery;
		}
		public void setKomunikat(String komunikat)
		{
			this.komunikat = komunikat;
		}
		public String getKomunikat()
		{
			// Maps the stored key to display HTML: null or any key other than ulubione gives an
			// empty string, and ulubione gives the empty-favourites message.
			String komunikat_string = "";
			if (komunikat == null)
			{
				komunikat_string = "";
			}else if (komunikat.equals("ulubione"))
			{
				komunikat_string = "<p>Niestety nie dodałeś jeszcze żadnej pozycji do ulubionych. <br/>Aby to zrobić naciśnij przycisk <img src='ulubione.jpg' /> przy dowolnej treści</p>";
			}
			return komunikat_string;
		}
		public void  setGosc(Boolean goscState){
			gosc = goscState;
		}
		public Boolean getGosc(){
			return gosc;
		}
		/**
		 * LISTA MIAST POBRANA I ZAPISYWANA Z INTERNETU
		 * @return
		 */
		public String[] getMiastaKoscioly(){
			return miastaKoscioly;
		}
		/**
		 * Replaces the array reference; ListaKosciolowOnline writes here from its background
		 * thread.
		 */
		public void setMiastaKoscioly(String[] miasta){
			miastaKoscioly = miasta;
		}
		/**
		 * LISTA ID KOŚCIOŁÓW ZAPISYWANYCH DO BAZY
		 * @return
		 */
		public String[] getIdKosciolow(){
			return idKosciolow;
		}
		/**
		 * Reloads the ids from the database on every call; getBaza returns null until initDB has
		 * run, and in that case this throws.
		 */
		public void setIdKosciolow(){
			//--- POBIERZA LISTĘ ID KOŚCIOŁÓW Z BAZY
			this.idKosciolow = getBaza().pobierzIdKosciolow();
		}
		/**
		 * 
		 * @param mm	LISTA MARKEROWYCH MIAST
		 */
		public void setMarkerowe(String[] mm){
			this.markerowe = mm;
		}
		public String[] getMarkerowe(){
			return markerowe;
		}
		/**
		 * SPRAWDZA RODZAJ POŁĄCZENIA: 1 WIFI, 2 MOBILNE, 3 INNE, 0 BRAK
		 * @param context
		 * @return
		 */
		public int isConnectedInt(Context context) {
			  ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			  int result = 0;
			  NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			  // Wi-Fi takes priority over mobile, and mobile over any other active network; a
			  // connecting network counts as connected, so with Wi-Fi off and mobile still
			  // connecting the result is 2.
			  if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) {
				  result = 1;
			  } else {
				  NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				  if (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) {
					  result = 2; 
				  } else {
					  NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
					  if(activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
					  result = 3;
				  }
			  }
			  }
			  
			  return result;    
		}
}
