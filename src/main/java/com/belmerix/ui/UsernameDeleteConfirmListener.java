/*
 * Runs when deleting a history number is confirmed. It removes the entry from the shared list and
 * from stored history. If the deleted entry contained the current number, it replaces or clears
 * that number. It then rebuilds the list's adapter.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belmerix.R;

import java.util.ArrayList;

// 确定删除
class UsernameDeleteConfirmListener implements DialogInterface.OnClickListener {
	final UsernameItemLongClickListener owner;
	private final ArrayList usernames;
	private final int position;
	private final ListView listView;
	
   UsernameDeleteConfirmListener(UsernameItemLongClickListener owner, ArrayList usernames,
			int position, ListView listView) {
		this.owner = owner;
		this.usernames = usernames;
		this.position = position;
		this.listView = listView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	   dialog.cancel();
	   String delNo = (String)usernames.get(position);
	   // usernames is the same list the tap and long-press listeners read, so removing an entry
	   // shifts the positions they see.
	   usernames.remove(position);
	   owner.owner.activity.removeFromHistory(delNo);
	   // 当前号码被删除时
	   if(delNo.contains(owner.owner.activity.phoneInput.getText().toString())){
		   // With more than one entry left, the first entry is shown; otherwise the field is
		   // cleared, the label is reset and the contact row is hidden.
		   if(usernames.size() > 1){
			   owner.owner.activity.showPhone((String)usernames.get(0));
		   }else{
			   owner.owner.activity.phoneInput.setText("");
			   owner.owner.activity.contactNameView.setText("未知");
			   owner.owner.activity.contactLayout.setVisibility(View.GONE);			   
		   }		   
	   }
	   
	   // The saved value is compared exactly, and on a match it is replaced with an empty string.
	   if(delNo.equals(owner.owner.activity.getSavedPhone())){
		   owner.owner.activity.savePhone("");
	   }
	   // A new adapter over the shortened list is set, rather than the old adapter being notified
	   // of the change.
	   listView.setAdapter(new ArrayAdapter<String>(owner.owner.activity, 
				R.layout.login_username_list_item, R.id.tv_username, usernames));
   }
}
