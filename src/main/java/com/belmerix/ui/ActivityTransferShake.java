/*
 * Runs a shake-to-transfer screen. It loads the user's accounts through a background request,
 * picks a receiving account, and sends the device coordinates, payer name and amount to the server
 * through one of two request builders. The "DEFAULT_RECEIVE_ACCOUNT_FILE" preferences hold the
 * chosen receiving account and the sound and vibration switches: setupAccounts reads them, and
 * onActivityResult writes them back after the settings screen returns. The shake listener exists
 * only once setupAccounts has run. From then on it is registered in onResume and onActivityResult
 * and unregistered in onPause and onDestroy, so shakes count only while this screen is in front.
 */
package com.belmerix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.SmsListener;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.shake.ShakeListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.util.TabSelect;

import java.io.IOException;
import java.util.HashMap;

public class ActivityTransferShake extends BaseActivity {
	/**
	 * The receiving account number. It starts from the saved preference, may be replaced by the
	 * fallback search in setupAccounts or by the settings result, and is sent as the accountNo
	 * field by submitTransfer.
	 */
	private String accountNo;
	private String accountType;

	MediaPlayer player;
	private boolean soundEnabled = true;
	private boolean vibrateEnabled = true;
	/**
	 * Stays null until setupAccounts runs, which is why every lifecycle method checks it before
	 * registering or unregistering.
	 */
	ShakeListener accountLoader = null;
	public com.baidu.location.LocationClient locationClient = null;

	/**
	 * Both request builders send these coordinates as strings; nothing in this class assigns them,
	 * so they read 0.0 until they are set.
	 */
	double longitude;
	double latitude;
	/**
	 * Both start empty and only onActivityResult replaces them; an empty value is still sent as an
	 * empty field.
	 */
	private String payerName = "";
	private String amount = "";
	String cardType = "";

	/**
	 * Sent as "1" when true and "0" when false, and it decides which tab is highlighted and
	 * whether the receiving-account row shows.
	 */
	boolean protocolType = true;

	private void initView() {
		setTitle2("摇一摇转账");
		setBackButton();

		initSound();
		queryCardFlag();

		cardType = getIntent().getStringExtra("cardType");
		setRightButton("设置", new ShakeSettingClickListener(this));

		LinearLayout layoutBtn = (LinearLayout) findViewById(R.id.layout_btn);
		// Any userType other than "10" hides the tab row and forces protocolType to true, so those
		// users never reach the right-tab mode.
		if (!"10".equals(UserInfo.userType)) {
			layoutBtn.setVisibility(View.GONE);
			protocolType = true;
		} else {
			layoutBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each map must hold String values under "accountNo" and "accountType", and DP entries reached
	 * by the fallback also need "signFlag"; a missing key throws NullPointerException on the
	 * equals call. The fallback also needs a non-null cardType from the intent.
	 */
	void setupAccounts(HashMap[] accounts) {
		Button btnLeft = (Button) findViewById(R.id.btn_tab_left);
		Button btnRight = (Button) findViewById(R.id.btn_tab_right);
		LinearLayout layoutRecAccount = (LinearLayout) findViewById(R.id.layout_recAccount);

		if (protocolType) {
			ActivityHelper.updateTwoTabs(this, btnLeft, btnRight, TabSelect.BTN_TAB_LEFT_SELECT);
			layoutRecAccount.setVisibility(View.VISIBLE);
		} else {
			ActivityHelper.updateTwoTabs(this, btnLeft, btnRight, TabSelect.BTN_TAB_RIGHT_SELECT);
			layoutRecAccount.setVisibility(View.GONE);
		}
		btnLeft.setOnClickListener(new ShakeTabLeftListener(this, layoutRecAccount, btnLeft, btnRight));
		btnRight.setOnClickListener(new ShakeTabRightListener(this, layoutRecAccount, btnLeft, btnRight));

		TextView tvRecAccount = (TextView) findViewById(R.id.tv_recAccount);
		SharedPreferences prefs = getSharedPreferences("DEFAULT_RECEIVE_ACCOUNT_FILE", Context.MODE_PRIVATE);
		accountNo = prefs.getString("DEFAULT_RECEIVE_ACCOUNT", "");
		accountType = prefs.getString("DEFAULT_RECEIVE_ACCOUNT_TYPE", "");
		soundEnabled = prefs.getBoolean("DEFAULT_PLAY_SOUND", true);
		vibrateEnabled = prefs.getBoolean("DEFAULT_PLAY_VIBRATE", true);

		// Looks for the saved account with the requested card type; when nothing matches, i ends
		// equal to count.
		int i = 0, count = accounts.length;
		for (; i < count; i++) {
			if (((String) accounts[i].get("accountNo")).equals(accountNo) && ((String) accounts[i].get("accountType")).equals(cardType)) {
				break;
			}
		}
		// Saved account not found: fall back to an account of the requested card type
		if (i == count) {
			// Takes the first account of the right type, except that a DP account with signFlag
			// "0" lets the search go on. Example with cardType "DP" and entries [DP/"0", DP/"1"]:
			// the first entry sets accountNo, the second replaces it and stops the loop. If every
			// DP entry has "0", the last one stays. If no entry has the type, the saved accountNo
			// is kept.
			for (int j = 0; j < count; j++) {
				if (((String) accounts[j].get("accountType")).equals(cardType)) {
					accountNo = (String) accounts[j].get("accountNo");
					accountType = cardType;
					if (!cardType.equals("DP") || !((String) accounts[j].get("signFlag")).equals("0")) {
						break;
					}
				}
			}
		}

		tvRecAccount.setText(accountNo);

		// Only created here; it starts listening only when onResume or onActivityResult registers
		// it.
		accountLoader = new ShakeListener(this);
		accountLoader.setOnShakeListener(new ShakeStateCallback(this));
	}

	private void queryCardFlag() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "S0092";
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "cardFlag";
		request.bodyFields[0][1] = "7";
		// The response is handled later by ShakeAccountInfoCallback, which receives this activity.
		sendBackgroundRequest(request, new ShakeAccountInfoCallback(this));
	}

	private void initSound() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// A silent or vibrate ringer mode turns sound off for the player setup here, whatever the
		// preference says.
		if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			soundEnabled = false;
		}
		// The player is built at most once, because of the null guard.
		if (soundEnabled && player == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnCompletionListener(completionListener);
			AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.shake);
			try {
				player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
				assetFileDescriptor.close();
				player.prepare();
			} catch (IOException e) {
				// On a load failure the player stays null, and both play methods then skip sound
				// altogether.
				player = null;
			}
		}
	}

	final void vibrate2() {
		if (vibrateEnabled) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms.
			vibrator.vibrate(200);
		}
	}

	final void playFailSound() {
		// A non-null player means initSound succeeded. Each call swaps in a new player for the
		// fail clip and attaches ShakeSoundRecreateListener for when that clip finishes.
		if (soundEnabled && player != null) {
			try {
				player = MediaPlayer.create(ActivityTransferShake.this, R.raw.shake_fail);
				player.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			player.setOnCompletionListener(new ShakeSoundRecreateListener(this));
		}
	}

	final void playSuccessSound() {
		// Same pattern as playFailSound, but with the success clip and ShakeSoundRestartListener
		// as the completion handler.
		if (soundEnabled && player != null) {
			try {
				player = MediaPlayer.create(ActivityTransferShake.this, R.raw.shake_success);
				player.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			player.setOnCompletionListener(new ShakeSoundRestartListener(this));
		}
	}

	final void startShakeAnimation() {
		ImageView imageShakeUp = (ImageView) findViewById(R.id.imageShakeUp);
		ImageView imageShakeDown = (ImageView) findViewById(R.id.imageShakeDown);
		ImageView imageLogo = (ImageView) findViewById(R.id.imageLogo);
		// The two halves move apart by half the logo height plus 10 px. Example: a logo 100 px
		// tall moves each image 60 px, up or down, over 4 s, while the logo grows from nothing to
		// full size around its centre. Only the down animation carries ShakeAnimationListener, so
		// its end is the single cue for what comes next.
		int cyin = imageLogo.getHeight();
		TranslateAnimation animDown = new TranslateAnimation(0, 0, 0, cyin / 2 + 10);
		animDown.setRepeatCount(0);
		animDown.setDuration(4000);
		animDown.setAnimationListener(new ShakeAnimationListener(this));
		TranslateAnimation animUp = new TranslateAnimation(0, 0, 0, -(cyin / 2 + 10));
		animUp.setRepeatCount(0);
		animUp.setDuration(4000);
		ScaleAnimation animLogo = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animLogo.setDuration(4000);
		imageShakeUp.startAnimation(animUp);
		imageShakeDown.startAnimation(animDown);
		imageLogo.startAnimation(animLogo);
	}

	final void submitTransfer() {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP1601";
		request.bodyFields = new String[8][2];
		request.bodyFields[0][0] = "accountNo";
		request.bodyFields[0][1] = accountNo;
		request.bodyFields[1][0] = "longitude";
		request.bodyFields[1][1] = String.valueOf(longitude);
		request.bodyFields[2][0] = "latitude";
		request.bodyFields[2][1] = String.valueOf(latitude);
		request.bodyFields[3][0] = "payerName";
		request.bodyFields[3][1] = payerName;
		request.bodyFields[4][0] = "os";
		request.bodyFields[4][1] = "ad";
		request.bodyFields[5][0] = "amount";
		request.bodyFields[5][1] = amount;
		request.bodyFields[6][0] = "cardType";
		// The cardType field carries accountType, the type of the receiving account, not the
		// cardType extra read from the intent.
		request.bodyFields[6][1] = accountType;
		request.bodyFields[7][0] = "protocolType";
		request.bodyFields[7][1] = protocolType ? "1" : "0";
		sendBackgroundRequest(request, transferCallback);
		// The dialog is dismissed as soon as the request is queued; the response goes to
		// transferCallback.
		DialogUtil.dismiss();
	}

	final void submitShake() {
		// Sends the same fields as submitTransfer except the account number and card type; the
		// response goes to shakeCallback.
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP1602";
		request.bodyFields = new String[6][2];
		request.bodyFields[0][0] = "longitude";
		request.bodyFields[0][1] = String.valueOf(longitude);
		request.bodyFields[1][0] = "latitude";
		request.bodyFields[1][1] = String.valueOf(latitude);
		request.bodyFields[2][0] = "payerName";
		request.bodyFields[2][1] = payerName;
		request.bodyFields[3][0] = "os";
		request.bodyFields[3][1] = "ad";
		request.bodyFields[4][0] = "amount";
		request.bodyFields[4][1] = amount;
		request.bodyFields[5][0] = "protocolType";
		request.bodyFields[5][1] = protocolType ? "1" : "0";
		sendBackgroundRequest(request, shakeCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 12 applies settings. The extras "transferAmt" and "payerName" must then
		// be non-null, since length() is called on them.
		if (resultCode == 12) {
			accountNo = data.getStringExtra("recAccount");
			((TextView) findViewById(R.id.tv_recAccount)).setText(accountNo);

			amount = data.getStringExtra("transferAmt");
			LinearLayout layoutAmount = (LinearLayout) findViewById(R.id.layout_amount);
			// An empty amount or payer name hides its row instead of showing a blank value.
			if (amount.length() > 0) {
				((TextView) findViewById(R.id.tv_recAmount)).setText(StringUtils.formatAmountWithCommas(amount));
				layoutAmount.setVisibility(View.VISIBLE);
			} else {
				layoutAmount.setVisibility(View.GONE);
			}

			payerName = data.getStringExtra("payerName");
			LinearLayout layoutPayer = (LinearLayout) findViewById(R.id.layout_payer);
			if (payerName.length() > 0) {
				((TextView) findViewById(R.id.tv_payer)).setText(payerName);
				layoutPayer.setVisibility(View.VISIBLE);
			} else {
				layoutPayer.setVisibility(View.GONE);
			}

			accountType = data.getStringExtra("recAccountType");
			soundEnabled = data.getBooleanExtra("playSound", true);
			vibrateEnabled = data.getBooleanExtra("playVibrate", true);

			// Writes to the same file and keys that setupAccounts reads, so the choice survives
			// the next visit; commit writes synchronously.
			SharedPreferences prefs = getSharedPreferences("DEFAULT_RECEIVE_ACCOUNT_FILE", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("DEFAULT_RECEIVE_ACCOUNT", accountNo);
			editor.putString("DEFAULT_RECEIVE_ACCOUNT_TYPE", accountType);
			editor.putBoolean("DEFAULT_PLAY_SOUND", soundEnabled);
			editor.putBoolean("DEFAULT_PLAY_VIBRATE", vibrateEnabled);
			editor.commit();
			// Re-registers the listener, which onPause unregistered while the settings screen was
			// in front.
			if (accountLoader != null) {
				accountLoader.register();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferaccount_transfer_shake);

		// The location client is created and configured before initView, so it exists before the
		// account request goes out.
		locationClient = new com.baidu.location.LocationClient(getApplicationContext());
		locationClient.b(locationListener);
		com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
		option.a(true);
		option.a("gcj02");
		option.a(1500);
		option.c(true);
		option.c(1);
		option.a(1000.0F);
		option.b(false);
		option.b(1);
		locationClient.setLocOption(option);
		locationClient.b();

		initView();
	}

	@Override
	protected void onDestroy() {
		// Releases the player and clears the field so no play method can reach a released
		// instance.
		if (player != null) {
			player.release();
			player = null;
		}
		if (accountLoader != null)
			accountLoader.unregister();
		if (locationClient != null) {
			locationClient.c();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (accountLoader != null)
			accountLoader.unregister();
		if (locationClient != null)
			locationClient.c();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (accountLoader != null)
			accountLoader.register();
		if (locationClient != null)
			locationClient.b();
	}

	/**
	 * These listeners are built at construction and each is given this activity; transferCallback
	 * handles FP1601 responses and shakeCallback handles FP1602 responses.
	 */
	private final MediaPlayer.OnCompletionListener completionListener = new ShakeSoundReleaseListener(this);
	private com.baidu.location.BDLocationListener locationListener = new ShakeLocationListener(this);
	SmsListener transferCallback = new ShakeResponseCallback(this);
	SmsListener shakeCallback = new ShakeTransferCallback(this);
}
