/*
 * Shows the logout page and, on every resume, a confirmation dialog: OK goes to
 * LogoutConfirmListener and Cancel goes to LogoutHomeListener.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.os.Bundle;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;

public class ActivityLogout extends BaseActivity {
   private void initTitle() {
      this.setTitleRes(R.string.SAFE_LOGOUT);
   }

   final void sendLogoutRequest() {
      SimpleXmlRequest xml = new SimpleXmlRequest();
      // S1111 has no body fields. Its reply goes to LogoutResultListener through
      // BaseActivity.sendBackgroundRequest.
      xml.serviceType = "S1111";
      this.sendBackgroundRequest(xml, new LogoutResultListener(this));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.logout);
      this.initTitle();
   }

   @Override
   protected void onResume() {
      // Because this runs in onResume, coming back to the screen shows the dialog again.
      super.onResume();
      (new AlertDialog.Builder(this)).setTitle(this.getString(R.string.PROMPT))
              .setMessage(this.getString(R.string.LOGOUT))
              .setPositiveButton(this.getString(R.string.OK), new LogoutConfirmListener(this))
              .setNegativeButton(this.getString(R.string.CANCEL), new LogoutHomeListener(this)).show();
   }
}
