/*
 * Query form for electronic statements. The start date defaults to one month ago, both date fields
 * are set up through setupDateField, and the search button goes to BillInquiryClickListener.
 * validateAndQuery checks the date range against today. It then either shows the first failing
 * message or opens ActivityPBElectronicBillInquairResult with the two dates.
 */
package com.belmerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.Date;

public class ActivityPBElectronicBillResultInquair extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.public_electronicbillresultinquair);
        setup();
	}
    /** 生成页面的内容*/
    private void setup(){
		setTitleRes(R.string.PUBLIC_ELECTRONICBiLLRESULTINQUAIR);
		setBackButton();
		//开始日期
		TextView tvStart = (TextView) findViewById(R.id.tv_startDate);
		ActivityHelper.setupDateField(this, tvStart);
		tvStart.setText(DateUtils.formatDatePattern(DateUtils.addMonths(new Date(),-1), "yyyy-MM-dd"));
		//截至日期
		TextView tvEnd = (TextView) findViewById(R.id.tv_deadline);
		// Only the start field gets default text here.
		ActivityHelper.setupDateField(this, tvEnd);
		
		Button btnDown = (Button)findViewById(R.id.btn_Search);
		btnDown.setOnClickListener(new BillInquiryClickListener(this,tvStart,tvEnd));
    }
    //输入检验
    final void validateAndQuery(Context context, String startDate, String endDate, int months) {    
    	// result is true when a check failed, the opposite of what checkDateRange returns in the
    	// account search screen.
    	final boolean result; 
    	// 年差*1200加月日差, 与months*100比较
    	int intsdate = (Integer.valueOf(endDate.substring(0,4))-Integer.valueOf(startDate.substring(0,4)))*1200+
                       Integer.valueOf(endDate.substring(4,8))-Integer.valueOf(startDate.substring(4,8));
    	String todayDate = DateUtils.formatDatePattern(new Date(),"yyyyMMdd");
    	boolean sdate = Integer.valueOf(startDate)-Integer.valueOf(todayDate)>0;
        boolean edate = Integer.valueOf(endDate)-Integer.valueOf(todayDate)>0;
        // This uses the same year*1200 + month*100 + day encoding, here from the start date to
        // today. For example, month-days 0101 to 0715 in the same year give 614, which is over 600
        // and rejected.
        int short_date = (Integer.valueOf(todayDate.substring(0,4))-Integer.valueOf(startDate.substring(0,4)))*1200+
        Integer.valueOf(todayDate.substring(4,8))-Integer.valueOf(startDate.substring(4,8));
        String msg = null;
    	if (intsdate < 0){
    		msg = "截至日期不能小于起始日期";
    		result = true;
		} else if (intsdate > months*100) {
			msg = "起始日期与截至日期间隔不能超过"+ months +"个月";
			result = true;
		} else if (sdate) {
			msg = "起始日期不能大于当前日期";
			result = true;
		} else if (edate) {
			msg = "截至日期不能大于当前日期";
			result = true;
		} else if (short_date>600) {
			msg = "起始日期距当前日期应小于6个月";
			result = true;
		}else {
			result = false;
		}    	
		if (result){
			DialogUtil.showMessage(context,msg);
		}else{
			Intent intent = new Intent();
			// The dates are passed on in the yyyyMMdd form used by the checks above.
			intent.putExtra("startDate", startDate);
			intent.putExtra("deadline", endDate);
			intent.setClass(this, ActivityPBElectronicBillInquairResult.class);
			startActivityForResult(intent, 10);
		}
    }
}
