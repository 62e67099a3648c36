/*
 * Shows the user's associated accounts as two lists, payment-type and query-type, with two tab
 * buttons that switch which list is visible. onCreate inflates the layout and calls
 * updatePageLabel, which looks up the views, wires the tab listeners, sets the empty-state text
 * and starts the pager. createRequest and onPageLoaded override BasePagedActivity hooks: the first
 * builds each page request and the second turns the response into list rows. onPageLoaded sorts
 * records by their protocolType field and gives both lists click listeners that hold the whole
 * record array.
 */
package com.belmerix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.TabSelect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityAssociatedPersonAccount extends BasePagedActivity {
    /**
     * Both list views are assigned in updatePageLabel and read again in onPageLoaded, so they must
     * be set before any page response is handled.
     */
    ListView payListView;
    ListView queryListView;
    String protocolType;
    boolean payTabSelected;

    /**
     * Defaults to the pay tab, and protocolType "1" is the value sent in each page request.
     */
    public ActivityAssociatedPersonAccount()
    {
        this.payTabSelected = true;
        this.protocolType = "1";
    }

    @Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.associated_person_account);
		this.updatePageLabel();
	}

    private void updatePageLabel()
    {
        this.setTitleRes(R.string.ASSOCIATED_PERSON);
        this.setBackButton();
        final Button btnLeft = (Button)this.findViewById(R.id.btn_tab_left);
        final Button btnRight = (Button)this.findViewById(R.id.btn_tab_right);
        this.queryListView = (ListView)this.findViewById(R.id.lv_query);
        this.payListView = (ListView)this.findViewById(R.id.lv_pay);
        final View bottomLayout = this.findViewById(R.id.pagelist_bottom_layout);
        final TextView queryTv = (TextView)this.findViewById(R.id.tv_point_query);
        final TextView payTv = (TextView)this.findViewById(R.id.tv_point_pay);
        // The pay list goes with the left tab and the query list with the right tab; only the
        // selected pair of list and label is left visible.
        if (this.payTabSelected)
        {
            this.queryListView.setVisibility(View.GONE);
            queryTv.setVisibility(View.GONE);
            this.payListView.setVisibility(View.VISIBLE);
            payTv.setVisibility(View.VISIBLE);
            ActivityHelper.updateTwoTabs(this, btnLeft, btnRight, TabSelect.BTN_TAB_LEFT_SELECT);
        }
        else
        {
            this.queryListView.setVisibility(View.VISIBLE);
            queryTv.setVisibility(View.VISIBLE);
            this.payListView.setVisibility(View.GONE);
            payTv.setVisibility(View.GONE);
            ActivityHelper.updateTwoTabs(this, btnLeft, btnRight, TabSelect.BTN_TAB_RIGHT_SELECT);
        }
        // Each listener receives both labels, both buttons and the bottom layout, so it can redo
        // the visibility switching itself when its tab is pressed.
        btnLeft.setOnClickListener(new AccountTabLeftClickListener(this, queryTv, payTv, btnLeft, btnRight, bottomLayout));
        btnRight.setOnClickListener(new AccountTabRightClickListener(this, queryTv, payTv, btnLeft, btnRight, bottomLayout));
        // These base-class empty-state fields are assigned before initPager is called.
        this.showEmptyDialog = false;
        this.emptyMessage = "没有记录，您可以通过网上银行-超级网银菜单进行他行账户授权签约。";
        // Called last, after the list view fields are assigned, because onPageLoaded dereferences
        // them.
        this.initPager();
    }

    @Override
    public SimpleXmlRequest createRequest()
    {
        // Sends currentPage unchanged as the begin position. For example, currentPage 1 and
        // pageSize 10 give turnPageBeginPos "1" and turnPageShowNum "10".
        final SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP010103";
        request.bodyFields = new String[3][2];
        request.bodyFields[0][0] = "turnPageBeginPos";
        request.bodyFields[0][1] = this.currentPage + "";
        request.bodyFields[1][0] = "turnPageShowNum";
        request.bodyFields[1][1] = this.pageSize + "";
        request.bodyFields[2][0] = "protocolType";
        request.bodyFields[2][1] = this.protocolType;
        return request;
    }

    @Override
    public void onPageLoaded(final SmsResponse response)
    {
        final HashMap< String, Object >[] items = (HashMap< String, Object >[])response.detailMap.get("iRelatedCardInfo");
        // If the response has no "iRelatedCardInfo" array, the adapters already set on both lists
        // stay in place.
        if (items != null)
        {
            final List< Map< String, String > > queryList = new ArrayList< Map< String, String > >();
            final List< Map< String, String > > listItems = new ArrayList< Map< String, String > >();
            // Each record is copied into a string map and routed by its protocolType. For example,
            // "1" goes to the pay list labelled 支付类, while "2" or a missing value goes to the
            // query list labelled 查询类.
            for (int i = 0; i < items.length; ++i)
            {
                final Map< String, String > map = new HashMap< String, String >();
                map.put("replierAccount", (String)items[i].get("replierAccount"));
                map.put("replierName", (String)items[i].get("replierName"));
                map.put("replierBankName", (String)items[i].get("replierBankName"));
                map.put("protocolType", "1".equals(items[i].get("protocolType")) ? "支付类" : "查询类");
                if ("1".equals(items[i].get("protocolType")))
                {
                    listItems.add(map);
                }
                else
                {
                    queryList.add(map);
                }
            }
            // Both adapters use the same row layout and the same key-to-view mapping. Each page
            // load replaces the previous adapters rather than appending to them.
            final ListAdapter allAdapter = new SimpleAdapter((Context)this, (List)queryList, R.layout.associated_person_list_item, new String[] { "replierAccount", "replierName", "replierBankName", "protocolType" }, new int[] { R.id.tv_replier_account, R.id.tv_replier_name, R.id.tv_replier_bank_name, R.id.tv_protocol_type });
            this.queryListView.setAdapter(allAdapter);
            // Both listeners are given the full unsplit items array, not the filtered list shown
            // in their own view.
            this.queryListView.setOnItemClickListener(new AssociatedPersonQueryItemClickListener(this, items));
            final ListAdapter adapter = new SimpleAdapter((Context)this, (List)listItems, R.layout.associated_person_list_item, new String[] { "replierAccount", "replierName", "replierBankName", "protocolType" }, new int[] { R.id.tv_replier_account, R.id.tv_replier_name, R.id.tv_replier_bank_name, R.id.tv_protocol_type });
            this.payListView.setAdapter(adapter);
            this.payListView.setOnItemClickListener(new AssociatedPersonCollectItemClickListener(this, items));
        }
    }
}
