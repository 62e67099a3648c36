/*
 * Asks for confirmation when a history entry is long-pressed. OK passes the shared list, the
 * position and the ListView to UsernameDeleteConfirmListener, and Cancel closes the prompt.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belmerix.R;

import java.util.ArrayList;

// 历史号码长按监听
class UsernameItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final UsernameHistoryClickListener owner;
	private final int count;
	private final ArrayList usernames;
	private final ListView listView;
	
	UsernameItemLongClickListener(UsernameHistoryClickListener owner, int count,
			ArrayList usernames, ListView listView) {
		this.owner = owner;
		this.count = count;
		this.usernames = usernames;
		this.listView = listView;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, 
			long id) {
		// The last position never gets a delete prompt. The live adapter count is used, so with
		// four items only positions 0 to 2 can be deleted, and the bound shrinks after each
		// deletion.
		if (position < parent.getCount() - 1) {
             new AlertDialog.Builder(owner.activity)   
			     .setTitle(owner.activity.getString(R.string.PROMPT))
			     .setMessage("是否删除?")
			     .setPositiveButton(owner.activity.getString(R.string.OK), new UsernameDeleteConfirmListener(this, usernames, position, listView))
			     .setNegativeButton(owner.activity.getString(R.string.CANCEL), new CancelDialogListener(this))
			     .show();
         }
         
         // Returning true consumes the long press at every position, including the last one, so no
         // item click follows it.
         return true;
	}
}
