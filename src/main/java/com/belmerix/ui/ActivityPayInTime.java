/*
 * Builds the entry form for a pay-in-time bill. It has a spinner of payment kinds read from the
 * shared application value map, a spinner of number types, and number and confirmation fields.
 * What happens on selection and on OK is left to the two listeners wired up here, which receive
 * these views and the parallel kind name and key lists.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;

import java.util.ArrayList;
import java.util.List;

public class ActivityPayInTime extends BaseActivity {
    private void setupViews() {
        setTitleRes(R.string.PAY_INTEME);
        setBackButton();
        // kindNames and kindKeys are filled in step, so index i in both lists comes from the same
        // AccountRecord. Since the kind spinner is built from kindNames in order, spinner position
        // i pairs with kindKeys.get(i).
        List<String> kindNames = new ArrayList<>();
        List<String> kindKeys = new ArrayList<>();
        // Expects a list to be stored under this key in NApplication.valueMap before this screen
        // opens; the loop dereferences it directly.
        for (AccountRecord item : (ArrayList<AccountRecord>) NApplication.valueMap.get("FP0504|transferType")) {
            kindNames.add(item.accountName);
            kindKeys.add(item.accountNo);
        }
        Spinner spinner_kind = (Spinner) findViewById(R.id.sp_kind);
        ArrayAdapter<String> adapterKind = new ArrayAdapter<>(this, R.layout.spinner, kindNames);
        adapterKind.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_kind.setAdapter(adapterKind);
        LinearLayout ly_nokind = (LinearLayout) findViewById(R.id.ly_nokind);
        // Fixed labels for the number-type spinner, shown in this order at positions 0 to 3.
        String[] noTypes = {"合同号", "电话号码", "宽带账号", "其它"};
        Spinner spinner_notype = (Spinner) findViewById(R.id.sp_notype);
        ArrayAdapter<String> adapterNoKind = new ArrayAdapter<>(this, R.layout.spinner, noTypes);
        adapterNoKind.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_notype.setAdapter(adapterNoKind);
        spinner_kind.setOnItemSelectedListener(new KindSpinnerItemSelectedListener(this, kindNames, ly_nokind));
        TextView tv_location = (TextView) findViewById(R.id.tv_location);
        EditText tv_number = (EditText) findViewById(R.id.ed_number);
        EditText tv_number_confirm = (EditText) findViewById(R.id.ed_number_confirm);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new PayInTimeNextClickListener(this, tv_number, tv_number_confirm, tv_location, spinner_notype, kindNames, spinner_kind, kindKeys));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_intime);
        setupViews();
    }
}
