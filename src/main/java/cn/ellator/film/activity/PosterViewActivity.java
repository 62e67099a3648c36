/*
 * Shows a full-screen gallery of posters, passed in as a serializable list under "postStr" and fed
 * through PosterAdapter into BigPosterGallery. ActivityFinisher is registered in onCreate and
 * unregistered in onDestroy.
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.ellator.film.adapter.PosterAdapter;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.view.BigPosterGallery;

import java.util.List;

public class PosterViewActivity extends Activity {
	private ActivityFinisher pageHelper;
	private BigPosterGallery gallery;
	private PosterAdapter posterAdapter;
	/**
	 * 初始化页面帮助类
	 */
	private void initPageHelper() {
		pageHelper = new ActivityFinisher(this);
		pageHelper.register();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorPosterView());
		initPageHelper();
		// The extra must hold a List, which PosterAdapter receives as it is.
		List list = (List) getIntent().getSerializableExtra("postStr");
		// 适配器
		posterAdapter = new PosterAdapter(this, list);
		// 电影画廊
		gallery = (BigPosterGallery) findViewById(ViewIds.posterGallery());
		gallery.setAdapter(posterAdapter);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pageHelper.unregister();
	}

}
