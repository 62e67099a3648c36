/*
 * Keeps the receiving-account name and currency labels in step with the wheel. Each change shows
 * the entry of recAccountMaps at the new index.
 */
package com.belmerix.ui;

import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.util.DictionaryStore;
import com.belmerix.view.wheel.OnWheelChangedListener;
import com.belmerix.view.wheel.WheelView;

import java.util.HashMap;

class CreditInsetWheelListener implements OnWheelChangedListener {

    final ActivityCreditInset activity;
    private final TextView recAccountNameView;
    private final HashMap[] recAccountMaps;
    private final TextView currencyView;

    CreditInsetWheelListener(ActivityCreditInset activity, TextView recAccountNameView, HashMap[] recAccountMaps, TextView currencyView) {
        this.activity = activity;
        this.recAccountNameView = recAccountNameView;
        this.recAccountMaps = recAccountMaps;
        this.currencyView = currencyView;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue indexes recAccountMaps directly, so the array must match the wheel's items.
        this.recAccountNameView.setText((CharSequence) this.recAccountMaps[newValue].get("recAccountName"));
        // The currency code is looked up in DictionaryStore under this category key and its
        // accountName is shown. When no entry matches, the generic MONEY_TYPE text is shown
        // instead.
        AccountRecord entry = DictionaryStore.findEntryByKey("FP090302|currencyType", (String) this.recAccountMaps[newValue].get("recAccountCurrency"));
        TextView textView = this.currencyView;
        String str = entry != null ? entry.accountName : this.activity.getString(R.string.MONEY_TYPE);
        textView.setText(str);
    }
}
