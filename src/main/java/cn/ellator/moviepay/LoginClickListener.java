/*
 * Validates the login form on click. An empty username shows a prompt asking for the account and
 * stops there. Otherwise an empty password shows a prompt asking for the password. Only when both
 * fields are filled does it start the handshake on the login activity.
 */
package cn.ellator.moviepay;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class LoginClickListener implements View.OnClickListener {
   final LoginActivity loginActivity;
   private final EditText usernameField;
   private final EditText passwordField;

   LoginClickListener(LoginActivity activity, EditText usernameField, EditText passwordField) {
      this.loginActivity = activity;
      this.usernameField = usernameField;
      this.passwordField = passwordField;
   }

   @Override
   public void onClick(View view) {
      System.out.println("setBtnTitleRight onClick et_username = " + this.usernameField.getText().toString());
      System.out.println("setBtnTitleRight onClick et_pass = ***");
      if(StringUtils.isEmpty(this.usernameField.getText().toString())) {
         DialogUtil.showMessage(this.loginActivity, "请输入账号!");
      } else if(StringUtils.isEmpty(this.passwordField.getText().toString())) {
         DialogUtil.showMessage(this.loginActivity, "请输入密码!");
      } else {
         // The handshake gets no arguments; when the session reply arrives, LoginSessionCallback
         // reads the username and password again from the form's fields by id.
         this.loginActivity.requestHandshake();
      }
   }
}
