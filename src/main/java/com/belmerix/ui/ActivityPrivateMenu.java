/*
 * Builds the private-banking main menu as a four-column grid of icon-and-label tiles, with a badge
 * count taken from the session's login map. If the session holds a message item of type "2", it
 * also shows that message once in a modal dialog. setupMenu runs from onCreate only after the
 * main_menu layout is set, because it looks up the grid by id. Tile clicks go to
 * PrivateMenuItemClickListener together with the user type, the grid and the adapter. The back key
 * is offered first to ActivityHelper's confirmation handler.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.adapter.BadgeCountAdapter;
import com.belmerix.application.NApplication;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPrivateMenu extends BaseActivity {
	SmsListener responseCallback = new PrivateMenuCallback(this);

	public void setupMenu() {
		setTitleRes(R.string.PRIVATE);
		// Labels and icons are parallel arrays paired by index, so a tile added or moved in one
		// must be added or moved at the same position in the other; imgs needs at least
		// menuText.length entries or the loop below throws.
		String[] menuText = {"掌上理财", "基金业务", "转账汇款", "掌上贷款", "财富总揽", "账户管理", "超级网银", "无卡取现", "信用卡", "支付缴费", "摇一摇转账", "最新公告", "客服中心"};
		int[] imgs = {
			R.drawable.private_menu_icon_05, R.drawable.private_menu_icon_06,
			R.drawable.private_menu_icon_03, R.drawable.private_menu_icon_09,
			R.drawable.private_menu_icon_00, R.drawable.private_menu_icon_01,
			R.drawable.private_menu_icon_02, R.drawable.private_menu_icon_07,
			R.drawable.private_menu_icon_04, R.drawable.private_menu_icon_08,
			R.drawable.private_menu_icon_shake,
			R.drawable.menu_announcement_icon,
			R.drawable.private_menu_icon_10
		};

		GridView gridview = (GridView) findViewById(R.id.gMainmenu);
		gridview.setNumColumns(4);

		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < menuText.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemImage", imgs[i]);
			item.put("ItemText", menuText[i]);
			items.add(item);
		}
		// perContNum arrives as a string in the login map; null gives a count of 0, while a
		// non-numeric value makes Integer.parseInt throw NumberFormatException and stops the menu
		// setup.
		String perContNum = (String) NApplication.session.loginMap.get("perContNum");
		// 显示个人客服中心消息条数
		int nums = perContNum != null ? Integer.parseInt(perContNum) : 0;
		// The keys "ItemImage" and "ItemText" map to the ItemImage and ItemText views of
		// main_menu_item; the literal 11 and the count go to BadgeCountAdapter as its last two
		// arguments.
		BadgeCountAdapter sia = new BadgeCountAdapter(ActivityPrivateMenu.this, items, R.layout.main_menu_item, new String[] { "ItemImage", "ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText }, 11, nums);
		gridview.setAdapter(sia);
		final String level = UserInfo.userType;
		gridview.setOnItemClickListener(new PrivateMenuItemClickListener(this, level, gridview, sia));
		if (null != NApplication.session.itemArray) {
			HashMap[] menuList = NApplication.session.itemArray;
			// 新消息提示
			if (menuList != null) {
				int size = menuList.length;
				for (int i = 0; i < size; i++) {
					// Only the first item whose type is "2" is shown, because the break after
					// show() skips later ones. Its bracketed markers become HTML (a line break,
					// four non-breaking spaces, underline open and close) before Html.fromHtml
					// renders the text.
					if ("2".equals(menuList[i].get("type"))) {
						String content = (String) menuList[i].get("data");
						content = content.replace("[换行]", "<br/>");
						content = content.replace("[空格]", "&nbsp;&nbsp;&nbsp;&nbsp;");
						content = content.replace("[下划线]", "<U>");
						content = content.replace("[/下划线]", "</U>");
						AlertDialog.Builder ab = null;
						LayoutInflater factory = LayoutInflater.from(this);
						final View textEntryView = factory.inflate(R.layout.alert_dialog, null);
						TextView tv_content = (TextView) textEntryView.findViewById(R.id.tv_content);
						tv_content.setText(Html.fromHtml(content));
						ab = new AlertDialog.Builder(this);

						// The dialog is not cancelable, so it closes only through the 确认 button
						// handled by PrivateMenuDismissListener.
						ab.setCancelable(false);
						ab.setTitle((CharSequence) menuList[i].get("title"));
						ab.setView(textEntryView);
						ab.setPositiveButton("确认", new PrivateMenuDismissListener(this));
						ab.show();
						break;
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);

		setupMenu();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true when the helper consumes the key; otherwise it falls back to the default
		// key handling.
		return ActivityHelper.handleBackKeyConfirm(this, keyCode, event) ? true : super.onKeyDown(keyCode, event);
	}

}
