/*
 * Opens the appointment cancel screen for the tapped row. That row's product fields are copied
 * from the record list into the intent as string extras, and the screen starts with request code
 * 10. The list must hold one HashMap per row in the adapter's order, because the click position
 * indexes it directly.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class AppointmentProductsItemClickListener implements AdapterView.OnItemClickListener
{
	 /** 所属Activity。 */
	    final ActivityFinancialAppointmentProducts products;
	    
	    /**
	     * Rows are read by position on each click, so the list must cover every position the list
	     * view can report.
	     */
	    private final ArrayList records;
	    /**
	     * 构造函数。
	     * 
	     * @param products  所属Activity
	     * @param recordsL  预约产品list
	     */
	    AppointmentProductsItemClickListener(final ActivityFinancialAppointmentProducts products, final ArrayList recordsL)
	    {
	        // 保存参数
	        this.products=  products;
	        this.records=recordsL;
	       
	    }
	    

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		 Intent intent = new Intent(this.products, ActivityFinancialAppointmentProductsCancel.class);
         intent.putExtra("productNo", (String)((HashMap)records.get(position)).get("productNo"));
         intent.putExtra("payAccount", (String)((HashMap)records.get(position)).get("payAccount"));
         intent.putExtra("prodName", (String)((HashMap)records.get(position)).get("prodName"));
         intent.putExtra("serialNo", (String)((HashMap)records.get(position)).get("serialNo"));
         // The extra named currencyType carries the record's currencyTypeOriginal value, while
         // currencyTypeDisplay carries the record's currencyType value.
         intent.putExtra("currencyType", (String)((HashMap)records.get(position)).get("currencyTypeOriginal"));
         intent.putExtra("currencyTypeDisplay", (String)((HashMap)records.get(position)).get("currencyType"));
         intent.putExtra("transferAmt", (String)((HashMap)records.get(position)).get("transferAmt"));
         intent.putExtra("tranDate", (String)((HashMap)records.get(position)).get("tranDate"));
         intent.putExtra("TemplateCode", (String)((HashMap)records.get(position)).get("TemplateCode"));
         intent.putExtra("investPeriod", (String)((HashMap)records.get(position)).get("investPeriod"));
         intent.putExtra("beginDate", (String)((HashMap)records.get(position)).get("beginDate"));
         intent.putExtra("endDate", (String)((HashMap)records.get(position)).get("endDate"));

         // After a successful cancellation, AppointmentCancelOkListener finishes the cancel screen
         // with result code 1.
         products.startActivityForResult(intent, 10);
		
	}

}
