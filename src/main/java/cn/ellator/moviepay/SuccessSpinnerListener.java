/*
 * Stores each spinner pick into the success screen's amountText, which MoviePayClickListener
 * passes as the first argument to submitMoviePayment. The option at the selected position is used,
 * and clearing the selection keeps the previous value.
 */
package cn.ellator.moviepay;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SuccessSpinnerListener implements AdapterView.OnItemSelectedListener {
   final MovieLoginSuccess successActivity;
   private final ArrayList options;

   SuccessSpinnerListener(MovieLoginSuccess activity, ArrayList options) {
      this.successActivity = activity;
      this.options = options;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      this.successActivity.amountText = (String)this.options.get(position);
      System.out.println(this.successActivity.amountText);
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
