/*
 * Click handler that closes BranchInfoView, returning result code 12 to the activity that started
 * it.
 */
package com.belmerix.ui.around;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BranchInfoView view;

    CloseClickListener(BranchInfoView view1) {
        view = view1;
    }

    @Override
    public void onClick(View v) {
        view.setResult(12);
        view.finish();
    }
}
