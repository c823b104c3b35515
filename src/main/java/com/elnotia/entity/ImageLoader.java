/*
 * Fetches a bitmap for the URL from the singleton on a new thread for each call, then posts a task
 * to the main-looper handler that sets it on the view. The view is touched only from that posted
 * task, never from the worker thread.
 */
package com.elnotia.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

/**
 * Loads list images off the main thread and sets them on the main thread. A failed download
 * leaves the view as it was.
 */
public class ImageLoader {

	private Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = MySingleton.getInstance().getImageBitmap(url);
				if (bitmap != null) {
					handler.post(new Runnable() {
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				}
			}
		}).start();
	}
}
