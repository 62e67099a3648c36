/*
 * Update check handler in settings. When DeviceSettings holds a non-empty version other than "0"
 * and a non-empty token, it shows a cancelable prompt with DeviceSettings.channel as its message
 * and cancel and update buttons. Otherwise it reports that the app is already up to date.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;
import com.belmerix.model.DeviceSettings;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class UpdateCheckListener implements View.OnClickListener {
    final ActivitySetting activity;

    UpdateCheckListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(DeviceSettings.version) && !"0".equals(DeviceSettings.version) &&
                StringUtils.isNotEmpty(DeviceSettings.token)) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.PROMPT))
                    .setMessage(DeviceSettings.channel)
                    .setCancelable(true)
                    .setNegativeButton("取消", new CancelDialogListener5(this))
                    .setPositiveButton("更新", new ConfirmDialogListener2(this))
                    .show();
        } else {
            DialogUtil.showMessage(activity, "您已更新至最新版本");
        }
    }
}
