/*
 * Builds a transaction search from two wheels and opens ActivityCreditOnlineSearch for a result
 * with request code 10. The time wheel sets the begin date and the card wheel picks the card
 * number. The end date is always today, and the period label is passed as dateValue.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import com.belmerix.util.DateUtils;
import com.belmerix.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Date;

class SearchClickListener implements android.view.View.OnClickListener {
    final ActivityCreditOnlineFactor activity;
    private final WheelView timeWheel;
    private final ArrayList creditNos;
    private final WheelView cardWheel;
    private final String[] dateArray;

    SearchClickListener(final ActivityCreditOnlineFactor activity, final WheelView timeWheel, final ArrayList creditNos,
                        final WheelView cardWheel, final String[] dateArray) {
        this.activity = activity;
        this.timeWheel = timeWheel;
        this.creditNos = creditNos;
        this.cardWheel = cardWheel;
        this.dateArray = dateArray;
    }

    @Override
    public void onClick(final View view) {
        String beginDate;
        // the time wheel picks the period: last 10 days, or the last 1, 2 or 3 months
        switch (timeWheel.getCurrentItem()) {
            // Positions outside 0 to 3 send an empty begin date.
            default:
                beginDate = "";
                break;

            // Dates are counted back from the current moment and formatted as yyyyMMdd. Position 1
            // yields the same day one month earlier, as eight digits.
            case 0:
                beginDate = DateUtils.formatDatePattern(DateUtils.addDays(new Date(), -10), "yyyyMMdd");
                break;

            case 1:
                beginDate = DateUtils.formatDatePattern(DateUtils.addMonths(new Date(), -1), "yyyyMMdd");
                break;

            case 2:
                beginDate = DateUtils.formatDatePattern(DateUtils.addMonths(new Date(), -2), "yyyyMMdd");
                break;

            case 3:
                beginDate = DateUtils.formatDatePattern(DateUtils.addMonths(new Date(), -3), "yyyyMMdd");
                break;
        }
        Intent intent = new Intent();
        intent.setClass(activity, ActivityCreditOnlineSearch.class);
        // The card wheel's position indexes creditNos and the time wheel's position indexes
        // dateArray. Each list must therefore follow its wheel's order and cover every position.
        intent.putExtra("creditNo", (String) creditNos.get(cardWheel.getCurrentItem()));
        intent.putExtra("beginDate", beginDate);
        intent.putExtra("endDate", DateUtils.formatDatePattern(new Date(), "yyyyMMdd"));
        intent.putExtra("dateValue", dateArray[timeWheel.getCurrentItem()]);
        activity.startActivityForResult(intent, 10);
    }
}
