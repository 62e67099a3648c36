package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;

/**
 * The arrow opens the contact picker; the picked number comes back in onActivityResult.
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
