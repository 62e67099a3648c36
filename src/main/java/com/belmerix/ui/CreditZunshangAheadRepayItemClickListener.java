/*
 * Handles taps in the ahead-repayment list. A loan dated today is refused with a message.
 * Otherwise the detail screen opens with request code 10, carrying the card number from this
 * screen's extras and the tapped loan's fields. The date check reads the transfer array while the
 * extras come from the transfer list, so both must hold the same rows in the same order.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 提前还款列表项点击监听器。
 */
class CreditZunshangAheadRepayItemClickListener implements AdapterView.OnItemClickListener
{
    /** 所属Activity。 */
    final ActivityCreditZunshangXpressAheadRepay activity;

    /** 交易记录数组。 */
    private final HashMap[] transferMaps;

    /** 交易list。 */
    private final ArrayList transferList;

    /**
     * 构造函数。
     * 
     * @param a             所属Activity
     * @param transferArr   交易记录数组
     * @param list          交易list
     */
    CreditZunshangAheadRepayItemClickListener(final ActivityCreditZunshangXpressAheadRepay a,
        final HashMap[] transferArr, final ArrayList list)
    {
        // 保存参数
        activity = a;
        transferMaps = transferArr;
        transferList = list;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id)
    {
        // 当天的提前还款不能操作
        String currentDate = DateUtils.formatDatePattern(new Date(), "yyyyMMdd");
        // Today's date is formatted as yyyyMMdd and compared with String.equals. transferDate must
        // use the same eight-digit form to match; any other form never blocks the tap.
        if (currentDate.equals(transferMaps[position].get("transferDate")))
        {
            // A blocked row only shows a message, and no screen is started.
            DialogUtil.showMessage(activity, "当日的提前还款不能操作！", false);
            return;
        }

        Intent intent = new Intent(activity, ActivityCreditZunshangXpressAheadRepayDetail.class);
        intent.putExtra("cardNo", activity.getIntent().getExtras().getString("cardNo"));
        intent.putExtra("transferAmt", (String)((HashMap)transferList.get(position)).get("transferAmt"));
        intent.putExtra("transferDate", (String)((HashMap)transferList.get(position)).get("transferDate"));
        intent.putExtra("transferSeq", (String)((HashMap)transferList.get(position)).get("transferSeq"));
        intent.putExtra("state", (String)((HashMap)transferList.get(position)).get("state"));
        intent.putExtra("chargeFee", (String)((HashMap)transferList.get(position)).get("chargeFee"));
        intent.putExtra("leftFee", (String)((HashMap)transferList.get(position)).get("leftFee"));
        intent.putExtra("loanEndDate", (String)((HashMap)transferList.get(position)).get("loanEndDate"));
        intent.putExtra("loanFeeRate", (String)((HashMap)transferList.get(position)).get("loanFeeRate"));
        intent.putExtra("totalFee", (String)((HashMap)transferList.get(position)).get("totalFee"));
        intent.putExtra("productNo", (String)((HashMap)transferList.get(position)).get("productNo"));
        intent.putExtra("leftPrinciple", (String)((HashMap)transferList.get(position)).get("leftPrinciple"));

        // After a successful repayment, the detail screen finishes with result code 12 through
        // AheadRepayResultOkListener.
        activity.startActivityForResult(intent, 10);
    }
}
