/*
 * Builds the "more" screen, whose rows, texts and icons all send clicks to one onClick. Most
 * actions are reached from a row, a text and an icon, and open login, individual center, feedback,
 * city, help or web screens, or show a dialog. onCreate wires the views once, and onResume
 * re-reads the area name and stored user id so the labels follow changes made elsewhere. A stored
 * user id of -1 means no login; actions needing a user start a login screen for result with
 * request code 1 or 2, and onActivityResult continues on RESULT_OK. The update check runs a
 * CityTask with this activity as its TaskCallback.
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.model.UserResponse;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.CityTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DialogUtil;
import cn.ellator.film.view.InclinedTextView;

public class MorePageActivity extends Activity implements View.OnClickListener,
		TaskCallback {
	private RelativeLayout accountLayout;

	private Button exitButton;

	private InclinedTextView inclinedLabel;
	private RelativeLayout hiddenLayout;
	private RelativeLayout orderLayout;
	private RelativeLayout filmCardLayout;
	private RelativeLayout personalCenterLayout;
	private RelativeLayout cityLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout helpLayout;
	private RelativeLayout shareLayout;

	private ImageView settingsIcon;
	private ImageView orderIcon;
	private ImageView wechatIcon;
	private ImageView personalIcon;
	private ImageView cityIcon;
	private ImageView callIcon;
	private ImageView weiboIcon;
	private ImageView questionIcon;
	private ImageView phoneIcon;

	private TextView headerText;
	TextView loginStatusText;
	TextView loginTitleText;
	TextView cityNameText;
	private TextView personalCenterText;
	private TextView filmCardText;
	private TextView cityText;
	private TextView feedbackText;
	private TextView cacheText;
	private TextView serviceText;
	private TextView helpText;
	private TextView rateText;
	private TextView versionText;
	private TextView hotlineText;

	/**
	 * Set up once in onCreate and refreshed on every onResume.
	 */
	private ActivityStateHelper dataLoader;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so the registration lasts exactly as
	 * long as this activity.
	 */
	private ActivityFinisher requester;

	private CityTask updateTask;

	/**
	 * Last update-check result; onFailure shows the network toast only while this is still null,
	 * so a failure after an earlier successful check stays silent.
	 */
	UserResponse userResponse;

	/**
	 * Kept so onFailure can dismiss the dialog that checkForUpdate opened.
	 */
	private ProgressDialog updateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every init step below looks views up in this layout, so it must be set first.
		setContentView(LayoutIds.layoutEllatorMorePage());
		
		initRequester();
		initDataLoader();
		initHiddenLayout();
		initHeader();
		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Looked up and filled on each resume, so an area name stored while another screen was in
		// front shows on return.
		cityNameText = (TextView) findViewById(ViewIds.cityNameText());
		cityNameText.setText(AppStorage.getAreaName(this));
		dataLoader.refresh();
		// -1 is the stored id for no login; the same test gates the order and feedback actions in
		// onClick.
		if (AppStorage.getUserId(this) != -1) {
			loginTitleText.setText(StringIds.stringHaveLogin());
			loginStatusText.setText(StringIds.stringExistLogin());
		} else {
			loginTitleText.setText(StringIds.stringNoLogin());
			loginStatusText.setText(StringIds.stringLogin());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requester.unregister();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed; back does not finish this activity itself but sends the same
		// "finish" broadcast as the exit button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendBroadcast(new Intent("finish"));
		}
		return true;
	}

	private void initRequester() {
		requester = new ActivityFinisher(this);
		requester.register();
	}

	private void bindViews() {
		accountLayout = (RelativeLayout) findViewById(ViewIds.accountLayout());
		accountLayout.setOnClickListener(this);

		orderLayout = (RelativeLayout) findViewById(ViewIds.orderLayout());
		orderLayout.setOnClickListener(this);
		
		filmCardLayout = (RelativeLayout) findViewById(ViewIds.filmCardLayout());
		filmCardLayout.setOnClickListener(this);

		personalCenterLayout = (RelativeLayout) findViewById(ViewIds.personalCenterLayout());
		personalCenterLayout.setOnClickListener(this);

		cityLayout = (RelativeLayout) findViewById(ViewIds.cityLayout());
		cityLayout.setOnClickListener(this);

		feedbackLayout = (RelativeLayout) findViewById(ViewIds.feedbackLayout());
		feedbackLayout.setOnClickListener(this);

		aboutLayout = (RelativeLayout) findViewById(ViewIds.aboutLayout());
		aboutLayout.setOnClickListener(this);

		helpLayout = (RelativeLayout) findViewById(ViewIds.helpLayout());
		helpLayout.setOnClickListener(this);

		shareLayout = (RelativeLayout) findViewById(ViewIds.shareLayout());
		shareLayout.setOnClickListener(this);

		loginStatusText = (TextView) findViewById(ViewIds.loginStatusText());
		loginStatusText.setOnClickListener(this);

		loginTitleText = (TextView) findViewById(ViewIds.loginTitleText());

		personalCenterText = (TextView) findViewById(ViewIds.personalCenterText());
		personalCenterText.setOnClickListener(this);

		filmCardText = (TextView) findViewById(ViewIds.filmCardText());
		filmCardText.setOnClickListener(this);

		rateText = (TextView) findViewById(ViewIds.rateText());
		rateText.setOnClickListener(this);

		versionText = (TextView) findViewById(ViewIds.versionText());
		// If the package lookup fails, the version text keeps its layout value and the exception
		// is only logged.
		PackageManager pm = getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pm.getPackageInfo(getPackageName(), 0);
			versionText.setText("V" + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		cityText = (TextView) findViewById(ViewIds.cityText());
		cityText.setOnClickListener(this);

		feedbackText = (TextView) findViewById(ViewIds.feedbackText());
		feedbackText.setOnClickListener(this);

		cacheText = (TextView) findViewById(ViewIds.cacheText());
		cacheText.setOnClickListener(this);

		helpText = (TextView) findViewById(ViewIds.helpText());
		helpText.setOnClickListener(this);

		serviceText = (TextView) findViewById(ViewIds.serviceText());
		serviceText.setOnClickListener(this);

		settingsIcon = (ImageView) findViewById(ViewIds.settingsIcon());
		settingsIcon.setOnClickListener(this);

		orderIcon = (ImageView) findViewById(ViewIds.orderIcon());
		orderIcon.setOnClickListener(this);

		wechatIcon = (ImageView) findViewById(ViewIds.wechatIcon());
		wechatIcon.setOnClickListener(this);

		personalIcon = (ImageView) findViewById(ViewIds.personalIcon());
		personalIcon.setOnClickListener(this);

		questionIcon = (ImageView) findViewById(ViewIds.questionIcon());
		questionIcon.setOnClickListener(this);

		callIcon = (ImageView) findViewById(ViewIds.callIcon());
		callIcon.setOnClickListener(this);

		phoneIcon = (ImageView) findViewById(ViewIds.phoneIcon());
		phoneIcon.setOnClickListener(this);

		cityIcon = (ImageView) findViewById(ViewIds.cityIcon());
		cityIcon.setOnClickListener(this);

		weiboIcon = (ImageView) findViewById(ViewIds.weiboIcon());
		weiboIcon.setOnClickListener(this);

		hotlineText = (TextView) findViewById(ViewIds.hotlineText());
		// setFlags replaces all paint flags with the underline flag alone, rather than adding it.
		hotlineText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		hotlineText.setOnClickListener(this);
		//登陆不显示，订单和影票显示title有个性中心改为订单和影票
		if ("library".equals("library")) {
			// The comparison is between two equal literals, so this branch is always taken and the
			// else branch never runs.
			accountLayout.setVisibility(View.GONE);
			personalCenterLayout.setVisibility(View.GONE);
			personalCenterText.setText("订单和影票");
		} else {
			accountLayout.setVisibility(View.VISIBLE);
			personalCenterLayout.setVisibility(View.VISIBLE);
			personalCenterText.setText("个人中心");
		}
	}

	private void initHiddenLayout() {
		inclinedLabel = (InclinedTextView) findViewById(ViewIds.inclinedLabel());
		inclinedLabel.setOnClickListener(this);

		hiddenLayout = (RelativeLayout) findViewById(ViewIds.hiddenLayout());
		// Starts hidden; its clicks, like the inclined label's, open feedback without the login
		// check the feedback row uses.
		hiddenLayout.setVisibility(View.GONE);
		hiddenLayout.setOnClickListener(this);
	}

	private void initHeader() {
		headerText = (TextView) findViewById(ViewIds.headerText());
		headerText.setText(StringIds.stringMore());
		exitButton = (Button) findViewById(ViewIds.exitButton());
		exitButton.setOnClickListener(this);
	}

	private void initDataLoader() {
		dataLoader = new ActivityStateHelper(this);
		dataLoader.setUp();
	}

	private void showLogoutDialog() {
		new AlertDialog.Builder(this)
				.setTitle(StringIds.stringPrompt())
				.setMessage(StringIds.stringIsExistLogin())
				.setPositiveButton(StringIds.stringOk(),
						new ExitConfirmListener(MorePageActivity.this))
				.setNegativeButton(StringIds.stringCancel(),
						new ExitCancelListener(MorePageActivity.this)).create()
				.show();
	}

	private void showHotlineDialog() {
		new AlertDialog.Builder(this)
				.setTitle(StringIds.stringPrompt())
				.setMessage(StringIds.stringFixDial())
				.setPositiveButton(StringIds.stringOk(),
						new HotlineConfirmListener(MorePageActivity.this))
				.setNegativeButton(StringIds.stringCancel(),
						new HotlineCancelListener(MorePageActivity.this))
				.create().show();
	}

	/**
	 * Despite the name, a logged-in user only gets a confirmation dialog handled by
	 * LoginPromptListener; a logged-out user goes straight to LoginLibraryActivity, started
	 * without a result request, so onActivityResult does not follow up.
	 */
	private void navigateIfLoggedIn() {
		if (AppStorage.getUserId(this) != -1) {
			new AlertDialog.Builder(this)
					.setTitle(StringIds.stringPrompt())
					.setMessage(StringIds.stringHaveLogin())
					.setPositiveButton(StringIds.stringOk(),
							new LoginPromptListener(MorePageActivity.this))
					.setNegativeButton(StringIds.stringCancel(),
							new LoginPromptCancelListener(MorePageActivity.this))
					.create().show();
		} else {
			if ("library".equals("library")) {
				startActivity(new Intent().setClass(this,
						LoginLibraryActivity.class));
			} else {
				startActivity(new Intent().setClass(this,
						LoginPageActivity.class));
			}
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == ViewIds.exitButton() || viewId == ViewIds.exitArea()) {
			sendBroadcast(new Intent("finish"));
		} else if (viewId == ViewIds.inclinedLabel() || viewId == ViewIds.hiddenLayout()) {
			startActivity(new Intent().setClass(this,
					FeedbackPageActivity.class));
		} else if (viewId == ViewIds.accountLayout() || viewId == ViewIds.loginStatusText()
				|| viewId == ViewIds.settingsIcon()) {
			navigateIfLoggedIn();
		} else if (viewId == ViewIds.orderLayout() || viewId == ViewIds.personalCenterText()
				|| viewId == ViewIds.orderIcon()) {
			// Logged out: login starts for result with request code 1, which onActivityResult maps
			// back to IndividualCenterActivity.
			if (AppStorage.getUserId(this) != -1) {
				startActivity(new Intent().setClass(this,
						IndividualCenterActivity.class));
			} else if("library".equals("library")){
				startActivityForResult(new Intent().setClass(this,
						LoginLibraryActivity.class), 1);
			}else {
				startActivityForResult(new Intent().setClass(this,
						LoginPageActivity.class), 1);
			}
		} else if (viewId == ViewIds.filmCardLayout() || viewId == ViewIds.filmCardText()
				|| viewId == ViewIds.wechatIcon()) {
			Intent intent = new Intent();
			intent = new Intent(this, EllatorWebViewActivity.class);
			intent.putExtra("flag", "filmCard");
			startActivity(intent);
		} else if (viewId == ViewIds.personalCenterLayout() || viewId == ViewIds.rateText()
				|| viewId == ViewIds.personalIcon()) {
			// The personal-center row, rate text and personal icon start the update check, not a
			// profile screen.
			checkForUpdate();
		} else if (viewId == ViewIds.cityLayout() || viewId == ViewIds.cityText()
				|| viewId == ViewIds.questionIcon()) {
			startActivity(new Intent().setClass(this, ChangeCityActivity.class));
		} else if (viewId == ViewIds.feedbackLayout() || viewId == ViewIds.feedbackText()
				|| viewId == ViewIds.callIcon()) {
			// Same login gate as orders, but with request code 2, which onActivityResult maps to
			// FeedbackPageActivity.
			if (AppStorage.getUserId(this) != -1) {
				startActivity(new Intent().setClass(this,
						FeedbackPageActivity.class));
			} else {
				if("library".equals("library")){
					startActivityForResult(new Intent().setClass(this,
					LoginLibraryActivity.class), 2);
				}else {
					startActivityForResult(new Intent().setClass(this,
							LoginPageActivity.class), 2);
				}
			}
		} else if (viewId == ViewIds.aboutLayout() || viewId == ViewIds.cacheText()
				|| viewId == ViewIds.phoneIcon()) {
			// The about row, cache text and phone icon all open the logout confirmation.
			showLogoutDialog();
		} else if (viewId == ViewIds.helpLayout() || viewId == ViewIds.helpText()
				|| viewId == ViewIds.cityIcon()) {
			startActivity(new Intent().setClass(this, HelpDetailActivity.class));
		} else if (viewId == ViewIds.shareLayout() || viewId == ViewIds.serviceText()
				|| viewId == ViewIds.weiboIcon()) {
			// share entries have no action
		} else if (viewId == ViewIds.hotlineText()) {
			showHotlineDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK continues; a cancelled login or any other request code does nothing.
		// Codes 1 and 2 must stay in step with those passed in onClick.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			startActivity(new Intent().setClass(this,
					IndividualCenterActivity.class));
		} else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			startActivity(new Intent().setClass(this,
					FeedbackPageActivity.class));
		}
	}

	/**
	 * Sends the installed versionCode to a CityTask with this activity as callback. The progress
	 * dialog is stored before start(), so a failing task finds it to dismiss. If the package
	 * lookup fails, no task starts and no dialog appears.
	 */
	private void checkForUpdate() {
		PackageManager pm = getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pm.getPackageInfo(getPackageName(), 0);
			int versionCode = packageInfo.versionCode;
			updateTask = new CityTask(versionCode, this);
			updateDialog = DialogUtil.showProgress(this,
					getResources().getString(StringIds.stringPrompt()),
					getResources().getString(StringIds.stringLoading()), updateTask);
			updateTask.start();

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
		// Guards a failure arriving before the dialog exists or after it was closed.
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
		if (userResponse == null) {
			Toast.makeText(MorePageActivity.this, StringIds.stringNetworkAbort(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(Object result) {
		// onSuccess leaves the progress dialog open and assumes the result is a UserResponse.
		userResponse = (UserResponse) result;
		// Error code "0" means a newer version is offered: the message is the name label plus
		// softName, a newline, then the intro label plus softIntro.
		if ("0".equals(userResponse.headInfo.errorCode)) {
			new AlertDialog.Builder(this)
					.setTitle(StringIds.stringHaveNewSoft())
					.setMessage(
							getResources().getString(StringIds.stringSoftName())
									+ userResponse.softName + "\n"
									+ getResources().getString(StringIds.stringSoftIndro())
									+ userResponse.softIntro)
					.setPositiveButton(StringIds.stringOk(),
							new UpgradeConfirmListener(this))
					.setNegativeButton(StringIds.stringCancel(),
							new UpgradeCancelListener(this)).create().show();
		} else {
			// Any other code shows the server's error message as a short toast.
			Toast.makeText(this, userResponse.headInfo.errorMessage,
					Toast.LENGTH_SHORT).show();
		}
	}
}
