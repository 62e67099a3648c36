/*
 * Lets SimpleAdapter bind every row, then redraws the ItemImage of the row at badgePosition as a
 * badge with the count on it, but only while the count is above zero. A new bitmap is drawn on
 * each bind of that row. resetBadge zeroes the count, so later binds leave the row as
 * SimpleAdapter drew it.
 */
package com.belmerix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.belmerix.R;

import java.util.List;
import java.util.Map;

public class BadgeCountAdapter extends SimpleAdapter {

	private Context context;
	
	private int badgeIcon = R.drawable.menu_announcement_icon_unread;
	private int badgePosition;
	private int badgeCount;
	
	public BadgeCountAdapter(Context context, List<? extends Map<String, ?>> data,int resource, String[] from, int[] to, int badgePosition, int badgeCount) {
		super(context, data, resource, from, to);
		this.context = context;
		this.badgePosition = badgePosition;
		this.badgeCount = badgeCount;
	}
	
    private Bitmap makeBadgeBitmap(){  
    	// The decoded resource is copied to a mutable ARGB_8888 bitmap because a Canvas can only
    	// draw on a mutable bitmap.
    	Bitmap icon = BitmapFactory.decodeResource(context.getResources(), badgeIcon).copy(Bitmap.Config.ARGB_8888, true);
		Canvas mCanvas = new Canvas(icon);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		p.setColor(Color.WHITE);
		p.setTypeface(Typeface.DEFAULT_BOLD); 
		if(badgeCount < 10){
			p.setTextSize(33);
			// Single digits sit near the top-right corner: for a 100x100 icon, x = 100*4/5 - 2 =
			// 78 and y = 100/5 + 2 = 22. Counts of 10 or more shift left and down, to x = 68 and y
			// = 24.
			int x = (icon.getWidth() * 4/5) - 2;
			int y = (icon.getHeight()/5) + 2;
			mCanvas.drawText(String.valueOf(badgeCount), x, y, p);
		}else{
			p.setTextSize(33);
			int x = (icon.getWidth() * 4/5) - 12;
			int y = (icon.getHeight()/5) + 4;
			mCanvas.drawText(String.valueOf(badgeCount), x, y, p);
		}
		return icon;
    }
    
    public void resetBadge(){
    	this.badgeCount = 0;
    }
   
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		if(position == this.badgePosition && this.badgeCount > 0){
			ImageView icon = (ImageView)view.findViewById(R.id.ItemImage);
			icon.setImageBitmap(makeBadgeBitmap());
		}
		return view;
	}
	
	
}
