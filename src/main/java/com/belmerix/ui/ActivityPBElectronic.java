/*
 * Menu screen with two rows: rlBalance opens through ElectronicStatementOpenListener and rlSearch
 * through ElectronicBillOpenListener, each given this activity.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;

import com.belmerix.R;

public class ActivityPBElectronic extends BaseActivity {

    // 生成页面的内容
    private void setup() {
        // 设置标题
        setTitleRes(R.string.PUBLIC_ELECTRONIC);
        setBackButton();

        View stmt = findViewById(R.id.rlBalance);
        View bill = findViewById(R.id.rlSearch);

        stmt.setOnClickListener(new ElectronicStatementOpenListener(this));
        bill.setOnClickListener(new ElectronicBillOpenListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.public_electronic);
        setup();
    }
}
