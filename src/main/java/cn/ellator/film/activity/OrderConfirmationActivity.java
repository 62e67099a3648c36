/*
 * Shows an order summary before payment and starts the payment from it. On every onResume the
 * activity re-reads its launching Intent. With a "type" extra, it fills the summary either from
 * AppState and a ticket count ("common") or from seat, hall, time and price extras. Without one,
 * it treats the Intent as a payment result. Pressing pay runs OrderPayTask with the stored
 * totalPrice and orderNo, and a BookingResult whose status code is "0" is flattened into a string
 * map for PayManager. A result carried as XML bytes is parsed for respCode and forwarded to
 * OrderAlertActivity as SUCCESS "Y" or "N".
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.AppState;
import cn.ellator.film.model.BookingResult;
import cn.ellator.film.pay.PayManager;
import cn.ellator.film.resources.DrawableResources;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.OrderPayTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DebugLog;
import cn.ellator.film.util.DialogUtil;
import cn.ellator.film.view.InclinedTextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 订单确认
 * 
 */
public class OrderConfirmationActivity extends Activity implements View.OnClickListener, TaskCallback {
	// 标题头标题
	private TextView titleView;
	// 标题头返回按钮
	private RelativeLayout backLayout;
	// 标题头取消按钮
	private Button cancelButton;

	private ActivityFinisher pageHelper;

	// 标题头即将上映
	private InclinedTextView inclinedTitle;
	// 即将上映下
	private RelativeLayout upcomingLayout;

	// 电影名称
	private TextView filmNameText;
	// 影厅名称
	private TextView hallText;
	// 上映时间
	private TextView timeText;
	// 票价
	private TextView priceText;
	// 影票张数
	private TextView ticketText;
	// 座位名称
	private TextView seatText;
	// 电影类型
	private TextView filmTypeText;
	// 订单号
	private TextView orderNoText;
	// 商品
	private TextView goodsText;
	// 电影海报
	private ImageView posterImage;

	// 支付按钮
	private Button payButton;

	/** 专门用于存放订单数据的对象 **/
	private BookingResult orderResponse;

	/**
	 * Created anew on each pay tap; it reports back through onSuccess or onFailure.
	 */
	private OrderPayTask paymentTask;

	/**
	 * Shown while paymentTask runs; onFailure is where it gets dismissed.
	 */
	private ProgressDialog progressDialog;

	// 电影海报背景
	private RelativeLayout posterLayout;
	private RelativeLayout commonRow;
	/** 座位条目 **/
	private RelativeLayout seatRow;
	/** 电影类型条目 **/
	private RelativeLayout filmTypeRow;
	/** 电影票条目 **/
	private RelativeLayout ticketRow;

	/** 实际支付 **/
	private float totalPrice;

	/** 影厅**/
	private String hallName;

	/** 电影画面 **/
	private Bitmap posterBitmap;
	private String payOrderNo;
	/**
	 * Set from the "orderNo" extra in loadOrderDetails and passed to OrderPayTask by
	 * submitPayment.
	 */
	private String orderNo;

	/**
	 * @line 跳转至支付
	 * 
	 * @param body
	 */
	private void startPay(BookingResult body) throws JSONException {
		// Copies every payParams key into a flat map, reading each value with getString so numbers
		// and booleans become strings. The stored phone number is then put under "mobile",
		// replacing any "mobile" key that came from payParams.
		JSONObject backObject = body.payParams;
		DebugLog.log("app", "backObject===>" + backObject);
		DebugLog.log("app", "price===>" + totalPrice);
		Iterator<String> it = backObject.keys();
		Map payMap = new HashMap();
		while (it.hasNext()) {
			String s = it.next();
			payMap.put(s, backObject.getString(s));
		}
		String phoneNum = AppStorage.getPhoneNum(this);
		payMap.put("mobile", phoneNum);
		DebugLog.log("app", "mobile===>" + phoneNum);
		Log.d("app", "acmePay=payMap==>" + payMap);
		// Hands the map to PayManager and closes this page straight away.
		PayManager.getInstance().pay(this,payMap);
		finish();
	}
	
	
    /**
     * 初始化页面帮助类
     */
	private void initPageHelper() {
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		pageHelper = new ActivityFinisher(this);
		pageHelper.register();
	}

    /**
     * 初始化标题背景
     */
	private void initTitleViews() {
		// 标题头标题
		titleView = (TextView) findViewById(ViewIds.titleText());
		titleView.setText(StringIds.stringOrderConfirmStr());
		// 标题头返回按钮
		backLayout = (RelativeLayout) findViewById(ViewIds.titleBackLayout());
		backLayout.setOnClickListener(this);
		// 标题头取消按钮
		cancelButton = (Button) findViewById(ViewIds.titleCancelButton());
		cancelButton.setOnClickListener(this);
	}

    /**
     * 初始化标题背景“即将上映”
     */
	private void initInclinedViews() {
		inclinedTitle = (InclinedTextView) findViewById(ViewIds.inclinedTitle());
		inclinedTitle.setOnClickListener(this);
		// 即将上映
		upcomingLayout = (RelativeLayout) findViewById(ViewIds.upcomingLayout());
		// Starts hidden but stays clickable; onClick sends it, like the inclined title, to
		// UpcomingPageActivity.
		upcomingLayout.setVisibility(RelativeLayout.GONE);
		upcomingLayout.setOnClickListener(this);
	}

	/**
	 * 设置显示数据
	 */
	private void loadOrderDetails() {
		// 读取私有的和订单有关的数据
		Intent resultintent = getIntent();
		// 通过标记来判断是在哪里跳出的，backType判断是否支付成功之后跳转的，用来监听
		String backType = resultintent.getStringExtra("type");
		// A missing "type" means this Intent is handled as a payment result, and none of the
		// summary views are looked up. Because onNewIntent does not call setIntent, getIntent here
		// keeps returning the Intent that first started the activity.
		if (backType == null) {
			alipayResult(resultintent);
		} else {
			// 海报
			posterImage = (ImageView) findViewById(ViewIds.posterImage());

			commonRow = (RelativeLayout) findViewById(ViewIds.commonRow());
			filmTypeRow = (RelativeLayout) findViewById(ViewIds.filmTypeRow());
			seatRow = (RelativeLayout) findViewById(ViewIds.seatRow());
			ticketRow = (RelativeLayout) findViewById(ViewIds.ticketRow());
			// 电影名称
			filmNameText = (TextView) findViewById(ViewIds.filmNameText());
			// 影厅
			hallText = (TextView) findViewById(ViewIds.hallText());
			// 排期时间
			timeText = (TextView) findViewById(ViewIds.timeText());
			// 票价
			priceText = (TextView) findViewById(ViewIds.priceText());
			// 票数
			ticketText = (TextView) findViewById(ViewIds.ticketText());
			// 座位
			seatText = (TextView) findViewById(ViewIds.seatText());
			// 电影类型
			filmTypeText = (TextView) findViewById(ViewIds.filmTypeText());
			// 电影背景
			posterLayout = (RelativeLayout) findViewById(ViewIds.posterLayout());

			// Only the exact value "common" takes this branch; any other non-null type is shown as
			// a seat order.
			if (resultintent.getStringExtra("type").equals("common")) {
				// 普通选票的背景
				posterImage.setImageResource(DrawableResources.getEllatorMovieCommonBg());

				// The seat, common and film-type rows are hidden because a plain ticket-count
				// order has no seat or type to show.
				commonRow.setVisibility(RelativeLayout.GONE);
				seatRow.setVisibility(RelativeLayout.GONE);

				filmTypeRow.setVisibility(RelativeLayout.GONE);
				filmTypeText.setVisibility(TextView.GONE);
				// 设置电影名称、影厅、时间的显示
				filmNameText.setText(AppState.getInstance().getFilmName());
				hallText.setText(AppState.getInstance().getCinemaName());
				timeText.setText(AppState.getInstance().getShowTime());

				// The total is the ticket count times AppState's ticket price, and an absent count
				// gives 0. For example, 3 tickets at 35 give 105, which the #0.00 formatter below
				// shows as "105.00".
				totalPrice = resultintent.getIntExtra("ticketNum", 0) * AppState.getInstance().getTicketPrice();

				ticketText.setText(AppState.getInstance().getTicketPrice() + getResources().getString(StringIds.stringYuanZhang())
						+ resultintent.getIntExtra("ticketNum", 0) + getResources().getString(StringIds.stringZhangRight()));
				// 设置显示新的票价的格式
				DecimalFormat formatter = new DecimalFormat("#0.00");
				priceText.setText(formatter.format(totalPrice) + getResources().getString(StringIds.stringYuan()));

			} else {
				// Uses the poster bitmap kept in AppState and falls back to the boot-screen
				// drawable when none is held.
				posterBitmap = AppState.getInstance().getPosterBitmap();
				// 背景图的显示，如果没有电影图片则用默认图片
				if (posterBitmap != null) {
					posterLayout.setBackgroundDrawable(new BitmapDrawable(posterBitmap));
				} else {
					posterLayout.setBackgroundResource(DrawableResources.getEllatorMovieBootScreen());
				}

				// A seat order lists its seats instead of a ticket count, so the ticket row is
				// hidden and the common row shown.
				ticketRow.setVisibility(RelativeLayout.GONE);
				posterImage.setImageResource(DrawableResources.getEllatorMovieSeatBg());

				commonRow.setVisibility(RelativeLayout.VISIBLE);
				filmNameText.setText(getIntent().getStringExtra("cName"));

				// The hall line is the cinema name from AppState, a space, then this hall name.
				hallName = resultintent.getStringExtra("hallName");
				// 厅的名称
				hallText.setText(new StringBuilder(String.valueOf(AppState.getInstance().getCinemaName())).append(" ").append(hallName).toString());

				String showTime = resultintent.getStringExtra("time");
				// 初始化电影播放时间
				timeText.setText(showTime);
				// 获取电影座位名称
				String sealName = resultintent.getStringExtra("seatAdr");
				// 座位
				seatText.setText(sealName);
				// The seat total comes straight from the "price" extra. Unlike the common branch,
				// it is printed without the two-decimal formatter, so 72 shows as "72.0".
				totalPrice = resultintent.getFloatExtra("price", 0.0f);
				priceText.setText(totalPrice + getResources().getString(StringIds.stringYuan()));

				// 添加电影类型
				String filmTypeStr = resultintent.getStringExtra("filmType");
				if (filmTypeStr != null) {
					filmTypeText.setText(filmTypeStr);
				}
				TextView goodsTitleText = (TextView) findViewById(ViewIds.goodsText());

				// An empty goods extra shows a placeholder text instead of a blank line.
				if (!"".equals(resultintent.getStringExtra("goods"))) {
					goodsTitleText.setText(resultintent.getStringExtra("goods"));
				} else {
					goodsTitleText.setText("暂无");
				}

			}

			
			// 订单号
			orderNoText = (TextView) findViewById(ViewIds.orderNoText());
			// Both branches read the order number here, and submitPayment later sends it.
			orderNo = resultintent.getStringExtra("orderNo");

			orderNoText.setText(orderNo);
			// 添加商品
			goodsText = (TextView) findViewById(ViewIds.goodsText());
			// 支付按钮
			payButton = (Button) findViewById(ViewIds.payButton());
			// The pay button is wired only here, so it acts only once a summary has been loaded.
			payButton.setOnClickListener(this);
		}
	}

	/**
	 * 提交支付相关数据
	 */
	private void submitPayment() {
		// Price and fee are both the displayed total, so OrderPayTask receives the same amount
		// twice.
		float price = totalPrice;
		float fee = totalPrice;
		paymentTask = new OrderPayTask(this, AppStorage.getUserId(this), "NINGBO", "NINGBO",orderNo, price,
				fee, this);
		// The progress dialog is built around the task before the task is started.
		progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()), getResources()
				.getString(StringIds.stringLoading()), paymentTask);
		paymentTask.start();
	}
	
	// 获取respCode
		/**
		 * @line 通过XMLPull解析XML,"respCode" Xml初始化
		 * @param inputStream 待解析的XML数据
		 * @return String类型的value
		 */
		public String parseRespCode(InputStream inputStream) {
			// Walks the XML pull events and keeps the text of each respCode start tag, so the last
			// one wins. Returns "" when the tag is absent or when parsing throws.
			XmlPullParser parser = Xml.newPullParser();
			String value = "";
			try {
				parser.setInput(inputStream, "UTF-8"); // 为Pull解释器设置要解析的XML数据
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					String name = parser.getName();
					switch (eventType) {
					case XmlPullParser.START_TAG:
						if ("respCode".equals(name)) {
							value = parser.nextText();
						}
						break;
					default:
						break;
					}
					eventType = parser.next();
				}
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return value;
		}

	@Override
	public void onFailure() {
		// Only hides the progress dialog; no message is shown on failure.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	
		public void alipayResult(Intent data) {
			// Needs an "xml" byte-array extra; when it is absent or empty, nothing happens and the
			// page stays as it is.
			byte[] xml = data.getExtras().getByteArray("xml");
			if (xml != null && xml.length > 0) {
			String respCode = parseRespCode(new ByteArrayInputStream(xml));
			DebugLog.log("payresult", "respCode===>" + respCode);
			Intent intent = new Intent();
			// Only a respCode of exactly "0000" counts as success. Any other value, including the
			// "" returned by a failed parse, sends SUCCESS "N".
			if ("0000".equals(respCode)) {
				intent.putExtra("SUCCESS", "Y");
			} else {
				intent.putExtra("SUCCESS", "N");
			}
			intent.setClass(this, OrderAlertActivity.class);
			intent.putExtra("payOrderNo", payOrderNo);
			startActivity(intent);
			}
	}

	@Override
	public void onSuccess(Object result) {
		// Results of other types are ignored. A BookingResult with status code "0" moves on to
		// payment, and any other code shows the server's message.
		if (result instanceof BookingResult) {
			orderResponse = (BookingResult) result;
			if ("0".equals(orderResponse.status.code)) {
				try {
					startPay(orderResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, orderResponse.status.message, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Cancel and back both just close the page.
		if (viewId == ViewIds.titleCancelButton() || viewId == ViewIds.titleBackLayout()) {
			finish();
		} else if (viewId == ViewIds.inclinedTitle() || viewId == ViewIds.upcomingLayout()) {
			startActivity(new Intent().setClass(this, UpcomingPageActivity.class));
		} else if (viewId == ViewIds.payButton()) {
			submitPayment();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorOrderConfirmation());
		initPageHelper();
		initTitleViews();
		initInclinedViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pageHelper.unregister();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only Intents carrying extras are treated as payment results. The new Intent is passed on
		// directly, because getIntent still returns the original one.
		if (intent != null) {
			// 起码确保程序已经跳转过来过一次
			if (intent.getExtras() != null) {
				alipayResult(intent);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the summary, or re-handles a result Intent, on every resume, not only the
		// first.
		loadOrderDetails();
	}

}
