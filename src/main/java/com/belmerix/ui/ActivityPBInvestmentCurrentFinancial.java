/*
 * Lists holdings page by page from the FB0611 service. createRequest sends only the page start and
 * page size. onPageLoaded fills the list from the iFinancialVol array and gives that same array to
 * CurrentFinancialListItemListener, or shows a message when the response has no such array. Each
 * row shows a product name, a currency name looked up in the dictionary, the comma-formatted
 * volume, a bank account and two dashed dates.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBInvestmentCurrentFinancial extends BasePagedActivity {

    private SimpleAdapter buildAdapter(SmsResponse response) {
        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        HashMap<String, String>[] arrays = (HashMap<String, String>[]) response.detailMap.get("iFinancialVol");
        for (HashMap<String, String> card : arrays) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("tv1", card.get("prodName"));
            // The currency code is resolved under the dictionary key FB0611|currencyType. When no
            // entry is found, the row falls back to the fixed label 人民币 rather than the raw code.
            AccountRecord entry = DictionaryStore.findEntryByKey("FB0611|currencyType", card
                    .get("currencyType"));
            item.put("tv2", entry == null ? "人民币" : entry.accountName);
            item.put("tv3", StringUtils.formatAmountWithCommas(card.get("volume")));
            item.put("tv4", card.get("BankAcc"));
            item.put("tv6", DateUtils.toDashedDate(card.get("interestDate")));
            item.put("tv7", DateUtils.toDashedDate(card.get("endDate")));
            rows.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(
                this,
                rows,
                R.layout.public_investmentcurrentfinacial_item,
                new String[]{"tv1", "tv2", "tv3", "tv4", "tv6", "tv7"},
                new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv6, R.id.tv7});
        return adapter;
    }

    private void updatePageLabel() {
        setTitleRes(R.string.PUBLIC_INVESTMENTCURRENTFINANCIAL);
        setBackButton();
        initPager();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_investmentcurrentfinacial);
        updatePageLabel();
    }


    @Override
    public SimpleXmlRequest createRequest() {
        SimpleXmlRequest req = new SimpleXmlRequest();
        req.serviceType = "FB0611";

        String[][] bodyFields = new String[2][2];
        bodyFields[0][0] = "turnPageBeginPos";
        bodyFields[0][1] = String.valueOf(currentPage);

        bodyFields[1][0] = "turnPageShowNum";
        bodyFields[1][1] = String.valueOf(pageSize);

        req.bodyFields = bodyFields;

        return req;

    }

    @Override
    public void onPageLoaded(SmsResponse response) {
        // Both detailMap and iFinancialVol are checked here because buildAdapter and the listener
        // read the array without checks.
        if (response.detailMap != null && response.detailMap.get("iFinancialVol") != null) {
            HashMap<String, String>[] iFinancialVol = (HashMap<String, String>[]) response.detailMap.get("iFinancialVol");
            ListView list = (ListView) findViewById(R.id.list_investmentcurrentfinacial);
            list.setAdapter(buildAdapter(response));

            // The listener gets the same array the rows were built from, in the same order, so a
            // clicked position indexes it directly.
            list.setOnItemClickListener(new CurrentFinancialListItemListener(this, iFinancialVol));
        } else {
            // When the holdings array is absent, the message is shown and the list is not touched.
            DialogUtil.showMessage(this, "用户没有活期化理财产品", true);
        }
    }
}
