package cn.ellator.film.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one poster on its own thread and sets it on the image view, unless the view has
 * meanwhile been given another address (its tag). A failed download leaves the default picture.
 */
class PosterLoader extends Thread {
	private final String url;
	private final ImageView imageView;

	PosterLoader(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(30 * 1000);
			InputStream in = connection.getInputStream();
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap != null) {
				imageView.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
