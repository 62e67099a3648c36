package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.Date;

class PreviousDayClickListener implements View.OnClickListener {
    final ActivityTicketFlightChoice activity;

    PreviousDayClickListener(ActivityTicketFlightChoice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Date date = DateUtils.addDays(DateUtils.parseDate(activity.currentDate, "yyyy-MM-dd"), -1);
        if (DateUtils.isAfter(date, DateUtils.getTodayStart())) {
            DialogUtil.showMessage(activity, "日期已过！");
        } else {
            // currentDate and the tv_date text are updated together. Both hold yyyy-MM-dd.
            activity.currentDate = DateUtils.formatDatePattern(date, "yyyy-MM-dd");
            ((EditText) activity.findViewById(R.id.tv_date)).setText(activity.currentDate);
        }
    }
}
