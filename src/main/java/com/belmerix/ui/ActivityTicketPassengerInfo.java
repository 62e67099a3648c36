/*
 * Shows the saved passengers from PassengerDao in a ListView and reloads them when a child screen
 * returns result 12. The list's item click listener is replaced several times. loadPassengers sets
 * ModifyPassengerItemClickListener, setupViews then overrides it with PassengerItemClick, and each
 * reload installs EditPassengerItemClickListener.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.adapter.PassengerAdapter;
import com.belmerix.db.PassengerDao;
import com.belmerix.util.ActivityHelper;

import java.util.ArrayList;

public class ActivityTicketPassengerInfo extends BaseActivity {
	ListView listView;
	ArrayList arrayList = null;
	PassengerAdapter adapter = null;

	private void setupViews() {
		setTitleRes(R.string.PASSENGER_INFO_LIST);
		setBackButton();
		loadPassengers();
		// This replaces the ModifyPassengerItemClickListener that loadPassengers just set.
		// PassengerItemClick is therefore the listener in effect after creation.
		listView.setOnItemClickListener(new PassengerItemClick(this));
		Button btn_submit = (Button) findViewById(R.id.bnt_true);
		btn_submit.setOnClickListener(new PassengerConfirmClick(this));

		Button btn = (Button) findViewById(R.id.bnt_add_new);
		btn.setOnClickListener(new OpenAddPassengerListener(this));
	}

	private void loadPassengers() {
		PassengerDao dao = PassengerDao.getInstance(this);
		arrayList = dao.getAllPassengers();
		// The DAO is closed right after the read, so the adapter works only from the returned
		// list.
		dao.close();
		listView = (ListView) findViewById(R.id.passenger_add);
		adapter = new PassengerAdapter(this, arrayList);
		listView.setAdapter(adapter);
		// The height is recomputed after each new adapter so the list shows every row.
		ActivityHelper.setListViewHeight(listView, adapter);
		listView.setOnItemClickListener(new ModifyPassengerItemClickListener(
				this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 12 rebuilds the adapter from a fresh read. Any other result leaves the
		// current list as it is.
		if (resultCode == 12) {
			PassengerDao dao = PassengerDao.getInstance(this);
			arrayList = dao.getAllPassengers();
			dao.close();
			adapter = new PassengerAdapter(this, arrayList);
			listView.setAdapter(adapter);
			ActivityHelper.setListViewHeight(listView, adapter);
			listView.setOnItemClickListener(new EditPassengerItemClickListener(
					this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_passenger_info_list);
		setupViews();
	}

}
