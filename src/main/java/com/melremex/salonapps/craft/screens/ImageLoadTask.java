/*
 * Downloads one image from a URL on a background thread and shows it in the given ImageView.
 * loadBitmap returns null on any failure, and showBitmap still sets that null and makes the view
 * visible.
 */
package com.melremex.salonapps.craft.screens;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.melremex.salonapps.craft.utilities.AppLog;

import java.io.InputStream;
import java.net.URL;

class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	final AcItemDetail detail;
	ImageView imageView;

	public ImageLoadTask(AcItemDetail detail, ImageView imageView) {
		this.detail = detail;
		this.imageView = imageView;
	} 

	@Override
	protected Bitmap doInBackground(String... urls) {
		return loadBitmap(urls);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}

	protected Bitmap loadBitmap(String... urls) {
		// Only the first URL is used, and calling execute with no arguments throws here.
		String url = urls[0];
		Bitmap img = null;

		try {
			InputStream in = new URL(url).openStream();
			// decodeStream returns null without throwing when the data cannot be decoded as an
			// image.
			img = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			AppLog.logError("Error" + e.getMessage());
			e.printStackTrace();
		}

		return img;
	}

	protected void showBitmap(Bitmap img) {
		imageView.setImageBitmap(img);
		imageView.setVisibility(View.VISIBLE);
	} 
}
