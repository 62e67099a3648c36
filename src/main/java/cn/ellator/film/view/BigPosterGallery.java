package cn.ellator.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Description:海报大图画廊 (the gallery of the poster view page, declared in its layout)
 */
public class BigPosterGallery extends Gallery {

	public BigPosterGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
