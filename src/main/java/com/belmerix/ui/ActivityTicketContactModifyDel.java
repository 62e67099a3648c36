/*
 * Edits or deletes one stored contact passed in as the mapcontact extra. The name and id boxes
 * start from the map's et_name and et_id values. The save listener gets both boxes plus that same
 * map, and the delete listener gets the map alone.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;

import java.util.HashMap;

public class ActivityTicketContactModifyDel extends BaseActivity {
   HashMap contactData = new HashMap();

   private void initView() {
        setTitleRes(R.string.CONTACTPER_INFO_LIST);
        setBackButton();
    	// The launching Intent must carry a mapcontact HashMap; if the map is missing, the first
    	// get on it fails.
    	HashMap data = (HashMap) getIntent().getExtras().get("mapcontact");
    	final EditText etName = (EditText)this.findViewById(R.id.et_name);
    	final EditText etId = (EditText)this.findViewById(R.id.et_id);
    	 //把值提前计入

    	etName.setText((CharSequence) data.get("et_name"));
    	// Both values are cast to CharSequence, so the map must hold text or null under et_name
    	// and et_id, or the cast throws.
    	etId.setText((CharSequence) data.get("et_id"));
        //保存按钮 事件
    	Button btnSave = (Button)this.findViewById(R.id.btn_modify);
        btnSave.setOnClickListener( new ContactSaveClickListener(this,etName, etId, data));

        //删除按钮 事件
        Button btnDel = (Button)this.findViewById(R.id.btn_del);
        btnDel.setOnClickListener(new ContactDeleteClickListener(this,data));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ticket_contact_modify);
        initView();
    }
}
