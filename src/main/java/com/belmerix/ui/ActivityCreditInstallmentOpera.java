/*
 * Entry screen for splitting a bill amount into installments. It shows the card, date, amount and
 * the minimum and maximum from the intent extras, takes an amount input, and lets the user choose
 * a term and a payment mode. No request is sent here; the next button's listener receives the
 * amount field and both spinners. When a later screen returns result code 12, this screen forwards
 * it and closes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

/**
 * 信用卡账单分期服务：
 *      输入分期金额
 *      1、选择期数
 *      2、选择还款方式(分期/一次付清)
 * */
public class ActivityCreditInstallmentOpera extends BaseActivity {
    /**
     * The labels and termCodes are index-aligned five-entry arrays, so both must keep the same
     * order.
     */
    private final String[] installmentTerms={"3期","6期","12期","24期","36期"};
    final String[] termCodes={"03","06","12","24","36"};
    private final String[] payTypes={"分期","一次付清"};

    /**
     * Every row comes from the launching extras, so the caller must supply creditNo, date, amount,
     * min and maxAmount. The date row appends "日" to the date extra.
     */
    private void setupPage() {
        setTitleRes(R.string.CREDIT_INSTALLMENT_OPERA);
        setBackButton();
        Bundle bundle=getIntent().getExtras();
        TextView tv_creditno=(TextView)findViewById(R.id.tv_creditno);
        TextView tv_date=(TextView)findViewById(R.id.tv_date);
        TextView tv_amount=(TextView)findViewById(R.id.tv_amount);
        TextView tv_min=(TextView)findViewById(R.id.tv_min);
        TextView tv_max_amount=(TextView)findViewById(R.id.tv_max_amount);
        tv_creditno.setText(bundle.getString("creditNo"));
        tv_date.setText(bundle.getString("date")+"日");
        tv_amount.setText(StringUtils.formatAmountWithCommas(bundle.getString("amount")));
        tv_min.setText(StringUtils.formatAmountWithCommas(bundle.getString("min")));
        tv_max_amount.setText(StringUtils.formatAmountWithCommas(bundle.getString("maxAmount")));
        EditText et_amount=(EditText)findViewById(R.id.et_amount);
        // The amount field is configured by DialogUtil before the next listener receives it.
        DialogUtil.formatAmountInput(et_amount);
        Spinner sp_sum=(Spinner)findViewById(R.id.sp_sum);
        ArrayAdapter adapter=new ArrayAdapter(ActivityCreditInstallmentOpera.this,R.layout.spinner,installmentTerms);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_sum.setAdapter(adapter);
        Spinner sp_paytype=(Spinner)findViewById(R.id.sp_paytype);
        ArrayAdapter adapter2=new ArrayAdapter(ActivityCreditInstallmentOpera.this,R.layout.spinner,payTypes);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_paytype.setAdapter(adapter2);
        // The spinners are filled with their adapters before being passed to the listener, so
        // their first entries, "3期" and "分期", are selected by default.
        Button btn_next=(Button)findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new CreditInstallmentOperaNextListener(this,et_amount,sp_sum,sp_paytype));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_installment_opera);
        setupPage();
    }

    /**
     * Result code 12 from a child is set as this screen's result and the screen finishes; any
     * other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==12){
            setResult(12);
            finish();
        }
    }
}
