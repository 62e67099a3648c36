/*
 * Customer service screen with two rows: one opens the online chat screen, the other sends a
 * server request before offering to call the service line.
 */
package com.belmerix.ui.personal.customerservice;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.belmerix.R;
import com.belmerix.ui.BaseActivity;

public class ActivityCustomerService extends BaseActivity {

    private void initViews() {
        setTitle2("客户服务");
        setBackButton();
        bindListeners();
    }

    private void bindListeners() {
        RelativeLayout onlineLayout = (RelativeLayout) this.findViewById(R.id.rl_customer_service_online);
        RelativeLayout callLayout = (RelativeLayout) this.findViewById(R.id.rl_customer_service_phone);
        onlineLayout.setOnClickListener(new OnlineChatClickListener(this));
        callLayout.setOnClickListener(new CallServiceClickListener(this));
    }

    /**
     * The layout must be set before initViews, since the title helpers and findViewById read views
     * from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_service);
        initViews();
    }

}
