/*
 * Handles a click on the left product tab. It asks ActivityHelper to mark the left button as
 * selected among the three buttons. If the left list is hidden, it then shows that list and hides
 * the other two.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

class ProductsLeftTabListener implements View.OnClickListener {
    final ActivityPBInvestmentFinancialProducts products;
    private final Button leftButton;
    private final Button middleButton;
    private final Button rightButton;
    private final ListView leftList;
    private final ListView middleList;
    private final ListView rightList;

    ProductsLeftTabListener(ActivityPBInvestmentFinancialProducts products, Button leftButton, Button middleButton, Button rightButton, ListView leftList, ListView middleList, ListView rightList) {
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
        ActivityHelper.updateThreeTabs(products, leftButton, middleButton, rightButton, TabSelect.BTN_TAB_LEFT_SELECT);
        // The lists are switched only when the left list is GONE. If it is already visible, the
        // click updates the tab buttons and nothing else.
        if (leftList.getVisibility() == View.GONE) {
            leftList.setVisibility(View.VISIBLE);
            middleList.setVisibility(View.GONE);
            rightList.setVisibility(View.GONE);
        }
    }
}
