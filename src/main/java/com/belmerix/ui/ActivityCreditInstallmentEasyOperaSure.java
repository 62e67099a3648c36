/*
 * Confirmation screen that quotes amount, fee and total for a chosen term and payment mode, then
 * submits the installment. setupPage reads the isInstallment flag, sets the two row titles from
 * it, and sends the quote request with queryCallback. onDetailsLoaded hands the quote map to
 * showDetails, which shows the values and enables the next button only according to the agreement
 * checkbox. submitPayment builds the submit request sent with submitCallback. isInstallment is
 * shared state, so it has to be set before requestFeeInfo and showDetails read it.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/**
 * 信用卡分期确认页面：
 *      显示详细信息
 * FP0404(查询试算金额、手续费)
 * FP0906012(提交分期)
 * */
public class ActivityCreditInstallmentEasyOperaSure extends BaseActivity {
    /**
     * Read once from the extras in setupPage. getBoolean yields false when the key is missing,
     * which selects the single-payment titles and payType "1".
     */
    private boolean isInstallment;
    private SmsListener queryCallback= new CreditInstallmentEasySureCallback(this);
    private SmsListener submitCallback= new CreditInstallmentEasySuccessCallback(this);

    private void setupPage() {
        setTitleRes(R.string.CREDIT_INSTALLMENT_OPERA_SURE);
        setBackButton();
        // This read must come before the titles and before requestFeeInfo, because both branch on
        // it.
        isInstallment=getIntent().getExtras().getBoolean("isInstallment");
        TextView tv_fee_title=(TextView)findViewById(R.id.tv_fee_title);
        TextView tv_total_amount_title=(TextView)findViewById(R.id.tv_total_amount_title);
        // For installments the titles name per-period fee and payment; for a single payment they
        // name the total fee and the first payment.
        tv_fee_title.setText(isInstallment?"每期应还手续费:":"总共应还手续费:");
        tv_total_amount_title.setText(isInstallment?"每期应还款金额:":"首期应还款金额:");
        requestFeeInfo();
    }

    // Lets the query callback show the loaded details
    static void onDetailsLoaded(ActivityCreditInstallmentEasyOperaSure activity, HashMap map) {
        activity.showDetails(map);
    }

    /**
     * The term row uses the sum extra with "期" appended, while the three amounts come from the
     * quote map keys amt, feeAmt and totalAmt.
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
        // The surrounding row gets its own click listener, which is given the checkbox, so the row
        // is wired to the box as well as the box itself.
        RelativeLayout rl_cb=(RelativeLayout)findViewById(R.id.layout_checkbox);
        CheckBox cb=(CheckBox)findViewById(R.id.cb);
        rl_cb.setOnClickListener(new CheckBoxToggleListener2(this,cb));
        Button btn_next=(Button)findViewById(R.id.btn_next);
        // The button starts from the checkbox's current state before the change listener is
        // attached, so a box that is already checked, for example after a restore, leaves next
        // enabled.
        btn_next.setEnabled(cb.isChecked());
        cb.setOnCheckedChangeListener(new CreditInstallmentEasyAgreeCheckListener(this,btn_next));
        // The click listener receives the quote map. submitPayment takes creditPlanNo as an
        // argument instead of reading it from the extras.
        btn_next.setOnClickListener(new CreditInstallmentEasySureRefreshListener(this,map));
    }

    /**
     * The quote request takes creditPlanNo and transferSum from the extras and the sum extra as
     * divMonths, with payType "2" for installments or "1" for a single payment. It goes through
     * sendRequest, while submission uses sendBackgroundRequest.
     */
    private void requestFeeInfo() {
        SimpleXmlRequest req=new SimpleXmlRequest();
        req.serviceType="FP0404";
        req.bodyFields= new String[4][2];
        req.bodyFields[0][0]="creditPlanNo";
        req.bodyFields[0][1]=getIntent().getExtras().getString("creditPlanNo");
        req.bodyFields[1][0]="divMonths";
        req.bodyFields[1][1]=getIntent().getExtras().getString("sum");
        req.bodyFields[2][0]="payType";
        req.bodyFields[2][1]=isInstallment?"2":"1";
        req.bodyFields[3][0]="amt";
        req.bodyFields[3][1]=getIntent().getExtras().getString("transferSum");
        sendRequest(req,queryCallback);
    }

    /**
     * Submit request with operation "0" and 18 rows; every index from 0 to 17 is filled. openDate,
     * creditLimitAmt and the byStaPay amounts come from the extras here, whereas the cancel screen
     * takes them as arguments. creditPlanNo comes from the argument, so it can differ from the
     * extra used for the quote.
     */
    final void submitPayment(String creditPlanNo) {
        SimpleXmlRequest req=new SimpleXmlRequest();
        req.serviceType="FP0906012";
        req.bodyFields=new String[18][2];
        req.bodyFields[0][0]="cardNo";
        req.bodyFields[0][1]=getIntent().getExtras().getString("creditNo");
        req.bodyFields[1][0]="operation";
        req.bodyFields[1][1]="0";
        // divMonths is the sum extra, the same value shown on the term row.
        req.bodyFields[2][0]="divMonths";
        req.bodyFields[2][1]=getIntent().getExtras().getString("sum");
        req.bodyFields[3][0]="oriPurchaseTime";
        req.bodyFields[3][1]=getIntent().getExtras().getString("purchaseTime");
        req.bodyFields[4][0]="oriValDate";
        req.bodyFields[4][1]=getIntent().getExtras().getString("valDate");
        req.bodyFields[5][0]="oriTransferType";
        req.bodyFields[5][1]=getIntent().getExtras().getString("transferType");
        req.bodyFields[6][0]="oriTransferDate";
        req.bodyFields[6][1]=getIntent().getExtras().getString("purchaseDate");
        req.bodyFields[7][0]="oriOrderFlowNo";
        req.bodyFields[7][1]=getIntent().getExtras().getString("orderFlowNo");
        req.bodyFields[8][0]="transferSum";
        req.bodyFields[8][1]=getIntent().getExtras().getString("transferSum");
        req.bodyFields[9][0]="openDate";
        req.bodyFields[9][1]=getIntent().getExtras().getString("openDate");
        req.bodyFields[10][0]="creditLimitAmt";
        req.bodyFields[10][1]=getIntent().getExtras().getString("creditLimitAmt");
        req.bodyFields[11][0]="byStaPayCreditAmt";
        req.bodyFields[11][1]=getIntent().getExtras().getString("byStaPayCreditAmt");
        req.bodyFields[12][0]="byStaPayUseableAmt";
        req.bodyFields[12][1]=getIntent().getExtras().getString("byStaPayUseableAmt");
        req.bodyFields[13][0]="recAccount";
        req.bodyFields[13][1]="分期";
        req.bodyFields[14][0]="recAccountOpenBank";
        req.bodyFields[14][1]="示例金融";
        req.bodyFields[15][0]="transferAmt";
        req.bodyFields[15][1]=getIntent().getExtras().getString("transferSum");
        req.bodyFields[16][0]="payAccount";
        req.bodyFields[16][1]=getIntent().getExtras().getString("creditNo");
        req.bodyFields[17][0]="creditPlanNo";
        req.bodyFields[17][1]=creditPlanNo;
        sendBackgroundRequest(req,submitCallback);
    }

    /**
     * The layout is set before setupPage, because setupPage looks up the title views right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_installment_easy_opera_sure);
        setupPage();
    }
}
