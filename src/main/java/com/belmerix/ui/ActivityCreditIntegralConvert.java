/*
 * Lists items that can be exchanged for points. On creation it sends a request with no body fields
 * through sendRequest rather than sendBackgroundRequest. showConvertList turns each item map into
 * a list row with a decoded picture, title and description. The same array goes to the item click
 * listener, and rows are added in array order, so a row position matches an array index.
 */
package com.belmerix.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.adapter.CreditIntegralAdapter;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCreditIntegralConvert extends BaseActivity {
	
	private void initViews() {
		setTitleRes(R.string.CREDIT_INTEGRAL_CONVERT);
		setBackButton();
		requestConvertList();
	}
	
	void showConvertList(HashMap[] prizes) {
		ListView lv = (ListView) findViewById(R.id.lv);
		List<Map<String, Object>> item = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < prizes.length; i++) {
			Map<String, Object> m = new HashMap<String, Object>();
			// The pic string is turned into bytes by DialogUtil.toBytes and decoded as an image.
			// If decoding fails, BitmapFactory returns null and the row holds a null bitmap.
			byte[] picByes = DialogUtil.toBytes((String) prizes[i].get("pic"));
			Bitmap map = BitmapFactory.decodeByteArray(picByes, 0, picByes.length);
			m.put("iv_creditno", map);
			m.put("tv_title", prizes[i].get("title"));//商品名称
			m.put("tv_content", prizes[i].get("describe"));
			item.add(m);
		}
		lv.setAdapter(new CreditIntegralAdapter(ActivityCreditIntegralConvert.this, item));
		lv.setOnItemClickListener(new CreditIntegralConvertItemClickListener(this,prizes));
	}
	
	private void requestConvertList(){
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP090503";
		sendRequest(request, new CreditIntegralConvertListCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_integral_convert);
		initViews();
	}

}
