/*
 * Builds the public-service menu as a four-column grid of ten icon-and-label cells. A badge-aware
 * adapter fills the grid, taking a count from the login session. Clicks are handed to
 * MenuItemClickListener3 along with the grid and adapter.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.GridView;

import com.belmerix.R;
import com.belmerix.adapter.BadgeCountAdapter;
import com.belmerix.application.NApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共菜单页
 *
 */
public class ActivityPBMenu extends BaseActivity {
    private void initMenu() {
        setTitleRes(R.string.PUBLIC);

        // labelIds and iconIds are parallel arrays: index i of each forms cell i, so both must
        // keep the same length and order.
        int[] labelIds = {R.string.PUBLIC_ACCOUNT_MANAGE, R.string.PUBLIC_REVIEW_AUTHORIZATION, R.string.PUBLIC_ELECTRONIC,
            R.string.PUBLIC_NOTICE, R.string.PUBLIC_OUT_ACCOUNT_MANAGE, R.string.PUBLIC_INVESTMENT, R.string.PUBLIC_FINANCING,
            R.string.PUBLIC_GROUP_ACCOUNT, R.string.PUBLIC_MARGIN_INQUIRES, R.string.PUBLIC_ANNOUNCEMENT};
        int[] iconIds = {R.drawable.public_menu_icon_00, R.drawable.public_menu_icon_01, R.drawable.public_menu_icon_02,
            R.drawable.public_menu_icon_03, R.drawable.public_menu_icon_04, R.drawable.public_menu_icon_05, R.drawable.public_menu_icon_06,
            R.drawable.public_menu_icon_07, R.drawable.public_menu_icon_08, R.drawable.menu_announcement_icon,};

        GridView menu = (GridView) findViewById(R.id.gMainmenu);
        menu.setNumColumns(4);

        List<Map<String, Object>> menuItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < labelIds.length; i++) {
            Map<String, Object> menuItem = new HashMap<String, Object>();
            menuItem.put("ItemImage", iconIds[i]);
            menuItem.put("ItemText", getString(labelIds[i]));
            menuItems.add(menuItem);
        }
        // The last argument parses "fbContNum" from the session login map, so that value must be a
        // numeric string, or parseInt throws before the menu is shown.
        BadgeCountAdapter adapter = new BadgeCountAdapter(this, menuItems, R.layout.main_menu_item, new String[]{"ItemImage",
            "ItemText"}, new int[]{R.id.ItemImage, R.id.ItemText}, 9, Integer.parseInt((String)NApplication.session.loginMap.get("fbContNum")));
        menu.setAdapter(adapter);
        menu.setOnItemClickListener(new MenuItemClickListener3(this, menu, adapter));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        initMenu();
    }
}
