/*
 * Closes the success screen on click, setting result code 12 before finish so that the screen
 * which started it receives that code.
 */
package cn.ellator.moviepay;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
   final MovieLoginSuccess successActivity;

   CloseClickListener(MovieLoginSuccess activity) {
      this.successActivity = activity;
   }

   @Override
   public void onClick(View view) {
      this.successActivity.setResult(12);
      this.successActivity.finish();
   }
}
