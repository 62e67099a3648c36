/*
 * Maps the radio selection to the activity's version string. radio0 sets "01", and any other
 * checked id sets "00", including -1 when the group is cleared.
 */
package com.belmerix.ui;

import android.widget.RadioGroup;

import com.belmerix.R;

class RecommendRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ActivityRecommend activity;

    RecommendRadioListener(ActivityRecommend activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio0) {
            activity.version = "01";
        } else {
            activity.version = "00";
        }
    }
}
