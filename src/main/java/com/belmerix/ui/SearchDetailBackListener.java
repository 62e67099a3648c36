/*
 * Closes the search detail screen when the back control is tapped, returning to the search list
 * without setting a result.
 */
package com.belmerix.ui;

import android.view.View;

class SearchDetailBackListener implements View.OnClickListener
{
	final ActivityCreditZunshangXpressSearchDetail detail;
    /**
     * 构造函数。
     * 
     * @param detailL 所属Activity
     */
    SearchDetailBackListener(final ActivityCreditZunshangXpressSearchDetail  detailL)
    {
        // 保存参数
        this.detail=  detailL;
       
    }
    
	@Override
	public void onClick(View v) {
		detail.finish();
	}

}
