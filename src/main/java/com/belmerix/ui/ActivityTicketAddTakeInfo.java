/*
 * Shows the flight picked earlier and lets the user choose passengers, a contact, a delivery style
 * and an address, then hands them to a submit listener. onCreate inflates the layout before
 * initView, because every findViewById call depends on it. initView first fills the passenger and
 * contact lists from the local database. It then copies the flight text from the launching Intent
 * and wires listeners, each of which receives this activity. Picker screens report back through
 * onActivityResult with result code 12, and a check_back extra decides whether the passenger list,
 * the contact list or the address box is replaced.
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
import com.belmerix.adapter.PassengerAdapter;
import com.belmerix.db.ContactDao;
import com.belmerix.db.PassengerDao;
import com.belmerix.util.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTicketAddTakeInfo extends BaseActivity  {
	
    ListView passengerListView;
    ListView contactListView;
   String selectedDelivery;
    /**
     * Both lists start empty. loadPassengersAndContacts and onActivityResult replace them with
     * lists of HashMap rows, which the adapters read under the keys et_name and et_id.
     */
    ArrayList passengers=new ArrayList();
    ArrayList contacts=new ArrayList();
    String selectedAddress=null;
    String selectedCity=null;
    PassengerAdapter ticketInfo=null;

    private void initView() {
      	setTitleRes(R.string.ADD_TAKEING_INFO);
    	setBackButton();
        loadPassengersAndContacts();
    	Intent intent = getIntent();
    	TextView addTakeFlightPath =(TextView) findViewById(R.id.flight_path);
    	TextView addTakeFlightNo =(TextView) findViewById(R.id.flight_No);
    	TextView addTakeFlightDate =(TextView) findViewById(R.id.flight_date);
    	TextView addTakeFlightTime =(TextView) findViewById(R.id.flight_time);

    	// No formatting is applied here, so the caller must put the route and the dep-arrtime text
    	// into the extras already composed.
    	addTakeFlightPath.setText(getIntent().getStringExtra("scAirdrome"));
    	addTakeFlightNo.setText(getIntent().getStringExtra("fltno"));
    	addTakeFlightDate.setText(getIntent().getStringExtra("date"));
    	addTakeFlightTime.setText(getIntent().getStringExtra("dep-arrtime"));

    	 ImageView addpassenger = (ImageView) this.findViewById(R.id.addpassenger);
	      addpassenger.setOnClickListener(new TakeInfoPassengerClickListener(this));
	   ImageView addcontact=(ImageView) this.findViewById(R.id.addcontact);
	   addcontact.setOnClickListener(new TakeInfoContactClickListener(this));

	   final Spinner spinner = (Spinner) findViewById(R.id.spinnerId);
	   final  RadioGroup radioGroup=(RadioGroup) findViewById(R.id.radioGroup);
	   final TextView post_normal=(TextView) findViewById(R.id.single_post_normal);
	   final TextView post_fast=(TextView) findViewById(R.id.single_post_fast);
	   final  EditText edit_addr1=(EditText) findViewById(R.id.edit_addr1);
	   // Delivery options come from the peisong string array. A selection goes to
	   // TakeInfoPostStyleListener, which is handed the radio group and both postage labels.
	   ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.peisong, R.layout.spinner);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner.setAdapter(adapter);
	    spinner.setOnItemSelectedListener(new TakeInfoPostStyleListener(this,post_normal,radioGroup,post_fast));

	    Button check=(Button) findViewById(R.id.btn_check);
	    // The submit listener is given only the address box. The passenger and contact selections
	    // stay in this activity's fields.
	    check.setOnClickListener(new TicketAddTakeInfoSubmitClick(this,edit_addr1));

    }

    // only the first stored passenger and contact are shown initially
    private void loadPassengersAndContacts() {
    	// The DAO is closed as soon as its list is read, and the rows stay available through the
    	// returned ArrayList.
    	PassengerDao pdao=PassengerDao.getInstance(this);
    	passengers = pdao.getAllPassengers();
        pdao.close();
        // If the DAO returns null or an empty table, the ListView is never looked up or bound, and
        // passengers keeps whatever the DAO returned.
        if(passengers!= null&&passengers.size()> 0){
	        ArrayList tmparr=new ArrayList();
	        tmparr.add((HashMap) passengers.get(0));
	        passengerListView =(ListView)this.findViewById(R.id.passenger_add);
	        SimpleAdapter adapter=new SimpleAdapter(this,tmparr,
	        		R.layout.ticket_list_item_passenger_info,
	        		new String[]{"et_name","et_id"},	new int[]{R.id.name_info,R.id.number_info});
			passengerListView.setAdapter(adapter);
	        ActivityHelper.setListViewHeight(passengerListView, adapter);
	        // Replacing the field with the one-row list means later readers of passengers see only
	        // the row on screen. For example, three stored passengers leave a list of size one.
	        passengers=tmparr;
        }
        ContactDao cdao=ContactDao.getInstance(this);
        contacts = cdao.getAllContacts();
        cdao.close();
        if(contacts!= null&&contacts.size()> 0){
	        ArrayList tmparr=new ArrayList();
	        tmparr.add((HashMap) contacts.get(0));
	        contactListView =(ListView)this.findViewById(R.id.contact_add);
	        SimpleAdapter adapter=new SimpleAdapter(this,tmparr,
	        		R.layout.ticket_list_item_passenger_info,
	        		new String[]{"et_name","et_id"},	new int[]{R.id.name_info,R.id.number_info});
			contactListView.setAdapter(adapter);
	        ActivityHelper.setListViewHeight(contactListView, adapter);
	        // Contacts are trimmed the same way, so contacts holds at most the single row shown.
	        contacts=tmparr;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_add_take_info);
        initView();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only result code 12 is handled, and any other code leaves the screen unchanged.
    	if(resultCode==12){
    		// check_back picks the target: p for passengers, c for contacts, a for the address.
    		// data must be non-null and carry this extra, since equals is called on the returned
    		// value.
    		if(data.getStringExtra("check_back").equals("p")){
    	    	passengerListView =(ListView)this.findViewById(R.id.passenger_add);
    	        // The returned list replaces the field outright, so passengers now holds exactly
    	        // what the picker sent rather than the single initial row.
    	        passengers=(ArrayList) data.getExtras().get("intentList");
    	        SimpleAdapter adapter=new SimpleAdapter(this,passengers,
    	        		R.layout.ticket_list_item_passenger_info,
    	        		new String[]{"et_name","et_id"},	new int[]{R.id.name_info,R.id.number_info});
    	        passengerListView.setAdapter(adapter);
    	        // The touch sink is attached only here, once a selection has come back, and not
    	        // when the initial row is shown.
    	        passengerListView.setOnTouchListener(new TicketAddTakeInfoTouchSink(this));
    	        ActivityHelper.setListViewHeight(passengerListView, adapter);
    	    }else if (data.getStringExtra("check_back").equals("c")){
    	    	contactListView =(ListView)this.findViewById(R.id.contact_add);
    	        contacts=(ArrayList) data.getExtras().get("intentlistContact");
    	        SimpleAdapter adapter=new SimpleAdapter(this,contacts,
    	        		R.layout.ticket_list_item_passenger_info,
    	        		new String[]{"et_name","et_id"},	new int[]{R.id.name_info,R.id.number_info});
    	      	contactListView.setAdapter(adapter);
    	      	contactListView.setOnTouchListener(new TicketAddTakeInfoTouchSink2(this));
    	      	ActivityHelper.setListViewHeight(contactListView, adapter);
    	    }else if(data.getStringExtra("check_back").equals("a")){
    	     EditText addressview=(EditText)findViewById(R.id.edit_addr1);
    	     // The map's et_add value is written into the same EditText instance that initView
    	     // handed to the submit listener.
    	     HashMap m = (HashMap) data.getExtras().get("intentAddress");
    	     addressview.setText((CharSequence) m.get("et_add"));
    	    }
    	}
    }

  }
