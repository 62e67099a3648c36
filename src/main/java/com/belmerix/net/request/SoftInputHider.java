/*
 * Hides the soft keyboard from the current activity's focused window whenever a subclass instance
 * is built. Any exception, such as a null focused view, is swallowed so construction still
 * succeeds.
 */
package com.belmerix.net.request;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.belmerix.application.NApplication;

/**
 * 隐藏软键盘.
 */
public class SoftInputHider {
	
	public SoftInputHider() {
   	 try {
   		 InputMethodManager 	imm = (InputMethodManager)NApplication.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
   		 imm.hideSoftInputFromWindow(NApplication.currentActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
   	 } catch (Exception e) {
        	
   	 }
	}
}
