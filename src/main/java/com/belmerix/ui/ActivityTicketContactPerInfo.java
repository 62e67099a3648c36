/*
 * Lists every stored contact from ContactDao and reloads the list when a child screen returns
 * result code 12. loadContacts reads the table, closes the DAO, binds a ContactListAdapter to the
 * contact_add ListView and sends item taps to ContactItemClickListener. The confirm and add-new
 * buttons get their own listeners, built with this activity. onActivityResult reuses the ListView
 * found in loadContacts, so it relies on onCreate having run first.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.adapter.ContactListAdapter;
import com.belmerix.db.ContactDao;
import com.belmerix.util.ActivityHelper;

import java.util.ArrayList;

public class ActivityTicketContactPerInfo  extends BaseActivity {
	ArrayList contacts = null;
	ListView contactListView ;
	ContactListAdapter contactAdapter = null;

    private void initView() {
    	setTitleRes(R.string.CONTACTPER_INFO_LIST);
    	setBackButton();
        loadContacts();
                Button getCity = (Button)this.findViewById(R.id.bnt_true);
                getCity.setOnClickListener(new ContactConfirmClickListener(this));

                Button btn_add_new = (Button)this.findViewById(R.id.bnt_add_new);
                btn_add_new.setOnClickListener(new ContactAddClickListener(this));

    }

    private void loadContacts() {
    	ContactDao dao = ContactDao.getInstance(this);
    	contacts = dao.getAllContacts();
    	// The DAO is closed right after reading, and the adapter works from the returned list.
    	dao.close();
    	contactListView = (ListView)this.findViewById(R.id.contact_add);
    	contactAdapter = new ContactListAdapter(this,contacts);
    	contactListView.setAdapter(contactAdapter);

        ActivityHelper.setListViewHeight(contactListView, contactAdapter);
        contactListView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any other result code keeps the current list. On 12, a new read and a new adapter
    	// replace the old ones, and the height is set again afterwards because the row count may
    	// have changed.
    	if(resultCode==12){
    		ContactDao dao = ContactDao.getInstance(this);
        	contacts = dao.getAllContacts();
        	dao.close();
        	contactAdapter = new ContactListAdapter(this,contacts);
        	contactListView.setAdapter(contactAdapter);
        	contactAdapter.notifyDataSetChanged();
        	ActivityHelper.setListViewHeight(contactListView, contactAdapter);
    	}


    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ticket_contact_per_info_list);
		initView();
	}
}
