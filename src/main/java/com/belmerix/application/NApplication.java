package com.belmerix.application;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;

import com.belmerix.config.AppConfig;
import com.belmerix.model.UserInfo;
import com.belmerix.net2.LoginInfoResponse;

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


    public static void initialize() {
    }

    /**
     * 取消时钟
     *
     */
    public static void cancelAlarm()
    {

        // Both fields are cleared after cancelling, so a second call does nothing; any exception
        // is swallowed.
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
        // This is the same cancel as cancelAlarm but without the catch, so exceptions from cancel
        // reach the caller.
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

        // Always returns false.
        return false;
    }

    @Override
    public void onCreate () {
        super.onCreate();
    }
}
