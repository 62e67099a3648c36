/*
 * Reacts to picking a payee corporation in ActivityPayInTime. It copies the corporation name and
 * that entry's wayName, wayId, orgCode, channelType and orgID into the activity, and relabels the
 * number field. It then shows or hides three optional layouts by city code, corporation name and
 * channel type. While the activity's restoring flag is set, it also reselects the number-type
 * spinner entry that matches wayName.
 */
package com.belmerix.ui.personal.pay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.HashMap;

class WayItemSelectListener implements AdapterView.OnItemSelectedListener {
    final ActivityPayInTime activity;
    private final LinearLayout fixedLineLayout;
    private final LinearLayout shengFuTongLayout;
    private final LinearLayout yinLianLayout;

    WayItemSelectListener(ActivityPayInTime activity, LinearLayout fixedLineLayout, LinearLayout shengFuTongLayout, LinearLayout yinLianLayout) {
        this.activity = activity;
        this.fixedLineLayout = fixedLineLayout;
        this.shengFuTongLayout = shengFuTongLayout;
        this.yinLianLayout = yinLianLayout;
    }

    public void onItemSelected(AdapterView adapterView, View view, int i, long l) {
        // corpNames and corpInfos are read at the same position, so they must be parallel lists in
        // spinner order.
        activity.corpName = (String) activity.corpNames.get(i);
        HashMap corpInfo = (HashMap) activity.corpInfos.get(i);
        activity.wayName = (String) corpInfo.get("wayName");
        activity.wayId = (String) corpInfo.get("wayId");
        activity.orgCode = (String) corpInfo.get("orgCode");
        activity.channelType = (String) corpInfo.get("channelType");
        activity.orgId = (String) corpInfo.get("orgID");
        String s;
        // A corporation without a wayName falls back to a generic user-number label with a
        // contract-number hint, so the title and hint are never built from null.
        if (activity.wayName == null) {
            activity.wayName = "用户号";
            s = "合同号或其他用户信息";
        } else {
            s = (new StringBuilder("请输入您的")).append(activity.wayName).toString();
        }
        activity.numberTitleView.setText((new StringBuilder(String.valueOf(activity.wayName))).append(":").toString());
        activity.numberInput.setHint(s);
        // 0 = VISIBLE, 8 = GONE
        if ("3320".equals(activity.cityCode) && "\u56FA\u8BDD/\u7F51\u901A".equals(activity.corpName)) {
            fixedLineLayout.setVisibility(View.VISIBLE);
        } else {
            fixedLineLayout.setVisibility(View.GONE);
        }
        if ("shengFuTong".equals(activity.channelType)) {
            shengFuTongLayout.setVisibility(View.VISIBLE);
        } else {
            shengFuTongLayout.setVisibility(View.GONE);
        }
        // The three visibility checks are independent, so several layouts can show at once. For
        // example, city code 3320 with the matching corporation name on the shengFuTong channel
        // shows fixedLineLayout and shengFuTongLayout together.
        if ("yinLian".equals(activity.channelType) && "2900".equals(activity.cityCode)) {
            yinLianLayout.setVisibility(View.VISIBLE);
        } else {
            yinLianLayout.setVisibility(View.GONE);
        }
        // restoring is cleared only when a match is found. If no option equals wayName, the flag
        // stays set and the search repeats on the next selection. setSelection on the number-type
        // spinner can in turn fire PayTypeSelectListener, which recomputes wayName and
        // messageType.
        if (activity.restoring) {
            for (int j = 0; j < activity.noTypeOptions.length; j++) {
                if (activity.noTypeOptions[j].equals(activity.wayName)) {
                    activity.noTypeSpinner.setSelection(j);
                    activity.restoring = false;
                    break;
                }
            }

        }
    }

    public void onNothingSelected(AdapterView adapterView) {
    }
}
