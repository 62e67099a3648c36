/*
 * Shows the notice screen and, right after setup, sends one background FB0305 request with no body
 * fields. NoticeCallback gets the reply and is expected to build its rows through createAdapter.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 通知书页
 *
 */
public class ActivityPBNotice extends BaseActivity {
    /**
     * Built at field initialisation, so it exists before init() sends the request.
     */
    SmsListener callback = new NoticeCallback(this);

    /**
     * Package-private so the callback can bind each row's tv1 and tv2 values to the two text
     * views.
     */
    SimpleAdapter createAdapter(ArrayList<Map<String, String>> data) {
        return new SimpleAdapter(this, data, R.layout.public_notice_item, new String[]{"tv1", "tv2"}, new int[]{R.id.tv1, R.id.tv2});
    }

    private void init() {
        setTitleRes(R.string.PUBLIC_NOTICE);
        setBackButton();
        requestNotices();
    }

    private void requestNotices() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0305";
        sendBackgroundRequest(request, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_notice);
        init();
    }
}
