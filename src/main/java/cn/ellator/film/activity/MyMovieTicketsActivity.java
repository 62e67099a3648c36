/*
 * Shows the signed-in member's movie tickets in a list, with two tabs that switch between current
 * tickets and used history. onCreate wires the header, footer and list, then starts a DataLoadTask
 * whose result arrives in onSuccess. A good response is saved into TicketStore under memberId, and
 * the list is then rebuilt from the store rather than from the response. On status code "-1000" it
 * runs one SessionLoginTask, and a successful LoginResult stores the new session id and relaunches
 * this activity so loading starts over. Tab clicks reread the store with no network call.
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.adapter.MovieTicketAdapter;
import cn.ellator.film.model.LoginResult;
import cn.ellator.film.model.TicketListResponse;
import cn.ellator.film.storage.TicketStore;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.DataLoadTask;
import cn.ellator.film.task.SessionLoginTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DebugLog;
import cn.ellator.film.util.DialogUtil;
import cn.ellator.film.AppState;
import cn.ellator.film.view.InclinedTextView;
import app.model.UserProfile;

import java.util.List;

public class MyMovieTicketsActivity extends Activity implements View.OnClickListener,TaskCallback{
	private TextView titleView;
	private Button ticketsTab, historyTab,backButton;
	private RelativeLayout backLayout, hintLayout;
	
	private InclinedTextView slantedLabel;

	private ListView movieListView;
	private MovieTicketAdapter movieAdapter;

	private ActivityFinisher receiverRegistrar;
	private ActivityStateHelper dataController;
	
	private DataLoadTask dataTask;
	private ProgressDialog progressDialog;
	
	/**
	 * Local ticket cache, created in initList before the load starts, because onSuccess saves into
	 * it and every list rebuild reads from it.
	 */
	TicketStore ticketStore;
	private TicketListResponse ticketResponse;
	/**
	 * Raw list behind the current adapter; replaced, never appended to, on each load or tab
	 * switch.
	 */
	List tickets;
	
	/**
	 * User id read once in initList and used as the key when saving and loading tickets.
	 */
	private int memberId;
	
	/**
	 * Guard flag that stays true for the life of this instance; the relaunch after a successful
	 * login creates a new instance with it false again.
	 */
	private boolean loginRequested = false;
	
	private void initHeader() {
		titleView = (TextView) findViewById(ViewIds.idTitle());
		titleView.setText(StringIds.stringMyTickets());
		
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
		ticketStore = new TicketStore(this);
		
		memberId = AppStorage.getUserId(this);
		
		ticketsTab = (Button) findViewById(ViewIds.idUnusedTab());
		ticketsTab.setSelected(true);
		ticketsTab.setOnClickListener(this);

		historyTab = (Button) findViewById(ViewIds.idUsedTab());
		historyTab.setSelected(false);
		historyTab.setOnClickListener(this);

		movieListView = (ListView) findViewById(ViewIds.idTicketList());
		
		// The task gets the stored user id and the store's version; ticketStore and memberId are
		// set first so onSuccess can use them when the result arrives.
		dataTask = new DataLoadTask(AppStorage.getUserId(this), ticketStore.getVersion(), this);
		// The progress dialog is shown before start(); onFailure dismisses it if it is still
		// showing.
		progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()),
				getResources().getString(StringIds.stringLoading()), dataTask);
		dataTask.start();
		
		movieListView.setOnItemClickListener(new TicketItemClickListener(this)); //list_item选项监听器
	}
	
	private void initReceiver() {
		receiverRegistrar = new ActivityFinisher(this); //finish当前活动广播
		receiverRegistrar.register();
	}

	private void initController() {
		dataController = new ActivityStateHelper(this);
		dataController.setUp();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorMyMovieTickets());

		// Receiver and state helper come first; the view setup must follow setContentView because
		// it relies on findViewById, and initList goes last since it starts the network load.
		initReceiver();
		initController();
		
		initHeader();
		initFooter();
		initList();
	}

	/**
	 * Releases the receiver registered in initReceiver, pairing with the registration done in
	 * onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 解除广播
		receiverRegistrar.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		dataController.refresh();
		
		// The adapter stays null until the first list is built, so this refresh only happens once
		// data has been shown.
		if(movieAdapter != null) {
			movieAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onFailure() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The network toast appears only when no response has arrived yet; after a response has
		// been received, a later failure stays silent.
		if (ticketResponse == null) {
			Toast.makeText(this, StringIds.stringNetworkAbort(), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onSuccess(Object object) {
		if (object instanceof TicketListResponse) {
			ticketResponse = (TicketListResponse) object;
			// Code "0": save the fresh tickets, then reload from the store so the list shows what
			// is stored for memberId.
			if ("0".equals(ticketResponse.status.code)) {
				ticketStore.save(memberId, ticketResponse.tickets);
				
				tickets = ticketStore.load(memberId);
				movieAdapter = new MovieTicketAdapter(this, tickets);
				movieListView.setAdapter(movieAdapter);
			} 
			else if ("-1000".equals(ticketResponse.status.code)) {
				// 会话失效时只重新登录一次
				if(!loginRequested) {
					// Starts a session login for the stored user; its LoginResult comes back to
					// onSuccess because this activity is passed as the callback.
					new SessionLoginTask(this, AppStorage.getUserId(this),
							"http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", this).start();
					loginRequested = true;
				}
			}
			else {
				// Any other code: fall back to tickets already stored for this member, and toast
				// the server message only when the store holds none.
				if (ticketStore.load(memberId).size() != 0) {
					tickets = ticketStore.load(memberId);
					movieAdapter = new MovieTicketAdapter(this, tickets);
					movieListView.setAdapter(movieAdapter);
				} else {
					Toast.makeText(this, ticketResponse.status.message, Toast.LENGTH_SHORT).show();
				}
				
			}
		} 
		else if (object instanceof LoginResult) {
			LoginResult resultResponse = (LoginResult) object;
			if ("0".equals(resultResponse.getErrCode())) {
				DebugLog.log("debug", "sessionId=影票业务===>");
				// The new session id goes to both AppStorage and AppState, then this screen is
				// restarted and finished so a new DataLoadTask runs with that session.
				AppStorage.setMovieSessionId(this, resultResponse.getSessionId());
				AppState.getInstance().setSessionId(resultResponse.getSessionId());
				startActivity(new Intent().setClass(this, MyMovieTicketsActivity.class));
				finish();
			} else {
				Toast.makeText(this, resultResponse.getErrMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		else if(object instanceof UserProfile) {
			UserProfile userProfileResponse = (UserProfile) object;
			if (userProfileResponse != null) {
				// Error "-4056" opens LoginLibraryActivity for a result with request code 1; any
				// other code only shows the message.
				if ("-4056".equals(userProfileResponse.getErrCode())) {
					startActivityForResult(new Intent().setClass(this, LoginLibraryActivity.class), 1);
				} else {
					Toast.makeText(this, userProfileResponse.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back button and back layout both finish; the slanted label and hint layout both open
		// UpcomingPageActivity.
		if (id == ViewIds.idBackButton() || id == ViewIds.idBackLayout()) {
			finish();
		} //返回
		else if (id == ViewIds.idInclinedText() || id == ViewIds.idHintLayout()) {
			startActivity(new Intent().setClass(this, UpcomingPageActivity.class));
		} //即将上映
		else if (id == ViewIds.idUsedTab()) {
			ticketsTab.setSelected(false);
			historyTab.setSelected(true);
			
			// History tab reads used tickets from the local store (loadHistory takes no member id)
			// and swaps in a new adapter; an empty list still replaces the old one before the
			// toast.
			tickets = ticketStore.loadHistory();
			movieAdapter = new MovieTicketAdapter(this, tickets);
			movieListView.setAdapter(movieAdapter);
			if(tickets.size() == 0) {
				Toast.makeText(this, StringIds.stringNoUsedTickets(), Toast.LENGTH_SHORT).show();
			}
		} //已用
		else if (id == ViewIds.idUnusedTab()) {
			ticketsTab.setSelected(true);
			historyTab.setSelected(false);
			
			// Current tab works the same way but reads load(memberId), the data saved by
			// onSuccess.
			tickets = ticketStore.load(memberId);
			movieAdapter = new MovieTicketAdapter(this, tickets);
			movieListView.setAdapter(movieAdapter);
			if(tickets.size() == 0) {
				Toast.makeText(this, StringIds.stringNoUnusedTickets(), Toast.LENGTH_SHORT).show();
			}
		} //未用
		
	}
}
