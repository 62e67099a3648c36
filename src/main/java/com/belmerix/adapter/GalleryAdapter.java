package com.belmerix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * 卡片图片画廊适配器. One ImageView per drawable id, built by init(), so that UIGallery can cast
 * every child to ImageView. A null id gives an ImageView without an image.
 */
public class GalleryAdapter extends BaseAdapter {

	private Context context;
	private Integer[] imageIds;
	private ImageView[] images;

	public GalleryAdapter(Context context, Integer[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
		this.images = new ImageView[imageIds.length];
	}

	/**
	 * Must be called before the adapter is set on the gallery.
	 */
	public void init() {
		for (int i = 0; i < imageIds.length; i++) {
			ImageView imageView = new ImageView(context);
			if (imageIds[i] != null) {
				imageView.setImageResource(imageIds[i]);
			}
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			images[i] = imageView;
		}
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return images[position];
	}
}
