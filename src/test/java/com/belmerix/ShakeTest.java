package com.belmerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import com.belmerix.stub.BankServer;
import com.belmerix.stub.ShakeServices;
import com.belmerix.ui.ActivityTransferIn;
import com.belmerix.ui.ActivityTransferShake;
import com.belmerix.ui.ActivityTransferShakeList;
import com.belmerix.ui.ActivityTransferShakeSetting;
import static com.belmerix.AppDriver.await;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShakeTest {

	/**
	 * 赵六 shakes to receive 88.00 a few metres away; zhangsan sets his receiving passbook, turns
	 * to paying and shakes: 赵六 is listed, and the tap opens the in-bank transfer filled in.
	 */
	@Test
	public void payerShakesAndFindsTheReceiverNearby() throws Exception {
		BankServer bank = AppDriver.bank();
		ShakeServices.shake(bank, "zhaoliu", Map.of("accountNo", "6228480010066667777", "cardType", "CD",
				"longitude", "116.4045", "latitude", "39.9152", "amount", "88.00", "payerName", "", "protocolType", "1"));
		Activity shake = openShake();
		shake.findViewById(R.id.title_right_button).performClick();
		Activity setting = AppDriver.follow(shake);
		assertEquals(ActivityTransferShakeSetting.class, setting.getClass());
		Spinner accounts = setting.findViewById(R.id.sp);
		await("receiving accounts", () -> accounts.getAdapter() != null);
		assertEquals("330200100012345", accounts.getSelectedItem());
		setting.findViewById(R.id.btn_ok).performClick();
		shadowOf(shake).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
		assertEquals("330200100012345", ((TextView) shake.findViewById(R.id.tv_recAccount)).getText().toString());

		shake.findViewById(R.id.btn_tab_right).performClick();
		shakePhone();
		Activity list = AppDriver.follow(shake);
		assertEquals(ActivityTransferShakeList.class, list.getClass());
		String shown = AppDriver.texts(list).toString();
		assertTrue(shown, shown.contains("赵六") && shown.contains("6228480010066667777") && shown.contains("88.00"));
		AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.lv);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Activity in = AppDriver.follow(list);
		assertEquals(ActivityTransferIn.class, in.getClass());
		await("prefilled", () -> "6228480010066667777".equals(text(in, R.id.et_receipt_account)));
		assertEquals("赵六", text(in, R.id.et_receipt_name));
		assertEquals("88.00", text(in, R.id.et_transferaccount_transfer_in_transferAmt));
	}

	/** A receiver far away (this phone in Ningbo, 赵六 in Beijing) is not found: "nobody" and shake again. */
	@Test
	public void nobodyNearbyIsReportedAndTheShakeListensAgain() throws Exception {
		BankServer bank = AppDriver.bank();
		ShakeServices.shake(bank, "zhaoliu", Map.of("accountNo", "6228480010066667777", "cardType", "CD",
				"longitude", "116.404", "latitude", "39.915", "amount", "", "payerName", "", "protocolType", "1"));
		System.setProperty("baidu.location.lat", "29.87");
		System.setProperty("baidu.location.lon", "121.55");
		try {
			Activity shake = openShake();
			shake.findViewById(R.id.btn_tab_right).performClick();
			shakePhone();
			await("nobody", () -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("没有摇到任何人"));
			ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(1, sensors().getListeners().size());
		} finally {
			System.clearProperty("baidu.location.lat");
			System.clearProperty("baidu.location.lon");
		}
	}

	/** Logs in as zhangsan and opens 摇一摇转账 (personal menu item 10) on a phone with an accelerometer and sound. */
	private static Activity openShake() throws Exception {
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		AppDriver.login(AppDriver.startToHome(), "zhangsan", "123456");
		Activity menu = AppDriver.openTab("bankTab");
		AdapterView<?> grid = (AdapterView<?>) menu.findViewById(R.id.gMainmenu);
		grid.performItemClick(grid.getAdapter().getView(10, null, grid), 10, grid.getItemIdAtPosition(10));
		Activity shake = AppDriver.follow(menu);
		assertEquals(ActivityTransferShake.class, shake.getClass());
		await("receiving account", () -> !text(shake, R.id.tv_recAccount).isEmpty());
		return shake;
	}

	/** Two accelerometer readings 100 ms apart (the listener reads the wall clock), far apart: a shake; then the 4 s animation runs. */
	private static void shakePhone() throws Exception {
		ShadowSensorManager sensors = sensors();
		Sensor accelerometer = ((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		await("shake listener", () -> !sensors.getListeners().isEmpty());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0f, 0f, 9.8f }).setTimestamp(1).build());
		Thread.sleep(100);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 40f, 40f, 9.8f }).setTimestamp(2).build());
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	private static ShadowSensorManager sensors() {
		return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
	}

	private static String text(Activity a, int id) {
		return String.valueOf(((TextView) a.findViewById(id)).getText());
	}
}
