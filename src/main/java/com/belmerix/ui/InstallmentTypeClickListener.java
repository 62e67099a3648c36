/*
 * Opens the next installment screen when the button on the main installment screen is pressed,
 * picking the target from the state spinner and the card from the card spinner. When the screen's
 * loaded flag is set, it always opens the easy list and derives an order type for it. Otherwise it
 * opens the part, cancel or ahead-repay screen for state 0, 1 or 2. The card spinner position
 * indexes both creditInfos and creditNoList, so both must follow the spinner's order.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.belmerix.R;

import java.util.ArrayList;
import java.util.HashMap;

class InstallmentTypeClickListener implements View.OnClickListener {
    final ActivityCreditInstallment installment;
    private final Spinner stateSpinner;
    /**
     * Card maps aligned with the card spinner rows; settingValue is read from the selected one.
     */
    private final HashMap[] creditInfos;
    private final Spinner creditSpinner;
    private final ArrayList creditNoList;

    InstallmentTypeClickListener(ActivityCreditInstallment installment, Spinner stateSpinner,
                                 HashMap[] creditInfos, Spinner creditSpinner, ArrayList creditNoList) {
        this.installment = installment;
        this.stateSpinner = stateSpinner;
        this.creditInfos = creditInfos;
        this.creditSpinner = creditSpinner;
        this.creditNoList = creditNoList;
    }

    @Override
    public void onClick(View button) {
        // Read once for the switch below; the loaded branch reads the spinner again itself.
        int state = this.stateSpinner.getSelectedItemPosition();
        if (this.installment.loaded) {
            String loanType;
            // For the first state the order type is derived from the card's setting value
            if (this.stateSpinner.getSelectedItemPosition() == 0) {
                String settingValue = (String) this.creditInfos[this.creditSpinner.getSelectedItemPosition()].get("settingValue");
                // Example: settingValue "0049" gives order type "02", and any other value,
                // including null, gives "01".
                if ("0049".equals(settingValue)) {
                    loanType = "02";
                } else {
                    loanType = "01";
                }
            } else {
                // For states other than 0, the card's settingValue is sent unchanged as the order
                // type, so it is null when the map lacks that key.
                loanType = (String) this.creditInfos[this.creditSpinner.getSelectedItemPosition()].get("settingValue");
            }
            Intent intent = new Intent();
            intent.setClass(this.installment, ActivityCreditInstallmentEasy.class);
            intent.putExtra("creditNo", (String) this.creditNoList.get(this.creditSpinner.getSelectedItemPosition()));
            intent.putExtra("currencyType", this.installment.currencyCode);
            intent.putExtra("currencyName", this.installment.getString(R.string.MONEY_TYPE));
            // The state position goes as an int extra; creditNo comes from creditNoList at the
            // same card position.
            intent.putExtra("state", this.stateSpinner.getSelectedItemPosition());
            intent.putExtra("orderType", loanType);
            this.installment.startActivityForResult(intent, 10);
            return;
        }
        // Only positions 0 to 2 open a screen; any other state does nothing.
        switch (state) {
            case 0: {
                Intent intent = new Intent();
                intent.setClass(this.installment, ActivityCreditInstallmentPart.class);
                intent.putExtra("creditNo", (String) this.creditNoList.get(this.creditSpinner.getSelectedItemPosition()));
                intent.putExtra("currencyType", this.installment.currencyCode);
                this.installment.startActivityForResult(intent, 10);
                break;
            }
            case 1: {
                Intent intent = new Intent();
                intent.setClass(this.installment, ActivityCreditInstallmentCancel.class);
                intent.putExtra("creditNo", (String) this.creditNoList.get(this.creditSpinner.getSelectedItemPosition()));
                intent.putExtra("currencyType", this.installment.currencyCode);
                this.installment.startActivityForResult(intent, 10);
                break;
            }
            case 2: {
                Intent intent = new Intent();
                intent.setClass(this.installment, ActivityCreditInstallmentAheadRepay.class);
                intent.putExtra("creditNo", (String) this.creditNoList.get(this.creditSpinner.getSelectedItemPosition()));
                intent.putExtra("currencyType", this.installment.currencyCode);
                this.installment.startActivityForResult(intent, 10);
                break;
            }
            default:
                break;
        }
    }
}
