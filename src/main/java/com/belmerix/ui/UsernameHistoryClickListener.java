/*
 * Opens a dialog that lists the stored phone history. The history string is split on #, reversed
 * so the last stored entry comes first, and shown in a ListView whose tap and long-press listeners
 * share one list. The dialog is kept in activity.alertDialog so that the tap listener can close
 * it.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belmerix.R;

import java.util.ArrayList;

/**
 * 历史记录点击触发<br>
 */
class UsernameHistoryClickListener implements View.OnClickListener {
	final ActivityCommonPhoneRecharge activity;
	
	UsernameHistoryClickListener(ActivityCommonPhoneRecharge activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
       // 处理历史号码
		String phoneHistory = activity.getPhoneHistory();
		
		String[] phoneArray = phoneHistory.split("#");
		int count = phoneArray.length;
		
		final ArrayList<String> usernames = new ArrayList<String>();
		
		// Reversing the entries means that a#b#c is shown as c, b, a, which puts phoneArray[0] at
		// the adapter's last position.
		for (int i = count - 1; i >= 0; i--) {
			usernames.add(phoneArray[i]);
		}
		
       // count is the length of the split array, taken before any deletions; the item listeners
       // compare against the adapter's live count instead.
       if (count > 0) {
			ListView usernameList = new ListView(activity);
			usernameList.setScrollingCacheEnabled(false);
			usernameList.setFadingEdgeLength(0);
			usernameList.setBackgroundColor(activity.getResources().getColor(R.drawable.white));
			ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(activity, 
					R.layout.login_username_list_item, R.id.tv_username, usernames);
			usernameList.setAdapter(listAdapter);
			// Both item listeners treat the adapter's last position specially.
			usernameList.setOnItemClickListener(new UsernameItemClickListener(this, count, usernames));
			usernameList.setOnItemLongClickListener(new UsernameItemLongClickListener(this, count, usernames, usernameList));
			
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("长按删除");
			builder.setView(usernameList);
			// The dialog must be stored before it is shown, because the tap listener cancels it
			// through this field.
			activity.alertDialog = builder.create();
			activity.alertDialog.show();
		}
	}
}
