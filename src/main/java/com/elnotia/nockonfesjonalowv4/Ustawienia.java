/*
 * Shows a settings menu dialog as soon as the activity is created, with its items taken from
 * R.array.difficulty. Tapping item 0, 1 or 2 starts PIN, Aktualizacja or OAplikacji for a result,
 * each with the same slide animation. When that screen returns, onActivityResult closes this
 * activity, and the back key closes it directly.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Ustawienia extends Activity {

	private int res = 99;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ustawienia);
		OtworzUstawienia();
	}

	private void OtworzUstawienia() {
		LayoutInflater inflater = getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.dialogmenu,
				(ViewGroup) getCurrentFocus());

		final AlertDialog.Builder alD = new AlertDialog.Builder(this);
		alD.setView(dialoglayout);
		alD.setTitle("Ustawienia")
				.setItems(
						R.array.difficulty,
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialoginterface, int i) {
								Intent myIntent;
								// The index i is the tapped item's position in R.array.difficulty;
								// only positions 0 to 2 open a screen, and any other index just
								// lets the dialog close.
								switch (i) {
								case 0:
									myIntent = new Intent(
											getApplicationContext(), PIN.class);
									startActivityForResult(myIntent, 0);
									// Called right after startActivityForResult so that the slide
									// animation applies to that transition.
									overridePendingTransition(
											R.anim.slide_out_left,
											R.anim.slide_in_right);
									break;
								case 1:
									myIntent = new Intent(
											getApplicationContext(),
											Aktualizacja.class);
									startActivityForResult(myIntent, 0);
									overridePendingTransition(
											R.anim.slide_out_left,
											R.anim.slide_in_right);
									break;
								case 2:
									myIntent = new Intent(
											getApplicationContext(),
											OAplikacji.class);
									startActivityForResult(myIntent, 0);
									overridePendingTransition(
											R.anim.slide_out_left,
											R.anim.slide_in_right);
									break;
								}

							}
						}).show();

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches finish, so any result code, 99 or not, closes the settings screen.
		if (resultCode == res) {
			finish();
		} else {
			finish();
		}
	}

}
