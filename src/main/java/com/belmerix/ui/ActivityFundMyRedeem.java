/*
 * Redeems shares of one fund whose name, code, Nav and usable volume arrive as intent extras.
 * initViews fills the read-only fields, prefills the volume with the whole usable amount, and
 * hands the inputs to listener classes for the SMS and submit buttons. buildPreviewRequest and
 * submitRedeem build the two server requests from the same extras and UserInfo.sessionToken, so
 * both describe the same fund. Result code 12 from a child closes this screen with the same code.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

public class ActivityFundMyRedeem extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fund_my_redeem);

		initViews();
	}

	private void initViews() {
		setTitleRes(R.string.FUND_MY_REDEEM);
		setBackButton();

		TextView tvName = (TextView) findViewById(R.id.tv_name);
		TextView tvCode = (TextView) findViewById(R.id.tv_code);
		TextView tvNav = (TextView) findViewById(R.id.tv_nav);
		TextView tvUseVolume = (TextView) findViewById(R.id.tv_use_volume);
		TextView tvAccount = (TextView) findViewById(R.id.tv_account);
		tvName.setText(getIntent().getStringExtra("fundName"));
		tvCode.setText(getIntent().getStringExtra("fundCode"));
		tvNav.setText(getIntent().getStringExtra("Nav"));
		tvUseVolume.setText(getIntent().getStringExtra("useVolume"));
		tvAccount.setText(UserInfo.sessionToken);
		final EditText etVolume = (EditText) findViewById(R.id.et_volume);
		DialogUtil.setupAmountInput(etVolume);
		// The volume starts as the full usable volume. The redeem-type listener receives both this
		// field and rb_all.
		etVolume.setText(getIntent().getStringExtra("useVolume"));

		RadioButton rbAll = (RadioButton) findViewById(R.id.rb_all);
		RadioGroup rgRedeemType = (RadioGroup) findViewById(R.id.rg_redeem_type);
		rgRedeemType.setOnCheckedChangeListener(new RedeemTypeChangeListener(this, rbAll, etVolume));

		final EditText etPass = (EditText) findViewById(R.id.et_pass);
		ActivityHelper.bindKeyboardHide(this, etPass);
		final Button btnSms = (Button) findViewById(R.id.btn_sms);
		final RadioButton rbLeft = (RadioButton) findViewById(R.id.rb_left);
		ActivityHelper.setupPayPasswordPrompt(this, etPass, btnSms);

		Button btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(new RedeemSubmitClickListener(this, etVolume, etPass, rbLeft));
		// Both listeners get rbLeft. The preview listener also gets btnSms, the same button that
		// was given to setupPayPasswordPrompt above.
		btnSms.setOnClickListener(new RedeemPreviewClickListener(this, etVolume, btnSms, rbLeft));
	}

	/**
	 * Builds the S0090 preview request with FP0602 as resultUrl. The signed text joins its
	 * key=value pairs with no separator, so account A and fund F read accountNo=AfundCode=F and so
	 * on. amount passes through StringUtils.formatAmount.
	 */
	SimpleXmlRequest buildPreviewRequest(String largRedFlag, String tag) {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "S0090";
		req.bodyFields = new String[2][2];
		req.bodyFields[0][0] = "resultUrl";
		req.bodyFields[0][1] = "FP0602";
		req.bodyFields[1][0] = "signedOriginalMsg";
		req.bodyFields[1][1] =
				"accountNo=" + UserInfo.sessionToken
						+ "fundCode=" + getIntent().getStringExtra("fundCode")
						+ "largRedFlag=" + largRedFlag
						+ "amount=" + StringUtils.formatAmount(tag)
						+ "fundName=" + getIntent().getStringExtra("fundName");
		return req;
	}

	/**
	 * Sends the redemption. The volume field carries the raw tag text, while amount carries
	 * StringUtils.formatAmount of the same tag. currentStep is fixed at "3" and passwordType comes
	 * from UserInfo.getUserType(). The reply goes to RedeemResultCallback, which also receives the
	 * tag.
	 */
	void submitRedeem(String tag, String largRedFlag, String password) {
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0602";
		// The array size must equal the ten filled rows; adding a field means raising it.
		req.bodyFields = new String[10][2];
		req.bodyFields[0][0] = "currentStep";
		req.bodyFields[0][1] = "3";
		req.bodyFields[1][0] = "accountNo";
		req.bodyFields[1][1] = UserInfo.sessionToken;
		req.bodyFields[2][0] = "fundName";
		req.bodyFields[2][1] = getIntent().getStringExtra("fundName");
		req.bodyFields[3][0] = "fundCode";
		req.bodyFields[3][1] = getIntent().getStringExtra("fundCode");
		req.bodyFields[4][0] = "volume";
		req.bodyFields[4][1] = tag;
		req.bodyFields[5][0] = "amount";
		req.bodyFields[5][1] = StringUtils.formatAmount(tag);
		req.bodyFields[6][0] = "largRedFlag";
		req.bodyFields[6][1] = largRedFlag;
		req.bodyFields[7][0] = "password";
		req.bodyFields[7][1] = password;
		req.bodyFields[8][0] = "passwordType";
		req.bodyFields[8][1] = UserInfo.getUserType();
		req.bodyFields[9][0] = "currencyType";
		req.bodyFields[9][1] = "01";

		sendBackgroundRequest(req, new RedeemResultCallback(this, tag));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 12) {
			setResult(12);
			finish();
		}
	}
}
