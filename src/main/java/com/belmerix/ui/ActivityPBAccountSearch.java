/*
 * Builds the search form for one account's transactions. The account number and opening branch
 * come from the Intent and are shown. The date fields default to one month ago and today, and the
 * amount fields get an input filter. The search button hands the fields and account data to
 * AccountSearchClickListener. checkAmountRange and checkDateRange are package-visible checks that
 * show a dialog and return false on bad input; nothing in this class calls them.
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

public class ActivityPBAccountSearch extends BaseActivity {
    // 生成页面的内容
    private void setup() {
        setTitleRes(R.string.PUBLIC_ACCOUNT_SEARCH);
        setBackButton();
        Intent intent = getIntent();
        final String accountNo = intent.getStringExtra("accountNo");
        final String currencyType = intent.getStringExtra("currencyType");
        final String openBranch = intent.getStringExtra("openBranch");
        //设置账户和开户行名称       
        TextView tkAccount = (TextView) findViewById(R.id.tvAccount);
        TextView tvOpening = (TextView) findViewById(R.id.tvOpening);
        tkAccount.setText(accountNo);
        tvOpening.setText(openBranch);
        //获取起始日期
        final EditText tvSdate = (EditText) findViewById(R.id.tvStartDate);
    	final ImageView imgSdate = (ImageView)findViewById(R.id.start_Arrow_account);
    	// The field shows yyyy-MM-dd, but checkDateRange slices and parses 8-digit yyyyMMdd
    	// strings, so the dashes must be removed before that check.
    	tvSdate.setText(DateUtils.formatDatePattern(DateUtils.addMonths(new Date(), -1),"yyyy-MM-dd"));
    	ActivityHelper.bindFocusImage(this, tvSdate, imgSdate);
        //获取截至日期
        final EditText tvEdate = (EditText) findViewById(R.id.tvEndDate);
    	final ImageView imgEdate = (ImageView)findViewById(R.id.end_Arrow_account);
		tvEdate.setText(DateUtils.formatDatePattern(new Date(),"yyyy-MM-dd"));
		ActivityHelper.bindFocusImage(this, tvEdate, imgEdate);
    	
    	//获取金额上下限
		final EditText lAmount = (EditText)findViewById(R.id.lowerAmount);
		DialogUtil.bindAmountFilter(lAmount);
		final EditText mAmount = (EditText)findViewById(R.id.maxAmount);
		DialogUtil.bindAmountFilter(mAmount);
        Button btn_Search = (Button) findViewById(R.id.btn_Search);
        btn_Search.setOnClickListener(new AccountSearchClickListener(this, tvSdate,tvEdate,lAmount,mAmount,accountNo,openBranch,currencyType));
    }
    
	/** 金额上下限判断 */
	boolean checkAmountRange(Context context, String lAmount,
			String mAmount) {
		// An empty bound on either side skips the check, so a one-sided range or no range passes.
		boolean result = true;

		if (StringUtils.isNotEmpty(lAmount) && StringUtils.isNotEmpty(mAmount)) {
			// Double.valueOf throws on non-numeric text, so the inputs must already be plain
			// numbers.
			double dbMax = Double.valueOf(mAmount);
			double dbMin = Double.valueOf(lAmount);
			
			// Equal bounds pass; only an upper bound below the lower bound is rejected.
			if ((dbMax - dbMin) < 0) {
				DialogUtil.showMessage(context, "金额上限必须大于金额下限");					
				result = false;
			}
		}
		return result;
	}
	
	/** 日期跨度判断 */
	final boolean checkDateRange(Context context, String startDate, String endDate, int months) {
		boolean result = false;
	    
	    // 年差*1200加月日差, 与months*100比较
	    int intsdate = (Integer.valueOf(endDate.substring(0,4))-Integer.valueOf(startDate.substring(0,4)))*1200+
	                   Integer.valueOf(endDate.substring(4,8))-Integer.valueOf(startDate.substring(4,8));
	    String todayDate = DateUtils.formatDatePattern(new Date(), "yyyyMMdd");
	    // yyyyMMdd integers sort the same way as the dates they encode, so a positive difference
	    // means a date after today.
	    boolean sdate = Integer.valueOf(startDate)-Integer.valueOf(todayDate)>0;
	    boolean edate = Integer.valueOf(endDate)-Integer.valueOf(todayDate)>0;
	    
	    // The checks run in this order, and only the first failing one shows its message.
	    if (intsdate<0) {
	    	DialogUtil.showMessage(context,"截至日期不能小于起始日期");
	    } else if (intsdate>months*100) {
	    	DialogUtil.showMessage(context,"起始日期与截至日期间隔不能超过"+months+"个月");
	    } else if (sdate) {                                                                                                                
	    	DialogUtil.showMessage(context,"起始日期不能大于当前日期");
	    } else if (edate) {
	    	DialogUtil.showMessage(context,"截至日期不能大于当前日期");
	    } else {
	    	result = true;
	    }
	    return result;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.public_account_search);
        setup();
	}
}
