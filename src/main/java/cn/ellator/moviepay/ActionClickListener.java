/*
 * Forwards a click on its view to the success screen's requestMovieSms method and holds no state
 * of its own besides that screen.
 */
package cn.ellator.moviepay;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
   final MovieLoginSuccess successActivity;

   ActionClickListener(MovieLoginSuccess activity) {
      this.successActivity = activity;
   }

   @Override
   public void onClick(View view) {
      this.successActivity.requestMovieSms();
   }
}
