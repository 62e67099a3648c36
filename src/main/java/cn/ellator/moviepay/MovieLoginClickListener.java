/*
 * Forwards a click on its view to the movie login screen's requestSmsCode method and holds no
 * state of its own besides that screen.
 */
package cn.ellator.moviepay;

import android.view.View;

class MovieLoginClickListener implements View.OnClickListener {
   final ActivityMovieLogin loginActivity;

   MovieLoginClickListener(ActivityMovieLogin activity) {
      this.loginActivity = activity;
   }

   @Override
   public void onClick(View view) {
      this.loginActivity.requestSmsCode();
   }
}
