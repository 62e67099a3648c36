/*
 * Called by PopupDialog.show with the inflated root view after the popup appears.
 */
package com.belmerix.view;

import android.view.View;

public interface PopupCallback {

	public void onPopupShown(View view, final PopupDialog popupDialog);
}
