/*
 * Flight search form with single-trip, round-trip and connecting tabs that share one search
 * button. initView gives each tab listener all three tab buttons, all three layouts, the search
 * button and the notice checkbox. TicketSearchClickListener gets every city and date input. City
 * pickers and the login screen come back through onActivityResult with result code 12: a checkNo
 * extra picks which city box to fill, and a successful login triggers sendCustomerQuery. That
 * query sends service FF0004 for the session's customer id, and the reply goes to
 * OrderQueryResultCallback through accountListener.
 */
package com.belmerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.RequestManager;
import com.belmerix.net2.AccountListener;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.Date;
import java.util.Set;

public class ActivityTicketCheck extends BaseActivity {
	/**
	 * One callback instance is created with this activity and reused for every customer query the
	 * screen sends.
	 */
	AccountListener accountListener = new OrderQueryResultCallback(this);

	/**
	 * The customer id is read from the session's loginMap under session_customerId, so the login
	 * must have stored it before this runs.
	 */
	final void sendCustomerQuery(){
		String customerId = (String) NApplication.session.loginMap.get("session_customerId");
		SimpleXmlRequest customerQueryRequest = null;
		if (customerQueryRequest == null) {
			customerQueryRequest = new SimpleXmlRequest();
		}
		// 设置统一字段
		customerQueryRequest.serviceType = "FF0004";
		// The body is a one-row table of name/value pairs: row 0 holds cust_no and the customer
		// id.
		customerQueryRequest.bodyFields = new String[1][2];
		customerQueryRequest.bodyFields[0][0] = "cust_no";
		customerQueryRequest.bodyFields[0][1] = customerId;
		// 显示加载框
		DialogUtil.showProgress((Context) this);
		// 发送请求
		RequestManager.getInstance().sendEncapRpt(
				customerQueryRequest, accountListener);
	}

	public void initView(){
		setTitleRes(R.string.TICKET_CHECK);
    	setBackButton();
      	setRightButton(DialogUtil.getString(this, R.string.NOTICE), new NoticeClickListener(
				this));
		Button singleTrip = (Button) findViewById(R.id.btn_tab_left);
		Button roundTrip  = (Button) findViewById(R.id.btn_tab_middle);//往返行程
		Button connectingCheck=(Button)findViewById(R.id.btn_tab_right);//联程查询
        Button btnNext=(Button)findViewById(R.id.bnt_check);
		CheckBox notice_checkbox=(CheckBox)findViewById(R.id.notice_checkBox);
		/****************初始化单程机票页面组件****************/
        View linearlayout_one_way=(View)findViewById(R.id.tablelayout_one_way);
	     EditText et_beginCity=(EditText) findViewById(R.id.et_BeginCity);//出发城市
		 EditText et_DestinationCity=(EditText) findViewById(R.id.et_DestinationCity);//目的地城市
		 EditText et_Date=(EditText) findViewById(R.id.et_Date);
		 ImageView ticket_check_iv1=(ImageView) findViewById(R.id.ticket_check_iv1);
		 ImageView ticket_check_iv2=(ImageView) findViewById(R.id.ticket_check_iv2);
		 ImageView ticket_check_iv3=(ImageView) findViewById(R.id.ticket_check_iv3);
		 // Date boxes use TYPE_NULL so they cannot be typed into, and they start at today's date
		 // in yyyy-MM-dd form. bindFocusImage pairs each date box with its icon.
		 et_Date.setInputType(InputType.TYPE_NULL);
		 et_Date.setText(DateUtils.formatDatePattern(new Date(),"yyyy-MM-dd"));
		 ActivityHelper.bindFocusImage(this, et_Date, ticket_check_iv3);
		 /****************初始化往返机票页面组件****************/
		 View linearlayout_go_back = (View)findViewById(R.id.tablelayout_go_back);
		 View linearlayout_lian_cheng=(View)findViewById(R.id.linaerLayout_lian_cheng);
		 EditText et_beginCity1=(EditText) findViewById(R.id.et_BeginCity1);//出发城市
		 EditText et_DestinationCity1=(EditText) findViewById(R.id.et_DestinationCity1);//目的地城市
		 EditText et_Date1=(EditText) findViewById(R.id.et_Date1);
		 EditText et_Date2=(EditText) findViewById(R.id.et_Date2);
		 ImageView ticket_check_iv4=(ImageView) findViewById(R.id.ticket_check_iv4);
		 ImageView ticket_check_iv5=(ImageView) findViewById(R.id.ticket_check_iv5);
		 // Both round-trip dates get the same setup, and both also start at today.
		 et_Date1.setInputType(InputType.TYPE_NULL);
		 et_Date2.setInputType(InputType.TYPE_NULL);
		 et_Date1.setText(DateUtils.formatDatePattern(new Date(),"yyyy-MM-dd"));
		 ImageView ticket_check_iv6=(ImageView) findViewById(R.id.ticket_check_iv6);
		 ActivityHelper.bindFocusImage(this, et_Date1, ticket_check_iv6);
		 ImageView ticket_check_iv7=(ImageView) findViewById(R.id.ticket_check_iv7);
		 et_Date2.setText(DateUtils.formatDatePattern(new Date(),"yyyy-MM-dd"));
		 ActivityHelper.bindFocusImage(this, et_Date2, ticket_check_iv7);
		 // Every tab listener is handed the same buttons, layouts, search button and notice
		 // checkbox, so a tab change has access to all three tabs, not just its own.
		 singleTrip.setOnClickListener(new LeftTabClickListener3(this,singleTrip, roundTrip, connectingCheck,
								linearlayout_one_way, linearlayout_go_back,linearlayout_lian_cheng,btnNext,notice_checkbox));
		 roundTrip.setOnClickListener(new MiddleTabClickListener(this, singleTrip, roundTrip, connectingCheck,
								linearlayout_one_way, linearlayout_go_back,linearlayout_lian_cheng,btnNext,notice_checkbox));
		 connectingCheck.setOnClickListener(new RightTabClickListener4(this, singleTrip, roundTrip, connectingCheck,
								linearlayout_one_way, linearlayout_go_back,linearlayout_lian_cheng,btnNext,notice_checkbox));

		 // Only these four icons start city pickers. Icons 3, 6 and 7 are the date focus images
		 // bound above.
		 ticket_check_iv1.setOnClickListener(new OriginCityClickListener(this));//按钮-出发城市-单查
		 ticket_check_iv2.setOnClickListener(new DestinationCityClickListener(this));//按钮-到达城市-单查
		 ticket_check_iv4.setOnClickListener(new OriginCity1ClickListener(this));//按钮-出发城市-往返
		 ticket_check_iv5.setOnClickListener(new DestinationCity1ClickListener(this));//按钮-到达城市-往返


		 // The search listener receives all three layouts and every input of the single-trip and
		 // round-trip forms, whichever tab is visible.
		 btnNext.setOnClickListener(new TicketSearchClickListener(
				                                this,linearlayout_one_way,
				                                linearlayout_go_back,
				                                linearlayout_lian_cheng,
				                                et_beginCity,
				                                et_DestinationCity,
				                                et_Date,et_beginCity1,
				                                et_DestinationCity1,
				                                et_Date1,
				                                et_Date2));
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	 // Other result codes and a null extras bundle are ignored.
    	 if(resultCode==12){
    		 Bundle bundle=data.getExtras();
    		 if(bundle!=null){
    			     Set<String> keys=bundle.keySet();
    			     // Walking the key set handles both checkNo and isLoginSuccess if one result
    			     // carries both. Any other key is skipped.
    			     for(String key : keys)
    			     {
    			    	 if("checkNo".equals(key))//判断是否有返回值
    			    	 {
    			    		  // checkNo chooses both the box and the extra key: 1 fills
    			    		  // et_BeginCity from orgcity, 2 fills et_DestinationCity from
    			    		  // targetcity, 3 fills et_BeginCity1 from orgcity1, and 4 fills
    			    		  // et_DestinationCity1 from targetcity1. Any other value changes
    			    		  // nothing.
    			    		  if(bundle.getString("checkNo").equals("1"))//对应click方法中的 checkNo的值
		    				  {
		    					  EditText et_bc = (EditText)this.findViewById(R.id.et_BeginCity);
		    					  et_bc.setText(bundle.getString("orgcity"));
		    				  }
		    				  else if(bundle.getString("checkNo").equals("2"))//对应click方法中的 checkNo的值
		    				  {
		    					  EditText et_dc = (EditText)this.findViewById(R.id.et_DestinationCity);
		    					  et_dc.setText(bundle.getString("targetcity"));
		    				  }else if(bundle.getString("checkNo").equals("3"))//对应click方法中的 checkNo的值
		    				  {
		    					  EditText et_bc1 = (EditText)this.findViewById(R.id.et_BeginCity1);
		    					  et_bc1.setText(bundle.getString("orgcity1"));
		    				  }
		    				  else if(bundle.getString("checkNo").equals("4"))//对应click方法中的 checkNo的值
		    				  {
		    					  EditText et_dc1 = (EditText)this.findViewById(R.id.et_DestinationCity1);
		    					  et_dc1.setText(bundle.getString("targetcity1"));
		    				  }
		    			  }else if("isLoginSuccess".equals(key)){//判断是否有返回结果
		    				  // A false login result leaves the screen as it is; only true sends
		    				  // the customer query.
		    				  if(bundle.getBoolean("isLoginSuccess")==true)
		    				  {
		    					  sendCustomerQuery();//如果登录成功，发送客户信息查询请求
		    				  }
		    			  }
    			     }
    		 }
    	 }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ticket_check);
        initView();
    }
}
