/*
 * Loads an account overview in one unpaged request. onCreate sets the layout, and initPage then
 * sets the title and back button and sends an FB0801 request in the background, passing the
 * GroupAccountResultListener built for this activity as the callback. buildAdapter turns an
 * iAccountOverview array into rows of account number, name, currency, formatted balance, branch
 * and state.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBGroupAccount extends BaseActivity {

    /**
     * Created by the field initializer with this activity, so it already exists when onCreate
     * sends the request that uses it.
     */
    SmsListener callback = new GroupAccountResultListener(this);

    /**
     * Package-private, so other classes in the package can build the list from a response. Rows
     * follow iAccountOverview order, and only the balance is reformatted.
     */
    SimpleAdapter buildAdapter(SmsResponse response) {

        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        HashMap<String, String>[] array = (HashMap<String, String>[]) response.detailMap.get("iAccountOverview");
        for (HashMap<String, String> record : array) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("tv1", record.get("accountNo"));
            item.put("tv2", record.get("accountName"));
            item.put("tv3", record.get("currencyType"));
            item.put("tv4", StringUtils.formatAmountWithCommas(record.get("balance")));
            item.put("tv5", record.get("openBranch"));
            item.put("tv6", record.get("state"));
            rows.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, rows, R.layout.public_groupaccount_item, new String[]{
                "tv1", "tv2", "tv3", "tv4", "tv5", "tv6"}, new int[]{R.id.tv1, R.id.tv2, R.id.tv3,
                R.id.tv4, R.id.tv5, R.id.tv6});

        return adapter;
    }

    private void initPage() {
        setTitleRes(R.string.PUBLIC_GROUP_ACCOUNT);
        setBackButton();

        requestData();
    }

    private void requestData() {
        SimpleXmlRequest req = new SimpleXmlRequest();
        // No body fields are set; the request carries only its service type.
        req.serviceType = "FB0801";
        sendBackgroundRequest(req, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_groupaccount);

        initPage();
    }

}
