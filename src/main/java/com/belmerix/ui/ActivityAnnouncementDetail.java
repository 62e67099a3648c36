/*
 * Shows one announcement body from the "data" extra, first turning the bracketed markers for line
 * break, spaces and underline into HTML and then rendering it with Html.fromHtml.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.belmerix.R;

public class ActivityAnnouncementDetail extends BaseActivity
{
    private void showDetail()
    {
    	setTitleRes( R.string.ANNOUNCEMENT_DETAIL );
    	setBackButton();

    	TextView tv = (TextView)this.findViewById(R.id.tv_content);

        String data = this.getIntent().getStringExtra("data");

        // Markers become HTML before fromHtml runs so they are parsed as tags; the "data" extra
        // must be present, or replace throws on null.
        data = data.replace("[换行]", "<br/>");
        data = data.replace("[空格]", "&nbsp;&nbsp;&nbsp;&nbsp;");
        data = data.replace("[下划线]", "<U>");
        data = data.replace("[/下划线]", "</U>");

        tv.setText(Html.fromHtml(data));
    }

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_detail);
        this.showDetail();
    }
}
