package cn.ellator.film.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ellator.film.resources.DrawableResources;

import java.util.List;

/**
 * Full-size posters for the poster gallery, one screen-filling image each. The list holds poster
 * image addresses; each image shows the default film picture until PosterLoader has downloaded it.
 */
public class PosterAdapter extends BaseAdapter {
	private Context context;
	private List posters;

	public PosterAdapter(Context context, List posters) {
		this.context = context;
		this.posters = posters;
	}

	@Override
	public int getCount() {
		return posters.size();
	}

	@Override
	public Object getItem(int position) {
		return posters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView posterImage = (ImageView) convertView;
		if (posterImage == null) {
			posterImage = new ImageView(context);
			posterImage.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT));
			posterImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		posterImage.setImageResource(DrawableResources.getEllatorMovieDefaultFilmBg());
		String url = (String) posters.get(position);
		posterImage.setTag(url);
		new PosterLoader(url, posterImage).start();
		return posterImage;
	}
}
