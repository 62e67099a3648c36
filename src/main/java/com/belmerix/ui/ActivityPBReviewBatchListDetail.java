/*
 * Shows every field of one batch order as label and value rows. The order comes as a serialized
 * map in the Intent's "responseInfoMap" extra. createAdapter builds 17 rows from parallel arrays,
 * then inserts formatted amount and fee rows at set positions, for 19 rows in all.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待复批量授权列表详情页
 *
 */
public class ActivityPBReviewBatchListDetail extends BaseActivity {
    private SimpleAdapter createAdapter(HashMap<String, String> item) {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // labels and values are parallel, 17 entries each; index i of one pairs with index i of
        // the other.
        String[] labels = {"流水指令号：", "指令状态：", "指令提交时间：", "转出账号：", "付款账户名：", "收款账户名：", "收款方开户行：", "收款方所在省：", "收款人所在市：", "付款人备注：",
            "币种：", "付款方开户网点：", "转入账号：", "转账类型：", "指令序号：", "预约日期：", "交易类型："};
        // Missing mark or bookingDate become "", so those rows show blank. The state row shows its
        // dictionary name from FB0409 orderState.
        String[] values = {item.get("orderFlowNo"),
            DictionaryStore.findEntryByKey("FB0409|orderState", item.get("orderState")).accountName, item.get("orderSubmitTime"),
            item.get("payAccount"), item.get("payAccountName"), item.get("recAccountName"), item.get("recAccountOpenBank"),
            item.get("recProvince"), item.get("recCity"), (item.get("mark") == null ? "" : item.get("mark")), item.get("currencyType"),
            item.get("accountOpenNode"), item.get("recAccount"), item.get("transferType"), item.get("rownum"),
            (item.get("bookingDate") == null ? "" : item.get("bookingDate")), item.get("businessCode")};
        for (int i = 0; i < labels.length; i++) {
            Map<String, String> dataItem = new HashMap<String, String>();
            dataItem.put("tv1", labels[i]);
            dataItem.put("tv2", values[i]);
            data.add(dataItem);
        }
        String labelTmp = "金额：";
        String transAmtTmp = StringUtils.formatAmountWithCommas(item.get("transferAmt"));
        Map<String, String> dataItem = new HashMap<String, String>();
        dataItem.put("tv1", labelTmp);
        dataItem.put("tv2", transAmtTmp);
        // Inserting at 9 puts 金额 between 收款人所在市 and 付款人备注, and every later row shifts down by one.
        data.add(9, dataItem);

        String labelTmp1 = "手续费用：";
        String transAmtTmp1 = StringUtils.formatAmountWithCommas(item.get("chargeFee"));
        Map<String, String> dataItem1 = new HashMap<String, String>();
        dataItem1.put("tv1", labelTmp1);
        dataItem1.put("tv2", transAmtTmp1);
        // This index counts the earlier insertion. Position 15 now holds 指令序号, which was index 14,
        // so 手续费用 lands between 转账类型 and 指令序号. Changing the order of the two inserts would move
        // it.
        data.add(15, dataItem1);
        return new SimpleAdapter(this, data, R.layout.public_review_batchtransferlistdetail_item, new String[]{"tv1", "tv2"}, new int[]{
            R.id.tv1, R.id.tv2});
    }

    private void init() {
        setTitleRes(R.string.PUBLIC_REVIEW_BATCHTRANSFERLISTDETAIL);
        setBackButton();
        ListView list = (ListView) findViewById(R.id.list_batchtransferlistdetail);
        Intent intent = this.getIntent();
        // Raw map read from the Intent; the launching screen must put it under this key.
        HashMap item = (HashMap)intent.getSerializableExtra("responseInfoMap");
        list.setAdapter(createAdapter(item));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_review_batchtransferlistdetail);
        init();
    }
}
