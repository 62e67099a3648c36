/*
 * Builds the credit card main menu, a four-column grid of eleven labelled icons whose adapter gets
 * a badge count from the login session. A click listener gets the current user type. When the
 * session holds notices, the first one of type "4" opens a modal dialog. All of this runs once
 * from onCreate after the layout is set.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.adapter.BadgeCountAdapter;
import com.belmerix.application.NApplication;
import com.belmerix.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityCredit extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_main_menu);
        setupMainMenu();
    }
    
    /**
     * Must run after setContentView, because gMainmenu is looked up in credit_main_menu.
     */
    @SuppressWarnings("unchecked")
    public void setupMainMenu() {
        
        setTitleRes(R.string.CREDIT_MAINMENU);
        
        setBackButton();
        
        // texts and images are paired by index in the loop below, so both arrays must keep the
        // same length (eleven each) and order; a longer texts array would overrun images.
        String[] texts = new String[]{"我的信用卡", "行内还款", "协议收款", "分期业务", "尊尚卡业务",
                "转账提现", "网上支付", "卡片管理", "积分管理", "最近公告", "摇一摇转账"};
        int[] images = new int[]{R.drawable.credit_menu_icon_0, R.drawable.credit_menu_icon_1,
                R.drawable.credit_menu_icon_2, R.drawable.credit_menu_icon_3, R.drawable.credit_menu_icon_4, 
                R.drawable.credit_menu_icon_5, R.drawable.credit_menu_icon_6, R.drawable.credit_menu_icon_7, 
                R.drawable.credit_menu_icon_8, R.drawable.credit_menu_icon_9, 
                R.drawable.private_menu_icon_shake
                };
        
        GridView gMenu = (GridView)findViewById(R.id.gMainmenu);
        gMenu.setNumColumns(4);
        
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        for(int i=0;i<texts.length;i++)
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // These keys must match the key array given to the adapter, which pairs them by
            // position with R.id.ItemImage and R.id.ItemText.
            map.put("ItemImage", images[i]);
            map.put("ItemText", texts[i]);
            listItem.add(map);
        }
        // The badge count stays 0 when the login map has no perContNum; a present value must be a
        // decimal string, since Integer.parseInt throws on anything else.
        int perCont = 0;
        if(NApplication.session.loginMap.get("perContNum") != null) {
            perCont = Integer.parseInt((String)NApplication.session.loginMap.get("perContNum"));
        }
        BadgeCountAdapter listItemAdapter = new BadgeCountAdapter(this,
                listItem, R.layout.main_menu_item, 
                new String[]{"ItemImage","ItemText"}, 
                new int[]{R.id.ItemImage,R.id.ItemText}, 9, perCont);
        gMenu.setAdapter(listItemAdapter);
        
        String userType = UserInfo.userType;
        // The user type is read once here, so the listener keeps the value current at menu setup.
        gMenu.setOnItemClickListener(new CreditMenuItemClickListener(this, userType, gMenu, listItemAdapter));
        
        if(NApplication.session.itemArray != null) {
            HashMap<String, String>[] notices = NApplication.session.itemArray;
            if(notices!=null) {
                // only the first notice of type "4" is shown
                for(int m=0;notices!=null&&m<notices.length;m++) {
                    if("4".equals(notices[m].get("type"))) {
                        String content = notices[m].get("data");
                        // Bracketed tokens in the notice text become HTML before Html.fromHtml
                        // renders it: a line break, four non-breaking spaces, and underline open
                        // and close.
                        content = content.replace("[换行]", "<br/>");
                        content = content.replace("[空格]", "&nbsp;&nbsp;&nbsp;&nbsp;");
                        content = content.replace("[下划线]", "<U>");
                        content = content.replace("[/下划线]", "</U>");
                        
                        View dialogView = LayoutInflater.from(this)
                          .inflate(R.layout.alert_dialog, null);
                        TextView tvcontent = (TextView)dialogView.findViewById(R.id.tv_content);
                        tvcontent.setText(Html.fromHtml(content));
                        
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        // Back press or an outside touch does not close it; only the confirm
                        // button does.
                        builder.setCancelable(false);
                        builder.setTitle(notices[m].get("title"));
                        builder.setView(dialogView);
                        builder.setPositiveButton("确认", new DismissDialogClickListener(this));
                        builder.show();
                        // Nulling the local reference makes the loop condition false and ends the
                        // scan; the session array itself is left as it is.
                        notices = null;
                    }
                }
            }
        }
    }
}
