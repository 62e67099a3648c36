/*
 * Shows a paged list of associated persons. updatePageLabel sets the title and back button and
 * starts BasePagedActivity's pager, which calls createRequest to build each FP0101 page request
 * and passes each reply to onPageLoaded. That method turns every "iRelatedCardInfo" record into an
 * adapter row and installs a click listener over the same array.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityAssociatedPerson extends BasePagedActivity
{
    private void updatePageLabel()
    {
        setTitleRes(R.string.ASSOCIATED_PERSON);
        setBackButton();

        this.initPager();
    }

    @Override
    public SimpleXmlRequest createRequest()
    {
        SimpleXmlRequest xmlReq = new SimpleXmlRequest();
        xmlReq.serviceType = "FP0101";
        xmlReq.bodyFields = new String[2][2];
        xmlReq.bodyFields[0][0] = "turnPageBeginPos";
        // The page position and size come from the base class fields and are sent as decimal
        // strings.
        xmlReq.bodyFields[0][1] = currentPage + "";
        xmlReq.bodyFields[1][0] = "turnPageShowNum";
        xmlReq.bodyFields[1][1] = pageSize + "";

        return xmlReq;
    }

    @Override
    public void onPageLoaded( SmsResponse sr )
    {
        // If the reply has no "iRelatedCardInfo" entry, the list view keeps its previous adapter
        // and nothing is replaced.
        HashMap[] andetails = (HashMap[]) sr.detailMap.get("iRelatedCardInfo");

        if (andetails != null)
        {
            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

            for (int index = 0; index < andetails.length; index++)
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("replierAccount", (String) andetails[index].get("replierAccount"));
                map.put("replierName", (String) andetails[index].get("replierName"));
                map.put("replierBankName", (String) andetails[index].get("replierBankName"));
                // Only the value "1" is labelled "支付类" (payment); any other value, null included,
                // is shown as "查询类" (query).
                map.put("protocolType", "1".equals(andetails[index].get("protocolType")) ? "支付类" : "查询类");
                list.add(map);
            }

            ListView lv = (ListView) this.findViewById(R.id.lv);
            SimpleAdapter adapter = new SimpleAdapter(this, list,
            		R.layout.associated_person_list_item, new String[]{"replierAccount",
                        "replierName", "replierBankName", "protocolType" }, new int[]{ R.id.tv_replier_account,
                        R.id.tv_replier_name, R.id.tv_replier_bank_name, R.id.tv_protocol_type });

            lv.setAdapter(adapter);
            lv.setOnItemClickListener( new AssociatedPersonItemClickListener(this, andetails) );
        }
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView( R.layout.associated_person );

        this.updatePageLabel();
    }
}
