/*
 * Handles the session-key reply that comes before the login request. When the key is present and
 * non-empty, it records the reply's responseType as the user id, both in the shared UserInfo and
 * on the activity. It then stores the key converted from hex text to bytes and submits the
 * username and password captured in the constructor. A null reply or an empty key hides the
 * loading dialog and shows the login-failed message.
 */
package cn.ellator.moviepay;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.SessionKeyListener;
import com.belmerix.net2.SessionKeyResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class LoginResponseCallback implements SessionKeyListener {
   final LoginActivity loginActivity;
   private final String username;
   private final String password;

   LoginResponseCallback(LoginActivity activity, String username, String password) {
      this.loginActivity = activity;
      this.username = username;
      this.password = password;
   }

   @Override
   public void onSessionKey(SessionKeyResponse response) {
      if(response != null && StringUtils.isNotEmpty(response.sessionKey)) {
         UserInfo.userId = response.responseType;
         this.loginActivity.shakeHandsSessionId = response.responseType;
         UserInfo.sessionKey = DialogUtil.hexToBytes(response.sessionKey);
         this.loginActivity.submitLogin(this.username, this.password);
      } else {
         DialogUtil.hideLoading();
         DialogUtil.showMessage(this.loginActivity, R.string.M_MSG_LOGIN_FAILED);
      }

   }
}
