// Stand-in for the Baidu Map SDK class com.baidu.mapapi.MapView (the SDK is not served by any
// registry).
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

/**
 * A map without tiles: a plain background with a light grid, on which its overlays draw (each
 * overlay draws its own points). Dragging pans, a tap is offered to the overlays as a map position,
 * and the built-in zoom controls change the level. Child views with {@link LayoutParams} of mode 0
 * (map mode) are placed at their {@code point}, otherwise at their x/y, aligned as asked.
 */
public class MapView extends ViewGroup {
	private static final int MODE_MAP = 0;
	private static final int BACKGROUND = 0xFFEDEAE2;
	private static final int GRID = 0xFFD8D4CA;
	private static final int GRID_STEP = 64;

	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final Paint gridPaint = new Paint();
	private final int touchSlop;
	private ZoomControls zoomControls;
	private boolean drawOverlayWhenZooming = true;
	private float lastX;
	private float lastY;
	private boolean dragging;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		gridPaint.setColor(GRID);
		gridPaint.setStrokeWidth(1f);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public int getZoomLevel() {
		return controller.zoom;
	}

	public void setBuiltInZoomControls(boolean on) {
		if (on && zoomControls == null) {
			zoomControls = new ZoomControls(getContext());
			zoomControls.setOnZoomInClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					controller.setZoom(controller.zoom + 1);
				}
			});
			zoomControls.setOnZoomOutClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					controller.setZoom(controller.zoom - 1);
				}
			});
			addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, 0, 0, Gravity.BOTTOM | Gravity.RIGHT));
		} else if (!on && zoomControls != null) {
			removeView(zoomControls);
			zoomControls = null;
		}
	}

	/** Zooming is immediate here, so overlays are always drawn; the flag is only kept. */
	public void setDrawOverlayWhenZooming(boolean on) {
		drawOverlayWhenZooming = on;
	}

	/** Called by the controller after the centre or zoom changed. */
	void onMapMoved() {
		requestLayout();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		for (int x = GRID_STEP; x < getWidth(); x += GRID_STEP) {
			canvas.drawLine(x, 0, x, getHeight(), gridPaint);
		}
		for (int y = GRID_STEP; y < getHeight(); y += GRID_STEP) {
			canvas.drawLine(0, y, getWidth(), y, gridPaint);
		}
		List<Overlay> current = new ArrayList<Overlay>(overlays);
		for (Overlay overlay : current) {
			if (overlay != null) {
				overlay.draw(canvas, this, true);
			}
		}
		for (Overlay overlay : current) {
			if (overlay != null) {
				overlay.draw(canvas, this, false);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		List<Overlay> current = new ArrayList<Overlay>(overlays);
		for (int i = current.size() - 1; i >= 0; i--) {
			Overlay overlay = current.get(i);
			if (overlay != null && overlay.onTouchEvent(event, this)) {
				return true;
			}
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE: {
			float dx = event.getX() - lastX;
			float dy = event.getY() - lastY;
			if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
				return true;
			}
			dragging = true;
			controller.scrollBy((int) -dx, (int) -dy);
			lastX = event.getX();
			lastY = event.getY();
			return true;
		}
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				GeoPoint tapped = projection.fromPixels((int) event.getX(), (int) event.getY());
				for (int i = current.size() - 1; i >= 0; i--) {
					Overlay overlay = current.get(i);
					if (overlay != null && overlay.onTap(tapped, this)) {
						break;
					}
				}
				performClick();
			}
			dragging = false;
			return true;
		default:
			return true;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : unspecified;
				int h = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : unspecified;
				child.measure(w, h);
			}
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Point anchor = new Point();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (child == zoomControls) {
				anchor.set(getWidth() - 8, getHeight() - 8);
			} else if (lp.mode == MODE_MAP && lp.point != null) {
				projection.toPixels(lp.point, anchor);
			} else {
				anchor.set(lp.x, lp.y);
			}
			int horizontal = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vertical = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
			int left = horizontal == Gravity.RIGHT ? anchor.x - w
					: horizontal == Gravity.CENTER_HORIZONTAL ? anchor.x - w / 2 : anchor.x;
			int top = vertical == Gravity.BOTTOM ? anchor.y - h
					: vertical == Gravity.CENTER_VERTICAL ? anchor.y - h / 2 : anchor.y;
			child.layout(left, top, left + w, top + h);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0,
				Gravity.TOP | Gravity.LEFT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, 0, 0, Gravity.TOP | Gravity.LEFT);
	}

	/**
	 * Placement of a child view: in map mode (mode 0) at the map position {@code point}, otherwise
	 * at pixel x, y; {@code alignment} (Gravity bits) says which side of the child sits there.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		/** 0 = placed at point (map mode), 1 = placed at x, y (view mode). */
		public int mode = 1;
		public GeoPoint point;
		int x;
		int y;
		int alignment;

		public LayoutParams(int width, int height, int x, int y, int alignment) {
			super(width, height);
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
