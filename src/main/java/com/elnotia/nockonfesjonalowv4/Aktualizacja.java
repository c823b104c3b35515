package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Screen that downloads the audio files into "nockonfesjonalow" on external storage when the
 * button is pressed.
 */
public class Aktualizacja extends Activity {
	private TextView aktualizacja_info;
	private ImageButton aktualizacjaStart;
	private ProgressBar intProgress;
	private ImageView info;
	private Boolean conectedI;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aktualizacja);

		aktualizacja_info = (TextView) findViewById(R.id.textView_aktualizacja);
		aktualizacja_info.setText("Naciśnij przycisk aby rozpocząć aktualizację");
		info = (ImageView) findViewById(R.id.imageView1);

		aktualizacjaStart = (ImageButton) findViewById(R.id.imageButton1);
		View.OnClickListener onL = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Without a connection the screen shows a toast and closes.
				if (!isConnected(getApplicationContext())) {

					String wiadomosc = "Brak połączenia internetowego. Aktualizacja niemożliwa.";

					Toast.makeText(getApplicationContext(), wiadomosc,
							Toast.LENGTH_LONG).show();
					finish();
				} 
				else
				{
					intProgress = (ProgressBar) findViewById(R.id.progressBar_aktualizacja);
					// A fresh task is built on every click, since an AsyncTask instance can be
					// executed only once.
					DownloadFile downloadFile = new DownloadFile(intProgress);
					aktualizacja_info.setText(R.string.aktualizacja);
					info.setVisibility(View.VISIBLE);
					// doInBackground ignores this argument.
					downloadFile.execute("");
				}

			}

		};

		aktualizacjaStart.setOnClickListener(onL);

	}
	
	/**
	 * Checks Wi-Fi, then mobile, then the active network. A network that is still connecting also
	 * counts as connected.
	 */
	public boolean isConnected(Context context) {
		boolean connected = false;
		final ConnectivityManager cm =
			    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) 
			{
				connected = true;
			} 
			else 
			{
				NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) 
				{
					connected = true;
				} 
				else
				{
					NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
					if(activeNetwork != null && activeNetwork.isConnectedOrConnecting())
					{
					    connected = true;
					}
				}
			}
			return connected;
	}

	

	/**
	 * Downloads every name in filesList in order and skips those already on disk. Progress
	 * restarts from 0 for each file.
	 */
	public class DownloadFile extends AsyncTask<String, Integer, String> {

		private int fileSize = 0;
		/**
		 * Counts the files that are on disk after the pass, skipped or downloaded, so it reaches
		 * filesList.length only when none failed.
		 */
		private int fileCount = 0;
		private String fileName = "";
		private String[] filesList = { "01_mix.mp3", "02_mix.mp3",
				"03_mix.mp3", "04_mix.mp3", "05_mix.mp3", "06_mix.mp3",
				"07_mix.mp3", "08_mix.mp3", "09_mix.mp3", "10_mix.mp3",
				"01_men.mp3", "02_men.mp3", "03_men.mp3", "04_men.mp3",
				"05_men.mp3", "06_men.mp3", "07_men.mp3", "08_men.mp3",
				"09_men.mp3", "10_men.mp3" };
		private ProgressBar pbM;

		public DownloadFile(ProgressBar pb) {
			pbM = pb;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pbM.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			pbM.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pbM.setVisibility(View.INVISIBLE);

			// reset progress bar status
			pbM.setProgress(0);

			// This holds when every file of the list is on disk, so the screen then closes with
			// result 99, which AudioTeka reports as done.
			if (fileCount == filesList.length) {
				setResult(99);
				finish();
			} else {
				// A file failed, so the screen stays open for another try.
				Toast.makeText(getApplicationContext(), "Nie udało się pobrać wszystkich nagrań. Spróbuj ponownie.",
						Toast.LENGTH_LONG).show();
				aktualizacja_info.setText("Naciśnij przycisk aby rozpocząć aktualizację");
			}
		}

		@Override
		protected String doInBackground(String... params) {

			for (int i = 0; i < filesList.length; i++) {
				String FILENAME = filesList[i];
				File fileToCheck = new File(
						Environment.getExternalStorageDirectory(),
						"nockonfesjonalow/" + FILENAME);

				boolean exists = fileToCheck.exists();

				// An IOException ends only the current file, which is then not counted and leaves
				// no partial copy; the loop goes on with the next name.
				try {
					if (!exists) {
						/*
						 * Get the SD Card Directory, create a subdirectory
						 * "nockonfesjonalow" (if it doesn't exist), and create
						 * the actual OutputStream to the FileSystem.
						 */
						File root = Environment.getExternalStorageDirectory();
						File myDir = new File(root.getAbsolutePath()
								+ "/nockonfesjonalow");
						if (!myDir.exists()) {
							myDir.mkdirs();
						}

						URL url = new URL(
								"http://downloads.example/clients/_nk/_upload/_pliki/"
										+ FILENAME);

						URLConnection ucon = url.openConnection();
						ucon.connect();
						// this will be useful so that you can show a typical
						// 0-100% progress bar
						int fileLength = ucon.getContentLength();

						// download the file

						try (InputStream input = new BufferedInputStream(
								url.openStream());
								// Data goes to disk in 1024-byte chunks, so memory use stays flat
								// regardless of file size.
								OutputStream output = new FileOutputStream(
										myDir.getAbsolutePath() + "/" + FILENAME)) {

							byte data[] = new byte[1024];
							long total = 0;
							int count = 0;
							while ((count = input.read(data)) != -1) {
								total += count;
								// publishing the progress, when the server gives the length....
								if (fileLength > 0)
									publishProgress((int) (total * 100 / fileLength));
								output.write(data, 0, count);
							}

							output.flush();
						}
					}
					fileCount++;
				} catch (IOException e) {
					fileToCheck.delete();
				}
			}
			return null;

		}
	}
}
