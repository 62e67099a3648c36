/*
 * Edits or deletes one saved address passed in through the mapcontact extra. The address box
 * starts with the map's et_add value. The same HashMap goes to both the save and delete listeners,
 * and the save listener also gets the address EditText.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;

import java.util.HashMap;

public class ActivityTicketAddressModifyDel  extends BaseActivity{
	   HashMap addressData = new HashMap();
	   private void initView() {
	    	setTitle2("地址信息编辑");
	    	setBackButton();
        	// The launching Intent must carry extras holding a mapcontact HashMap. Without it, the
        	// lookup or the get on the next lines fails.
        	HashMap data = (HashMap) getIntent().getExtras().get("mapcontact");
        	final	EditText etAddress = (EditText)this.findViewById(R.id.et_address);
        	etAddress.setText((CharSequence) data.get("et_add"));
            Button btnModify = (Button)this.findViewById(R.id.btn_modify);
            btnModify.setOnClickListener( new AddressModifyDelSaveClick(this,etAddress,data));

             Button  btnDelete= (Button)this.findViewById(R.id.btn_del);
             btnDelete.setOnClickListener(new AddressModifyDelDeleteClick(this,data));
	         
	   }

	   @Override
	   protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);

	    	this.setContentView(R.layout.ticket_address_modify);
	    	initView();
		}

}
