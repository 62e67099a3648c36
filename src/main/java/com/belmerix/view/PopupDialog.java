/*
 * Shows a layout resource in a focusable, full-width PopupWindow centred over the activity, then
 * lets the PopupCallback bind the inflated views. The back key on the root view calls dismiss,
 * which closes and forgets the window. The context must be an Activity, since show casts it to
 * reach the decor view.
 */
package com.belmerix.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belmerix.R;

/**
 * 弹出弹出层
 */
public class PopupDialog {

	private PopupWindow popup;
	private Context context;
	private int layoutId;
	private PopupCallback callback;

	public PopupDialog(Context context, int layoutId,
			PopupCallback popupCallback) {
		this.context = context;
		this.layoutId = layoutId;
		this.callback = popupCallback;
	}

	/**
	 * 显示小弹出框
	 */
	public void show() {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(layoutId, null, false);
		popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setAnimationStyle(R.style.popupAnimation);
		// Focusable so the popup receives key events, including the back key handled by
		// PopupKeyListener.
		popup.setFocusable(true);
		// Shown over the activity's window: the new content view has no window to drop down from.
		popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		view.setOnKeyListener(new PopupKeyListener(this));

		if (callback != null)
			callback.onPopupShown(view, this);
	}

	public void dismiss() {
		// Nulling popup makes a second dismiss, such as from the key-up that follows a handled
		// back press, do nothing.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
			popup = null;
		}

	}
}
