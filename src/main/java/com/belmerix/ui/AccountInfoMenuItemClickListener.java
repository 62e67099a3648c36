/*
 * Dispatches taps on the account menu list by row position. Positions 0, 1, 2, 4 and 6 close the
 * sliding drawer and open another screen with startActivityForResult request code 10. Positions 3
 * and 5 first ask for confirmation in an AlertDialog. Positions 0 and 1 share a check: when the
 * activity's accountKey equals "01" or "11", a no-permission message is shown and the drawer stays
 * open. Any position outside 0 to 6 matches no case, so nothing happens.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SlidingDrawer;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

class AccountInfoMenuItemClickListener implements AdapterView.OnItemClickListener
{
	AccountInfoMenuItemClickListener(ActivityAccountInfo activity, SlidingDrawer drawer)
	{
		this.activity = activity;
		this.drawer = drawer;
	}

	final ActivityAccountInfo activity;
	private final SlidingDrawer drawer;

	@Override
	public void onItemClick(AdapterView<?> parent, // The ListView where the
												   // click happened
							View view, // The view that was clicked within the
									   // ListView
							int position, // The position of the view in the
										  // list
							long id // The row id of the item that was clicked
	)
	{
		// position is the row index in the list, so reordering the menu items changes which action
		// each row triggers.
		switch (position)
		{
			case 0:
			{
				// 转账，账户类型为 01、11 时无权限
				if ("01".equals(activity.accountKey) ||
						"11".equals(activity.accountKey))
				{
					DialogUtil.showMessage(activity, R.string.M_MSG_NO_COMPETENCE_01);
				}
				else
				{
					drawer.close();

					Intent intent = new Intent(activity, ActivityTransferAccount.class);

					activity.startActivityForResult(intent, 10);
				}
				break;
			}
			case 1:
			{
				// 无卡取款令牌
				if ("01".equals(activity.accountKey) ||
						"11".equals(activity.accountKey))
				{
					DialogUtil.showMessage(activity, R.string.M_MSG_NO_COMPETENCE_01);
				}
				else
				{
					drawer.close();

					Intent intent = new Intent(activity, ActivityNoCard.class);

					activity.startActivityForResult(intent, 10);
				}
				break;
			}
			case 2:
			{
				// 话费充值
				drawer.close();

				Intent intent = new Intent(activity, ActivityCommonPhoneRecharge.class);

				activity.startActivityForResult(intent, 10);
				break;
			}
			case 3:
			{
				// 口头挂失
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				
				// Unlike the other branches, the drawer is not closed here; closing is handed to
				// the OK button's DrawerCloseListener.
				builder.setMessage("本次挂失为口头挂失，有效期为五个工作日，到期后自动失效，请及时到我行网点办理正式挂失手续。");
				builder.setTitle(activity.getString(R.string.ACCOUNTINFO_GETLOST_ASK))
					   .setPositiveButton(activity.getString(R.string.OK), new DrawerCloseListener(this, drawer))
					   .setNegativeButton(activity.getString(R.string.CANCEL), new DialogCancelListener(this));

				builder.show();
				break;
			}
			case 4:
			{
				// 添加账户
				drawer.close();

				// 添加账户
				Intent intent = new Intent();
				intent.setClass(activity, ActivityAccountInfoAdd.class);

				activity.startActivityForResult(intent, 10);
				break;
			}

			case 5:
			{
				// 取消挂失
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// The #ACCOUNTNO placeholder in the prompt is replaced by the text accountNoView
				// shows at the moment of the tap.
				builder.setMessage(activity.getString(R.string.ACCOUNTINFO_CANCEL_LOST_ASK).replace("#ACCOUNTNO", activity.accountNoView.getText().toString()));

				builder.setTitle(activity.getString(R.string.PROMPT))
					   .setPositiveButton(activity.getString(R.string.OK), new DrawerCloseListener2(this, drawer))
					   .setNegativeButton(activity.getString(R.string.CANCEL), new CancelDialogListener2(this));

				builder.show();
				break;
			}
			// The selected account's number, name and type go out, in that order.
			case 6:
			{
				// 二维码
				drawer.close();

				// These values come from the activity's selected* fields as they stand when
				// tapped, not from the clicked row.
				Intent intent = new Intent(activity, ActivityAccountQRCode.class);
				intent.putExtra("accountNo", activity.selectedAccountNo);
				intent.putExtra("accountName", activity.selectedAccountName);
				intent.putExtra("accountType", activity.selectedAccountType);

				activity.startActivityForResult(intent, 10);
				break;
			}
		}
	}
}
