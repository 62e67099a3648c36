/*
 * Routes a tap on the private menu grid by position 0 to 12 to a sub-screen or a service request;
 * any other position does nothing. Screens are started for a result with request code 10, some
 * only when the type string matches and otherwise with UserInfo.getSecurityMessage shown.
 * Positions 7 and 12 instead show a progress dialog and send a request through RequestManager.
 * Position 12's callback, PrivateMenuCallResultListener, keeps this listener as its owner to reach
 * the activity.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belmerix.R;
import com.belmerix.adapter.BadgeCountAdapter;
import com.belmerix.model.UserInfo;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DialogUtil;

class PrivateMenuItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Type string compared with "10" and "11" to gate the transfer, associated-account and FP0802
     * entries.
     */
    private final String type;
    final ActivityPrivateMenu activity;
    private final BadgeCountAdapter adapter;
    private final GridView gridView;

    PrivateMenuItemClickListener(ActivityPrivateMenu activity, String type,
                                GridView gridView,
                                BadgeCountAdapter adapter) {
        this.activity = activity;
        this.type = type;
        this.gridView = gridView;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shared intent for the cases that only set a class; some cases replace it with a new
        // Intent.
        Intent intentForSub = new Intent();
        switch (position) {
            case 0:
                intentForSub.setClass(activity, ActivityFinancial.class);
                activity.startActivityForResult(intentForSub, 10);
                break;
            case 1:
                intentForSub.setClass(activity, ActivityFund.class);
                activity.startActivityForResult(intentForSub, 10);
                break;
            case 2:
                // Opens the transfer screen only when type is exactly "10"; calling equals on the
                // literal means a null type shows the security message.
                if ("10".equals(type)) {
                    intentForSub = new Intent(activity, ActivityTransferAccount.class);
                    activity.startActivityForResult(intentForSub, 10);
                } else {
                    DialogUtil.showMessage(activity, UserInfo.getSecurityMessage());
                }
                break;
            case 3:
                intentForSub = new Intent(activity, ActivitySelfLoan.class);
                activity.startActivityForResult(intentForSub, 10);
                break;
            case 4:
                intentForSub.setClass(activity, ActivityWealth.class);
                activity.startActivityForResult(intentForSub, 10);
                break;
            case 5:
                intentForSub.setClass(activity, ActivityAccountInfo.class);
                activity.startActivityForResult(intentForSub, 10);
                break;
            case 6:
                // Inverse gate: any type except "11", including null, opens the associated-account
                // screen, and the break inside the if skips the message.
                if (!"11".equals(type)) {
                    intentForSub.setClass(activity, ActivityAssociatedPersonAccount.class);
                    activity.startActivityForResult(intentForSub, 10);
                    break;
                }
                DialogUtil.showMessage(activity, UserInfo.getSecurityMessage());
                break;
            case 7:
                if ("10".equals(type)) {
                    // The FP0802 reply goes to the activity's responseCallback; the progress
                    // dialog shown here stays up until some callback dismisses it.
                    SimpleXmlRequest rq = new SimpleXmlRequest();
                    rq.serviceType = "FP0802";
                    DialogUtil.showProgress(activity);
                    RequestManager.getInstance().sendCheckedFlag(rq,
                            activity.responseCallback, false);
                } else {
                    DialogUtil.showMessage(activity, UserInfo.getSecurityMessage());
                }
                break;
            case 8:
                // Gated on the static UserInfo.loggedIn flag rather than on type.
                if (UserInfo.loggedIn) {
                    Intent intentCredit = new Intent(activity, ActivityCredit.class);
                    activity.startActivityForResult(intentCredit, 10);
                } else {
                    DialogUtil.showResourceMessage(activity, R.string.M_NO_CREDIT_CARD);
                }
                break;
            case 9:
                intentForSub.setClass(activity, ActivityPay.class);
                activity.startActivityForResult(intentForSub, 10);
                break;
            case 10:
                intentForSub.setClass(activity, ActivityTransferShake.class);
                // Besides the announcement bundle at position 11, cardType "DP" is the only extra
                // any of these launches sets.
                intentForSub.putExtra("cardType", "DP");
                activity.startActivityForResult(intentForSub, 10);
                break;
            case 11:
                // Reattaches the badge adapter to the grid and calls resetBadge before opening the
                // announcement screen with documentType "5".
                this.gridView.setAdapter(this.adapter);
                this.adapter.resetBadge();
                Intent intent1 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("documentType", "5");
                intent1.putExtras(bundle);
                intent1.setClass(activity, ActivityAnnouncement.class);
                activity.startActivityForResult(intent1, 10);
                break;
            case 12:
                // Unlike position 7, this request goes through sendCheckedPayment and gets its own
                // PrivateMenuCallResultListener instead of the activity's shared callback.
                SimpleXmlRequest request = new SimpleXmlRequest();
                request.serviceType = "FP0401";
                DialogUtil.showProgress(activity);
                RequestManager.getInstance().sendCheckedPayment(request,
                        new PrivateMenuCallResultListener(this));
                break;
            default:
                break;
        }
    }
}
