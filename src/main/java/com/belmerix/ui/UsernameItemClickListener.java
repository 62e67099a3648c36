package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.belmerix.util.DialogUtil;

import java.util.ArrayList;

// 历史号码选择监听
class UsernameItemClickListener implements AdapterView.OnItemClickListener {
	final UsernameHistoryClickListener owner;
	private final int count;
	private final ArrayList usernames;
	
	UsernameItemClickListener(UsernameHistoryClickListener owner, int count,
			ArrayList usernames) {
		this.owner = owner;
		this.count = count;
		this.usernames = usernames;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, 
			long id) {
		 owner.activity.alertDialog.cancel();
		 // Positions before the last show that number. The last position clears the whole history.
		 // The adapter's current count is used, so deletions made while the list is open are seen.
		 if (position < parent.getCount() - 1) {
			 owner.activity.showPhone((String)usernames.get(position));
		 } else { // 列表末项
			 DialogUtil.clearHistory(owner.activity);
		 }
	}
}
