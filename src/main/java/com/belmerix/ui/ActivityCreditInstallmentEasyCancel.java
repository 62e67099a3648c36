/*
 * Shows an existing installment and lets the user cancel it through two server requests. onCreate
 * sets the layout, and setupPage sends a query built from the launching intent's extras with
 * queryCallback. The static onDetailsLoaded hands the response map to showDetails, which fills the
 * rows from the extras and gives the map to the cancel button's listener. submitCancel builds the
 * cancel request and sends it with submitCallback. Card and purchase values are read from the
 * intent extras, so the caller must start this screen with a Bundle; getExtras() returns null
 * otherwise and the first read throws.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

public class ActivityCreditInstallmentEasyCancel extends BaseActivity {
    /**
     * Query responses go to queryCallback and cancel responses to submitCallback; both objects
     * receive this activity when the field is initialized, before onCreate runs.
     */
    private SmsListener queryCallback= new EasyCancelResultCallback(this);
    private SmsListener submitCallback= new EasyCancelSuccessCallback(this);

    /**
     * Title and back button are set before the query goes out, so the header is in place while it
     * is pending; the detail rows stay empty until showDetails runs.
     */
    private void setupPage() {
        setTitleRes(R.string.CREDIT_INSTALLMENT_ESAY_CANCEL);
        setBackButton();
        requestCancelInfo();
    }

    // Lets the query callback show the loaded details
    static void onDetailsLoaded(ActivityCreditInstallmentEasyCancel activity, HashMap map) {
        activity.showDetails(map);
    }

    /**
     * Fills the four rows from the intent extras only; the response map is not displayed but
     * passed to EasyCancelConfirmClickListener, so the cancel button gets its click listener only
     * once details have loaded. A missing extra makes Bundle.getString return null, which on the
     * term row shows as "null期".
     */
    private void showDetails(HashMap map) {
        TextView tv_creditno=(TextView)findViewById(R.id.tv_creditno);
        TextView tv_date=(TextView)findViewById(R.id.tv_date);
        TextView tv_amount=(TextView)findViewById(R.id.tv_amount);
        TextView tv_sum=(TextView)findViewById(R.id.tv_sum);
        tv_creditno.setText(getIntent().getExtras().getString("creditNo"));
        tv_date.setText(DateUtils.toDashedDate(getIntent().getExtras().getString("purchaseDate")));
        tv_amount.setText(StringUtils.formatAmountWithCommas(getIntent().getExtras().getString("transferSum")));
        tv_sum.setText(getIntent().getExtras().getString("divMonths")+"期");
        Button btn_cancel=(Button)findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new EasyCancelConfirmClickListener(this,map));
    }

    /**
     * Builds the cancel request with 18 name/value rows, and the array is sized exactly for them.
     * Adding a field means growing the array, or the new index throws
     * ArrayIndexOutOfBoundsException; a row left unfilled stays null. openDate, creditLimitAmt and
     * the two byStaPay amounts come from the arguments, the rest from extras or fixed literals. It
     * is package-visible so other classes in com.belmerix.ui can call it.
     */
    final void submitCancel(String openDate, String creditLimitAmt, String byStaPayCreditAmt, String byStaPayUseableAmt) {
        SimpleXmlRequest req=new SimpleXmlRequest();
        req.serviceType="FP0906014";
        req.bodyFields= new String[18][2];
        req.bodyFields[0][0]="cardNo";
        req.bodyFields[0][1]=getIntent().getExtras().getString("creditNo");
        req.bodyFields[1][0]="operation";
        req.bodyFields[1][1]="1";//操作类型：1：撤销
        req.bodyFields[2][0]="divMonths";
        req.bodyFields[2][1]=getIntent().getExtras().getString("divMonths");
        // The original-purchase rows carry the same extras the query used, under ori-prefixed
        // names; oriTransferDate takes the purchaseDate extra.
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
        req.bodyFields[9][1]=openDate;
        req.bodyFields[10][0]="creditLimitAmt";
        req.bodyFields[10][1]=creditLimitAmt;
        req.bodyFields[11][0]="byStaPayCreditAmt";
        req.bodyFields[11][1]=byStaPayCreditAmt;
        req.bodyFields[12][0]="byStaPayUseableAmt";
        req.bodyFields[12][1]=byStaPayUseableAmt;
        req.bodyFields[13][0]="recAccount";
        req.bodyFields[13][1]="撤销分期";
        req.bodyFields[14][0]="recAccountOpenBank";
        req.bodyFields[14][1]="示例金融";
        // transferAmt repeats the transferSum extra and payAccount repeats the card number, so
        // these rows follow those extras.
        req.bodyFields[15][0]="transferAmt";
        req.bodyFields[15][1]=getIntent().getExtras().getString("transferSum");
        req.bodyFields[16][0]="payAccount";
        req.bodyFields[16][1]=getIntent().getExtras().getString("creditNo");
        req.bodyFields[17][0]="creditPlanNo";
        req.bodyFields[17][1]=getIntent().getExtras().getString("creditPlanNo");
        sendBackgroundRequest(req,submitCallback);
    }

    /**
     * Query request with nine rows. Each key matches its extra's name, except creditNo, which is
     * sent as cardNo. The result is delivered to queryCallback.
     */
    private void requestCancelInfo() {
        SimpleXmlRequest req=new SimpleXmlRequest();
        req.serviceType="FP0906015";
        req.bodyFields= new String[9][2];
        req.bodyFields[0][0]="cardNo";
        req.bodyFields[0][1]=getIntent().getExtras().getString("creditNo");
        req.bodyFields[1][0]="valDate";
        req.bodyFields[1][1]=getIntent().getExtras().getString("valDate");
        req.bodyFields[2][0]="purchaseDate";
        req.bodyFields[2][1]=getIntent().getExtras().getString("purchaseDate");
        req.bodyFields[3][0]="purchaseTime";
        req.bodyFields[3][1]=getIntent().getExtras().getString("purchaseTime");
        req.bodyFields[4][0]="orderFlowNo";
        req.bodyFields[4][1]=getIntent().getExtras().getString("orderFlowNo");
        req.bodyFields[5][0]="transferSum";
        req.bodyFields[5][1]=getIntent().getExtras().getString("transferSum");
        req.bodyFields[6][0]="transferType";
        req.bodyFields[6][1]=getIntent().getExtras().getString("transferType");
        req.bodyFields[7][0]="desline1";
        req.bodyFields[7][1]=getIntent().getExtras().getString("desline1");
        req.bodyFields[8][0]="creditPlanNo";
        req.bodyFields[8][1]=getIntent().getExtras().getString("creditPlanNo");
        sendBackgroundRequest(req,queryCallback);
    }

    /**
     * setContentView must come before setupPage, because showDetails later looks up its views in
     * this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_installment_easy_cancel);
        setupPage();
    }
}
