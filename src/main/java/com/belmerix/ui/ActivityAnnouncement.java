/*
 * Lists announcements of the type given by the "documentType" extra. onCreate calls
 * loadAnnouncements, which sends a one-field FC0102 request in the background.
 * AnnouncementCallback then hands the returned records to showAnnouncementList. That method maps
 * each record's title and formatted date into a SimpleAdapter row, and passes the same array to
 * the item click listener.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DateUtils;
import com.belmerix.view.UIListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityAnnouncement extends BaseActivity
{
    private void loadAnnouncements()
    {
    	setTitleRes(R.string.ANNOUNCEMENT);
    	setBackButton();

        String documentType = this.getIntent().getStringExtra("documentType");

        SimpleXmlRequest xmlReq = new SimpleXmlRequest();
        xmlReq.serviceType = "FC0102";
        xmlReq.bodyFields = new String[1][2];
        xmlReq.bodyFields[0][0] = "documentType";
        xmlReq.bodyFields[0][1] = documentType;

        this.sendBackgroundRequest( xmlReq, new AnnouncementCallback( this ) );
    }

    void showAnnouncementList(HashMap[] amdetails)
    {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

        // A null array yields an empty list, but the adapter and click listener are still
        // installed, and the listener receives null.
        if( amdetails != null )
        {
            for( int index=0; index<amdetails.length; index++ )
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("title", (String) amdetails[index].get("title") );
                map.put("date", DateUtils.toDashedMinute( (String) amdetails[index].get("date") ) );
                list.add(map);
            }
        }

        UIListView lv = (UIListView) ActivityAnnouncement.this
                .findViewById(R.id.lv);
        SimpleAdapter adapter = new SimpleAdapter(ActivityAnnouncement.this,
                list, R.layout.announcement_list_item, new String[] { "title",
                        "date" },
                new int[] { R.id.tv_title, R.id.tv_date });
        lv.setAdapter(adapter);
        // The listener indexes the raw array, which has the same order as the adapter rows because
        // the rows were built in one pass over it.
        lv.setOnItemClickListener(new AnnouncementItemClickListener(this, amdetails));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement);
        loadAnnouncements();
    }
}
