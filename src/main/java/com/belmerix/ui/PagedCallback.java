/*
 * Applies a paged list reply to a BasePagedActivity. It clears the progress dialog, derives
 * pageCount from the sequence data, shows or hides the pager bar and calls onPageLoaded. A reply
 * without a detail map shows the empty message instead. A null reply does nothing beyond clearing
 * the dialog.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class PagedCallback implements SmsListener {

	final BasePagedActivity activity;

	PagedCallback(BasePagedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();

		if (response != null) {
			if (response.detailMap != null) {
				try {
					if (response.sequenceData != null) {
						if (StringUtils
								.isNotEmpty((String) response.sequenceData
										.get("turnPageTotalNum"))) {
							// turnPageTotalNum is a record count rounded up to whole pages. With
							// pageSize 10, 23 records give (23 + 9) / 10 = 3 pages, and 20 records
							// give 2.
							int count = Integer
									.parseInt((String) response.sequenceData
											.get("turnPageTotalNum"));
							activity.pageCount = (count + (activity.pageSize - 1))
									/ activity.pageSize;
						} else if (StringUtils
								.isNotEmpty((String) response.sequenceData
										.get("totalPageNum"))) {
							// Used only when turnPageTotalNum is empty; this value is already a
							// page count and is taken as is.
							activity.pageCount = Integer
									.parseInt((String) response.sequenceData
											.get("totalPageNum"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				activity.pageCountView.setText("共 " + activity.pageCount + " 页");

				View layout = activity.findViewById(R.id.pagelist_bottom_layout);
				if (layout != null) {
					// The pager bar is shown only when there is more than one page.
					if (activity.pageCount > 1) {
						layout.setVisibility(View.VISIBLE);
					} else {
						layout.setVisibility(View.GONE);
					}
				}
				activity.refreshPageLabel();
				activity.onPageLoaded(response);
			} else {
				// The screen's own emptyMessage, such as the one set by each account tab, takes
				// precedence over the generic no-result resource.
				String msg = StringUtils.isNotEmpty(activity.emptyMessage) ? activity.emptyMessage
						: activity.getString(R.string.M_MSG_LIST_NO_RESULT);
				DialogUtil.showMessage(activity, msg, activity.showEmptyDialog);
			}
		}
	}

}
