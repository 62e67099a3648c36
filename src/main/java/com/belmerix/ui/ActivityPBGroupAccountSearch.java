/*
 * Collects search criteria for one account's transactions. initPage shows the account and branch
 * from the intent and prefills the date fields with one month ago and today in yyyy-MM-dd. It also
 * sets up two amount fields, binds each date field to its arrow image, and hands the search button
 * to GroupAccountSearchClickListener together with the amount fields. checkAmountRange and
 * checkDateRange are validators that show a toast and return false at the first rule broken; like
 * the account fields, they have package access.
 */
package com.belmerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;

public class ActivityPBGroupAccountSearch extends BaseActivity {

    EditText startDateEdit;
    EditText endDateEdit;
    String accountNo;
    String currencyType;
    String openBranch;

    private void initPage() {

        setTitleRes(R.string.PUBLIC_GROUP_ACCOUNTSEARCH);
        setBackButton();

        Intent intent = getIntent();
        // Kept on fields rather than locals so they outlive initPage.
        accountNo = intent.getStringExtra("accountNo");
        currencyType = intent.getStringExtra("currencyType");
        openBranch = intent.getStringExtra("openBranch");

        TextView tvAccount = (TextView) findViewById(R.id.tvAccount);
        TextView tvOpening = (TextView) findViewById(R.id.tvOpening);

        tvAccount.setText(accountNo);
        tvOpening.setText(openBranch);

        startDateEdit = ((EditText) findViewById(R.id.tvStartDate));
        // The start date defaults to one month before today, as computed by DateUtils.addMonths,
        // so the default range spans one month.
        startDateEdit.setText(DateUtils.formatDatePattern(DateUtils.addMonths(new Date(), -1),
                "yyyy-MM-dd"));

        endDateEdit = ((EditText) findViewById(R.id.tvEndDate));
        endDateEdit.setText(DateUtils.formatDatePattern(new Date(), "yyyy-MM-dd"));

        ImageView start_Arrow_account = (ImageView) findViewById(R.id.start_Arrow_account);
        ImageView end_Arrow_account = (ImageView) findViewById(R.id.end_Arrow_account);

        final EditText lowerAmount = (EditText) findViewById(R.id.lowerAmount);
        DialogUtil.setupAmountField(lowerAmount);
        final EditText maxAmount = (EditText) findViewById(R.id.maxAmount);
        DialogUtil.setupAmountField(maxAmount);

        ActivityHelper.bindFocusImage(this,startDateEdit,start_Arrow_account);
        ActivityHelper.bindFocusImage(this,endDateEdit,end_Arrow_account);

        Button btnStartAccount = (Button) findViewById(R.id.btn_Search);
        btnStartAccount.setOnClickListener(new GroupAccountSearchClickListener(this, lowerAmount, maxAmount));
    }

    /**
     * Passes when either bound is empty; it fails only when both are filled and end is below
     * begin. For example, 500 and 100 give 100 - 500 = -400 and fail, while equal bounds give 0
     * and pass. Non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    boolean checkAmountRange(Context context, String beginAmt, String endAmt) {
        if (StringUtils.isNotEmpty(beginAmt) && StringUtils.isNotEmpty(endAmt) && Double.valueOf(endAmt) - Double.valueOf
                (beginAmt) < 0) {
            DialogUtil.showToast(context, "金额上限必须大于金额下限");
            return false;
        }
        return true;
    }

    /**
     * Both dates must be eight-digit yyyyMMdd strings: shorter strings make substring throw, and
     * non-digits make Integer.valueOf throw.
     */
    final boolean checkDateRange(Context context, String beginDate, String endDate,int validMonthSpan) {
        // dates are yyyyMMdd; one month counts as 100 in this span
        int year1 = Integer.valueOf(endDate.substring(0, 4)).intValue()
                - Integer.valueOf(beginDate.substring(0, 4)).intValue();
        int month1 = Integer.valueOf(endDate.substring(4, 8)).intValue()
                - Integer.valueOf(beginDate.substring(4, 8)).intValue();
        int mouth = 0;
        // A year weighs 1200, which matches 100 per month. For example, from 20221215 to 20230110:
        // year1 = 1 and month1 = 0110 - 1215 = -1105, so the span is 1200 - 1105 = 95.
        mouth = year1 * 1200 + month1;

        String c_date = DateUtils.formatDatePattern(new Date(), "yyyyMMdd");
        // Comparing yyyyMMdd values as integers keeps date order, so a positive difference means
        // the date is after today; today itself gives 0 and passes.
        int b_month = Integer.valueOf(beginDate).intValue() - Integer.valueOf(c_date).intValue();
        int e_month = Integer.valueOf(endDate).intValue() - Integer.valueOf(c_date).intValue();

        // The checks run in this order: end before begin, span too long, begin after today, end
        // after today. Each returns at the first failure, so only one toast appears. With
        // validMonthSpan 3, 20230115 to 20230420 gives 305 > 300 and fails.
        if (mouth < 0) {
            DialogUtil.showToast(context, "截至日期不能小于起始日期");
            return false;

        } else if (mouth > validMonthSpan * 100) {
            DialogUtil.showToast(context, "起始日期与截至日期间隔不能超过" + validMonthSpan + "个月");
            return false;

        } else if (b_month > 0) {
            DialogUtil.showToast(context, "起始日期不能大于当前日期");
            return false;
        }
        if (e_month > 0) {
            DialogUtil.showToast(context, "截至日期不能大于当前日期");
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_groupaccount_search);
        this.initPage();
    }

}
