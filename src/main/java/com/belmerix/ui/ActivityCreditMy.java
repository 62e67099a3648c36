/*
 * Shows the user's credit cards as a swipeable gallery with a currency spinner and a sliding menu.
 * Creating the screen sets the layout and header buttons and sends the card-list request, whose
 * reply goes to cardListCallback. bindGallery takes the card records as an array of maps and
 * resolves each card image from its picName. It then wires the gallery, spinner and drawer
 * listeners over that same array. queryAccount sends a separate account request answered through
 * accountCallback, and a result code of 12 from a child screen reloads the card list.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.ResourceIds;
import com.belmerix.ResourceNamespace;
import com.belmerix.adapter.GalleryAdapter;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.view.UIGallery;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCreditMy extends BaseActivity {

	/**
	 * Labels shown in the currency spinner built in bindGallery; a spinner position indexes this
	 * array.
	 */
	public static final String[] CURRENCY_NAMES = new String[] {"人民币","美元" };

	String dateText;

	String cardNoText;

	int selectedPosition = 0;

	boolean loaded = false;



	/**
	 * Receives the reply to the card-list request sent by loadCreditList.
	 */
	SmsListener cardListCallback = new MyCardDetailCallback(this);

	/**
	 * Receives the reply to the request sent by queryAccount.
	 */
	private SmsListener accountCallback = new MyRefreshCallback(this);



	private void initPage() {
		setTitleRes(R.string.CREDIT_MY);
		setBackButton();

		setRightButton("二维码", new MyQRCodeClick(this));

		loadCreditList();
	}



	/**
	 * Builds a four-field body of name/value pairs: where becomes accountNo and aType becomes
	 * openNode, while flag and accountType are fixed; the reply is delivered to accountCallback,
	 * not returned.
	 */
	void queryAccount(String where, String aType) {
		SimpleXmlRequest sr = new SimpleXmlRequest();
		sr.serviceType = "FP0204";
		sr.bodyFields = new String[4][2];
		sr.bodyFields[0][0] = "accountNo";
		sr.bodyFields[0][1] = where;
		sr.bodyFields[1][0] = "flag";
		sr.bodyFields[1][1] = "8";
		sr.bodyFields[2][0] = "accountType";
		sr.bodyFields[2][1] = "2";
		sr.bodyFields[3][0] = "openNode";
		sr.bodyFields[3][1] = aType;
		sendBackgroundRequest(sr, accountCallback);



	}

	void bindGallery(final HashMap[] maps) {
		UIGallery gallery = (UIGallery) findViewById(R.id.gl_credit);
		gallery.setFadingEdgeLength(0);
		gallery.setSpacing(20);

		Integer[] resIds = new Integer[maps.length];
		for (int i = 0; i < maps.length; i++) {
			try {
				// The image name is cut at its first dot and lowercased, so a picName of
				// "Card01.PNG" looks up a ResourceIds field named "card01"; a missing field, a
				// missing key or a bad value lands in the catch and leaves resIds[i] null.
				Field field = ResourceIds.class.getField(((String) maps[i].get("picName")).split("\\.")[0].toLowerCase());
				resIds[i] = field.getInt(new ResourceNamespace());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		GalleryAdapter adapter = new GalleryAdapter(this, resIds);
		adapter.init();
		gallery.setAdapter(adapter);

		final TextView tvOutAcId = (TextView) findViewById(R.id.tvOutAcId);

		final TableRow trForText = (TableRow) findViewById(R.id.trForText);
		final TableRow trForSpinner = (TableRow) findViewById(R.id.trForSpinner);

		final TextView tvCurrentBalance = (TextView) findViewById(R.id.tvCurrentBalance);
		final TextView tvBillDate = (TextView) findViewById(R.id.tvBillDate);
		final TextView tvLine = (TextView) findViewById(R.id.tvLine);
		final TextView tvAvailable = (TextView) findViewById(R.id.tvAvailable);
		final TextView tvCash = (TextView) findViewById(R.id.tvCash);

		final Spinner sp = (Spinner) findViewById(R.id.spType);
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, R.layout.spinner, CURRENCY_NAMES);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(typeAdapter);
		// Both listeners get the same maps array the gallery adapter was built from, so gallery
		// position i, resIds[i] and maps[i] must stay aligned.
		sp.setOnItemSelectedListener(new BalanceSelectListener(this, tvCurrentBalance, maps, tvLine, tvAvailable, tvCash));
		gallery.setOnItemSelectedListener(new AccountSelectListener(this, sp, tvOutAcId, maps,
				tvCurrentBalance, tvBillDate, tvLine, tvAvailable, tvCash, trForSpinner, trForText));
		// Starts on the first card, after the spinner adapter and both listeners are in place.
		gallery.setSelection(0);
		setupDrawer(maps, gallery, sp);
	}

	private void setupDrawer(final HashMap[] maps, Gallery gallery, final Spinner sp) {
		ActivityHelper.setupDrawer(this);
		final SlidingDrawer sd = (SlidingDrawer) this.findViewById(R.id.sd);

		// 菜单名
		String[] slidingMenuNames = new String[] { "行内还款", "转账提现", "未出账单查询",
				"历史账单查询", "加挂", "解挂" };
		// 图标
		int[] ints = new int[] { R.drawable.credit_inset, R.drawable.credit_cash,
				R.drawable.credit_not_search, R.drawable.credit_history_search,
				R.drawable.account_add, R.drawable.account_sub };
		// 视图数据
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// Names and icons are paired by index, so both arrays must keep the same length and order;
		// the loop walks the names array and indexes the icons with the same i.
		for (int i = 0; i < slidingMenuNames.length; i++) {
			Map<String, Object> datum = new HashMap<String, Object>();
			datum.put("iv", ints[i]);
			datum.put("tv", slidingMenuNames[i]);
			data.add(datum);
		}
		// 为列表视图培植适配器
		ListView lv = (ListView) findViewById(R.id.lv_sd);
		SimpleAdapter sa = new SimpleAdapter(this, data,
				R.layout.sliding_drawer_list_item, new String[] { "iv", "tv" },
				new int[] { R.id.iv_sd, R.id.tv_sd });
		lv.setAdapter(sa);
		// The user type is read once here, so the menu listener keeps this value even if
		// UserInfo.userType is later reassigned.
		String userType = UserInfo.userType;
		lv.setOnItemClickListener(new MyMenuItemClick(this, userType, sd, maps, sp));
	}

	final void loadCreditList() {
		SimpleXmlRequest xmlRequest = new SimpleXmlRequest();
		xmlRequest.serviceType = "FP090104";
		xmlRequest.workFlowFlag =UserInfo.userType;
		sendBackgroundRequest(xmlRequest, cardListCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 12 triggers a reload; any other result leaves the current gallery as it
		// is.
		if (12 == resultCode) {
			loadCreditList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before initPage, since bindGallery and setupDrawer look up
		// their views in it.
		setContentView(R.layout.credit_my);
		initPage();
	}
}
