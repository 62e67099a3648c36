/*
 * Routes taps on the main menu grid to screens by position. Positions 0 to 3 and 5 to 8 each start
 * one activity with request code 10. Position 4 only shows a toast. Position 9 resets the badge
 * adapter and then opens the announcement screen with documentType 6. The grid and the
 * BadgeCountAdapter passed in are used only by position 9.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belmerix.adapter.BadgeCountAdapter;
import com.belmerix.util.DialogUtil;

class MenuItemClickListener3 implements AdapterView.OnItemClickListener {
    final ActivityPBMenu menu;
    private final GridView grid;
    private final BadgeCountAdapter adapter;

    MenuItemClickListener3(ActivityPBMenu menu, GridView grid, BadgeCountAdapter adapter) {
        this.menu = menu;
        this.grid = grid;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ActivityPBMenu owner = menu;
        Intent intent = new Intent();
        // The grid's item order must match these case numbers. A position with no case, such as
        // 10, does nothing.
        switch (position) {
            case 0:
                intent.setClass(owner, ActivityPBAccountManage.class);
                owner.startActivityForResult(intent, 10);
                break;
            case 1:
                intent.setClass(owner, ActivityPBReviewAuthorization.class);
                owner.startActivityForResult(intent, 10);
                break;
            case 2:
                intent.setClass(owner, ActivityPBElectronic.class);
                owner.startActivityForResult(intent, 10);
                break;
            case 3:
                intent.setClass(owner, ActivityPBNotice.class);
                owner.startActivityForResult(intent, 10);
                break;
            case 4:
                // This slot has no target screen, so the toast with a fixed message is its only
                // effect; false is passed as the toast's last argument.
                DialogUtil.showToast(owner, "功能尚未开通，敬请期待", false);
                break;
            case 5:
                intent.setClass(owner, ActivityPBInvestment.class);
                owner.startActivityForResult(intent, 10);
                break;
            case 6:
                intent.setClass(owner, ActivityPBFinancing.class);
                owner.startActivityForResult(intent, 10);
                break;
            case 7:
                intent.setClass(owner, ActivityPBGroupAccount.class);
                owner.startActivityForResult(intent, 10);
                break;
            case 8:
                intent.setClass(owner, ActivityPBMarginInquires.class);
                owner.startActivityForResult(intent, 10);
                break;
            case 9:
                // The grid is bound to the badge adapter and its badge is reset before the
                // announcement screen opens. The count is therefore cleared as soon as the item is
                // tapped, not when the screen returns.
                grid.setAdapter(adapter);
                adapter.resetBadge();
                // A separate Intent carries the documentType string in a Bundle, and the plain
                // intent built above is left unused in this branch.
                Intent announcementIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("documentType", "6");
                announcementIntent.putExtras(bundle);
                announcementIntent.setClass(owner, ActivityAnnouncement.class);
                owner.startActivityForResult(announcementIntent, 10);
                break;
        }
    }
}
