/*
 * Plays ten numbered audio tracks, one per commandment, from a folder on external storage, in
 * either a men's or a mixed voice set. onCreate checks for the files and wires the buttons. Every
 * button ends up calling the inner MediaContainer, which owns the shared MediaPlayer, picks the
 * file from trackNumber and the activity's stan, and highlights the matching side button. Finished
 * tracks advance in a loop from 10 back to 1, and onDestroy releases the player.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.io.File;
import java.io.IOException;

/**
 * @brief Klasa tworzaca playliste z przyciskami
 * do zmiany utworow i odtwarzania
 */
public class AudioTeka extends Activity {

	/**
	 * Shows the play or pause artwork; changeButtonBackground and outerClick swap its drawable.
	 */
	private ImageView playerImage;
	private ImageButton kobieta;
	private ImageButton mezczyzna;
	private Button playB;
	private Button playB_next;
	private Button playB_prev;
	private MediaContainer mediaCon;
	private Context mContext;
	/**
	 * Side buttons in track order: buttons[i] belongs to track i + 1, which changeButtonBackground
	 * relies on.
	 */
	private Button[] buttons;
	private TextView tytul;
	/**
	 * Voice set read by prepareTrack: 0, the default, selects the _men files and any other value
	 * the _mix files.
	 */
	private int stan;
	
	/**
	 * Titles indexed by trackNumber - 1, so the ten entries match tracks 1 to 10.
	 */
	private String[] nazwaPrzykazania = {"Nie będziesz miał bogów cudzych przede mną.",
						"Nie będziesz brał imienia Pana, Boga swego, nadaremnie.", 
						"Pamiętaj, abyś dzień święty święcił.", 
						"Czcij ojca swego i matkę swoją.", 
						"Nie zabijaj.", 
						"Nie cudzołóż.", 
						"Nie kradnij.", 
						"Nie mów fałszywego świadectwa przeciw bliźniemu swemu.", 
						"Nie pożądaj żony bliźniego swego.", 
						"Ani żadnej rzeczy, która jego jest."};
					
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audioteka);
		mContext = getApplicationContext();
		// playerImage is looked up before the player is built, so the callbacks that change its
		// artwork find it set.
		playerImage = (ImageView) findViewById(R.id.player_bgr);
		sprawdzPliki();
	}
	
	/**
	 * @brief Metoda sprawdzajaca czy mamy dostep do utowrow na karcie pamieci. 
	 */
	private void sprawdzPliki(){
		// Only the first men's file is checked. If it is absent, Aktualizacja is started with
		// request code 99, but przygotujPlayer still runs right away without waiting for that
		// result, so onActivityResult loads the track again once the files are there.
		String FILENAME = "nockonfesjonalow/01_men.mp3";
		File fileToCheck = new File(Environment.getExternalStorageDirectory(), FILENAME);
		if (!fileToCheck.exists()) {
			Intent myIntent = new Intent(getApplicationContext(), Aktualizacja.class);
         	startActivityForResult(myIntent, 99);
         	overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_in_top);
		}
		przygotujPlayer();
	}
	
	
	/**
	 * @brief Metoda ustawiajca wstepna konfiguracje obslugi odtwarzacza
	 */
	private void przygotujPlayer() {
		// The constructor does not read its first argument. Construction loads and prepares track
		// 1, so the play button can start it without another prepare.
		mediaCon = new MediaContainer("", getApplicationContext());
		
		playB = (Button) findViewById(R.id.Button02);
		playB_next = (Button) findViewById(R.id.Button03);
		playB_prev = (Button) findViewById(R.id.Button01);
		tytul = (TextView) findViewById(R.id.textViewTytul);
		
		playB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mediaCon.outerClick();
			}

		});
		
		// Worked: track 3 gives 3 % 10 + 1 = 4, and track 10 gives 0 + 1 = 1.
		playB_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// after track 10 comes track 1, as when a track ends
				mediaCon.setTrackNumber(mediaCon.getTrackNumber() % 10 + 1);
			}
		});
		// Worked: track 5 gives (5 + 8) % 10 + 1 = 4, and track 1 gives 9 + 1 = 10.
		playB_prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// before track 1 comes track 10
				mediaCon.setTrackNumber((mediaCon.getTrackNumber() + 8) % 10 + 1);
			}
		});
		
		kobieta = (ImageButton) findViewById(R.id.imageButton_kobieta);
		mezczyzna = (ImageButton) findViewById(R.id.imageButton_mezczyzna);
		
		//// glosy
		View.OnClickListener plecM = new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Setting stan before the call matters: setTrackNumber with the current number
					// reloads the same track, now from the _men set, and plays it from the
					// beginning.
					stan = 0;
					mediaCon.setTrackNumber(mediaCon.getTrackNumber());
					kobieta.setImageResource(R.drawable.glosnik_1);
					mezczyzna.setImageResource(R.drawable.glosnik_0);
				}
		};
		View.OnClickListener plecK = new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The same reload with stan 1 switches to the _mix file of the current track
					// and restarts it.
					stan = 1;
					mediaCon.setTrackNumber(mediaCon.getTrackNumber());
					kobieta.setImageResource(R.drawable.glosnik_0);
					mezczyzna.setImageResource(R.drawable.glosnik_1);
				}
		};
		
		kobieta.setOnClickListener(plecK);
		mezczyzna.setOnClickListener(plecM);

		// przyciski wyboru przykazania
		buttons = new Button[10];

		// All ten side buttons share onClickSideMenu, which tells them apart by their label text,
		// not by their view id.
		buttons[0] = (Button) findViewById(R.id.bI);
		buttons[0].setOnClickListener(onClickSideMenu);

		buttons[1] = (Button) findViewById(R.id.bII);
		buttons[1].setOnClickListener(onClickSideMenu);

		buttons[2] = (Button) findViewById(R.id.bIII);
		buttons[2].setOnClickListener(onClickSideMenu);

		buttons[3] = (Button) findViewById(R.id.bIV);
		buttons[3].setOnClickListener(onClickSideMenu);

		buttons[4] = (Button) findViewById(R.id.bV);
		buttons[4].setOnClickListener(onClickSideMenu);

		buttons[5] = (Button) findViewById(R.id.bVI);
		buttons[5].setOnClickListener(onClickSideMenu);

		buttons[6] = (Button) findViewById(R.id.bVII);
		buttons[6].setOnClickListener(onClickSideMenu);

		buttons[7] = (Button) findViewById(R.id.bVIII);
		buttons[7].setOnClickListener(onClickSideMenu);

		buttons[8] = (Button) findViewById(R.id.bIX);
		buttons[8].setOnClickListener(onClickSideMenu);

		buttons[9] = (Button) findViewById(R.id.bX);
		buttons[9].setOnClickListener(onClickSideMenu);
	}

	/**
	 * id is 1-based, a track number from 1 to 10. All buttons are cleared first so only the
	 * current one stays highlighted. The artwork switches to the pause image because both callers
	 * have just started playback.
	 */
	protected void changeButtonBackground(int id) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setBackgroundColor(Color.TRANSPARENT);
		}
		buttons[id - 1].setBackgroundColor(Color.parseColor("#29abe1"));
		
		playerImage.setImageResource(R.drawable.sam_player_pause);
	}

	/**
	 * @brief Listener button oraz cala klasa jego obslugi
	 */
	class MediaContainer implements View.OnClickListener,
			MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {

		/**
		 * The player comes from MySingleton rather than being created here, and switchOffPlayer
		 * releases that shared instance and drops it from MySingleton, so the next screen gets a
		 * new one.
		 */
		private MediaPlayer mediaPlayer = MySingleton.getInstance().getMediaPlayer();
		private int mediaFileLengthInMilliseconds;
		private String radioURL = "";
		private AssetFileDescriptor afd;

		private Context pContext;
		/**
		 * Current track, 1 to 10; prepareTrack, the title lookup and changeButtonBackground all
		 * assume that range.
		 */
		private int trackNumber;

		public int getTrackNumber() {
			return trackNumber;
		}

		/**
		 * Jumps to a track and plays it. It stops the player if needed, resets it to idle,
		 * re-registers the completion listener, loads and prepares synchronously, starts playback,
		 * then highlights the button. Any exception, such as a track outside 1 to 10 reaching the
		 * button array, is printed, and the remaining steps are skipped.
		 */
		public void setTrackNumber(int trackNumber) {
			this.trackNumber = trackNumber;
			try {
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();

				mediaPlayer.reset();
				mediaPlayer.setOnCompletionListener(this);
				prepareTrack();
				mediaPlayer.start();
				changeButtonBackground(trackNumber);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Runs once per screen. It sets up the shared player with the music stream and with this
		 * object as buffering and completion listener, then loads track 1 of the men's set. A
		 * missing file is only printed, so the player stays unprepared.
		 */
		public MediaContainer(String radioUrl, Context mContext) {
			this.trackNumber = 1;

			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);

			pContext = mContext;

			String FILENAME = "/sdcard/nockonfesjonalow/01_men.mp3";
	        
			mediaPlayer.setOnCompletionListener(this);
			
			try {
				mediaPlayer.setDataSource(FILENAME);
				mediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Expects a freshly reset player, since MediaPlayer accepts setDataSource only in its idle
		 * state. It picks NN_men.mp3 or NN_mix.mp3 from stan and trackNumber; for example, stan 1
		 * and track 7 give 07_mix.mp3. It then sets the title and prepares synchronously on the
		 * calling thread, and any failure is only printed.
		 */
		public void prepareTrack() {
            try {
				String FILENAME;
                if(stan == 0){
					switch (trackNumber) {
					case 1:
						FILENAME = "/sdcard/nockonfesjonalow/01_men.mp3";
						break;
					case 2:
						FILENAME = "/sdcard/nockonfesjonalow/02_men.mp3";
						break;
					case 3:
						FILENAME = "/sdcard/nockonfesjonalow/03_men.mp3";
						break;
					case 4:
						FILENAME = "/sdcard/nockonfesjonalow/04_men.mp3";
						break;
					case 5:
						FILENAME = "/sdcard/nockonfesjonalow/05_men.mp3";
						break;
					case 6:
						FILENAME = "/sdcard/nockonfesjonalow/06_men.mp3";
						break;
					case 7:
						FILENAME = "/sdcard/nockonfesjonalow/07_men.mp3";
						break;
					case 8:
						FILENAME = "/sdcard/nockonfesjonalow/08_men.mp3";
						break;
					case 9:
						FILENAME = "/sdcard/nockonfesjonalow/09_men.mp3";
						break;
					case 10:
						FILENAME = "/sdcard/nockonfesjonalow/10_men.mp3";
						break;
					default:
						FILENAME = "/sdcard/nockonfesjonalow/01_men.mp3";
						break;
					}
				}else{
					switch (trackNumber) {
					case 1:
						FILENAME = "/sdcard/nockonfesjonalow/01_mix.mp3";
						break;
					case 2:
						FILENAME = "/sdcard/nockonfesjonalow/02_mix.mp3";
						break;
					case 3:
						FILENAME = "/sdcard/nockonfesjonalow/03_mix.mp3";
						break;
					case 4:
						FILENAME = "/sdcard/nockonfesjonalow/04_mix.mp3";
						break;
					case 5:
						FILENAME = "/sdcard/nockonfesjonalow/05_mix.mp3";
						break;
					case 6:
						FILENAME = "/sdcard/nockonfesjonalow/06_mix.mp3";
						break;
					case 7:
						FILENAME = "/sdcard/nockonfesjonalow/07_mix.mp3";
						break;
					case 8:
						FILENAME = "/sdcard/nockonfesjonalow/08_mix.mp3";
						break;
					case 9:
						FILENAME = "/sdcard/nockonfesjonalow/09_mix.mp3";
						break;
					case 10:
						FILENAME = "/sdcard/nockonfesjonalow/10_mix.mp3";
						break;
					default:
						FILENAME = "/sdcard/nockonfesjonalow/01_mix.mp3";
						break;
					}
				}
				// The title is set before loading, so it changes even when the file then fails to
				// load. A trackNumber outside 1 to 10 throws here, and no file is loaded.
				tytul.setText(nazwaPrzykazania[trackNumber-1]);
        	    mediaPlayer.setDataSource(FILENAME);
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onClick(View v) {
		}

		/**
		 * Toggles play and stop for the play button and returns true only when it started
		 * playback. Starting needs a prepared player, which the constructor, setTrackNumber or
		 * prepareTrack leave behind. Stopping prepares the same track again, so the next press
		 * plays it from the beginning.
		 */
		public Boolean outerClick() {
			Boolean state = false;
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				state = true;
				changeButtonBackground(trackNumber);
				tytul.setText(nazwaPrzykazania[trackNumber-1]);
				playerImage.setImageResource(R.drawable.sam_player_pause);
			} else {
				// A stopped MediaPlayer cannot start again until it is prepared, which is why
				// reset and prepareTrack follow.
				mediaPlayer.stop();
				try {
					mediaPlayer.reset();
					mediaPlayer.setOnCompletionListener(this);
					prepareTrack();
					playerImage.setImageResource(R.drawable.sam_player);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
			return state;
		}

		/**
		 * Called from onDestroy; after release this container must not use the player again.
		 */
		public void switchOffPlayer() {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
			MySingleton.getInstance().setMediaPlayer(null);
		}

		/**
		 * Loops the playlist: when track 4 ends, track 5 starts, and when track 10 ends, track 1
		 * starts, so playback never stops on its own.
		 */
		@Override
		public void onCompletion(MediaPlayer mp) {
			if (trackNumber < 10)
				++trackNumber;
			else
				trackNumber = 1;
			setTrackNumber(trackNumber);
		}

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			
		}
	}

	/**
	 * Maps the clicked button's Roman-numeral label to a track number; for example, "VII" gives 7.
	 * A label that matches none of the ten keeps the default 1.
	 */
	private View.OnClickListener onClickSideMenu = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Button b = (Button) v;
			String bText = b.getText().toString();
			int ib = 1;

			if (bText.equals("I"))
				ib = 1;
			else if (bText.equals("II"))
				ib = 2;
			else if (bText.equals("III"))
				ib = 3;
			else if (bText.equals("IV"))
				ib = 4;
			else if (bText.equals("V"))
				ib = 5;
			else if (bText.equals("VI"))
				ib = 6;
			else if (bText.equals("VII"))
				ib = 7;
			else if (bText.equals("VIII"))
				ib = 8;
			else if (bText.equals("IX"))
				ib = 9;
			else if (bText.equals("X"))
				ib = 10;

			mediaCon.setTrackNumber(ib);
		}
	};
	
	/**
	 * The branch is chosen by resultCode, so Aktualizacja has to return 99 as its result code. Any
	 * other code changes nothing here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    switch(resultCode){
	    	case 99:
	    		// The files are there now, so the track that failed to load before is loaded again.
	    		mediaCon.mediaPlayer.reset();
	    		// prepareTrack only prepares the track, so the reloaded track waits for the play
	    		// button.
	    		mediaCon.prepareTrack();
	    		String wiadomosc = "Aktualizacje gotowe";
	    		Toast.makeText(this, wiadomosc, Toast.LENGTH_LONG).show();    	
	    		break;
	    }
	}

	@Override
	protected void onDestroy() {
		// The shared player is released before the activity finishes tearing down, so a closed
		// screen leaves no playback running.
		mediaCon.switchOffPlayer();
		super.onDestroy();
	}
}
