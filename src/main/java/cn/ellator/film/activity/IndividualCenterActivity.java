/*
 * Shows the user's profile summary and routes to orders, tickets, profile editing and the upcoming
 * page. Every onResume starts an OrderQueryTask for the stored user id behind a progress dialog,
 * and replies arrive through the TaskCallback methods, where onSuccess dispatches on the payload's
 * runtime type. Orders and tickets need a cinema session id: when the stored one is empty a
 * SessionLoginTask runs first and targetType remembers which screen to open once its LoginResult
 * arrives. A UserProfile error opens LoginLibraryActivity with request code 1, and
 * onActivityResult opens the remembered screen on RESULT_OK.
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.AppState;
import cn.ellator.film.model.LoginResult;
import cn.ellator.film.resources.DrawableResources;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.OrderQueryTask;
import cn.ellator.film.task.SessionLoginTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DialogUtil;
import cn.ellator.film.view.InclinedTextView;
import app.model.SearchRecord;
import app.model.UserProfile;

public class IndividualCenterActivity extends Activity implements View.OnClickListener,
		TaskCallback {
	/**
	 * Registered in initBinder and unregistered in onDestroy; the two calls must stay paired.
	 */
	private ActivityFinisher binder;
	private ActivityStateHelper stateHelper;
	private TextView titleView;
	private Button closeButton;
	private InclinedTextView bannerView;
	private RelativeLayout bannerLayout;

	private ImageView avatarView;
	private TextView nameView;
	private TextView scoreView;
	private TextView phoneView;
	private TextView couponView;
	private RelativeLayout profileLayout;
	private TextView settingsTextView;
	private RelativeLayout ordersLayout;
	private TextView ordersTextView;
	private RelativeLayout ticketsLayout;
	private TextView ticketsTextView;
	private RelativeLayout favoritesLayout;
	private TextView logoutTextView;
	/**
	 * Shared by every task launch in this class; each launch overwrites the reference, and within
	 * this class only onFailure dismisses it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Recreated on every onResume, so each return to this screen issues a fresh user-info query.
	 */
	private OrderQueryTask userInfoTask;

	private void initBinder() {
		binder = new ActivityFinisher(this);
		binder.register();
	}

	private void initStateHelper() {
		stateHelper = new ActivityStateHelper(this);
		stateHelper.setUp();
	}

	/**
	 * The banner is hidden with GONE yet still gets this activity as its click listener, and
	 * onClick opens UpcomingPageActivity for either banner id.
	 */
	private void initBanner() {
		bannerView = (InclinedTextView) findViewById(ViewIds.idBannerText());
		bannerView.setOnClickListener(this);
		bannerLayout = (RelativeLayout) findViewById(ViewIds.idBannerLayout());
		bannerLayout.setVisibility(View.GONE);
		bannerLayout.setOnClickListener(this);
	}

	private void initTitleAndClose() {
		// 标题
		titleView = (TextView) findViewById(ViewIds.idTitle());
		if ("library".equals("library")) {
			titleView.setText("订单和影票");
		} else {
			titleView.setText(StringIds.stringPersonalCenter());
		}
		// 关闭按钮
		closeButton = (Button) findViewById(ViewIds.idBackButton());
		closeButton.setOnClickListener(this);
	}

	private void initViews() {
		avatarView = (ImageView) findViewById(ViewIds.idAvatar());
		nameView = (TextView) findViewById(ViewIds.idNickName());
		scoreView = (TextView) findViewById(ViewIds.idScore());
		phoneView = (TextView) findViewById(ViewIds.idPhone());
		// The phone comes from local storage, not from the server reply, so it shows what the last
		// successful login or registration saved.
		phoneView.setText(AppStorage.getPhoneNum(this));
		couponView = (TextView) findViewById(ViewIds.idCoupon());

		profileLayout = (RelativeLayout) findViewById(ViewIds.idProfileLayout());
		profileLayout.setOnClickListener(this);

		ordersLayout = (RelativeLayout) findViewById(ViewIds.idOrdersLayout());
		ordersLayout.setOnClickListener(this);

		ticketsLayout = (RelativeLayout) findViewById(ViewIds.idTicketsLayout());
		ticketsLayout.setOnClickListener(this);

		favoritesLayout = (RelativeLayout) findViewById(ViewIds.idFavoritesLayout());
		favoritesLayout.setOnClickListener(this);

		settingsTextView = (TextView)findViewById(ViewIds.idSettingsText());
		settingsTextView.setOnClickListener(this);
		ordersTextView = (TextView) findViewById(ViewIds.idOrdersText());
		ordersTextView.setOnClickListener(this);
		ticketsTextView = (TextView) findViewById(ViewIds.idTicketsText());
		ticketsTextView.setOnClickListener(this);
		logoutTextView = (TextView) findViewById(ViewIds.idLogoutText());
		logoutTextView.setOnClickListener(this);
	}

	/**
	 * Called when a task fails; only the progress dialog is closed, and the shown fields and
	 * stored values keep their previous contents.
	 */
	@Override
	public void onFailure() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(Object data) {
		// User-info reply: only error code "0" changes anything; the nickname, email (taken from
		// getCategory), birthday and sex are persisted to AppStorage, and the score and coupon
		// count are shown.
		if (data instanceof SearchRecord) {
			SearchRecord result = (SearchRecord) data;
			if ("0".equals(result.getErrCode())) {
				nameView.setText(result.getAuthor());
				AppStorage.setNickName(this, result.getAuthor());
				AppStorage.setEmail(this, result.getCategory());
				AppStorage.setBirth(this, result.getBirthday());
				AppStorage.setSex(this, result.getSex());
				nameView.setText(result.getAuthor());
				scoreView.setText(result.getScore() + "");
				couponView.setText(result.getCouponCount() + "");
				// Kept so that a later tap on the profile row passes this number on as the imageNo
				// extra.
				avatarIndex = result.getImageNo();
				// Two numbering ranges map onto one array: 1 to 24 use index n-1 (24 gives 23),
				// and 204 to 224 use n-1-179 (204 gives 24, 224 gives 44); any other number falls
				// back to the default drawable.
				if (avatarIndex >= 1 && avatarIndex <= 24) {
					avatarView
							.setImageResource(PersonalInfoMaintainActivity.avatarResIds[avatarIndex - 1]);
				} else if (avatarIndex >= 204
						&& avatarIndex <= 224) {
					avatarView
							.setImageResource(PersonalInfoMaintainActivity.avatarResIds[avatarIndex - 1
									- 179]);
				} else {
					avatarView
							.setImageResource(DrawableResources.getEllatorMovieDefaultPersonalBg());
				}
			}
		} else if (data instanceof UserProfile) {
			UserProfile member = (UserProfile) data;
			if (member != null) {
				if ("0".equals(member.getErrCode())) {
				} else {
					// A non-zero code shows the server message and opens LoginLibraryActivity with
					// request code 1, the code that onActivityResult checks.
					Toast.makeText(this, member.getErrMsg(), Toast.LENGTH_SHORT)
							.show();
					startActivityForResult(new Intent().setClass(this,
							LoginLibraryActivity.class), 1);
				}
			}
		} else if (data instanceof LoginResult) {// 登录结果
			LoginResult result = (LoginResult) data;
			// On success the cinema session id is saved both to storage and to the in-memory
			// AppState, so the next tap skips the login; targetType, set just before the task
			// started, picks the screen: 1 opens orders, any other value opens tickets.
			if ("0".equals(result.getErrCode())) {
				// 保存影院端的sessionId
				AppStorage.setMovieSessionId(this, result.getSessionId());
				AppState.getInstance().setSessionId(result.getSessionId());
				if (targetType == 1) {
					startActivity(new Intent().setClass(this,
							MyOrdersActivity.class));
				} else {
					startActivity(new Intent().setClass(this,
							MyMovieTicketsActivity.class));
				}
			} else {
				Toast.makeText(this, result.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Stays -1 until a successful user-info reply sets it; it is passed unchanged to
	 * PersonalInfoMaintainActivity.
	 */
	private int avatarIndex = -1;

	/**
	 * Stays 0 until a session login starts; onActivityResult also reads it, and with 0 neither
	 * screen opens.
	 */
	private int targetType = 0; // 登录后要打开的页面：1 订单，2 影票

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.idBackButton()) {
			finish();
		} else if (view.getId() == ViewIds.idBackLayout()) {
			finish(); 
		} else if (view.getId() == ViewIds.idProfileLayout()
				|| view.getId() == ViewIds.idSettingsText()) {
			Intent intent = new Intent();
			intent.setClass(this, PersonalInfoMaintainActivity.class);
			intent.putExtra("imageNo", avatarIndex);
			startActivity(intent);
		} else if (view.getId() == ViewIds.idOrdersLayout()
				|| view.getId() == ViewIds.idOrdersText()) {// 订单
			// An empty stored session id after trimming means there is no cinema session: a
			// SessionLoginTask runs for the stored user id, and the order list opens from
			// onSuccess instead of here.
			if ("".equals(AppStorage.getMovieSessionId(this).trim())) {
				targetType = 1;
				SessionLoginTask sessionLoginTask = new SessionLoginTask(this,
						AppStorage.getUserId(this),
						"http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", this);
				progressDialog = DialogUtil.showProgress(this, "温馨提示",
						"加载中…", sessionLoginTask);
				sessionLoginTask.start();
			} else {
				startActivity(new Intent().setClass(this, MyOrdersActivity.class));
			}
		} else if (view.getId() == ViewIds.idTicketsLayout()
				|| view.getId() == ViewIds.idTicketsText()) {// 影票
			// Same deferred flow as the orders branch, but with targetType 2 so that the ticket
			// list opens after login.
			if ("".equals(AppStorage.getMovieSessionId(this))) {
				targetType = 2;
				SessionLoginTask sessionLoginTask = new SessionLoginTask(this,
						AppStorage.getUserId(this),
						"http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", this);
				progressDialog = DialogUtil.showProgress(this, "温馨提示",
						"加载中…", sessionLoginTask);
				sessionLoginTask.start();
			} else {
				startActivity(new Intent().setClass(this,
						MyMovieTicketsActivity.class));
			}
		} else if (view.getId() == ViewIds.idFavoritesLayout()) {
			// 暂无操作
		} else if (view.getId() == ViewIds.idLogoutText()) {
			// 暂无操作
		} else if (view.getId() == ViewIds.idBannerText()
				|| view.getId() == ViewIds.idBannerLayout()) {
			startActivity(new Intent().setClass(this, UpcomingPageActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts only to request code 1 with RESULT_OK, which LoginLibraryActivity returns after a
		// successful registration.
		if (resultCode == RESULT_OK && requestCode == 1 && targetType == 1)
			startActivity(new Intent().setClass(this, MyOrdersActivity.class));
		else if (resultCode == RESULT_OK && requestCode == 1 && targetType == 2) {
			startActivity(new Intent().setClass(this,
					MyMovieTicketsActivity.class));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorIndividualCenter());
		initBinder();
		initStateHelper();
		// 广告条初始化
		initBanner();
		// 设置标题
		initTitleAndClose();
		// 初始化控件
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binder.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		stateHelper.refresh();

		// Runs on every resume, including the first one after onCreate, so the profile summary
		// refreshes each time the screen comes back.
		userInfoTask = new OrderQueryTask(AppStorage.getUserId(this),
				this);
		progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()), getResources().getString(StringIds.stringLoading()), userInfoTask);
		userInfoTask.start();
	}
}
