package com.belmerix.util;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.belmerix.net.request.SimpleXmlRequest;

/**
 * List height, SMS code and code-input helpers, kept by ActivityHelper.
 */
public class WidgetUtils {

	/**
	 * Same as ActivityHelper.setListViewHeight: the list grows to show every row.
	 */
	public static void fitListHeight(ListView listView, BaseAdapter adapter) {
		ActivityHelper.setListViewHeight(listView, adapter);
	}

	/**
	 * Sends the SMS code request now and counts down on the button, like
	 * ActivityHelper.bindResendSms. The layout must hold R.id.et_pass.
	 */
	public static void sendSmsCode(Activity activity, Button button, SimpleXmlRequest request) {
		ActivityHelper.bindResendSms(activity, button, request);
	}

	/**
	 * Tapping the field opens the random-digit keyboard instead of the system one, like
	 * ActivityHelper.bindKeyboardHide.
	 */
	public static void setupPasswordInput(Activity activity, EditText editText) {
		ActivityHelper.bindKeyboardHide(activity, editText);
	}
}
