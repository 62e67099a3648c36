/*
 * Lists a card's quick-loan draws page by page on top of BasePagedActivity. initPager is called
 * once the layout and title are set. createRequest supplies each page's query from currentPage and
 * pageSize, and onPageLoaded renders a reply. Tapping a row opens
 * ActivityCreditZunshangXpressSearchDetail with that draw's fields as extras, and result code 12
 * from there is passed back up.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 信用卡尊尚财富快必达借款查询
public class ActivityCreditZunshangXpressSearch extends BasePagedActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_zunshang_xpress_list);
		
		updatePageLabel();
	}
	
	private void updatePageLabel() {
		setTitleRes(R.string.CREDIT_ZUNSHANG_XPRESS_SEARCH);
		setBackButton();
		initPager();
	}
	
	@Override
	public SimpleXmlRequest createRequest() {
		// currentPage and pageSize come from BasePagedActivity and are sent as decimal strings
		// through string concatenation; operationFlag is fixed at "0".
		SimpleXmlRequest req = new SimpleXmlRequest();
		req.serviceType = "FP0906044";
		req.bodyFields = new String[][]{
			{"cardNo", getIntent().getExtras().getString("cardNo")},
			{"operationFlag", "0"},
			{"turnPageBeginPos", "" + currentPage},
			{"turnPageShowNum", "" + pageSize}
		};
		
		return req;
	}

	@Override
	public void onPageLoaded(SmsResponse response) {
		// A reply counts as empty unless detailMap holds an iXpenssLoanDetail array; otherwise the
		// no-bill alert is shown.
		if (response != null && response.detailMap != null && response.detailMap.get("iXpenssLoanDetail") != null) {
			final HashMap[] loanDetails = (HashMap[]) response.detailMap.get("iXpenssLoanDetail");
			
			// Rows keep only the date, reformatted with toDashedDate, and the raw amount; the full
			// entries stay in loanDetails for the click handler.
			List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < loanDetails.length; i++) {
				HashMap details = new HashMap();
				details.put("transferDate", DateUtils.toDashedDate((String)loanDetails[i].get("transferDate")));
				details.put("transferAmt", (String)loanDetails[i].get("transferAmt"));
				
				data.add(details);
			}
			
			// A new adapter is set for each loaded reply, so the list shows only the latest page's
			// rows.
			ListView listView = (ListView)findViewById(R.id.lv);
			SimpleAdapter listAdapter = new SimpleAdapter(
					this, data, R.layout.credit_zunshang_xpress_list_item,
					new String[]{"transferDate", "transferAmt"},
					new int[]{R.id.tv03, R.id.tv04});
			listView.setAdapter(listAdapter);
			
			// position indexes loanDetails directly, which holds because rows were built in the
			// same order with none skipped.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ActivityCreditZunshangXpressSearch.this, ActivityCreditZunshangXpressSearchDetail.class);
					HashMap loanItem = loanDetails[position];
					// productNo carries this screen's card number while cardNo carries the draw's
					// transferId, and those are the values the detail screens show under those
					// names.
					intent.putExtra("productNo", getIntent().getExtras().getString("cardNo"));
					intent.putExtra("cardNo", (String)loanItem.get("transferId"));
					intent.putExtra("transferDate", (String)loanItem.get("transferDate"));
					intent.putExtra("loanEndDate", (String)loanItem.get("loanEndDate"));
					intent.putExtra("transferAmt", (String)loanItem.get("transferAmt"));
					intent.putExtra("totalFee", (String)loanItem.get("totalFee"));
					// The reply key is lower-case leftfee; it is forwarded under leftFee, the name
					// the detail screens read.
					intent.putExtra("leftFee", (String)loanItem.get("leftfee"));
					intent.putExtra("leftPrinciple", (String)loanItem.get("leftPrinciple"));
					intent.putExtra("state", (String)loanItem.get("state"));
					startActivityForResult(intent, 0);
				}
			});
		} else {
			UiHelper.showAlert(this, "当前账户没有随心分账单", true);
		}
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
