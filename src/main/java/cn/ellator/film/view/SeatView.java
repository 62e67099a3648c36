/*
 * Interactive seat map: the constructor sizes scaled seat bitmaps from the screen width, onDraw
 * lays out every seat of every section on a grid, and onTouchEvent turns taps and drags into
 * zooming, selecting and panning. While unzoomed, a tap switches to full-size bitmaps. Later taps
 * are hit-tested against seatPositions and seatIndices, which onDraw rebuilds on each pass.
 * Selections change Seat.status in place in the shared section list (0 drawn as selectable, 3 as
 * selected), are capped at four and are checked by avoidsSingleSeatGap, and each change is
 * reported to the listener.
 */
package cn.ellator.film.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.ellator.film.model.SeatSection;
import cn.ellator.film.model.seat.Seat;
import cn.ellator.film.model.seat.SeatRow;
import cn.ellator.film.resources.DrawableResources;
import cn.ellator.film.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选座界面
 */
public class SeatView extends View{
	private List sections;//用于存放座位的集合
	private Bitmap seatBitmap;//未售座位图片（可选座）
	private Bitmap status1Bitmap;//状态1座位图片（不可选）
	private Bitmap status2Bitmap;//状态2座位图片（不可选）
	private Bitmap selectedBitmap;//已选座位图片（可选中，可取消）
	private Bitmap blockedBitmap;//不可销售座位图片（过道等，）
	private float touchX;//记录touch事件在屏幕上的x坐标
	private float touchY;//记录touch事件在屏幕上的y坐标
	/**
	 * Down point of the current zoomed gesture; the tap that zooms in sets downX to NaN, so its
	 * ACTION_UP fails the distance test and selects nothing.
	 */
	private float downX;
	private float downY;
	private int startX;//座位内容在屏幕上显示的起始坐标
	private int contentWidth;//座位内容的宽度
	private int contentHeight;//座位内容的高度
	private int seatWidth;//座位在原图片（未压缩）下的宽度
	private int seatHeight;//座位在原图片（未压缩）下的高度
	private int columnCount;//座位的列数
	private int rowCount;//座位的排数
	private float seatSize;//座位在屏幕上显示的宽度（未放大时）
	private float scaledSeatHeight;//座位在屏幕上显示的高度（未放大时）
	private float density;//屏幕密度
	private float offsetX;//内容页面偏移的X轴距离
	private float offsetY;//内容页面偏移的Y轴距离
	private float cellWidth;//座位在屏幕上的宽度
	private float cellHeight;//座位在屏幕上的高度
	private int gap;//列间隙 ,行间隙
	private int selectedCount = 0;//已选择的座位数
	private int screenWidth;//屏幕宽
	private int screenHeight;//屏幕高
	private Paint textPaint;//排号数字标签画笔
	private Paint labelPaint;//座位标签的画笔
	private Paint seatPaint;//座位所用的画笔
	private boolean isZoomed = false;//是否已经放大
	private SeatSelectionListener listener;
	/**
	 * The same array object goes to every onSeatChanged call as {section, row, column} and is
	 * overwritten by the next change.
	 */
	private int[] changedSeat = new int[3];	//记录变化座位的区号、排号、座位号
	private Activity activity;
	
	private Bitmap rawSeatBitmap;	//座位的原始图片（未压缩）
	private Bitmap rawStatus1Bitmap;	//座位的原始图片（未压缩）
	private Bitmap rawStatus2Bitmap;	//座位的原始图片（未压缩）
	private Bitmap rawSelectedBitmap;	//座位的原始图片（未压缩）
	private Bitmap rawBlockedBitmap;	//座位的原始图片（未压缩）
	
	/**
	 * Rebuilt in step with seatIndices on every onDraw: entry i is the top-left drawing point of
	 * the seat whose {row, column, section} is seatIndices entry i.
	 */
	public List seatPositions = new ArrayList();//每个座位图片的坐标
	public List seatIndices = new ArrayList();//每个座位的排、列、区索引
	private float totalHeight; //座位（包括gap高度）的总高度
	private float verticalPadding;  //座位内容上方的留白

	public SeatView(Activity activity, List sectionLists, SeatSelectionListener listener) {
		super(activity);
		this.activity = activity;
		this.sections = sectionLists;
		this.listener = listener;
		DebugLog.log("seatLog", "sectionLists.size()===>" + sectionLists.size());
		// rowCount adds up the rows of all sections, while columnCount ends as the seat count of
		// the first row of the last section. Each section needs a row and the first row a seat, or
		// get(0) throws.
		for (int j = 0; j < sectionLists.size(); j++) {
			List rowLists = ((SeatSection)sectionLists.get(j)).rows;
			DebugLog.log("seatLog", "rowLists.size()===>" + rowLists.size());
			rowCount = rowCount + rowLists.size();
			columnCount = ((SeatRow)rowLists.get(0)).seats.size();
		}
		DebugLog.log("seatLog", "sectionLists=rowName===>" + ((SeatRow)((SeatSection)sectionLists.get(0)).rows.get(0)).rowName);
		DebugLog.log("seatLog", "sectionLists=rowNo===>" + ((SeatRow)((SeatSection)sectionLists.get(0)).rows.get(0)).rowNo);
		DebugLog.log("seatLog", "sectionLists=colName===>" + ((Seat)((SeatRow)((SeatSection)sectionLists.get(0)).rows.get(0)).seats.get(0)).colName);
		DebugLog.log("seatLog", "sectionLists=colNo===>" + ((Seat)((SeatRow)((SeatSection)sectionLists.get(0)).rows.get(0)).seats.get(0)).colNo);
		DebugLog.log("seatLog", "sectionLists=sectionName===>" + ((Seat)((SeatRow)((SeatSection)sectionLists.get(0)).rows.get(0)).seats.get(0)).sectionName);
		DebugLog.log("seatLog", "sectionLists=sectionNo===>" + ((Seat)((SeatRow)((SeatSection)sectionLists.get(0)).rows.get(0)).seats.get(0)).sectionNo);
		// 获取座位原始图片
		rawSeatBitmap = BitmapFactory.decodeResource(activity.getResources(),DrawableResources.getEllatorMovieCanSelected());
		rawSelectedBitmap = BitmapFactory.decodeResource(activity.getResources(),DrawableResources.getEllatorMovieHaveSelected());
		rawStatus1Bitmap = BitmapFactory.decodeResource(activity.getResources(),DrawableResources.getEllatorMovieHaveSaled());
		rawStatus2Bitmap = BitmapFactory.decodeResource(activity.getResources(),DrawableResources.getEllatorMovieHaveSaled());
		rawBlockedBitmap = BitmapFactory.decodeResource(activity.getResources(),DrawableResources.getEllatorMovieSeatTransparentBg());
		// 获取座位的原始尺寸
		seatWidth = rawStatus1Bitmap.getWidth();
		// Both seat dimensions come from the status-1 image; the hit test and the zoomed layout
		// use these unscaled sizes.
		seatHeight = rawStatus1Bitmap.getHeight();
		// 获取屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// 设置座位的尺寸
		seatSize = screenWidth * 7 / 320;
		// seatSize above uses integer division: a 720 px wide screen gives 5040/320 = 15, and gap
		// below gives 4320/320 = 13. The height keeps the image's aspect ratio by using the same
		// factor that scales the bitmaps.
		scaledSeatHeight = seatHeight * (seatSize / seatWidth);
		density = dm.density;
		// 设置座位与座位之间的间隙
		gap = screenWidth * 6 / 320;
		// 初始化画笔
		seatPaint = new Paint();
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(7 * density);
		labelPaint = new Paint();
		labelPaint.setColor(Color.GRAY);
		labelPaint.setTextSize(5 * density);
		// 初始化座位图片
		scaleSeatBitmaps();
		cellWidth = seatSize;
		cellHeight = scaledSeatHeight;
		// Height of all rows in every section, each counted with one gap: 10 rows of height 15
		// with gap 13 give 280.
		totalHeight = rowCount * scaledSeatHeight + rowCount * gap;
		// 内容高度小于可用高度时，计算上方留白
		if ((screenHeight - 291 * density - totalHeight) > 0) {
			// Uses the same 291 * density that onMeasure subtracts from the screen height; a
			// quarter of the spare space goes above the seats. With screenHeight 1280, density 2
			// and totalHeight 280: (1280 - 582 - 280) / 4 = 104.5. If the rows do not fit, the
			// padding stays 0.
			verticalPadding = (screenHeight - 291 * density - totalHeight) / 4;
		}
	}
	
	/** 对图片进行缩放 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float factor) {
		// Same factor on both axes with filtering on, so the aspect ratio is kept.
		Matrix matrix = new Matrix();
		matrix.postScale(factor, factor);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
	
	/** 判断是否可以选座，不能留下单个空闲座 */
	private boolean canSelectSeat(int singleIndex) {
		// Only a seat still at status 0 is tested against the single-gap rule, so an already
		// selected seat always passes and can be cleared. The index must come from the latest
		// onDraw, because it is looked up in seatIndices.
		SeatSection sectionList = (SeatSection)sections.get(((int[])seatIndices.get(singleIndex))[2]);
		List seatLists = ((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats;
		int columnCnt = seatLists.size();
		int seatId = ((int[])seatIndices.get(singleIndex))[1];
		Seat seat = (Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId);
		if (seat.status == 0) {
			return avoidsSingleSeatGap(singleIndex, sectionList, columnCnt, seatId);
		}
		return true;
	}
	
	/**
	 * 将每一个座位图片设置为相应缩放比例（根据screenWidth和seatSize，scaledSeatHeight）
	 */
	public void scaleSeatBitmaps() {
		// All five images share the factor seatSize/seatWidth; with seatSize 15 and a 40 px wide
		// image it is 0.375.
		seatBitmap = scaleBitmap(rawSeatBitmap,seatSize / seatWidth);
		status1Bitmap = scaleBitmap(rawStatus1Bitmap,seatSize / seatWidth);
		status2Bitmap = scaleBitmap(rawStatus2Bitmap,seatSize / seatWidth);
		selectedBitmap = scaleBitmap(rawSelectedBitmap,seatSize / seatWidth);
		blockedBitmap = scaleBitmap(rawBlockedBitmap,seatSize / seatWidth);
		// Each column adds a seat and a gap; startX centres that width less one seatSize. For 20
		// columns, seatSize 15 and gap 13: contentWidth 560, startX (720 - 560 - 15) / 2 = 72.
		contentWidth = (int)(seatSize * columnCount + gap * columnCount);
		startX = (int) ((screenWidth - contentWidth - seatSize) / 2);
	}

	/**
	 * Clears the seat, reports it, then clears a selected direct neighbour if keeping it would
	 * break the single-gap rule. In a six-seat row with seats 1 and 2 selected, clearing 2 leaves
	 * seat 1 with free seats on both sides, and seatId - 2 is -1, so seat 1 is cleared and
	 * reported as well.
	 */
	public void deselectSeat(int singleIndex) {
		SeatSection sectionList = (SeatSection)sections.get(((int[])seatIndices.get(singleIndex))[2]);
		List seatLists = ((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats;
		int columnCnt = seatLists.size();	 //单个排的座位总数
		int seatId = ((int[])seatIndices.get(singleIndex))[1];
		((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(((int[])seatIndices.get(singleIndex))[1])).status = 0;
		selectedCount--;
		changedSeat[0] = ((int[])seatIndices.get(singleIndex))[2];
		changedSeat[1] = ((int[])seatIndices.get(singleIndex))[0];
		changedSeat[2] = ((int[])seatIndices.get(singleIndex))[1];
		if (listener != null) {
			listener.onSeatChanged(false,changedSeat);
		}
		// 右边一座已选且会留下单个空座时，同时取消
		if (columnCnt > seatId + 1) {
			// singleIndex here only picks the row; seatId + 1 picks the seat, whose own
			// neighbours, including the one just cleared, decide.
			Seat nextSeat = ((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId + 1));
			if (nextSeat.status == 3) {
				if (!avoidsSingleSeatGap(singleIndex, sectionList, columnCnt,seatId + 1)) {
					nextSeat.status = 0;
					selectedCount--;
					changedSeat[0] = ((int[])seatIndices.get(singleIndex))[2];
					changedSeat[1] = ((int[])seatIndices.get(singleIndex))[0];
					changedSeat[2] = ((int[])seatIndices.get(singleIndex))[1] + 1;
					if (listener != null) {
						listener.onSeatChanged(false,changedSeat);
					}
				}
			}
		}
		// 左边一座已选且会留下单个空座时，同时取消
		if (seatId-1 > -1) {
			// Mirrors the right-hand check. It runs second, and its rule also looks at seatId + 1,
			// so a release on the right is already in effect.
			Seat previousSeat = ((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId - 1));
			if (previousSeat.status == 3) {
				if (!avoidsSingleSeatGap(singleIndex, sectionList, columnCnt,seatId - 1)) {
					previousSeat.status = 0;
					selectedCount--;
					changedSeat[0] = ((int[])seatIndices.get(singleIndex))[2];
					changedSeat[1] = ((int[])seatIndices.get(singleIndex))[0];
					changedSeat[2] = ((int[])seatIndices.get(singleIndex))[1] - 1;
					if (listener != null) {
						listener.onSeatChanged(false,changedSeat);
					}
				}
			}
		}
	}

	/** 判断选择该座位后不会留下单个空闲座位（边缘座位或相邻为走道时视为可以） */
	public boolean avoidsSingleSeatGap(int singleIndex, SeatSection sectionList, int columnCnt, int seatId) {
		// Returns true at once for the first or last seat in the row, or when either neighbour has
		// colName "zl". If both neighbours are free (status 0), two free seats are needed on each
		// side, inside the row, with the outer ones not "zl". If either neighbour is not free, the
		// result is true.
		if (!((columnCnt - 1 == seatId) || (seatId == 0))) {
			if (!"zl".equalsIgnoreCase(((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId + 1)).colName)
					&& !"zl".equalsIgnoreCase(((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId - 1)).colName)) {
				if ((((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId + 1)).status == 0)
						&& (((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId - 1)).status == 0)) {
					// In an eight-seat row with every seat free, seat 3 passes because seats 1, 2,
					// 4 and 5 exist and are free. Seat 1 fails because seatId - 2 is -1, so taking
					// it would strand seat 0.
					return ((seatId + 2) < columnCnt) && ((seatId - 2) > -1) && (((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId + 1)).status == 0)
							&& (((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId + 2)).status == 0)
							&& !"zl".equalsIgnoreCase(((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId + 2)).colName)
							&& (((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId - 1)).status == 0)
							&& (((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId - 2)).status == 0)
							&& !"zl".equalsIgnoreCase(((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(singleIndex))[0])).seats.get(seatId - 2)).colName);
				}
			}
		}
		return true;		
	}

	/**
	 * Restores the constructor's scaled layout, sets contentHeight, shrinks the row-name font and
	 * clears panning. It does not redraw; onTouchEvent calls postInvalidate afterwards.
	 */
	public void zoomOut() {
		isZoomed = false;
		cellWidth = seatSize;
		cellHeight = scaledSeatHeight;
		gap = screenWidth * 6 / 320;
		// 重置contentWidth和startX
		contentWidth = (int)(seatSize * columnCount + gap * columnCount);
		startX = (int) ((screenWidth - contentWidth - seatSize) / 2);
		contentHeight = (int) (scaledSeatHeight * rowCount + gap * rowCount);
		// 重新设置textPaint的字体大小
		textPaint.setTextSize(7 * density);
		// 重置屏幕x、y方向的位移
		offsetX = 0.0f;
		offsetY = 0.0f;
	}

	/**
	 * Switches to the raw image size with a fixed 20 px gap and leaves 20 * density plus one gap
	 * for row names. With seatWidth 40, density 2 and 20 columns: startX 60, contentWidth 40*20 +
	 * 20*20 + 60 = 1260. Returns true so the down event is consumed.
	 */
	public boolean zoomIn() {
		isZoomed = true;
		cellWidth = seatWidth;
		cellHeight = seatHeight;
		gap = 20;
		startX = (int) (20 * density + gap);
		contentWidth = seatWidth * columnCount + gap * columnCount + startX
				;
		contentHeight = seatHeight * rowCount + gap * rowCount;
		textPaint.setTextSize(20 * density);
		labelPaint.setTextSize(12 * density);
		postInvalidate();
		return true;
	}
	
	/** 弹出提示框，不能留下空闲座 */
	public void showContinuousSeatWarning() {
		new AlertDialog.Builder(activity)
		.setTitle("提示")
		.setMessage("请连续选择座位，不要留下单个的空闲座位!")
		.setPositiveButton("确定",
				new CancelClickListener(this))
		.show();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rows of all earlier sections, so the sections stack: the first row of section 1 sits one
		// cell plus a gap below the last row of section 0.
		int minusRowCount = 0; //之前各区的排数累计
		if(sections == null) {
			super.onDraw(canvas);
			return;
		}
		// Cleared on each pass so the hit boxes match the current zoom and offsets.
		seatIndices.clear();
		seatPositions.clear();
		for (int singleSectionList = 0; singleSectionList < sections.size(); singleSectionList++) {
			if (singleSectionList > 0) {
				minusRowCount = minusRowCount + ((SeatSection)sections.get(singleSectionList - 1)).rows.size();
			}
			List rowLists = ((SeatSection)sections.get(singleSectionList)).rows;
			for (int row = 0; row < rowLists.size(); row++) {
				List seatLists = ((SeatRow)rowLists.get(row)).seats;
				for (int col = 0; col < seatLists.size(); col++) {
					Seat seat = (Seat) seatLists.get(col);
					// A seat with type 0 always uses the blocked image whatever its status. When
					// zoomed, the raw bitmaps are used because the cell size equals the raw size.
					// A status outside 0 to 3 draws nothing but still gets a hit box below.
					switch (seat.status) {
						case 0:
							if (seat.type == 0) {
								if (isZoomed) {
									// x = col * (cellWidth + gap) + startX + offsetX; y = (row +
									// minusRowCount) * (cellHeight + gap) + verticalPadding +
									// offsetY. When zoomed with startX 60, cell 40 and gap 20,
									// column 3 is at x = 240 before panning.
									canvas.drawBitmap(rawBlockedBitmap,col* cellWidth + gap* col + startX + offsetX, row * cellHeight + gap * row + verticalPadding + offsetY + minusRowCount * (cellHeight + gap), seatPaint);
								} else {
									canvas.drawBitmap(blockedBitmap,col* cellWidth + gap * col + startX + offsetX, row * cellHeight + gap * row + verticalPadding + offsetY + minusRowCount * (cellHeight + gap), seatPaint);
								}
							} else {
								if (isZoomed) {
									canvas.drawBitmap(rawSeatBitmap, col* cellWidth + gap* col + startX + offsetX, row * cellHeight + gap * row + verticalPadding + offsetY + minusRowCount * (cellHeight + gap), seatPaint);
								} else {
									canvas.drawBitmap(seatBitmap, col* cellWidth + gap * col + startX + offsetX, row * cellHeight + gap * row + verticalPadding + offsetY + minusRowCount * (cellHeight + gap), seatPaint);
								}
							}
							break;
						case 1:
							if (seat.type == 0) {
								if (isZoomed) {
									canvas.drawBitmap(rawBlockedBitmap, col* cellWidth + gap * col + startX + offsetX,row * cellHeight + gap * row + verticalPadding + offsetY + minusRowCount * (cellHeight + gap), seatPaint);
								} else {
									canvas.drawBitmap(blockedBitmap, col
											* cellWidth + gap * col
											+ startX + offsetX, row
											* cellHeight + gap * row
											+ verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								}
							} else {
								if (isZoomed) {
									canvas.drawBitmap(rawStatus1Bitmap, col
											* cellWidth + gap * col
											+ startX + offsetX, row
											* cellHeight + gap * row
											+ verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								} else {
									canvas.drawBitmap(status1Bitmap, col
											* cellWidth + gap * col
											+ startX + offsetX, row
											* cellHeight + gap * row
											+ verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								}
							}
							break;
						case 2:
							if (seat.type == 0) {
								if (isZoomed) {
									canvas.drawBitmap(rawBlockedBitmap, col
											* cellWidth + gap * col
											+ startX + offsetX, row
											* cellHeight + gap * row
											+ verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								} else {
									canvas.drawBitmap(blockedBitmap, col
											* cellWidth + gap * col
											+ startX + offsetX, row
											* cellHeight + gap * row
											+ verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								}
							} else {
								if (isZoomed) {
									canvas.drawBitmap(rawStatus2Bitmap, col
											* cellWidth + gap * col
											+ startX + offsetX, row
											* cellHeight + gap * row
											+ verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								} else {
									canvas.drawBitmap(status2Bitmap, col
											* cellWidth + gap * col
											+ startX + offsetX, row
											* cellHeight + gap * row
											+ verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								}
							}
							break;
						case 3:
							if (seat.type == 0) {
								if (isZoomed) {
									canvas.drawBitmap(rawBlockedBitmap, col
											* cellWidth + gap * col
											+ startX + offsetX, row
											* cellHeight + gap * row
											+ verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								} else {
									canvas.drawBitmap(blockedBitmap, col
											* cellWidth + gap * col
											+ startX + offsetX, row
											* cellHeight + gap * row
											+ verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								}
							} else {
								if (isZoomed) {
									canvas.drawBitmap(rawSelectedBitmap, col * cellWidth + gap * col + startX + offsetX,
											row * cellHeight + gap * row + verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								} else {
									canvas.drawBitmap(selectedBitmap, col
											* cellWidth + gap * col
											+ startX + offsetX, row
											* cellHeight + gap * row
											+ verticalPadding + offsetY + minusRowCount * (cellHeight + gap),
											seatPaint);
								}
							}
							break;
					}
					// 放大时将每个座位的名称写到对应的座位上，走道除外
					if (!"zl".equalsIgnoreCase((seat.colName))) {
						// Seat names are drawn only when zoomed, a third of the way across and two
						// thirds of the way down the cell.
						if (isZoomed) {
							canvas.drawText(
									seat.colName,
									col * cellWidth + gap * col
											+ startX + offsetX + cellWidth
											/ 3, row * cellHeight + gap
											* row + verticalPadding + offsetY + cellHeight * 2 / 3 + minusRowCount * (cellHeight + gap), labelPaint);
						}
					}
					float[] setPosition = new float[]{col * cellWidth + gap * col + startX + offsetX,row * cellHeight + gap * row + offsetY + verticalPadding + minusRowCount * (cellHeight + gap)};
					int[] singleSectionArray = new int[]{row, col, singleSectionList};
					seatIndices.add(singleSectionArray);
					seatPositions.add(setPosition);
				}
				// 将每一排的排号写到对应的座位上
				canvas.drawText(((SeatRow)rowLists.get(row)).rowName, 0, row * cellHeight + (row + 1) * gap + cellHeight / 4 + offsetY + verticalPadding + minusRowCount * (cellHeight + gap), textPaint);
			}
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs: full screen width, and screen height less 291 * density;
		// seats outside that area are reached by panning.
		setMeasuredDimension(screenWidth, (int)(screenHeight - 291 * density));	//屏幕初次展示的宽和高
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.d("touchLog", "seatView===");
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			DebugLog.log("touchLog", "actionDown");
			// 第一次选择进行缩放
			if (!isZoomed) {
				// 缩放用的点击不作为选座点击
				downX = Float.NaN;
				// If canZoom returns false, no zoom happens, but the event is still consumed.
				if (listener != null && !listener.canZoom()) {
					return true;
				}
				return zoomIn();
			} else {
				// These serve both as the tap point for the hit test and as the previous point for
				// drag deltas.
				touchX = event.getX();
				touchY = event.getY();
				downX = touchX;
				downY = touchY;
			}
		}
		// A tap is an up event within 20 px of the down point on both axes. The NaN from the
		// zooming tap always fails this test.
		if ((event.getAction() == MotionEvent.ACTION_UP)
				&& (Math.abs(downX - event.getX()) < 20)
				&& (Math.abs(downY - event.getY()) < 20)) {
			for (int col = 0; col < seatPositions.size(); col++) {
				// The hit boxes use the raw seat size, which matches the drawn cell while zoomed.
				if ((touchX > ((float[]) seatPositions.get(col))[0] && touchX < ((float[]) seatPositions.get(col))[0] + seatWidth)
						&& (touchY > ((float[]) seatPositions.get(col))[1] && touchY < ((float[]) seatPositions.get(col))[1] + seatHeight) ) {
					SeatSection sectionList = (SeatSection)sections.get(((int[])seatIndices.get(col))[2]);
					// If the check fails, the warning dialog opens and the loop keeps scanning.
					if (canSelectSeat(col)) {
						Seat seat = ((Seat)((SeatRow)sectionList.rows.get(((int[])seatIndices.get(col))[0])).seats.get(((int[])seatIndices.get(col))[1]));	//选中的座位
						switch (seat.status) {
							case 0:
								// At most four seats can be selected; a tap on a free seat once
								// four are taken shows a toast and changes nothing.
								if (selectedCount < 4) {
									if (seat.type != 0) {
										seat.status = 3;
										selectedCount++;
										changedSeat[0] = ((int[]) seatIndices.get(col))[2];
										changedSeat[1] = ((int[]) seatIndices.get(col))[0];
										changedSeat[2] = ((int[]) seatIndices.get(col))[1];
										if (listener != null) {
											listener.onSeatChanged(true, changedSeat);
										}
									} else {
										zoomOut();
									}
								} else {
									Toast.makeText(activity, "最多选择四个座位!", Toast.LENGTH_SHORT).show();
									return true;
								}
								break;
							case 3:
								if (seat.type != 0) {
									deselectSeat(col);
								} else {
									zoomOut();
								}
								break;
							default:
								break;
						}
						// Stops at the first matching seat, so one tap directly changes at most
						// one seat.
						postInvalidate();
							break;
					} else {
						showContinuousSeatWarning();
					}
				}
			}
		}
		// Dragging pans the zoomed map by the change since the previous event, then clamps the
		// offsets.
		if ((event.getAction() == MotionEvent.ACTION_MOVE) && isZoomed) {
			DebugLog.log("touchLog", "actionMove");
			float diff_x = event.getX() - touchX;
			float diff_y = event.getY() - touchY;
			DebugLog.log("touchLog", "diff_x===>" + diff_x);
			DebugLog.log("touchLog", "diff_y===>" + diff_y);
			DebugLog.log("touchLog", "offset_x + diff_x===>" + (offsetX + diff_x));
			DebugLog.log("touchLog", "offset_y + diff_y===>" + (offsetY + diff_y));
			touchX = event.getX();
			touchY = event.getY();
			// offsetX stays within [-(contentWidth - screenWidth), 0]: with contentWidth 1260 on a
			// 720 px screen, -500 plus a drag of -60 is clamped to -540.
			int maxWidth = contentWidth - screenWidth;
			int maxHeight = contentHeight;
			DebugLog.log("touchLog", "maxWidth===>" + maxWidth);
			if ((offsetX + diff_x) > 0) {
				offsetX = 0;
			} else if ((offsetX + diff_x) < -maxWidth) {
				offsetX = -maxWidth;
			} else {
				offsetX += diff_x;
			}
			// Vertically the map may move 10 px down past its start, and up as far as
			// -contentHeight.
			if ((offsetY + diff_y) > 10) {
				offsetY = 10;
			} else if ((offsetY + diff_y) < -maxHeight) {
				offsetY = -maxHeight;
			} else {
				offsetY += diff_y;
			}

			postInvalidate();
		}
		return true;
	}
}
