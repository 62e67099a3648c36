/*
 * Abstract base for paged list screens. initPager binds the page labels and the previous/next
 * buttons, then loads the current page. loadCurrentPage sends the subclass's request, and
 * PagedCallback sets pageCount and the labels before calling onPageLoaded. Paging state is public
 * so listeners and subclasses can change currentPage before a reload.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 手机银行分页列表视图基类
 */
public abstract class BasePagedActivity extends BaseActivity {

	public int currentPage = 1;

	public int pageSize = 10;

	public TextView currentPageView;

	public TextView pageCountView;

	public int pageCount = 1;

	public boolean showEmptyDialog = true;

	/** 没有记录提示 */
	public String emptyMessage;

	/**
	 * 缺少静态数据时返回登录页重新加载
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Repeats BaseActivity's missing-configuration check, but without its exemptions for the
		// login, logo and show screens.
		if (NApplication.appConfig == null) {
			DialogUtil
					.logMessage("no static data, finish to login view and reload");
			Intent intent = new Intent();
			intent.putExtra("isReload", true);
			setResult(11, intent);
			finish();
		}
	}

	void refreshPageLabel() {
		// currentPageView is null until initPager has run, so calling this earlier throws a
		// NullPointerException.
		currentPageView.setText("第 " + currentPage + " 页");
		currentPageView.invalidate();
	}

	protected void initPager() {
		currentPageView = (TextView) findViewById(R.id.currentPage);
		pageCountView = (TextView) findViewById(R.id.countPage);
		refreshPageLabel();

		Button btnPrev = (Button) findViewById(R.id.btnPrev);
		Button btnNext = (Button) findViewById(R.id.btnNext);

		btnPrev.setOnClickListener(new PrevPageClickListener(this));
		btnNext.setOnClickListener(new NextPageClickListener(this));

		// Every call to initPager attaches new button listeners and triggers a fresh load.
		loadCurrentPage();
	}

	/**
	 * One callback instance is shared by every page load of this screen.
	 */
	SmsListener callback = new PagedCallback(this);

	public void loadCurrentPage() {
		SimpleXmlRequest request = createRequest();
		sendBackgroundRequest(request, callback, true);
	}

	/**
	 * Called anew for each page load, after any change the pager listeners made to currentPage.
	 */
	public abstract SimpleXmlRequest createRequest();

	/**
	 * Called by PagedCallback only when the reply has a detail map, and only after pageCount and
	 * the labels are updated.
	 */
	public abstract void onPageLoaded(SmsResponse response);
}
