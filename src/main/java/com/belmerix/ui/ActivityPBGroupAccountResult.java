/*
 * Shows a paged list of transactions for one account and opens a detail screen for a tapped row.
 * The intent supplies the account number, branch, date range, amount range and currency.
 * updatePageLabel shows the account and branch and starts the pager; createRequest builds an
 * FB0802 request from those extras plus the paging values; onPageLoaded keeps the response and
 * fills the list from iDetailInfo. onItemClick reads that kept response by position, builds ten
 * label/value pairs and starts ActivityPBGroupAccountDetail with them.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBGroupAccountResult extends BasePagedActivity implements AdapterView.OnItemClickListener {

    /**
     * Set in createRequest from the intent and read only when a row is clicked; this class never
     * reads a currency from the transaction entries.
     */
    private String currencyType;

    /**
     * Rows follow iDetailInfo order, and onItemClick relies on that order to map a position back
     * to its entry.
     */
    private SimpleAdapter buildAdapter(SmsResponse response) {
        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        HashMap<String, String>[] arrays = (HashMap<String, String>[]) response.detailMap.get("iDetailInfo");
        for (HashMap<String, String> card : arrays) {
            HashMap<String, String> item = new HashMap<String, String>();

            item.put("tv1", DateUtils.toDashedDate(card.get("transferDate")));
            item.put("tv2", card.get("accountName"));
            String amount = StringUtils.formatAmountWithCommas(card.get("transferAmt"));
            // Only an inOutFlag of exactly D gets the full-width minus sign. Any other value,
            // including a missing flag, gets the full-width plus: flag D gives '－' plus the
            // formatted amount, while flag C or null gives '＋' plus the formatted amount.
            if ("D".equals(card.get("inOutFlag"))) {
                amount = "－"+amount;
            } else {
                amount = "＋"+amount;
            }
            item.put("tv3", amount);

            rows.add(item);

        }

        SimpleAdapter adapter = new SimpleAdapter(
                this,
                rows,
                R.layout.public_groupaccountresult_item,
                new String[]{"tv1", "tv2", "tv3"},
                new int[]{R.id.tv1, R.id.tv2, R.id.tv3});
        return adapter;
    }

    private void updatePageLabel() {
        setTitleRes(R.string.PUBLIC_GROUP_ACCOUNTSEARCHREASULT);
        setBackButton();

        Intent intent = getIntent();
        String accountNo = intent.getStringExtra("accountNo");
        String openBranch = intent.getStringExtra("openBranch");

        TextView tv_accountNo = (TextView) findViewById(R.id.tv_accountNo);
        TextView tv_openBranch = (TextView) findViewById(R.id.tv_openBranch);

        tv_accountNo.setText(accountNo);
        tv_openBranch.setText(openBranch);

        initPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_groupaccountresult);
        updatePageLabel();
    }

    @Override
    public SimpleXmlRequest createRequest() {
        Intent intent = getIntent();

        String accountNo = intent.getStringExtra("accountNo");
        String beginDate = intent.getStringExtra("beginDate");
        String endDate = intent.getStringExtra("endDate");
        String beginAmt = intent.getStringExtra("beginAmt");
        String endAmt = intent.getStringExtra("endAmt");

        // Stored on the field because onItemClick needs it later. It is read again from the same
        // intent on every page request.
        currencyType = intent.getStringExtra("currencyType");
        SimpleXmlRequest req = new SimpleXmlRequest();
        req.serviceType = "FB0802";

        // Seven name/value pairs in a fixed order: the five filter values from the intent, then
        // the page start and page size. An absent extra is sent as a null value.
        String[][] bodyFields = new String[7][2];
        bodyFields[0][0] = "accountNo";
        bodyFields[0][1] = accountNo;
        bodyFields[1][0] = "beginDate";
        bodyFields[1][1] = beginDate;
        bodyFields[2][0] = "endDate";
        bodyFields[2][1] = endDate;
        bodyFields[3][0] = "beginAmt";
        bodyFields[3][1] = beginAmt;
        bodyFields[4][0] = "endAmt";
        bodyFields[4][1] = endAmt;
        bodyFields[5][0] = "turnPageBeginPos";
        bodyFields[5][1] = String.valueOf(currentPage);
        bodyFields[6][0] = "turnPageShowNum";
        bodyFields[6][1] = String.valueOf(pageSize);

        req.bodyFields = bodyFields;

        return req;
    }

    /**
     * Holds the last page response that had iDetailInfo. onItemClick indexes into it, so it must
     * match the adapter currently on the list.
     */
    SmsResponse response;

    @Override
    public void onPageLoaded(SmsResponse response) {

        // The field, adapter and listener are replaced together only when iDetailInfo exists,
        // which keeps clicked positions aligned with the stored response.
        if (response.detailMap.get("iDetailInfo") != null) {
            this.response = response;
            ListView list = (ListView) findViewById(R.id.list_groupaccountresult);
            SimpleAdapter adapter = buildAdapter(response);
            list.setAdapter(adapter);

            ActivityHelper.setListViewHeight(list, adapter);
            list.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Both arrays have ten slots filled by index, so name[i] labels value[i] on the detail
        // screen; adding a field means growing both arrays.
        String[] bankDetailName = new String[10];
        String[] bankDetailValue = new String[10];
        bankDetailName[0] = "交易日期";
        bankDetailName[1] = "交易金额";
        bankDetailName[2] = "交易方向";
        bankDetailName[3] = "账户余额";
        bankDetailName[4] = "对方账号";
        bankDetailName[5] = "对方户名";
        bankDetailName[6] = "对方银行";
        bankDetailName[7] = "交易币种";
        bankDetailName[8] = "摘要";
        bankDetailName[9] = "备注";

        // position comes from a list whose rows were built from this same array in order, so it is
        // a valid index into it.
        HashMap<String, String>[] arrays = (HashMap<String, String>[]) response.detailMap.get("iDetailInfo");
        HashMap<String, String> detail = arrays[position];

        bankDetailValue[0] = DateUtils.toDashedDate(detail.get("transferDate"));
        bankDetailValue[1] = StringUtils.formatAmountWithCommas(detail.get("transferAmt"));
        // The flag is looked up under the dictionary key FB0101|inOutFlag. If the entry's name
        // equals '借', the first label is used; otherwise the second.
        bankDetailValue[2] = "借".equals(DictionaryStore.findEntryByKey("FB0101|inOutFlag", detail.get("inOutFlag")).accountName) ? "支出" : "收入";
        bankDetailValue[3] = StringUtils.formatAmountWithCommas(detail.get("balance"));
        bankDetailValue[4] = detail.get("accountNo");
        bankDetailValue[5] = detail.get("accountName");
        bankDetailValue[6] = detail.get("transferNode");
        bankDetailValue[7] = currencyType;
        bankDetailValue[8] = detail.get("note");
        // A missing mark becomes an empty string; the other values are passed as received, nulls
        // included.
        bankDetailValue[9] = detail.get("mark")==null?"":detail.get("mark");

        intent.putExtra("name", bankDetailName);
        intent.putExtra("value", bankDetailValue);
        intent.setClass(this, ActivityPBGroupAccountDetail.class);
        // Passes request code 10; the detail screen only displays the two arrays.
        startActivityForResult(intent, 10);
    }
}
