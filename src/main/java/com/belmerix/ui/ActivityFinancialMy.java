/*
 * Lists the user's held financial products. loadProductList sends service FP1301 in the background
 * with loadCallback, which is built with this activity; showProductList takes the parsed
 * SmsResponse. Each iHoldingFinancial entry becomes a row of name, comma-formatted value and
 * dashed end date, and the raw entries go to the item click listener. A child screen returning
 * result code 12 sends the same request again to refresh the list.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityFinancialMy extends BaseActivity {

    //监听器
    SmsListener loadCallback = new MyProductsLoadCallback(this);

    /**
     * Also runs on every refresh, so the title and back button are set again each time.
     */
    private void loadProductList() {
        setTitle2("我的理财产品");
        setBackButton();

        //封装请求对象
        SimpleXmlRequest sxrequest = new SimpleXmlRequest();
        sxrequest.serviceType = "FP1301";
        sxrequest.bodyFields=new String[1][2];
        sxrequest.bodyFields[0][0]="tempflag";
        sxrequest.bodyFields[0][1]="0";
        sendBackgroundRequest(sxrequest, loadCallback);
    }

    void showProductList(SmsResponse sr) {
        // A null detailMap shows an alert and returns, leaving any list already on screen
        // unchanged.
        if (sr.detailMap == null) {
            //没有数据时弹出友情提示
            DialogUtil.showAlertDialog(this, "友情提示", "用户没有数据列表", true);
            return;
        }

        final HashMap[] detail = (HashMap[]) sr.detailMap
                .get("iHoldingFinancial");
        final ArrayList<HashMap<String, String>> arrList =
                new ArrayList<HashMap<String, String>>();
        // A response without iHoldingFinancial still builds an adapter over an empty list, and the
        // click listener then receives null.
        if (detail != null) {
            for (int i = 0; i < detail.length; i++) {
                final HashMap<String, String> item = new HashMap<String, String>();
                item.put("prodName", (String) detail[i].get("prodName"));
                item.put("prodValue", StringUtils.formatAmountWithCommas((String) detail[i].get("prodValue")));
                item.put("endDate", DateUtils.toDashedDate((String) detail[i].get("endDate")));
                arrList.add(item);
            }
        }
        final ListView list1 = (ListView) findViewById(R.id.lvColorSet);
        // Keys in the from-array map by position to tv2, tv4 and tv6, so both arrays must stay in
        // the same order.
        SimpleAdapter sa = new SimpleAdapter(this, arrList,
                R.layout.my_financial_products_list, new String[] { "prodName",
                "prodValue", "endDate" }, new int[] { R.id.tv2, R.id.tv4, R.id.tv6 });
        ActivityHelper.setListViewHeight(list1,sa);
        list1.setAdapter(sa);
        // The listener receives the unformatted entries in the same order as the rows, so row i
        // corresponds to detail[i].
        list1.setOnItemClickListener(new MyProductItemClickListener(this,detail));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the result code that ActivityFinancialMyDetail and the questionnaire screen set
        // before finishing.
        if (resultCode == 12) {
            loadProductList(); // 子页面成功返回时刷新列表
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_financial_products);
        loadProductList();
    }
}
