/*
 * Shows the details of one branch, ATM or shop passed in the intent extras, and asks for queue
 * counts only for branches. loadBranchInfo picks the title and label from the type and fills in
 * the name, address, phone and distance. It also sends an FR0102 request, and showWaitCounts
 * displays the counts from the reply. The route button gets a CloseClickListener.
 */
package com.belmerix.ui.around;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.ui.BaseActivity;

/**
 * 网点信息详情
 */
public class BranchInfoView extends BaseActivity {

    /**
     * Index 0 is only reached by a type of 0, because loadBranchInfo maps larger types onto 1, 2
     * or 3.
     */
    String[] typeTitles = { "", "网点信息详情", "ATM信息详情", "商户信息详情" };
    String[] typeLabels = { "", "网点名称：", "ATM名称：", "商户名称：" };

    /**
     * 加载网点信息
     */
    private void loadBranchInfo() {
        setBackButton();
        Intent intent = getIntent();
        // A missing type defaults to 1, and any type above 2 becomes 3, so shop types such as 11
        // share the shop title and label.
        int type = intent.getIntExtra("type", 1);
        type = type > 2 ? 3 : type;

        setTitle2(typeTitles[type]);

        setTypeAndName(typeLabels[type], intent.getStringExtra("name"));
        setAddress(intent.getStringExtra("address"));
        setPhone(intent.getStringExtra("phone"));

        TextView tv = (TextView) this.findViewById(R.id.branch_distance);
        // Shows the distance string passed by the caller inside fixed text.
        tv.setText("约 " + intent.getStringExtra("distance") + " 公里");

        LinearLayout layout = (LinearLayout) this
                .findViewById(R.id.LinearLayout_wait);
        // Only branches (type 1) show the waiting panel and ask the server for queue counts.
        if (type == 1) {
            layout.setVisibility(View.VISIBLE);

            // 网点
            requestOpenNode();
        } else {
            layout.setVisibility(View.GONE);
        }

        Button btn = (Button) findViewById(R.id.btn_route);
        btn.setOnClickListener(new CloseClickListener(this));

    }

    /**
     * 设置等待人数
     */
    void showWaitCounts(SmsResponse response) {
        TextView personTv = (TextView) findViewById(R.id.tv_person_wait);
        TextView companyTv = (TextView) findViewById(R.id.tv_company_wait);

        personTv.setText((CharSequence) response.sequenceData.get("totalNum"));
        companyTv.setText((CharSequence) response.sequenceData.get("queryNum"));
    }

    private void setTypeAndName(String type, String name) {
        TextView textView = (TextView) this.findViewById(R.id.branch_type);
        if (textView != null) {
            textView.setText(type == null ? "" : type);
        }

        textView = (TextView) this.findViewById(R.id.branch_name);
        if (textView != null) {
            textView.setText(name == null ? "" : name);
        }
    }

    SmsListener openNodeCallback = new BranchInfoCallback(this);

    /**
     * 获取排队等候人数
     */
    private void requestOpenNode() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FR0102";
        request.bodyFields = new String[1][2];
        request.bodyFields[0][0] = "openNode";
        // Uses the openNode extra, which BranchItemClickListener fills from the point's branchNo;
        // the reply goes to openNodeCallback.
        request.bodyFields[0][1] = getIntent().getExtras().getString("openNode");
        this.sendRequest(request, openNodeCallback);
    }

    private void setAddress(String address) {
        TextView textView = (TextView) this.findViewById(R.id.branch_address);
        if (textView != null) {
            textView.setText(address == null ? "" : address);
        }
    }

    private void setPhone(String phone) {
        TextView textView = (TextView) this.findViewById(R.id.branch_phone);
        // Without a phone number the view keeps its layout text and gets no click handler; with
        // one it is underlined, blue and dials through DialClickListener.
        if (textView != null && phone != null) {
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textView.setText(phone);
            textView.setTextColor(Color.BLUE);
            textView.setOnClickListener(new DialClickListener(this, phone));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.branch_info_detail);
        loadBranchInfo();
    }
}
