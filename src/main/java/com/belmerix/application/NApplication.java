/*
 * Holds app-wide static session state and runs the login timeout: initialize schedules a one-shot
 * alarm that broadcasts BELMERIX_LOGIN_TIMOUT after UserInfo.sessionTimeout, and onCreate
 * registers LoginTimeoutReceiver for that action and for screen on/off. cancelAlarm and
 * releaseResources cancel through the stored alarmManager and alarmIntent; releaseResources also
 * drops session and clears UserInfo's session data.
 */
package com.belmerix.application;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.belmerix.config.AppConfig;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.LoginInfoResponse;
import com.belmerix.ui.receiver.LoginTimeoutReceiver;

import java.util.HashMap;

/**
 * 程序全局应用类。
 */
public class NApplication extends Application {
    public static LoginInfoResponse session;

    public static HashMap valueMap;

	/************************以下几个参数是时钟相关的**********************************/
    public static AlarmManager alarmManager;
    public static PendingIntent alarmIntent;
    /************************************************************/

    public static Activity currentActivity;

    public static AppConfig appConfig;


    /**
     * 设置登录超时时钟：sessionTimeout 之后发出 BELMERIX_LOGIN_TIMOUT 广播
     */
    public static void initialize() {
        // Clearing the stored alarm first makes each call restart the countdown from now.
        cancelAlarm();
        // currentActivity must be set before this call.
        Context context = currentActivity.getApplicationContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // setPackage limits delivery to this app's own receivers.
        Intent intent = new Intent("BELMERIX_LOGIN_TIMOUT").setPackage(context.getPackageName());
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The delay is added to elapsedRealtime, a millisecond count that keeps running in deep
        // sleep, so sessionTimeout is read as milliseconds: 600000 fires ten minutes later, waking
        // the device if needed.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + UserInfo.sessionTimeout, alarmIntent);
    }

    /**
     * 取消时钟
     *
     */
    public static void cancelAlarm()
    {

        // Exceptions from cancel are swallowed here, unlike the same steps in releaseResources.
        try {
            if (alarmManager != null) {
                alarmManager.cancel(alarmIntent);
                alarmIntent = null;
                alarmManager = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 取消时钟，并清空会话相关的静态变量。
     *
     */
    public static boolean releaseResources() {
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
            alarmIntent = null;
            alarmManager = null;
        }
        if (session != null) {
            session = null;
        }

        UserInfo.clearSession2();
        System.gc();

        return false;
    }

    @Override
    public void onCreate () {
        super.onCreate();
        IntentFilter filter = new IntentFilter("BELMERIX_LOGIN_TIMOUT");
        // Screen on/off broadcasts reach only receivers registered in code like this, not manifest
        // entries.
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new LoginTimeoutReceiver(), filter);
    }
}
