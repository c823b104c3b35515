/*
 * Home screen: an expandable list of six groups, built in prepareResource and wired in initPage.
 * Only the first group gets children, and a child click opens a screen chosen by the child's
 * position. A click on any other group opens its screen directly, sometimes after setting an
 * article type in MySingleton. Guest mode, read from the MySingleton flag, blocks the favourites
 * button and the third child. The church-list group is blocked when there is no connection. The
 * back key leaves the screen only on the second press in a row, because any list click resets the
 * counter.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.elnotia.entity.GroupEntity;
import com.elnotia.entity.GroupEntity.GroupItemEntity;
import com.elnotia.nockonfesjonalowv4.application.MySingleton;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {
	private ProgressDialog mProgressDialog;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	private View v;
	/**
	 * Counts back presses since the last group or child click; onBackPressed increments it and
	 * both click listeners reset it to 0.
	 */
	private int backPressed;
	private ExpandableListView mExpandableListView;
	private List<GroupEntity> mGroupCollection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		prepareResource();
		initPage();

	}

	@Override
	public void onBackPressed() {
		// On the first press the counter is 1 and only a toast appears; on the second it is 2 and
		// the activity finishes.
		backPressed++;
		if (backPressed >= 2) {

			this.finish();

		}

		if (backPressed < 2) {
			String wiadomosc = getString(R.string.back_nacisnij);
			Toast.makeText(this, wiadomosc, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Any exception here is swallowed, so a missing view leaves the screen partly set up without
	 * an error.
	 */
	private void prepareResource() {
		try {

			mGroupCollection = new ArrayList<GroupEntity>();

			String[] groupNames = { "Rachunek sumienia", "Przewodnik po spowiedzi", "Modlitewnik", "Śpiewnik", "Apteczka duchowa", "Kościoły w akcji" };
			
			
			String[] itemNames = { "Wg dekalogu", "Audiobook", "Krótka lista", "Zapiski" };
			for (int i = 0; i < groupNames.length; i++) {
				GroupEntity ge = new GroupEntity();
				ge.Name = groupNames[i];
				if (i==0) {
				// The loop stops at 3, so only the first three itemNames become children of group
				// 0, and "Zapiski" is not added here.
				for (int j = 0; j < 3; j++) {

					GroupItemEntity gi = ge.new GroupItemEntity();
					gi.Name = itemNames[j];
					ge.GroupItemCollection.add(gi);
				}
				}
				mGroupCollection.add(ge);
			}
			// Guests see the favourites icon in its _1 image and cannot click it.
			if (MySingleton.getInstance().getGosc()) {
				//disable
				ImageView iButtonUlubione = (ImageView) findViewById(R.id.ulubione_view);
				iButtonUlubione.setImageResource(R.drawable.ulubione_1);
				iButtonUlubione.setEnabled(false);
			}
			// Back and home are disabled on this screen, shown in their _1 images.
			ImageView iButtonBack = (ImageView) findViewById(R.id.back_view);
			iButtonBack.setImageResource(R.drawable.back_1);
			iButtonBack.setEnabled(false);
			ImageView iButtonHome = (ImageView) findViewById(R.id.home_view);
			iButtonHome.setImageResource(R.drawable.home_1);
			iButtonHome.setEnabled(false);
			

		} catch (Exception ex) {
		}
	}

	private void initPage() {
		try {

			mExpandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
			ExpandableListAdapter mExpandableListAdapter = new ExpandableListAdapter(
					this, mExpandableListView, mGroupCollection);

			mExpandableListView.setAdapter(mExpandableListAdapter);

			mExpandableListView
					.setOnChildClickListener(new OnChildClickListener() {

						// Only group 0 has children, so childPosition alone picks the screen.
						public boolean onChildClick(ExpandableListView parent,
								View v, int groupPosition, int childPosition,
								long id) {

							backPressed = 0;
							Intent myIntent;
							if (childPosition == 0 ) {
								myIntent = new Intent(getApplicationContext(), PlainText.class);
							}
							else if (childPosition == 1)  {
								myIntent = new Intent(getApplicationContext(), AudioTeka.class);	
							}
							else if (childPosition == 2)  {
								if (MySingleton.getInstance().getGosc()) {
									String wiadomosc = getString(R.string.brak_uprawnien);
									Toast.makeText(getApplicationContext(), wiadomosc, Toast.LENGTH_LONG).show();
									// Returning false without starting an activity leaves the
									// guest on this screen.
									return false;
								} else {
									// 997 is the same article type that the bottom menu's
									// favourites button sets before it opens Modlitewnik.
									MySingleton.getInstance().setTypArtykulu(997);
								myIntent = new Intent(getApplicationContext(), Modlitewnik.class);
								}
							}
							
							else {
								myIntent = new Intent(getApplicationContext(), Zapiski.class);
							}
								startActivityForResult(myIntent, 0);
								overridePendingTransition(
										R.anim.slide_in_right,
										R.anim.zoom_enter);
								return false;
					
						}
						
					});
			
		} catch (Exception ex) {
		}

	
		OnGroupClickListener listener = new OnGroupClickListener() {

			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				backPressed = 0;
				
				
				// Returning false at the end keeps the list's default group handling, so group 0,
				// which has no branch of its own, expands to show its children.
				parent.setItemChecked(groupPosition, true);
				if (groupPosition==0) {
					
				} else {
					Intent myIntent;
					if (groupPosition == 1) {
						   // Groups 1 to 3 all open Modlitewnik and differ only in the article
						   // type stored here: 2, 3 and 4.
						   MySingleton.getInstance().setTypArtykulu(2);  
						  myIntent = new Intent(
								getApplicationContext(),
								Modlitewnik.class);
					}
					else if (groupPosition==2) {
						MySingleton.getInstance().setTypArtykulu(3);
						myIntent = new Intent(
								getApplicationContext(),
								Modlitewnik.class);
					}
					else if (groupPosition==3) {
						MySingleton.getInstance().setTypArtykulu(4);
						myIntent = new Intent(
								getApplicationContext(),
								Modlitewnik.class);
					}
					else if (groupPosition==4) {
						  myIntent = new Intent(
									getApplicationContext(),
									Apteczka.class);
					}
					else if (groupPosition==5) {
						  myIntent = new Intent(
									getApplicationContext(),
									MiastaLista.class);
						  // The intent is built first, but when isConnectedInt returns 0 the
						  // method returns before it is started.
						  if (MySingleton.getInstance().isConnectedInt(MainActivity.this) == 0) {
							  String wiadomosc = "Ta funkcjonalość dostępna jest w trybie online";
							  Toast.makeText(getApplicationContext(), wiadomosc, Toast.LENGTH_LONG).show();
								return false;
						  }
					}
					else {
						// Positions past 5 behave like group 5 and open the city list, with the
						// same connectivity check.
						myIntent = new Intent(
								getApplicationContext(),
								MiastaLista.class);
						  if (MySingleton.getInstance().isConnectedInt(MainActivity.this) == 0) {
								  String wiadomosc = "Ta funkcjonalość dostępna jest w trybie online";
								  Toast.makeText(getApplicationContext(), wiadomosc, Toast.LENGTH_LONG).show();
									return false;
							  }
					}

							
					startActivityForResult(myIntent, 0);
					overridePendingTransition(
							R.anim.slide_in_right,
							R.anim.zoom_enter);
					return false;
				}

				return false;
			}
		};

		// The listener is set outside the try block, so it is attached even if the adapter setup
		// above threw.
		mExpandableListView.setOnGroupClickListener(listener);
	}

}
