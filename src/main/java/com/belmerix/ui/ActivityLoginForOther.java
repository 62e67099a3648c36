/*
 * Runs a login form for a caller that waits for a result. initLoginForm sets the title and back
 * button, stores the "from" extra, pre-fills the saved username and wires the password
 * SoftKeyboard, save toggle, username dropdown and login button. submitDeviceInfo sends device
 * details through RequestManager.sendSessionKeyRequest and passes the nickname and password on to
 * LoginCallback. login sends the credential request, whose reply goes to LoginResultHandler.
 * onActivityResult turns result codes 12 and 13 from a child screen into this activity's own
 * result and closes it.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.LoginPrefs;
import com.belmerix.view.SoftKeyboard;

import java.util.List;

public class ActivityLoginForOther extends BaseActivity {
   String from;
   CheckBox saveCheckBox;
   private SoftKeyboard keyboard;
   AlertDialog alertDialog;

   private void initLoginForm() {
      this.setTitleRes(R.string.LOGIN_TITLE);
      this.setBackButton();
      // getStringExtra gives null when the starting intent has no "from" extra, so from may be
      // null.
      this.from = this.getIntent().getStringExtra("from");

      EditText etUsername = (EditText)this.findViewById(R.id.etUsername);
      etUsername.setText(LoginPrefs.getInstance().getUserName(this));
      EditText etPass = (EditText)this.findViewById(R.id.etPass);
      this.keyboard = new SoftKeyboard(this, etPass);
      ActivityHelper.bindInputState(this, etPass, this.keyboard);
      this.saveCheckBox = (CheckBox)this.findViewById(R.id.cbSave);
      View btnLogin = (View)this.findViewById(R.id.cbLineLayout);
      btnLogin.setOnClickListener(new ToggleCheckBoxListener(this));
      Button btn_arrow = (Button)this.findViewById(R.id.btn_arrow);
      List usernameListForCheck = LoginPrefs.getInstance().getUserNameList(this);
      // As on the main login screen, the arrow button gets a listener only when a saved username
      // exists. An empty or null list leaves it without one from this call.
      if(usernameListForCheck == null || usernameListForCheck.size() <= 0) {
         DialogUtil.log("usernameListForCheck false");
      } else {
         DialogUtil.log("usernameListForCheck true");
         btn_arrow.setOnClickListener(new OtherUsernameDropdownClickListener(this, etUsername));
      }

      Button btnLogin1 = (Button)this.findViewById(R.id.btn_login);
      btnLogin1.setOnClickListener(new OtherLoginClickListener(this, etUsername, etPass));
   }

   public void submitDeviceInfo(String nickname, String password) {
      SimpleXmlRequest request = new SimpleXmlRequest();
      request.serviceType = "S0010";
      // Exactly eight name/value rows. Adding a field means growing the first dimension, or the
      // new assignment throws ArrayIndexOutOfBoundsException.
      request.bodyFields = new String[8][2];
      request.bodyFields[0][0] = "os";
      request.bodyFields[0][1] = "android";
      request.bodyFields[1][0] = "osVersion";
      request.bodyFields[1][1] = UserInfo.osVersion+ "";
      request.bodyFields[2][0] = "softVersion";
      request.bodyFields[2][1] = UserInfo.appVersion+ "";
      request.bodyFields[3][0] = "nb";
      // nb is always sent as an empty string.
      request.bodyFields[3][1] = "";
      request.bodyFields[4][0] = "brand";
      request.bodyFields[4][1] = UserInfo.brand;
      request.bodyFields[5][0] = "model";
      request.bodyFields[5][1] = UserInfo.deviceModel;
      request.bodyFields[6][0] = "operator";
      request.bodyFields[6][1] = UserInfo.operator;
      request.bodyFields[7][0] = "network";
      request.bodyFields[7][1] = UserInfo.networkType;
      // The loading indicator is shown before sending; this method does not hide it.
      DialogUtil.showLoading(this);
      // nickname and password are not sent in this request; they are handed to LoginCallback along
      // with the activity.
      RequestManager.getInstance().sendSessionKeyRequest(request, new LoginCallback(this, nickname, password));
   }

   public void login(String nickname, String password) {
      SimpleXmlRequest request = new SimpleXmlRequest();
      request.serviceType = "S1009";
      // Four rows: nickname, password, a fixed zh_CN logon language and UserInfo.imsi under the
      // key MFM.
      request.bodyFields = new String[4][2];
      request.bodyFields[0][0] = "nickname";
      request.bodyFields[0][1] = nickname;
      request.bodyFields[1][0] = "password";
      request.bodyFields[1][1] = password;
      request.bodyFields[2][0] = "logonLanguage";
      request.bodyFields[2][1] = "zh_CN";
      request.bodyFields[3][0] = "MFM";
      request.bodyFields[3][1] = UserInfo.imsi;
      RequestManager.getInstance().sendLogin(request, new LoginResultHandler(this, nickname));
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // For code 12 the child's data is dropped and replaced by a new intent with isLoginSuccess
      // true. For 13 the child's data is passed through unchanged. Any other code leaves this
      // screen open.
      if(resultCode == 12) {
         Intent intent = new Intent();
         intent.putExtra("isLoginSuccess", true);
         this.setResult(12, intent);
         this.finish();
      } else if(resultCode == 13) {
         this.setResult(13, data);
         this.finish();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.login_forother);
      this.initLoginForm();
   }
}
