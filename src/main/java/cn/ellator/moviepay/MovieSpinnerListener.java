/*
 * Keeps the movie login screen's cardNo in step with the spinner. Each selection stores the option
 * at that position, which MovieLoginSubmitListener later sends. Clearing the selection leaves the
 * last card number in place.
 */
package cn.ellator.moviepay;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class MovieSpinnerListener implements AdapterView.OnItemSelectedListener {
   final ActivityMovieLogin loginActivity;
   private final ArrayList options;

   MovieSpinnerListener(ActivityMovieLogin activity, ArrayList options) {
      this.loginActivity = activity;
      this.options = options;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      this.loginActivity.cardNo = (String)this.options.get(position);
      System.out.println(this.loginActivity.cardNo);
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
