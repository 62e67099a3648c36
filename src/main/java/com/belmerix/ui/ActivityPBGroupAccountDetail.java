/*
 * Shows a two-column list of label and value pairs that the launching intent passes as the
 * string-array extras name and value.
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

public class ActivityPBGroupAccountDetail extends BaseActivity {

    /**
     * Pairs name[i] with value[i]. The loop runs over name.length, so value needs at least as many
     * items as name, or the loop throws ArrayIndexOutOfBoundsException. The result screen passes
     * ten of each.
     */
    private SimpleAdapter buildAdapter(String[] name, String[] value) {
        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < name.length; i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("tv1", name[i]);
            item.put("tv2", value[i]);
            rows.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(
                this,
                rows,
                R.layout.public_groupaccountdetail_item,
                new String[]{"tv1", "tv2"},
                new int[]{R.id.tv1, R.id.tv2});
        return adapter;
    }

    private void initPage() {
        setTitleRes(R.string.PUBLIC_GROUP_ACCOUNTSEARCHDETAIL);
        setBackButton();
        ListView listHistoryDetail = (ListView) findViewById(R.id.list_groupaccountdetail);
        Intent intent = getIntent();
        // getStringArrayExtra returns null when an extra is absent, and buildAdapter reads
        // name.length straight away.
        String[] name = intent.getStringArrayExtra("name");
        String[] value = intent.getStringArrayExtra("value");

        listHistoryDetail.setAdapter(buildAdapter(name, value));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_groupaccountdetail);
        initPage();
    }

}
