/*
 * Shows the user's orders page by page in a ListView with a tap-to-load-more footer. initList
 * binds an OrderListAdapter to the long-lived orderList, then starts an OrderListTask for page 1.
 * Each successful OrderListResponse appends its orders to that same list and calls
 * notifyDataSetChanged, so pages accumulate. pageIndex and totalPages decide whether the load-more
 * footer stays. A "-1000" status triggers one SessionLoginTask, and a successful LoginResult saves
 * the session and relaunches this screen; a "-4056" profile error opens LoginLibraryActivity, and
 * an OK result from it starts a new session login.
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.adapter.OrderListAdapter;
import cn.ellator.film.model.LoginResult;
import cn.ellator.film.model.OrderListResponse;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.OrderListTask;
import cn.ellator.film.task.SessionLoginTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DebugLog;
import cn.ellator.film.util.DialogUtil;
import cn.ellator.film.AppState;
import cn.ellator.film.view.InclinedTextView;
import app.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends Activity implements View.OnClickListener, TaskCallback {
	ListView orderListView;
	private LayoutInflater inflater;

	RelativeLayout emptyFooter, loadMoreFooter;
	
	private Button backButton;
	private TextView titleView;
	private RelativeLayout backLayout, hintLayout;
	
	
	private InclinedTextView slantedLabel;

	private OrderListAdapter orderAdapter;

	private ActivityFinisher receiverRegistrar;

	private OrderListResponse orderResponse;
	/**
	 * Every page's orders are appended here; the adapter holds this list, so it is only ever added
	 * to and never replaced.
	 */
	private List orderList = new ArrayList();
	private List orders;
	private ActivityStateHelper dataController;
	OrderListTask orderTask;

	/**
	 * Page count from the last successful response; 0 until the first one arrives.
	 */
	private int totalPages;
	/**
	 * Page number sent with the order request; initList sets it to 1.
	 */
	int pageIndex;
	private ProgressDialog progressDialog;
	
	private boolean loginRequested = false;
	
	private void initHeader() {
		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText(StringIds.stringMyOrders());
		
		backLayout = (RelativeLayout) findViewById(ViewIds.idBackLayout());
		backLayout.setOnClickListener(this);
		backButton = (Button) findViewById(ViewIds.idBackButton());
		backButton.setOnClickListener(this);
	}
	
	private void initFooter() {
		slantedLabel = (InclinedTextView) findViewById(ViewIds.idInclinedText());
		slantedLabel.setOnClickListener(this);

		hintLayout = (RelativeLayout) findViewById(ViewIds.idHintLayout());
		hintLayout.setVisibility(View.GONE);
		hintLayout.setOnClickListener(this);
	}
	
	private void initList() {
		inflater = LayoutInflater.from(this);
		emptyFooter = (RelativeLayout) inflater.inflate(LayoutIds.layoutListDialogLoading(), null);
		loadMoreFooter = (RelativeLayout) inflater.inflate(LayoutIds.layoutListFootLayout(), null);
		// Clicks on the load-more footer go to OrderFooterClickListener, which receives this
		// activity.
		loadMoreFooter.setOnClickListener(new OrderFooterClickListener(this));

		orderListView = (ListView) findViewById(ViewIds.idOrderList());
		// The footer is added before setAdapter below, which is the order older ListView versions
		// require for footers.
		orderListView.addFooterView(loadMoreFooter);

		if (orderList != null) {
			orderAdapter = new OrderListAdapter(this, orderList);
			orderListView.setAdapter(orderAdapter);
		}

		pageIndex = 1;
		// The first request asks for page 1 with the stored user id; its result comes back through
		// onFailure or onSuccess.
		orderTask = new OrderListTask(AppStorage.getUserId(this), 20, pageIndex, this);
		progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()),
				getResources().getString(StringIds.stringLoading()), orderTask);
		orderTask.start();
	}
	
	private void initReceiver() {
		receiverRegistrar = new ActivityFinisher(this);
		receiverRegistrar.register();
	}

	private void initController() {
		dataController = new ActivityStateHelper(this);
		dataController.setUp();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorMyOrders());

		initReceiver();
		initController();
		initHeader();
		initFooter();
		initList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		receiverRegistrar.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();

		dataController.refresh();
	}
	
	@Override
	public void onFailure() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The network toast appears only when no order response has arrived yet.
		if (orderResponse == null) {
			Toast.makeText(this, StringIds.stringNetworkAbort(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(Object object) {
		if (object instanceof OrderListResponse) {
			orderResponse = (OrderListResponse) object;
			DebugLog.log("debug", "orders=errorCode===>"+orderResponse.status.code);
			if ("0".equals(orderResponse.status.code)) {
				// When the returned page is the last one, for example pageIndex 1 with pageCount
				// 1, the load-more footer is removed.
				if (pageIndex == orderResponse.pageCount) {
					orderListView.removeFooterView(loadMoreFooter);
				}
				orderListView.removeFooterView(emptyFooter);
				
				// This check runs before totalPages is updated, so it compares against the
				// previous response's count; on the first page totalPages is still 0 and nothing
				// is added.
				if (pageIndex < totalPages) {
					orderListView.addFooterView(loadMoreFooter);
				} 

				totalPages = orderResponse.pageCount;
				orders = orderResponse.orders;
				// Appending rather than replacing keeps earlier pages visible.
				orderList.addAll(orders);
				
				
				// With no orders at all, the load-more footer is hidden.
				if(orderList.size() == 0) {
					orderListView.removeFooterView(loadMoreFooter);
				}
				orderAdapter.notifyDataSetChanged();
				
			} else if ("-1000".equals(orderResponse.status.code)) {
				// Unlike the tickets screen, this one shows the server message before the one-time
				// session login.
				Toast.makeText(this, orderResponse.status.message, Toast.LENGTH_SHORT).show();
				if(!loginRequested) {
					new SessionLoginTask(this, AppStorage.getUserId(this),
							"http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", this).start();
					loginRequested = true;
				}
				
			} 
			else {
				// Any other code stops paging and shows the server message.
				orderListView.removeFooterView(loadMoreFooter);
				Toast.makeText(this, orderResponse.status.message, Toast.LENGTH_SHORT).show();
			}
		} else if (object instanceof LoginResult) {
			LoginResult resultResponse = (LoginResult) object;
			if ("0".equals(resultResponse.getErrCode())) {
				DebugLog.log("debug", "sessionId=影票业务===>");
				AppStorage.setMovieSessionId(this, resultResponse.getSessionId());
				AppState.getInstance().setSessionId(resultResponse.getSessionId());
				// Relaunching this screen and finishing the current one restarts paging from page
				// 1 with the new session.
				startActivity(new Intent().setClass(this, MyOrdersActivity.class));
				finish();
			} else {
				Toast.makeText(this, resultResponse.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		else if(object instanceof UserProfile) {
			UserProfile userProfileResponse = (UserProfile) object;
			if (userProfileResponse != null) {
				if ("-4056".equals(userProfileResponse.getErrCode())) {
					startActivityForResult(new Intent().setClass(this, LoginLibraryActivity.class), 1);
				} else {
					Toast.makeText(this, userProfileResponse.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the LoginLibraryActivity launch in onSuccess; only a RESULT_OK
		// return starts the session login.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			SessionLoginTask sessionLoginTask = new SessionLoginTask(this, AppStorage.getUserId(this),
					"http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", this);
			// A new dialog is shown only when the current one is closed, so two loading dialogs
			// don't stack; progressDialog is non-null here because initList assigns it.
			if (!this.progressDialog.isShowing()) {
				progressDialog = DialogUtil.showProgress(this, "温馨提示", "加载中…", sessionLoginTask);
			}
			sessionLoginTask.start();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only back and the upcoming-film links are handled here; the load-more footer has its own
		// listener.
		if (id == ViewIds.idBackButton() || id == ViewIds.idBackLayout()) {
			finish();
		} else if ((id == ViewIds.idInclinedText()) || (id == ViewIds.idHintLayout())) {
			startActivity(new Intent().setClass(this, UpcomingPageActivity.class));
		}
	}
}
