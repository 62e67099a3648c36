/*
 * Shows a paged list of electronic statements. onCreate sets the layout, title, back button and
 * pager, and then the two pager hooks handle the data. createRequest builds an FB0703 request with
 * the current page, the page size and the customer id taken from the login session. onPageLoaded
 * turns the response's checkAccountsList array into list rows and attaches a click listener that
 * receives the same response.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBElectronicStatement extends BasePagedActivity {

    /**
     * Builds one row per checkAccountsList entry, in array order: billNo and rightFlag are copied
     * as received, and yearMonth is rewritten with dashes by DateUtils.toDashedDate.
     */
    private SimpleAdapter buildAdapter(SmsResponse response) {
        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        HashMap<String, String>[] iAccountOverview = (HashMap<String, String>[]) response.detailMap.get("checkAccountsList");
        for (HashMap<String, String> card : iAccountOverview) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("tv_Statement", card.get("billNo"));
            item.put("tv_statementDate", DateUtils.toDashedDate(card.get("yearMonth")));
            item.put("tv_statementState", card.get("rightFlag"));
            rows.add(item);
        }

        // The key array and the view-id array pair up by index, so any new row key needs its
        // TextView id at the same position here.
        SimpleAdapter adapter = new SimpleAdapter(
                this,
                rows,
                R.layout.public_electronicstatement_item,
                new String[]{"tv_Statement", "tv_statementDate", "tv_statementState"},
                new int[]{R.id.tv_Statement, R.id.tv_statementDate, R.id.tv_statementState});
        return adapter;
    }

    private void updatePageLabel() {
        setTitleRes(R.string.PUBLIC_ELECTRONICSTATEMENT);
        setBackButton();
        initPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_electronicstatement);
        updatePageLabel();
    }

    @Override
    public SimpleXmlRequest createRequest() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0703";

        String[][] bodyFields = new String[3][2];
        bodyFields[0][0] = "turnPageBeginPos";
        // currentPage goes out as the begin position and pageSize as the row count; both are read
        // when the call is made, so each page turn builds a fresh request.
        bodyFields[0][1] = String.valueOf(currentPage);

        bodyFields[1][0] = "turnPageShowNum";
        bodyFields[1][1] = String.valueOf(pageSize);

        bodyFields[2][0] = "customerId";
        // The customer id comes from the login map stored on the session; the cast requires that
        // it was stored as a String.
        bodyFields[2][1] = (String) NApplication.session.loginMap.get("session_customerId");

        DialogUtil.log("session_customerId=" + bodyFields[2][1]);

        request.bodyFields = bodyFields;

        return request;
    }

    @Override
    public void onPageLoaded(SmsResponse response) {
        ListView list = (ListView) findViewById(R.id.list_electronicStatement);
        list.setAdapter(buildAdapter(response));
        // The listener gets the whole response; rows follow checkAccountsList order, so a clicked
        // position is also that entry's index in the array.
        list.setOnItemClickListener(new ElectronicStatementItemClickListener(this, response));
    }


}
