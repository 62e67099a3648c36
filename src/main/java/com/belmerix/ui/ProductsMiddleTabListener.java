/*
 * Handles a click on the middle product tab. ActivityHelper marks the middle button as selected
 * among the three. If the left list is hidden, the left list is made visible and the middle and
 * right lists are hidden.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class ProductsMiddleTabListener implements View.OnClickListener {
    final ActivityPBInvestmentFinancialProducts products;
    private final Button leftButton;
    private final Button middleButton;
    private final Button rightButton;
    private final ListView leftList;
    private final ListView middleList;
    private final ListView rightList;

    ProductsMiddleTabListener(ActivityPBInvestmentFinancialProducts products, Button leftButton, Button middleButton, Button rightButton, ListView leftList, ListView middleList, ListView rightList) {
        this.products = products;
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
        this.leftList = leftList;
        this.middleList = middleList;
        this.rightList = rightList;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.updateThreeTabs(products, leftButton, middleButton, rightButton, TabSelect.BTN_TAB_MIDDLE_SELECT);
        // The visibility switch depends only on the left list. When that list is already visible,
        // the click changes the tab buttons and nothing else.
        if (leftList.getVisibility() == View.GONE) {
            middleList.setVisibility(View.GONE);
            leftList.setVisibility(View.VISIBLE);
            rightList.setVisibility(View.GONE);
        }
    }
}
