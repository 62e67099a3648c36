/*
 * Validates the phone number typed for a recommendation before submitting it. An empty field and
 * any length other than 11 characters each show a message, and only an 11-character entry reaches
 * submitRecommend.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class PhoneNumberClickListener implements View.OnClickListener {
    final ActivityRecommend activity;
    private final EditText phoneInput;

    PhoneNumberClickListener(ActivityRecommend activity,
                                     EditText phoneInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        // 检查手机号格式
        if (StringUtils.isEmpty(this.phoneInput.getText().toString())) {
            DialogUtil.showMessage(this.activity,
                    "请输入手机号码!");
        } else if (this.phoneInput.getText().toString().length() != 11) {
            // Only the length is checked and the text is not trimmed, so a trailing space counts
            // toward the 11 characters.
            DialogUtil.showMessage(this.activity, "输入手机号码位数不对");
        } else {
            activity.submitRecommend(this.phoneInput.getText().toString());
        }
    }
}
