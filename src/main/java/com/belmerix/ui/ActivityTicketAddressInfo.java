/*
 * Lists every saved address from the local AddressDao and reloads the list whenever a child screen
 * returns result code 12. loadAddresses reads the table, closes the DAO, binds an
 * AddressListAdapter and routes item clicks to AddressInfoItemClick. The confirm and add-new
 * buttons get their own listeners, each built with this activity. The ListView reference set in
 * loadAddresses is reused in onActivityResult, so onCreate must run first.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.adapter.AddressListAdapter;
import com.belmerix.db.AddressDao;
import com.belmerix.util.ActivityHelper;

import java.util.ArrayList;

public class ActivityTicketAddressInfo extends BaseActivity{
	ArrayList addresses = null;
	
    ListView addressListView ;

	AddressListAdapter addressAdapter ;
    private void initView() {
    	setTitle2("地址信息列表");
    	setBackButton();
        loadAddresses();
        Button getCity = (Button)this.findViewById(R.id.bnt_true);
        getCity.setOnClickListener(new AddressInfoSelectClick(this));

        Button btn_add_new = (Button)this.findViewById(R.id.bnt_add_new);
        btn_add_new.setOnClickListener(new AddressInfoAddClick(this));
        

    }
    
    private void loadAddresses() {
    	AddressDao dao = AddressDao.getInstance(this);
    	addresses = dao.getAllAddresses();
    	dao.close();
    	addressListView = (ListView)this.findViewById(R.id.lv_ticket_address_info);
    	addressAdapter = new AddressListAdapter(this,addresses);
    	addressListView.setAdapter(addressAdapter);
        // This is called after setAdapter, so ActivityHelper sees the adapter already holding the
        // loaded rows.
        ActivityHelper.setListViewHeight(addressListView, addressAdapter);
    	addressListView.setOnItemClickListener(new AddressInfoItemClick(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

    	this.setContentView(R.layout.ticket_address_info_list);
    	initView();
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    	super.onActivityResult(requestCode, resultCode, data);
    	// On code 12 the table is read again and a fresh adapter is bound, so whatever the table
    	// now holds is shown. Any other result code keeps the old list.
    	if(resultCode==12){
    		AddressDao dao = AddressDao.getInstance(this);
        	addresses = dao.getAllAddresses();
        	dao.close();
        	addressAdapter = new AddressListAdapter(this,addresses);
        	addressListView.setAdapter(addressAdapter);
             ActivityHelper.setListViewHeight(addressListView, addressAdapter);
    		addressAdapter.notifyDataSetChanged();	
    	}


    }
}
