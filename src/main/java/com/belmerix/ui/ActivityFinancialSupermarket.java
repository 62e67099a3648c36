/*
 * Hosts three tabs, each showing an activity started from its own intent. onCreate sets the
 * layout, then the title with a back button, then initTabs. initTabs inflates three labelled
 * indicator views, adds them to the framework tab host, selects the first tab and passes the three
 * label views to a TabChangeListener. A child result code 12 is passed on to the caller and closes
 * this screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.belmerix.R;

/**
 * 理财超市首页（三个标签页：固定、滚动、活期）
 */
public class ActivityFinancialSupermarket extends BaseTabActivity {

    /**
     * Static, so it holds the host of whichever instance last ran initTabs, until that instance is destroyed.
     */
    public static TabHost tabHost;
    public TabWidget tabWidget;

    private void initTitle() {
        setTitleText("在售理财产品");
        setupBackButton();
    }

    protected void initTabs() {
        // Inflated with a null parent, so the indicator's layout parameters only take effect once
        // the tab widget adds it.
        RelativeLayout tabFixed = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.financial_supermarket_tab_fixed, null);
        TextView tvFixed = (TextView) tabFixed.findViewById(R.id.fixed_tab);
        tvFixed.setText("固定理财");

        RelativeLayout tabRoll = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.financial_supermarket_tab_roll, null);
        TextView tvRoll = (TextView) tabRoll.findViewById(R.id.roll_tab);
        tvRoll.setText("滚动理财");

        RelativeLayout tabCurrent = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.financial_supermarket_tab_current, null);
        TextView tvCurrent = (TextView) tabCurrent.findViewById(R.id.current_tab);
        tvCurrent.setText("活期理财");

        // Requires setContentView to have run first with a layout that holds a TabHost under the
        // framework tabhost id. Without it, getTabWidget on the next line throws a
        // NullPointerException.
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabWidget = tabHost.getTabWidget();

        // attachToRoot is false and the returned view is discarded, so this call adds nothing to
        // the tab content.
        LayoutInflater.from(tabHost.getContext()).inflate(R.layout.financial_supermarket, tabHost.getTabContentView(), false);
        TabHost.TabSpec fixedSpec = tabHost.newTabSpec("fixedTab").setIndicator(tabFixed).setContent(new Intent(this, ActivityFinancialSupermarketTabFixed.class));
        tabHost.addTab(fixedSpec);
        TabHost.TabSpec rollSpec = tabHost.newTabSpec("rollTab").setIndicator(tabRoll).setContent(new Intent(this, ActivityFinancialSupermarketTabRoll.class));
        tabHost.addTab(rollSpec);
        TabHost.TabSpec currentSpec = tabHost.newTabSpec("currentTab").setIndicator(tabCurrent).setContent(new Intent(this, ActivityFinancialSupermarketTabCurrent.class));
        tabHost.addTab(currentSpec);
        // Tab 0 is selected before the listener is registered, so this first selection is not
        // reported to TabChangeListener.
        tabHost.setCurrentTab(0);
        tabHost.setOnTabChangedListener(new TabChangeListener(this, tvFixed, tvRoll, tvCurrent));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 12 is passed upward unchanged and this screen finishes, so each screen in a chain
        // that handles 12 this way closes in turn.
        if (12 == resultCode) {
            setResult(12);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_supermarket);
        initTitle();
        initTabs();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only when it still refers to this instance's own host, so a
        // newer instance's reference survives when an older one is destroyed.
        if (tabHost == findViewById(android.R.id.tabhost)) {
            tabHost = null;
        }
        super.onDestroy();
    }
}
