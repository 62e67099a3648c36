/*
 * Reacts to a spinner selection by switching the screen to the sub-account list. It copies the
 * chosen account's number, name and type onto the activity, then rebuilds one row map per child of
 * accountArray[accountPosition]. Currency and deposit codes in each row are turned into labels by
 * matching them against lookup lists held in NApplication.valueMap. The finished row list is
 * handed to both the item click listener and the adapter, so both see the same rows in the same
 * order.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.adapter.ElectronicCashHidingAdapter;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.net2.AccountResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.StringUtils;
import com.belmerix.util.TabSelect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class AccountSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityAccountInfo activity;
    /**
     * Its accountArray is indexed directly by the spinner position, so its order must match the
     * spinner's entries.
     */
    private final AccountResponse accountData;
    private final Button leftButton;
    private final ListView listView;
    private final RelativeLayout layout;
    private final View emptyView;
    private final Button rightButton;

    AccountSpinnerListener(ActivityAccountInfo activity, RelativeLayout layout, ListView listView, View emptyView, Button leftButton, Button rightButton, AccountResponse accountData) {
        this.activity = activity;
        this.layout = layout;
        this.listView = listView;
        this.emptyView = emptyView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.accountData = accountData;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int accountPosition, long id) {
        // The layout and empty view are hidden and the list is shown.
        this.layout.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        // Marks the left tab as selected, to match the list that was just made visible.
        ActivityHelper.updateTwoTabs(this.activity, this.leftButton, this.rightButton, TabSelect.BTN_TAB_LEFT_SELECT);
        // Selection state is copied onto the activity: the account
        // number, name and type.
        this.activity.selectedIndex = accountPosition;
        this.activity.accountType = (String) this.accountData.accountArray[accountPosition].values.get("accountType");
        // The account number view is stored on the activity and filled here, and the 19-digit
        // check below reads its text back, so this setText must run before that check.
        this.activity.accountNoView = (TextView) this.activity.findViewById(R.id.tv_accountno);
        this.activity.accountNoView.setText((CharSequence) this.accountData.accountArray[accountPosition].values.get("accountNo"));
        this.activity.selectedAccountNo = (String) this.accountData.accountArray[accountPosition].values.get("accountNo");
        this.activity.selectedAccountName = (String) this.accountData.accountArray[accountPosition].values.get("accountName");
        this.activity.selectedAccountType = (String) this.accountData.accountArray[accountPosition].values.get("accountType");
        // Rows are built in children order, so row j corresponds to children[j]; the optional
        // extra row can only come after all of them.
        ArrayList list = new ArrayList();
        for (int j = 0; j < this.accountData.accountArray[accountPosition].children.length; j++) {
            HashMap<String, String> map = new HashMap();
            StringBuilder stringBuilder;
            map.put("subAccountNo", (String) this.accountData.accountArray[accountPosition].children[j].get("subAccountNo"));
            // The balance is stored only in its comma-formatted display form, and the raw value is
            // not kept in the row.
            map.put("balance", StringUtils.formatAmountWithCommas((String) this.accountData.accountArray[accountPosition].children[j].get("balance")));
            // The loop does not break on a match, so if several records share the code the last
            // one wins; if none matches, the row gets no currencyType keys at all.
            Iterator currencyTypeIterator = ((List) NApplication.valueMap.get("FP0209|currencyType")).iterator();
            while (currencyTypeIterator.hasNext()) {
                AccountRecord record = (AccountRecord) currencyTypeIterator.next();
                if (record.accountNo.equals(this.accountData.accountArray[accountPosition].children[j].get("currencyType"))) {
                    map.put("currencyType", record.accountName);
                    // The raw currency code is kept beside its display label, under its own key.
                    map.put("currencyTypeResp", (String) this.accountData.accountArray[accountPosition].children[j].get("currencyType"));
                }
            }
            // A child must carry depositType, because equals is called on the value directly.
            String depositType = (String) this.accountData.accountArray[accountPosition].children[j].get("depositType");
            // Two codes get fixed labels, and code 000 takes its label from the savingPeriod
            // lookup alone. Any other code combines the period label with the type label.
            if (depositType.equals("DPS204")) {
                map.put("depositType", "\u4e00\u5929\u901a\u77e5\u5b58\u6b3e");
            } else if (depositType.equals("DPS205")) {
                map.put("depositType", "\u4e03\u5929\u901a\u77e5\u5b58\u6b3e");
            } else if (depositType.equals("000")) {
                // If no savingPeriod record matches, no depositType key is put for this row.
                for (AccountRecord periodRecord : (List<AccountRecord>) NApplication.valueMap.get("FP0209|savingPeriod")) {
                    if (periodRecord.accountNo.equals(this.accountData.accountArray[accountPosition].children[j].get("savingPeriod"))) {
                        map.put("depositType", periodRecord.accountName);
                    }
                }
            } else {
                // label is the saving period followed by the deposit type
                String depositTypeText = "";
                for (AccountRecord periodRecord : (List<AccountRecord>) NApplication.valueMap.get("FP0209|savingPeriod")) {
                    if (periodRecord.accountNo.equals(this.accountData.accountArray[accountPosition].children[j].get("savingPeriod"))) {
                        depositTypeText = periodRecord.accountName;
                    }
                }
                // Example: with period label P and type label T both matched, depositTypeText
                // becomes P followed by T. With no period match it is just T, and with neither it
                // stays empty.
                for (AccountRecord typeRecord : (List<AccountRecord>) NApplication.valueMap.get("FP0209|depositType")) {
                    if (typeRecord.accountNo.equals(this.accountData.accountArray[accountPosition].children[j].get("depositType"))) {
                        stringBuilder = new StringBuilder(String.valueOf(depositTypeText));
                        stringBuilder.append(typeRecord.accountName);
                        depositTypeText = stringBuilder.toString();
                    }
                }
                map.put("depositType", depositTypeText);
            }
            list.add(map);
        }
        // 19-digit account numbers get an extra electronic cash row
        if (this.activity.accountNoView.getText().toString().length() == 19) {
            HashMap<String, String> map2 = new HashMap();
            map2.put("subAccountNo", "  --");
            map2.put("balance", "  --");
            map2.put("currencyType", "人民币");
            map2.put("depositType", "电子现金");
            list.add(map2);
        }
        // The click listener gets the same list, the response and the position, so its row indices
        // line up with the adapter's.
        this.listView.setOnItemClickListener(new AccountListItemClickListener(this, list, this.accountData, accountPosition));
        // The four keys are bound, in this order, to tv01 through tv04 of the
        // accountinfo_list_left row layout.
        this.listView.setAdapter(new ElectronicCashHidingAdapter(this.activity, list, R.layout.accountinfo_list_left, new String[]{"subAccountNo", "balance", "currencyType", "depositType"}, new int[]{R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04}));
    }

    /**
     * With nothing selected, the current list and the activity's fields are left unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}
