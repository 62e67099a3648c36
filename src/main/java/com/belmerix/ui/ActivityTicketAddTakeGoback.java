/*
 * Booking form for a round-trip flight. It first loads saved passengers and contacts from local
 * databases and shows at most the first of each. It then shows the outbound and return flights
 * from the serializable extras "map" and "map1" with the "date" and "date1" strings. The delivery
 * spinner's listener gets the fee labels, radio group and address field, and submit gets the
 * address field. When a child screen returns code 12, the passenger or contact list is replaced by
 * the list in the returned intent, chosen by its check_back value.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.db.ContactDao;
import com.belmerix.db.PassengerDao;
import com.belmerix.util.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityTicketAddTakeGoback extends BaseActivity {
	
	/**
	 * Both lists start empty. loadPassengersAndContacts replaces them with whatever the DAO
	 * returns, which may be null.
	 */
	ArrayList passengerList= new ArrayList();
	ArrayList contactList= new ArrayList();
	ListView passengerListView;
	ListView contactListView;
	
	String postStyle;
	String postType;
	String postAddress;
	/** 初始化画面 */
	private void initViews() {
		setTitleRes(R.string.ADD_TAKEING_INFO);
 		setBackButton();
 		// Runs before the flight maps are read, so the list views are filled even though the rest
 		// of setup follows.
 		loadPassengersAndContacts(); // 从本地数据库读入已经添加的乘机人和联系人信息
 		//去程机票信息
 		final HashMap map = (HashMap) getIntent().getSerializableExtra("map");
 		//回程机票信息
 		final HashMap map1 = (HashMap) getIntent().getSerializableExtra("map1");
 	    final TextView flightPath = (TextView)findViewById(R.id.flight_path);//行程预留控件
 	    final TextView flightNo = (TextView)findViewById(R.id.flight_No);
 	    final TextView flightDate =(TextView)findViewById(R.id.flight_date);//月日
 	    final TextView flightTime = (TextView)findViewById(R.id.flight_time);
 	    // A missing "map" extra makes map null and throws here. Airports "A" and "B" give "A-B",
 	    // and times "08:00" and "10:00" show as 【08:00-10:00】.
 	    flightPath.setText((String)map.get("scAirdrome")+"-"+(String)map.get("ecAirdrome"));
 	    flightNo.setText((String)map.get("fltno"));
 	    flightDate.setText(getIntent().getStringExtra("date"));
 	    flightTime.setText("【"+(String)map.get("deptime")+"-"+(String)map.get("arrtime")+"】");
 	    
 	   final TextView flightPath1 = (TextView)findViewById(R.id.back_flight_path);//行程预留控件
 	    final TextView flightNo1 = (TextView)findViewById(R.id.back_flight_No);
 	    final TextView flightDate1 =(TextView)findViewById(R.id.back_flight_date);//月日
 	    final TextView flightTime1 = (TextView)findViewById(R.id.back_flight_time);
 	    // Same layout for the return flight, read from "map1" and "date1"; a missing "map1" throws
 	    // here.
 	    flightPath1.setText((String)map1.get("scAirdrome")+"-"+(String)map1.get("ecAirdrome"));
 	    flightNo1.setText((String)map1.get("fltno"));
 	    flightDate1.setText(getIntent().getStringExtra("date1"));
 	    flightTime1.setText("【"+(String)map1.get("deptime")+"-"+(String)map1.get("arrtime")+"】");
 		
 		ImageView imageView = (ImageView)findViewById(R.id.addpassenger);//添加乘机人框框
		// The opened screens report back through onActivityResult with check_back "p" or "c".
		imageView.setOnClickListener(new OpenPassengerInfoListener(this));
 		
		ImageView imageView1 = (ImageView)findViewById(R.id.addcontact);//添加联系人框框
		imageView1.setOnClickListener(new OpenContactInfoListener(this));
 		
		Spinner sp = (Spinner) findViewById(R.id.spinnerId);
		final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		final EditText addr = (EditText) findViewById(R.id.edit_addr);
		final TextView textPre = (TextView)findViewById(R.id.double_post_normal);
		final TextView textNext = (TextView)findViewById(R.id.double_post_fast);
		
		//新建ArrayAdapter对象，并加载对应的layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.peisong, R.layout.spinner);
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//声明下拉框显示的样式
		sp.setAdapter(adapter);//注册下拉框
		
		// The listener receives the fee labels, radio group and address field, so a delivery
		// choice can change what they show.
		sp.setOnItemSelectedListener(new PostStyleSelectListener(this,textPre,radioGroup,addr,textNext));
		
		Button btn = (Button)findViewById(R.id.btn_check);//下一步
		// Only the address field is passed; other order data must be reached through the activity.
		btn.setOnClickListener(new SubmitOrderListener(this, addr));
 	
	}
	
	
	/** 重载onCreate方法 初始化画面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_add_take_goback);
		initViews();
	}
	
	// 加载已添加的乘机人/联系人信息
	private void loadPassengersAndContacts()
	{
		// 从本地数据库读入乘机人信息
		PassengerDao passDao = PassengerDao.getInstance(this);
		passengerList = passDao.getAllPassengers();
		// The DAO is closed right after the read; the returned list is used after closing.
		passDao.close();
		// For a non-empty result, only entry 0 is shown, and the field is cut down to that one
		// entry. On null or empty, no adapter is set and the field keeps the DAO's value.
		if ((passengerList != null) && (passengerList.size() > 0))
		{
			//只显示第一个乘机人
			List newList = new ArrayList();
			newList.add((HashMap) passengerList.get(0));
			passengerListView = (ListView)findViewById(R.id.passenger_add);//显示已经添加的乘机人姓名
			 // The keys "et_name" and "et_id" of each row map to the name_info and number_info
			 // labels of the row layout.
			 SimpleAdapter mylistAdapter = new SimpleAdapter(this, newList,
				 		R.layout.ticket_list_item_passenger_info,
				 		new String[]{"et_name","et_id"},
						new int[]{R.id.name_info,R.id.number_info});
			 passengerListView.setAdapter(mylistAdapter);
			 ActivityHelper.setListViewHeight(passengerListView, mylistAdapter);
			 // The cast holds because newList was created as an ArrayList.
			 passengerList = (ArrayList) newList;
		}
		
		
		// 从本地数据库读入联系人信息
		ContactDao contactDao = ContactDao.getInstance(this);
		contactList = contactDao.getAllContacts();
		contactDao.close();
		// Same rule as for passengers: one saved contact at most is shown, and a null or empty
		// result leaves the list view untouched.
		if ((contactList != null) && (contactList.size() > 0))
		{
				List newList = new ArrayList();
				newList.add((HashMap) contactList.get(0));
				contactListView = (ListView)findViewById(R.id.contact_add);//显示已经添加的联系人姓名
			
				 SimpleAdapter mylistAdapter = new SimpleAdapter(this, newList,
					 		R.layout.ticket_list_item_passenger_info,
					 		new String[]{"et_name","et_id"},//只显示第一个联系人
							new int[]{R.id.name_info,R.id.number_info});
				 contactListView.setAdapter(mylistAdapter);
				 ActivityHelper.setListViewHeight(contactListView, mylistAdapter);
				 // The field now holds only the first contact, not all saved ones.
				 contactList = (ArrayList) newList;
		}
		
	}
	
	/** 根据返回的resultCode和check_back刷新乘机人或联系人列表 */ 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
			    Intent data){
			super.onActivityResult(requestCode, resultCode, data);
		
	// Only code 12 is handled. The returned intent must carry check_back, or the equals calls
	// below throw NullPointerException.
	if(resultCode==12)
	{
		if(data.getStringExtra("check_back").equals("p"))
		{
			passengerListView = (ListView)findViewById(R.id.passenger_add);//显示已经添加的乘机人姓名
			// The whole returned list replaces the current one, not trimmed to one entry as at
			// load time. The key is "intentList" here but "intentlistContact" for contacts.
			passengerList =(ArrayList)data.getExtras().get("intentList");
			 SimpleAdapter mylistAdapter = new SimpleAdapter(this, passengerList,
				 		R.layout.ticket_list_item_passenger_info,
				 		new String[]{"et_name","et_id"},//显示乘机人姓名和证件号码
						new int[]{R.id.name_info,R.id.number_info});
			 passengerListView.setAdapter(mylistAdapter);
			 // This touch listener is attached only on return from the child screen, not during
			 // the initial load.
			 passengerListView.setOnTouchListener(new ConsumeTouchListener(this));
			 
			 ActivityHelper.setListViewHeight(passengerListView, mylistAdapter);

		}
		else if(data.getStringExtra("check_back").equals("c"))
		{
			contactListView = (ListView)findViewById(R.id.contact_add);//显示已经添加的联系人姓名
			// The contact list comes back under its own key, so the two returns cannot be confused
			// even though they share code 12.
			contactList =(ArrayList)data.getExtras().get("intentlistContact");
			 SimpleAdapter mylistAdapter = new SimpleAdapter(this, contactList,
				 		R.layout.ticket_list_item_passenger_info,
				 		new String[]{"et_name","et_id"},//显示联系人姓名和账户身份证号
						new int[]{R.id.name_info,R.id.number_info});
			 contactListView.setAdapter(mylistAdapter);
			 contactListView.setOnTouchListener(new ConsumeTouchAltListener(this));
			 
			 ActivityHelper.setListViewHeight(contactListView, mylistAdapter);
		}
		else {
			// A check_back other than "p" or "c" changes nothing.
			return;
		}
	}else {
		return;
	}
	}
}
