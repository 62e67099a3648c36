/*
 * Submit button of the shake settings screen. It packs the chosen receiving account, the card
 * type, the amount, the payer name and the sound and vibrate flags into an Intent, returns it with
 * result code 12 and closes the screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

class ShakeSettingSubmitListener implements View.OnClickListener {
    final ActivityTransferShakeSetting activity;
    private final String cardType;
    private final EditText amountField;
    private final EditText payerField;
    private final CheckBox soundBox;
    private final CheckBox vibrateBox;

    ShakeSettingSubmitListener(ActivityTransferShakeSetting activity, String cardType, EditText amountField, EditText payerField, CheckBox soundBox, CheckBox vibrateBox) {
        this.activity = activity;
        this.cardType = cardType;
        this.amountField = amountField;
        this.payerField = payerField;
        this.soundBox = soundBox;
        this.vibrateBox = vibrateBox;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent();
        // selectedIndex is read as an index into accountNos, so it must lie within that list; the
        // spinner listener keeps it updated.
        intent.putExtra("recAccount", (String) this.activity.accountNos.get(this.activity.selectedIndex));
        intent.putExtra("recAccountType", this.cardType);
        // Both text fields go as typed, so an empty field is sent as an empty string.
        intent.putExtra("transferAmt", this.amountField.getText().toString());
        intent.putExtra("payerName", this.payerField.getText().toString());
        intent.putExtra("playSound", this.soundBox.isChecked());
        intent.putExtra("playVibrate", this.vibrateBox.isChecked());
        this.activity.setResult(12, intent);
        this.activity.finish();
    }
}
