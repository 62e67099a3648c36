/*
 * Shows a purchase and lets the user pick a term and a payment mode for paying it in installments.
 * onCreate sets the layout, and setupPage sends the detail query built from the purchase extras.
 * showDetails, reached through onDetailsLoaded, fills the rows from the extras plus creditLimitAmt
 * from the response, and loads the two spinners. The next button's listener receives the response
 * map and both spinners. When a later screen returns result code 12, this screen passes the code
 * on and closes.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/**
 * 信用卡分期服务：
 *      显示交易信息
 *      1、选择期数
 *      2、选择还款方式(分期/一次付清)
 * FP0906015(请求明细信息)
 * */
public class ActivityCreditInstallmentEasyOpera extends BaseActivity {
    /**
     * termCodes holds the codes for these same five entries in the same order: index 2 is "12期"
     * here and "12" there. Changing one array means changing the other the same way.
     */
    private final String[] installmentTerms={"3期","6期","12期","24期","36期"};
    /**
     * Package-visible, unlike the label arrays, so other classes in com.belmerix.ui can read the
     * codes.
     */
    final  String[] termCodes={"03","06","12","24","36"};
    private final String[] payTypes={"分期","一次付清"};
    private SmsListener queryCallback= new EasyOperaResultCallback(this);

    private void setupPage() {
        setTitleRes(R.string.CREDIT_INSTALLMENT_OPERA);
        setBackButton();
        requestInfo();
    }

    // Lets the query callback show the loaded details
    static void onDetailsLoaded(ActivityCreditInstallmentEasyOpera activity, HashMap map) {
        activity.showDetails(map);
    }

    /**
     * Only tv_use reads the response; every other row comes from the launching extras. The
     * adapters wrap the arrays directly, so spinner position i shows element i of installmentTerms
     * or payTypes.
     */
    private void showDetails(HashMap map) {
        Bundle bundle=getIntent().getExtras();
        TextView tv_creditno=(TextView)findViewById(R.id.tv_creditno);
        TextView tv_date=(TextView)findViewById(R.id.tv_date);
        TextView tv_amount=(TextView)findViewById(R.id.tv_amount);
        TextView tv_use=(TextView)findViewById(R.id.tv_use);
        TextView tv_info=(TextView)findViewById(R.id.tv_info);
        tv_creditno.setText(bundle.getString("creditNo"));
        tv_date.setText(DateUtils.toDashedDate(bundle.getString("purchaseDate")));
        tv_amount.setText(StringUtils.formatAmountWithCommas(bundle.getString("transferSum")));
        // If the map has no creditLimitAmt, the cast yields null, and that null is passed to the
        // formatter unchanged.
        tv_use.setText(StringUtils.formatAmountWithCommas((String)map.get("creditLimitAmt")));
        tv_info.setText(bundle.getString("desline1"));
        Spinner sp_sum=(Spinner)findViewById(R.id.sp_sum);
        ArrayAdapter adapter=new ArrayAdapter(ActivityCreditInstallmentEasyOpera.this,R.layout.spinner,installmentTerms);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_sum.setAdapter(adapter);
        Spinner sp_paytype=(Spinner)findViewById(R.id.sp_paytype);
        ArrayAdapter adapter2=new ArrayAdapter(ActivityCreditInstallmentEasyOpera.this,R.layout.spinner,payTypes);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_paytype.setAdapter(adapter2);
        Button btn_next=(Button)findViewById(R.id.btn_next);
        // The next button gets its click listener only here, after the details have loaded.
        btn_next.setOnClickListener(new CreditInstallmentEasyNextListener(this,map,sp_sum,sp_paytype));
    }

    /**
     * Sends the same nine-row query as the cancel screen, with identical key names and extras, and
     * the response goes to queryCallback.
     */
    private void requestInfo() {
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
     * The layout must be set before setupPage, because showDetails finds its views in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_installment_easy_opera);
        setupPage();
    }

    /**
     * A child's result code 12 is set as this activity's own result and the screen finishes, so
     * the code travels back through each screen that does the same. Any other result leaves this
     * screen open.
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
