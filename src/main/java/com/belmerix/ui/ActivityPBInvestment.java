/*
 * Shows a fixed menu of six investment query entries and sends taps to InvestmentMenuItemListener.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belmerix.R;

public class ActivityPBInvestment extends BaseActivity {

    private void initPage() {
        setTitleRes(R.string.PUBLIC_INVESTMENT);
        setBackButton();

        ListView lists = (ListView) findViewById(R.id.list_investment);
        // The listener receives taps by position, so the order of these labels decides which
        // position each entry has.
        String[] values = {"持有活期化理财", "持有滚动型理财", "持有固定期限理财", "定期存款查询", "通知存款查询", "在售理财产品"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.public_investment_item, R.id.tv, values);
        lists.setAdapter(adapter);

        lists.setOnItemClickListener(new InvestmentMenuItemListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_investment);
        initPage();
    }

}
