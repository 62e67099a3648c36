package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;

/**
 * The back control only navigates back. Nothing is submitted or cleared.
 */
class RecommendClickListener implements View.OnClickListener {
    final ActivityRecommend activity;

    RecommendClickListener(ActivityRecommend activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.goBack(activity);
    }
}
