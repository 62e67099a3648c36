/*
 * Dispatches the drawer menu rows by position, 0 to 6; any other position does nothing. Most rows
 * close the drawer and open another screen with request code 10, and row 5 instead asks the
 * activity to query the account. Card data comes from accountMaps at myActivity.selectedPosition,
 * which AccountSelectListener keeps current, and myActivity.loaded decides whether currencySpinner
 * is consulted. accountType "01" or "11" blocks rows 0 and 1, and only "11" blocks rows 4 and 5. A
 * blocked row shows a message and leaves the drawer open.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SlidingDrawer;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class MyMenuItemClick implements AdapterView.OnItemClickListener {
    final ActivityCreditMy myActivity;

    /**
     * Compared only against the literal codes "01" and "11" to decide which rows are blocked.
     */
    private final String accountType;

    private final SlidingDrawer drawer;

    /**
     * Read at selectedPosition for the current card, and read in full by row 3 to build the list
     * of every card number.
     */
    private final HashMap[] accountMaps;

    private final Spinner currencySpinner;

    MyMenuItemClick(final ActivityCreditMy myActivity, final String accountType,
                    final SlidingDrawer drawer, final HashMap[] accountMaps,
                    final Spinner currencySpinner) {
        this.myActivity = myActivity;
        this.accountType = accountType;
        this.drawer = drawer;
        this.accountMaps = accountMaps;
        this.currencySpinner = currencySpinner;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        switch (position) {
            case 0:
                // For a blocked type, the message is shown and the drawer is not closed.
                if ("01".equals(accountType) || "11".equals(accountType)) {
                    DialogUtil.showMessage(myActivity,
                            R.string.CREDIT_MY_INSET_TYPE_ERR);
                } else {
                    drawer.close();
                    Intent intent = new Intent();
                    intent.setClass(this.myActivity, ActivityCreditInset.class);
                    // creditName comes from the session's login map, not from the card map.
                    intent.putExtra("creditNo", (String) accountMaps[myActivity.selectedPosition]
                            .get("accountNo"));
                    intent.putExtra("creditName",
                            (String) NApplication.session.loginMap
                                    .get("session_customerNameCN"));
                    this.myActivity.startActivityForResult(intent, 10);
                }
                break;
            case 1:
                if ("01".equals(accountType) || "11".equals(accountType)) {
                    DialogUtil.showMessage(myActivity,
                            R.string.CREDIT_MY_CASH_TYPE_ERR);
                } else {
                    drawer.close();
                    Intent intent = new Intent();
                    intent.setClass(this.myActivity, ActivityCreditCash.class);
                    this.myActivity.startActivityForResult(intent, 10);
                }
                break;
            case 2:
                drawer.close();
                Intent intentNo = new Intent();
                intentNo.setClass(this.myActivity,
                        ActivityCreditMyNoSearch.class);
                intentNo.putExtra("cardNo", (String) accountMaps[myActivity.selectedPosition]
                        .get("accountNo"));
                // currencyType is "L" whenever loaded is false. When loaded is true, it is "L" for
                // currencySpinner position 0 and "I" for any other position, e.g. position 1 gives
                // "I".
                intentNo
                        .putExtra("currencyType",
                                myActivity.loaded ? currencySpinner
                                        .getSelectedItemPosition() == 0 ? "L"
                                        : "I" : "L");
                this.myActivity.startActivityForResult(intentNo, 10);
                break;
            case 3:
                drawer.close();
                // Collects every card's accountNo in array order, and currentPosition marks which
                // one is selected, so the next screen can offer all cards.
                ArrayList creditNos = new ArrayList();
                for (int i = 0; i < accountMaps.length; i++) {
                    creditNos.add((String) accountMaps[i].get("accountNo"));
                }
                Intent intent = new Intent();
                intent.setClass(this.myActivity,
                        ActivityCreditMyHistoryFactor.class);
                intent.putExtra("currentPosition", myActivity.selectedPosition);
                intent.putExtra("currentPayDate", (String) accountMaps[myActivity.selectedPosition]
                        .get("currentPayDate"));
                intent.putExtra("creditNos", creditNos);
                // Uses the same rule as row 2: "I" only when loaded is true and currencySpinner is
                // past position 0.
                intent
                        .putExtra("currencyType",
                                myActivity.loaded ? currencySpinner
                                        .getSelectedItemPosition() == 0 ? "L"
                                        : "I" : "L");
                this.myActivity.startActivityForResult(intent, 10);
                break;
            case 4:
                // Only type "11" blocks this row and row 5; type "01" is allowed here.
                if ("11".equals(accountType)) {
                    DialogUtil.showMessage(myActivity,
                            R.string.CREDIT_MY_ADD_TYPE_ERR);
                } else {
                    drawer.close();
                    Intent intentad = new Intent();
                    intentad.setClass(this.myActivity,
                            ActivityAccountInfoAdd.class);
                    this.myActivity.startActivityForResult(intentad, 10);
                }
                break;
            case 5:
                if ("11".equals(accountType)) {
                    DialogUtil.showMessage(myActivity,
                            R.string.CREDIT_MY_REMOVE_TYPE_ERR);
                } else {
                    drawer.close();
                    // Instead of opening a screen, this row hands the card's accountNo and
                    // openNode to queryAccount.
                    this.myActivity.queryAccount((String) accountMaps[myActivity.selectedPosition]
                            .get("accountNo"), (String) accountMaps[myActivity.selectedPosition]
                            .get("openNode"));
                }
                break;
            case 6:
                drawer.close();
                // Uses the same extras as MyQRCodeClick: cardNoText and dateText as last set by
                // AccountSelectListener, with the fixed type CR.
                final Intent qrintent = new Intent(this.myActivity,
                        ActivityAccountQRCode.class);
                qrintent.putExtra("accountNo", myActivity.cardNoText);
                qrintent.putExtra("accountName", myActivity.dateText);
                qrintent.putExtra("accountType", "CR");
                this.myActivity.startActivityForResult(qrintent, 10);
                break;
        }
    }
}
