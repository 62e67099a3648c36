package com.belmerix.util;

import android.content.Context;
import android.widget.EditText;

/**
 * Message dialogs and the amount input filter, kept by DialogUtil.
 */
public class UiHelper {

	/**
	 * finishOnOk closes the activity when OK is pressed.
	 */
	public static void showAlert(Context context, String message, boolean finishOnOk) {
		DialogUtil.showMessage(context, message, finishOnOk);
	}

	public static void showAlert(Context context, String title, String message, boolean finishOnOk) {
		DialogUtil.showAlert(context, title, message, finishOnOk);
	}

	/**
	 * Money input: digits with at most two decimals.
	 */
	public static void setAmountFilter(EditText editText) {
		DialogUtil.setAmountFilter(editText);
	}
}
