/*
 * A Gallery that tilts each child about the Y axis by how far the child's centre lies from the
 * gallery's horizontal centre, giving a cover-flow look. Every constructor enables static
 * transformations, so Gallery calls getChildStaticTransformation for each child. That method
 * computes an angle and passes it to applyTransformation, which builds the matrix with a shared
 * Camera. centerX is only set in onSizeChanged, so angles depend on a layout pass having run.
 */
package com.belmerix.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class UIGallery extends Gallery
{
	private Camera camera = new Camera();
	private int maxRotationAngle = 30; // The maximum angle the Gallery
	// items will be rotated
	private int maxZoom = -0;

	/**
	 * Horizontal centre of the content area, excluding padding, refreshed on every size change.
	 */
	private int centerX;

	public UIGallery(Context context)
	{

		super(context);
		this.setStaticTransformationsEnabled(true);
	}

	public UIGallery(Context context, AttributeSet attrs, int defStyle)
	{

		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}

	public UIGallery(Context context, AttributeSet attrs)
	{

		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
	}

	private static int getViewCenter(View v)
	{
		return v.getLeft() + (v.getWidth() / 2);
	}

	private void applyTransformation(ImageView imageView, Transformation t, int rotation, boolean negative)
	{
		// Camera state is saved here and restored after the matrix is extracted, so rotations do
		// not accumulate across children.
		camera.save();

		final Matrix matrix = t.getMatrix();

		int imageHeight = imageView.getLayoutParams().height;
		int imageWidth = imageView.getLayoutParams().width;
		int rotationAngle = Math.abs(rotation);

		// Rotate the about the Y axis
		camera.rotateY(rotation);
		// Apply the transformation to the image
		camera.getMatrix(matrix);
		// Shifts the rotated matrix vertically by half the image height from layout params. The
		// sign of the shift flips with the direction of the tilt.
		matrix.preTranslate(0, negative ? -(imageHeight / 2) : (imageHeight / 2));
		matrix.postTranslate(0, negative ? (imageHeight / 2) : -(imageHeight / 2));
		camera.restore();
	}

	private int getCenterOfCoverflow()
	{
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t)
	{
		final int childCenter = getViewCenter(child);

		final int childWidth = child.getWidth(); // 当前view的宽度

		boolean negative = false;

		int rotationAngle = 0;

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		if (childCenter == centerX)
		{
			applyTransformation((ImageView) child, t, 0, false);
		} else
		{
			// Angle is the offset from centre in child widths times the maximum. For example,
			// centerX 240, child centre 140 and width 100 give 30. A child centre of 340 gives
			// -30, which sets negative. A child centre of 40 gives 60, which is clamped to 30.
			rotationAngle = (int) (((float) (centerX - childCenter) / childWidth) * this.maxRotationAngle);
			System.out.println("rotationAngle:" + rotationAngle);
			if (rotationAngle < 0)
			{
				negative = true;
			}
			if (Math.abs(rotationAngle) > this.maxRotationAngle)
			{
				rotationAngle = (rotationAngle < 0) ? -this.maxRotationAngle : this.maxRotationAngle;
			}
			applyTransformation((ImageView) child, t, rotationAngle, negative);
		}

		// Returning true tells Gallery to apply the matrix to this child.
		return true;
	}

	public int getMaxRotationAngle()
	{
		return maxRotationAngle;
	}

	public int getMaxZoom()
	{
		return maxZoom;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		centerX = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setMaxRotationAngle(int maxRotationAngle)
	{
		this.maxRotationAngle = maxRotationAngle;
	}

	public void setMaxZoom(int maxZoom)
	{
		this.maxZoom = maxZoom;
	}

}
