package cn.ellator.film.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.SimpleAdapter;

import cn.ellator.film.resources.DrawableResources;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 使用介绍: the four introduction pictures shown on the first start; the enter button records
 * them as seen and opens the film home.
 */
public class UseIntroduceActivity extends Activity implements View.OnClickListener {
	private ActivityFinisher binder;
	private Gallery introGallery;
	private Button enterButton;

	private int[] pictures = { DrawableResources.getEllatorUse1(), DrawableResources.getEllatorUse2(),
			DrawableResources.getEllatorUse3(), DrawableResources.getEllatorUse4() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorUseIntroduce());
		binder = new ActivityFinisher(this);
		binder.register();

		List pictureList = new ArrayList();
		for (int i = 0; i < pictures.length; i++) {
			HashMap item = new HashMap();
			item.put("picture", pictures[i]);
			pictureList.add(item);
		}
		introGallery = (Gallery) findViewById(ViewIds.introGallery());
		introGallery.setAdapter(new SimpleAdapter(this, pictureList, LayoutIds.layoutUsePicItem(),
				new String[] { "picture" }, new int[] { ViewIds.usePicImage() }));
		enterButton = (Button) findViewById(ViewIds.introEnterButton());
		enterButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binder.unregister();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.introEnterButton()) {
			AppStorage.setFirstIn(this, true);
			startActivity(new Intent().setClass(this, HomeLibraryActivity.class));
			finish();
		}
	}
}
