/*
 * Shows a list of maps as rows of an icon bitmap, a title and a content text. Each inflated row is
 * reused through a CreditIntegralHolder kept as its tag. A null data list is treated as empty, so
 * getCount returns 0 and getItem returns null.
 */
package com.belmerix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerix.R;

import java.util.HashMap;
import java.util.List;

public class CreditIntegralAdapter extends BaseAdapter {

	private List items = null;
	private LayoutInflater infater = null;
	
	public CreditIntegralAdapter(Context context, List data){
		this.items = data;
		this.infater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return this.items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.items != null ? (HashMap)this.items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CreditIntegralHolder holder;
		// Views are looked up only when a row is first inflated; a recycled row already carries
		// its holder.
		if (convertView == null) {
			convertView = infater.inflate(R.layout.credit_integral_convert_list_item, null);
			holder = new CreditIntegralHolder(this);
			holder.iconView = (ImageView)convertView.findViewById(R.id.iv_creditno);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			holder.contentView = (TextView)convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (CreditIntegralHolder) convertView.getTag();
		}
		// Each item must be a HashMap holding a Bitmap under "iv_creditno" and Strings under
		// "tv_title" and "tv_content"; a value of another type throws ClassCastException.
		holder.iconView.setImageBitmap((Bitmap)((HashMap)this.items.get(position)).get("iv_creditno"));
		holder.titleView.setText((String)((HashMap)this.items.get(position)).get("tv_title"));
		holder.contentView.setText((String)((HashMap)this.items.get(position)).get("tv_content"));
		return convertView;
	}

}
