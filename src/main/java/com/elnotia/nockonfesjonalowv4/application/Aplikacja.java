/*
 * Runs before any activity starts, so every screen finds the singleton already created.
 */
package com.elnotia.nockonfesjonalowv4.application;

import android.app.Application;

/**
 * Start of the app: prepares the shared state before the first screen opens.
 */
public class Aplikacja extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		MySingleton.initInstance();
	}
}
