/*
 * Shows the external account management menu layout with a title and back button and no other
 * behaviour.
 */
package com.belmerix.ui;

import android.os.Bundle;

import com.belmerix.R;

/**
 * 外部账户管理页
 *
 */
public class ActivityPBOutAccountManage extends BaseActivity {
    private void init() {
        setTitleRes(R.string.PUBLIC_OUT_ACCOUNT_MANAGE);
        setBackButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_menu);
        init();
    }
}
