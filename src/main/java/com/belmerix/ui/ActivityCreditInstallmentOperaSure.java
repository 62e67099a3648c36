/*
 * Confirmation screen for a bill installment: it quotes amount, fee and total for the entered
 * amount, term and mode, then submits. setupPage reads isInstallment, sets the titles and sends
 * the quote with queryCallback. showDetails, reached through onDetailsLoaded, shows the quote and
 * sets the next button's enabled state from the agreement checkbox. submitPayment builds the
 * submit request for submitCallback, using the creditPlanNo passed to it.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/**
 * 信用卡账单分期确认页面：
 *      显示详细信息
 * FP0808(查询试算金额、手续费)
 * FP0906022(提交分期)
 * */
public class ActivityCreditInstallmentOperaSure extends BaseActivity {
    /**
     * Set in setupPage from the extras, and false when absent. It selects the titles, the payType
     * row ("2" for installments, "1" for a single payment) and the mode label.
     */
    private boolean isInstallment;
    private SmsListener queryCallback= new CreditInstallmentOperaSureCallback(this);
    private SmsListener submitCallback= new CreditInstallmentOperaSureSuccessCallback(this);

    private void setupPage() {
        setTitleRes(R.string.CREDIT_INSTALLMENT_OPERA_SURE);
        setBackButton();
        // This read must come before the titles and before requestFeeInfo, because both branch on
        // it.
        isInstallment=getIntent().getExtras().getBoolean("isInstallment");
        TextView tv_fee_title=(TextView)findViewById(R.id.tv_fee_title);
        TextView tv_total_amount_title=(TextView)findViewById(R.id.tv_total_amount_title);
        tv_fee_title.setText(isInstallment?"每期应还手续费:":"总共应还手续费:");
        tv_total_amount_title.setText(isInstallment?"每期应还款金额:":"首期应还款金额:");
        requestFeeInfo();
    }

    // Lets the query callback show the loaded details
    static void onDetailsLoaded(ActivityCreditInstallmentOperaSure activity, HashMap map) {
        activity.showDetails(map);
    }

    /**
     * Unlike the purchase-installment confirmation, no row-level click listener is attached here;
     * only changes to the checkbox itself go to the agreement listener.
     */
    private void showDetails(HashMap map) {
        TextView tv_sum=(TextView)findViewById(R.id.tv_sum);
        TextView tv_paytype=(TextView)findViewById(R.id.tv_paytype);
        TextView tv_amount=(TextView)findViewById(R.id.tv_amount);
        TextView tv_fee=(TextView)findViewById(R.id.tv_fee);
        TextView tv_total_amount=(TextView)findViewById(R.id.tv_total_amount);
        tv_sum.setText(getIntent().getExtras().getString("sum")+"期");
        tv_paytype.setText(isInstallment?"分期":"一次付清");
        tv_amount.setText(StringUtils.formatAmountWithCommas((String)map.get("amt")));
        tv_fee.setText(StringUtils.formatAmountWithCommas((String)map.get("feeAmt")));
        tv_total_amount.setText(StringUtils.formatAmountWithCommas((String)map.get("totalAmt")));
        CheckBox cb=(CheckBox)findViewById(R.id.cb);
        Button btn_next=(Button)findViewById(R.id.btn_next);
        // The initial state is copied from the box before its listener exists, so the button and
        // the box start out matching.
        btn_next.setEnabled(cb.isChecked());
        cb.setOnCheckedChangeListener(new CreditInstallmentOperaAgreeCheckListener(this,btn_next));
        // The click listener receives the quote map; submitPayment takes creditPlanNo as its
        // argument.
        btn_next.setOnClickListener(new CreditInstallmentOperaSureRefreshListener(this,map));
    }

    /**
     * The quote request has three rows and no creditPlanNo. The amount comes from the amount extra
     * rather than transferSum.
     */
    private void requestFeeInfo() {
        SimpleXmlRequest req=new SimpleXmlRequest();
        req.serviceType="FP0808";
        req.bodyFields= new String[3][2];
        req.bodyFields[0][0]="divMonths";
        req.bodyFields[0][1]=getIntent().getExtras().getString("sum");
        req.bodyFields[1][0]="payType";
        req.bodyFields[1][1]=isInstallment?"2":"1";
        req.bodyFields[2][0]="amt";
        req.bodyFields[2][1]=getIntent().getExtras().getString("amount");
        sendRequest(req,queryCallback);
    }

    /**
     * Twelve rows with the array sized exactly; operation "0", currentStep "2" and passwordType
     * "0" are fixed. The amount extra fills both dispartPaySum and transferAmt, and creditNo fills
     * both cardNo and payAccount.
     */
    final void submitPayment(String creditPlanNo) {
        SimpleXmlRequest req=new SimpleXmlRequest();
        req.serviceType="FP0906022";
        req.bodyFields=new String[12][2];
        req.bodyFields[0][0]="cardNo";
        req.bodyFields[0][1]=getIntent().getExtras().getString("creditNo");
        req.bodyFields[1][0]="operation";
        req.bodyFields[1][1]="0";
        req.bodyFields[2][0]="currentStep";
        req.bodyFields[2][1]="2";
        req.bodyFields[3][0]="passwordType";
        req.bodyFields[3][1]="0";
        req.bodyFields[4][0]="creditPlanNo";
        req.bodyFields[4][1]=creditPlanNo;
        req.bodyFields[5][0]="currencyType";
        req.bodyFields[5][1]=getIntent().getExtras().getString("currencyType");
        req.bodyFields[6][0]="divMonths";
        req.bodyFields[6][1]=getIntent().getExtras().getString("sum");
        req.bodyFields[7][0]="dispartPaySum";
        req.bodyFields[7][1]=getIntent().getExtras().getString("amount");
        req.bodyFields[8][0]="recAccount";
        req.bodyFields[8][1]="账单分期";
        req.bodyFields[9][0]="recAccountOpenBank";
        req.bodyFields[9][1]="示例金融";
        req.bodyFields[10][0]="transferAmt";
        req.bodyFields[10][1]=getIntent().getExtras().getString("amount");
        req.bodyFields[11][0]="payAccount";
        req.bodyFields[11][1]=getIntent().getExtras().getString("creditNo");
        sendBackgroundRequest(req,submitCallback);
    }

    /**
     * The layout is set before setupPage, because setupPage looks up the title views right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_installment_opera_sure);
        setupPage();
    }
}
