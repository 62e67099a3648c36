/*
 * Text view that draws its text tilted: each draw rotates the canvas 9 degrees clockwise about the
 * view's top-left corner, then lets TextView paint as usual.
 */
package cn.ellator.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Description:影院周边倾斜textview
 */
public class InclinedTextView extends TextView{
	
	private float rotationDegrees = 9.0f;
	private float pivotX = 0;
	private float pivotY = 0;

	public InclinedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(rotationDegrees, pivotX, pivotY);
		
		// Runs after the rotation, so the text is painted in the rotated coordinates.
		super.onDraw(canvas);
	}
	
	
}
