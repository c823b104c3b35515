/*
 * Drives the audiobook screen, whose tracks are ten numbered files in two voices, men and mix, all
 * played through the singleton's shared MediaPlayer. Robolectric's player knows only the sources
 * registered in nagrania, each one second long, so idling past that second ends a track and shows
 * what plays next. The update screen, Aktualizacja, is tested for its download, a failed write and
 * the offline path.
 */
package com.elnotia.nockonfesjonalowv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class AudioTest extends AppTest {

	private static String plik(int n, String glos) {
		// For example, plik(5, "men") gives /sdcard/nockonfesjonalow/05_men.mp3.
		return String.format("/sdcard/nockonfesjonalow/%02d_%s.mp3", n, glos);
	}

	/** The phone's decoder: each of the 20 files plays for one second. */
	@Before
	public void nagrania() {
		for (int n = 1; n <= 10; n++) {
			for (String glos : new String[] { "men", "mix" }) {
				// A duration of 1000 ms and a preparation delay of 0 ms, so tracks load at once.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(plik(n, glos)),
						new ShadowMediaPlayer.MediaInfo(1000, 0));
			}
		}
	}

	private static AudioTeka audioteka() {
		MainActivity main = start();
		// Group 0 is opened first, which makes flat position 2 its second child, the audiobook.
		menu(main, 0);
		menu(main, 2);
		return next(main, AudioTeka.class);
	}

	private static void gra(int n, String glos) {
		MediaPlayer mp = MySingleton.getInstance().getMediaPlayer();
		assertEquals(DataSource.toDataSource(plik(n, glos)), shadowOf(mp).getDataSource());
		assertTrue(mp.isPlaying());
	}

	private static int obraz(AudioTeka a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theAudiobookPicksTrackAndVoiceAndMovesOn() {
		AudioTeka audio = audioteka();
		// Opening the audiobook starts the update screen for a result at once.
		Intent aktualizacja = shadowOf(audio).getNextStartedActivityForResult().intent;
		assertEquals(Aktualizacja.class.getName(), aktualizacja.getComponent().getClassName());

		// bV starts track 5 in the men's voice and shows its title.
		click(audio, R.id.bV);
		gra(5, "men");
		assertEquals("Nie zabijaj.", text(audio, R.id.textViewTytul));
		assertEquals(0xff29abe1, ((ColorDrawable) audio.findViewById(R.id.bV).getBackground()).getColor());

		click(audio, R.id.imageButton_kobieta);
		gra(5, "mix");
		assertEquals(R.drawable.glosnik_0, obraz(audio, R.id.imageButton_kobieta));
		assertEquals(R.drawable.glosnik_1, obraz(audio, R.id.imageButton_mezczyzna));
		click(audio, R.id.Button03);
		gra(6, "mix");
		// Pressing previous twice from 6 goes to 5, then 4.
		click(audio, R.id.Button01);
		click(audio, R.id.Button01);
		gra(4, "mix");
		click(audio, R.id.imageButton_mezczyzna);
		gra(4, "men");

		// Button02 toggles between pause and play, and player_bgr shows which state is current.
		click(audio, R.id.Button02);
		assertFalse(MySingleton.getInstance().getMediaPlayer().isPlaying());
		assertEquals(R.drawable.sam_player, obraz(audio, R.id.player_bgr));
		click(audio, R.id.Button02);
		gra(4, "men");
		assertEquals(R.drawable.sam_player_pause, obraz(audio, R.id.player_bgr));

		// 1100 ms passes the end of the one-second track, so playback moves from 4 to 5 by itself.
		idle(1100);
		gra(5, "men");
		click(audio, R.id.bX);
		// bX picks track 10, and when it ends, playback wraps round to track 1.
		idle(1100);
		gra(1, "men");
		assertEquals("Nie będziesz miał bogów cudzych przede mną.", text(audio, R.id.textViewTytul));
		// Previous from 1 wraps to 10, and next from 10 wraps back to 1.
		click(audio, R.id.Button01);
		gra(10, "men");
		assertEquals("Ani żadnej rzeczy, która jego jest.", text(audio, R.id.textViewTytul));
		click(audio, R.id.Button03);
		gra(1, "men");
	}

	@Test
	public void leavingTheAudiobookReleasesItsPlayerAndTheNextScreenPlays() {
		MainActivity main = start();
		menu(main, 0);
		menu(main, 2);
		ActivityController<AudioTeka> ekran = Robolectric
				.buildActivity(AudioTeka.class, shadowOf(main).getNextStartedActivity()).setup();
		click(ekran.get(), R.id.bV);
		MediaPlayer mp = MySingleton.getInstance().getMediaPlayer();

		// Recreating destroys the old screen, which releases its player into END. The new screen
		// then plays through a working player.
		ekran.recreate();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
		click(ekran.get(), R.id.bV);
		gra(5, "men");
	}

	@Test
	public void theUpdateDownloadsTheTwentyFilesAndReportsBack() throws Exception {
		ShadowMediaPlayer.resetStaticState(); // no files yet, so no track loads
		AudioTeka audio = audioteka();
		Intent intent = shadowOf(audio).getNextStartedActivityForResult().intent;
		Aktualizacja akt = next(audio, Aktualizacja.class);
		assertEquals(View.INVISIBLE, akt.findViewById(R.id.progressBar_aktualizacja).getVisibility());
		click(akt, R.id.imageButton1);
		assertEquals(View.VISIBLE, akt.findViewById(R.id.imageView1).getVisibility());
		// The download finishes later, so the test polls until the screen closes.
		waitFor(() -> akt.isFinishing());
		assertEquals(99, shadowOf(akt).getResultCode());
		File folder = new File(Environment.getExternalStorageDirectory(), "nockonfesjonalow");
		assertEquals(20, folder.list().length);
		assertEquals(417, new File(folder, "10_mix.mp3").length());

		// Registers the tracks again now that the files exist, then hands the 99 back to the
		// audiobook. The audiobook reports it is ready and plays from track 1.
		nagrania();
		shadowOf(audio).receiveResult(intent, shadowOf(akt).getResultCode(), null);
		assertEquals("Aktualizacje gotowe", toast());
		click(audio, R.id.Button02);
		gra(1, "men");
	}

	@Test
	public void aFailedDownloadIsReportedAndTheUpdateStaysOpen() throws Exception {
		AudioTeka audio = audioteka();
		Aktualizacja akt = next(audio, Aktualizacja.class);
		// a file where the folder should be: no recording can be written
		new File(Environment.getExternalStorageDirectory(), "nockonfesjonalow").createNewFile();
		click(akt, R.id.imageButton1);
		waitFor(() -> "Nie udało się pobrać wszystkich nagrań. Spróbuj ponownie.".equals(toast()));
		// After the failure the screen stays open and shows its start prompt again, so the
		// download can be retried.
		assertFalse(akt.isFinishing());
		assertEquals("Naciśnij przycisk aby rozpocząć aktualizację", text(akt, R.id.textView_aktualizacja));
	}

	@Test
	public void offlineTheUpdateSaysSoAndCloses() {
		AudioTeka audio = audioteka();
		Aktualizacja akt = next(audio, Aktualizacja.class);
		offline();
		click(akt, R.id.imageButton1);
		assertEquals("Brak połączenia internetowego. Aktualizacja niemożliwa.", toast());
		// Offline, the screen closes straight after the toast without trying a download.
		assertTrue(akt.isFinishing());
	}
}
