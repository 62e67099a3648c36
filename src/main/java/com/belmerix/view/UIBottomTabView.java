/*
 * Builds the app's bottom tab bar. onCreate sets the layout, then initTabs adds four tabs: a
 * private or public menu chosen by UserInfo.loginName, then common, branch search and logout. It
 * then selects the first tab and trims the host's bottom padding by a screen-height value. Each
 * tab indicator gets a shared background and a color-state list for its title, with 12sp centred
 * text. The TabHost sits in a static field, so the last initialised instance is reachable without
 * a reference.
 */
package com.belmerix.view;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.ui.ActivityBranchSearch;
import com.belmerix.ui.ActivityCommon;
import com.belmerix.ui.ActivityLogout;
import com.belmerix.ui.ActivityPBMenu;
import com.belmerix.ui.ActivityPrivateMenu;

public class UIBottomTabView extends TabActivity {

	public TabWidget tabWidget;
	public static TabHost tabHost;

	/**
	 * Maps exact display heights in pixels to a padding amount: 854 gives 10, 320 gives 3, 480
	 * gives 5 and 800 gives 8. Any other height, such as 720, falls back to 5.
	 */
	public static int getTabBottomPadding(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		int height = dm.heightPixels;
		if (height == 854)
			return 10;
		else if (height == 320)
			return 3;
		else if (height == 480)
			return 5;
		else if (height == 800)
			return 8;
		else
			return 5;
	}

	protected void initTabs() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabWidget = tabHost.getTabWidget();
		LayoutInflater.from(tabHost.getContext()).inflate(
				R.layout.bottom_tabview, tabHost.getTabContentView(), false);
		// Only the exact login name "P" gets the private menu. Any other value, including null,
		// gets the public menu; both use the tag "bankTab".
		if ("P".equals(UserInfo.loginName))
			tabHost.addTab(tabHost
					.newTabSpec("bankTab")
					.setIndicator(
							getResources().getString(R.string.PRIVATE),
							getResources().getDrawable(R.drawable.tab_private))
					.setContent(new Intent(this, ActivityPrivateMenu.class)));
		else
			tabHost.addTab(tabHost
					.newTabSpec("bankTab")
					.setIndicator(
							getResources().getString(R.string.PUBLIC),
							getResources().getDrawable(R.drawable.tab_public))
					.setContent(new Intent(this, ActivityPBMenu.class)));

		tabHost.addTab(tabHost
				.newTabSpec("commonTab")
				.setIndicator(getResources().getString(R.string.COMMON),
						getResources().getDrawable(R.drawable.tab_common))
				.setContent(new Intent(this, ActivityCommon.class)));

		// This label is a literal string, while the other three tabs read theirs from string
		// resources.
		tabHost.addTab(tabHost
				.newTabSpec("aroundTab")
				.setIndicator("网点查询",
						getResources().getDrawable(R.drawable.tab_around))
				.setContent(new Intent(this, ActivityBranchSearch.class)));
		tabHost.addTab(tabHost
				.newTabSpec("logoutTab")
				.setIndicator(
						getResources().getString(R.string.SAFE_LOGOUT),
						getResources().getDrawable(R.drawable.tab_logout))
				.setContent(new Intent(this, ActivityLogout.class)));

		tabHost.setCurrentTab(0);
		// The amount is subtracted from the existing bottom padding, not set. On an 854-pixel-tall
		// display the padding shrinks by 10.
		tabHost.setPadding(tabHost.getPaddingLeft(), tabHost.getPaddingTop(),
				tabHost.getPaddingRight(), tabHost.getPaddingBottom()
						- getTabBottomPadding(this));

		// set tabbar color
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			tabWidget.getChildAt(i).setBackgroundResource(
					R.drawable.tab_indicator); // set background

			// set text color
			Resources res = getResources();
			// A new parser is opened for each tab and closed in finally, so a failure while
			// styling one tab still releases it.
			XmlResourceParser xrp = res.getXml(R.color.tab_font_selector);
			try {
				ColorStateList csl = ColorStateList.createFromXml(res, xrp);
				// Assumes each indicator contains a TextView with android.R.id.title.
				TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(
						android.R.id.title);
				tv.setTextSize(12);
				tv.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL);
				tv.setTextColor(csl);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				xrp.close();
			}

		}

		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bottom_tabview);
		initTabs();
	}
}
