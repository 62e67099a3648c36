/*
 * Lists name/value pairs passed as the "name" and "value" string-array extras, one row per pair,
 * under the public account detail title.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBAccountDetail extends BaseActivity {
    /**
     * The row count follows titles and values is read at the same index. A shorter values array
     * throws ArrayIndexOutOfBoundsException, and a missing titles extra (null) throws
     * NullPointerException.
     */
    private SimpleAdapter buildDetailAdapter(String[] titles, String[] values) {
        List<HashMap<String, String>> dataList = new ArrayList();
        for (int i = 0; i < titles.length; i++) {
            HashMap<String, String> map = new HashMap();
            map.put("tv1", titles[i]);
            map.put("tv2", values[i]);
            dataList.add(map);
        }

        // The keys tv1 and tv2 must match the from-array so each row binds title and value to
        // R.id.tv1 and R.id.tv2.
        return new SimpleAdapter(this, dataList, R.layout.public_account_detailresult_item, new String[]{"tv1", "tv2"}, new int[]{R.id.tv1, R.id.tv2});
    }

    private void initPage() {
        this.setTitleRes(R.string.PUBLIC_ACCOUNT_DETAIL);
        this.setBackButton();
        ListView listView = (ListView) this.findViewById(R.id.list_account_detailresult);
        Intent intent = this.getIntent();
        listView.setAdapter(this.buildDetailAdapter(intent.getStringArrayExtra("name"), intent.getStringArrayExtra("value")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_account_detailresult);
        this.initPage();
    }
}
