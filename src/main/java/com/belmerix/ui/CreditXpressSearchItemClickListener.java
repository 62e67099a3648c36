/*
 * Opens the Xpress search detail screen for the tapped transaction row. That record's loan fields
 * are copied into the intent, and the screen starts with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CreditXpressSearchItemClickListener implements AdapterView.OnItemClickListener
{
	/** 所属Activity。 */
    final ActivityCreditZunshangXpressSearch search;
    /**
     * Indexed directly by the click position, so it must match the adapter's rows one to one.
     */
    private final HashMap[] records;
    /**
     * 构造函数。
     * 
     * @param searchL 所属Activity
     * @param recordsL 交易记录数组
     */
   CreditXpressSearchItemClickListener(final ActivityCreditZunshangXpressSearch searchL,final HashMap[] recordsL)
    {
        // 保存参数
        this.search= searchL;
        this.records=recordsL;
    }

    /**
     * {@inheritDoc}
     */
    
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(search, ActivityCreditZunshangXpressSearchDetail.class);
        // The card number is not in the record. It is forwarded from the extras this search screen
        // was itself started with, so those extras must contain cardNo.
        intent.putExtra("cardNo", search.getIntent().getExtras().getString("cardNo"));
        // Each remaining field is cast to String; a missing key simply puts a null extra.
        intent.putExtra("transferAmt", (String)records[position].get("transferAmt"));
        intent.putExtra("transferDate", (String)records[position].get("transferDate"));
        intent.putExtra("transferSeq", (String)records[position].get("transferSeq"));
        intent.putExtra("state", (String)records[position].get("state"));
        intent.putExtra("chargeFee", (String)records[position].get("chargeFee"));
        intent.putExtra("leftFee", (String)records[position].get("leftFee"));
        intent.putExtra("loanEndDate", (String)records[position].get("loanEndDate"));
        intent.putExtra("loanFeeRate", (String)records[position].get("loanFeeRate"));
        intent.putExtra("totalFee", (String)records[position].get("totalFee"));
        intent.putExtra("productNo", (String)records[position].get("productNo"));
        intent.putExtra("leftPrinciple", (String)records[position].get("leftPrinciple"));

        search.startActivityForResult(intent, 10);
	}

}
