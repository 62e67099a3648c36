/*
 * Handles a paged branch-list response for the quick open-node list. It dismisses the loading
 * dialog and shows a no-results alert when the response has no detail map. Otherwise it updates
 * the activity's page count, page label and paging bar before passing the response to
 * onPageLoaded. A null response only dismisses the loading dialog.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class OpenNodePageCallback implements SmsListener {
    final ActivityTransferQuickOpenNodeList activity;

    OpenNodePageCallback(ActivityTransferQuickOpenNodeList activityTransferQuickOpenNodeList) {
        this.activity = activityTransferQuickOpenNodeList;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null) {
            if (response.detailMap == null) {
                // The activity's emptyMessage is shown when it is not empty; otherwise the string
                // resource is shown. Pressing the alert button clears the search filter through
                // EmptyResultDialogListener.
                DialogUtil.showAlert(this.activity, "提示", StringUtils.isNotEmpty(this.activity.emptyMessage) ? this.activity.emptyMessage : this.activity.getString(R.string.M_MSG_LIST_NO_RESULT), new EmptyResultDialogListener(this));
            } else {
                try {
                    if (response.sequenceData != null) {
                        if (StringUtils.isNotEmpty((String) response.sequenceData.get("turnPageTotalNum"))) {
                            // turnPageTotalNum is preferred over totalPageNum. With 23 records and
                            // pageSize 10, the page count is (23 + 9) / 10 = 3.
                            int count = Integer.parseInt((String) response.sequenceData.get("turnPageTotalNum"));
                            // round the record count up to whole pages
                            this.activity.pageCount = (count + (this.activity.pageSize - 1)) / this.activity.pageSize;
                        } else if (StringUtils.isNotEmpty((String) response.sequenceData.get("totalPageNum"))) {
                            this.activity.pageCount = Integer.parseInt((String) response.sequenceData.get("totalPageNum"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.pageCountView.setText("共 " + this.activity.pageCount + " 页");
                View pageBottomLayout = this.activity.findViewById(R.id.pagelist_bottom_layout);
                if (pageBottomLayout != null) {
                    // The paging bar shows only when there is more than one page.
                    pageBottomLayout.setVisibility(this.activity.pageCount > 1 ? View.VISIBLE : View.GONE);
                }
                this.activity.updatePageLabel2();
                this.activity.onPageLoaded(response);
            }
        }
    }
}
