/*
 * Static helpers shared by the app's screens. They set up labels, tab buttons, date fields, list
 * heights, a sliding drawer and custom-keyboard listeners, and they drive the session-key, login,
 * SMS-code and logout requests. The helpers keep no state of their own: they read and write the
 * static fields of UserInfo, RsaConfig and NApplication. Requests go to the RequestManager
 * singleton together with a handler object that receives the reply. Both back-key helpers ask for
 * confirmation before logging out, and reloadAndRoute reloads config, device info and dictionaries
 * before it starts the next screen.
 */
package com.belmerix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.config.ConfigParser;
import com.belmerix.crypto.Base64Codec;
import com.belmerix.crypto.RsaCipher;
import com.belmerix.model.RsaConfig;
import com.belmerix.model.UserInfo;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.ui.ActivityLogin;
import com.belmerix.ui.ActivityStartPassCheck;
import com.belmerix.view.SoftKeyboard;

import java.security.PublicKey;
import java.util.Calendar;
import java.util.Date;

public class ActivityHelper {


    /**
     * Relabels the password prompt only when UserInfo.userType is "01"; for any other type the
     * layout keeps its own texts. The activity's layout must contain tv_pass_title and
     * tv_pass_label, otherwise setText is called on null.
     */
    public static void setupPayPasswordPrompt(Activity activity, EditText passwordEditText, Button forgotPasswordButton) {
        TextView titleTextView = (TextView) activity.findViewById(R.id.tv_pass_title);
        TextView labelTextView = (TextView) activity.findViewById(R.id.tv_pass_label);
        if ("01".equals(UserInfo.userType)) {
            titleTextView.setText("输入支付密码");
            labelTextView.setText("支付密码：");
            passwordEditText.setHint("请输入支付密码");
            // INVISIBLE hides the button but keeps its space, so the rest of the layout does not
            // shift.
            forgotPasswordButton.setVisibility(View.INVISIBLE);
        }
    }

    public static void setWheelTitles(Activity activity, String leftTitle, String rightTitle) {
        TextView leftTitleTextView = (TextView) activity.findViewById(R.id.tv_wheel_left_title);
        TextView rightTitleTextView = (TextView) activity.findViewById(R.id.tv_wheel_right_title);
        leftTitleTextView.setText(leftTitle);
        rightTitleTextView.setText(rightTitle);
    }


    /**
     * Shows nothing itself. It forwards to postDeviceInfoRequest, passing startPassFlag as
     * autoLogin and false for both usernameLogin and showDialog.
     */
    public static void showWheelDialog(Activity activity, final String username, final String password, boolean startPassFlag) {
        postDeviceInfoRequest(activity, username, password, startPassFlag, false, false);
    }

    /**
     * Builds an eight-row device-info request and sends it as the session-key request. Each call
     * creates a fresh random key and hands that same key to LoginResultHandler along with the
     * login arguments. When RsaConfig.enabled, the service type changes and the key is also
     * RSA-encrypted with the configured public key, Base64-encoded and passed through
     * DialogUtil.encodeBytes into field nb.
     */
    public static void postDeviceInfoRequest(final Activity activity, final String nickName, final String password, final boolean autoLogin, final boolean usernameLogin, final boolean showDialog) {
        SimpleXmlRequest req = new SimpleXmlRequest();
        req.serviceType = RsaConfig.enabled ? "S001010" : "S0010";
        req.bodyFields = new String[8][2];
        req.bodyFields[0][0] = "os";
        req.bodyFields[0][1] = "android";
        req.bodyFields[1][0] = "osVersion";
        req.bodyFields[1][1] = UserInfo.osVersion + "";
        req.bodyFields[2][0] = "softVersion";
        req.bodyFields[2][1] = UserInfo.appVersion + "";
        final byte[] sesionKey = DialogUtil.createRandomKey();
        // When RSA is off, row 3 is never filled, so both its name and its value stay null.
        if (RsaConfig.enabled) {
            req.bodyFields[3][0] = "nb";
            req.bodyFields[3][1] = "";
            try {
                PublicKey publicKey = RsaCipher.parsePublicKey(RsaConfig.publicKeyText);
                byte[] encryptedSendData = RsaCipher.encrypt(sesionKey, publicKey);
                String rsaDate = Base64Codec.encode(encryptedSendData);
                req.bodyFields[3][1] = DialogUtil.encodeBytes(rsaDate.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        req.bodyFields[4][0] = "brand";
        req.bodyFields[4][1] = UserInfo.brand;
        req.bodyFields[5][0] = "model";
        req.bodyFields[5][1] = UserInfo.deviceModel;
        req.bodyFields[6][0] = "operator";
        req.bodyFields[6][1] = UserInfo.operator;
        req.bodyFields[7][0] = "network";
        req.bodyFields[7][1] = UserInfo.networkType;
        DialogUtil.dismissProgressDialog(activity);
        RequestManager.getInstance().sendSessionKeyRequest(req, new LoginResultHandler(sesionKey,activity, nickName, password, autoLogin, usernameLogin, showDialog));
    }


    /**
     * Opens a date picker preset to today. Calendar.MONTH is zero-based, which is the form
     * DatePickerDialog takes, so it is passed unchanged.
     */
    public static void showDatePicker(Context context, final DatePickerDialog.OnDateSetListener onDateSetListener) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(context, onDateSetListener, year, monthOfYear, dayOfMonth);
        datePicker.setTitle("选择日期");
        datePicker.show();
    }

    /**
     * Marks one of three segmented tab buttons as selected: the chosen button gets its _select
     * background and white text, and the other two get their plain background and gray text.
     * tabSelect must not be null, because equals is called on it; a value matching none of the
     * branches leaves all the buttons untouched.
     */
    public static void updateThreeTabs(Context context, Button leftButton, Button middleButton, Button rightButton, TabSelect tabSelect) {

        if (tabSelect.equals(TabSelect.BTN_TAB_LEFT_SELECT)) {
            leftButton.setBackgroundResource(R.drawable.btn_tab_left_select);
            leftButton.setTextColor(context.getResources().getColor(R.drawable.white));

            middleButton.setBackgroundResource(R.drawable.btn_tab_middle);
            middleButton.setTextColor(context.getResources().getColor(R.drawable.gray));

            rightButton.setBackgroundResource(R.drawable.btn_tab_right);
            rightButton.setTextColor(context.getResources().getColor(R.drawable.gray));

        } else if (tabSelect.equals(TabSelect.BTN_TAB_MIDDLE_SELECT)) {
            leftButton.setBackgroundResource(R.drawable.btn_tab_left);
            leftButton.setTextColor(context.getResources().getColor(R.drawable.gray));

            middleButton.setBackgroundResource(R.drawable.btn_tab_middle_select);
            middleButton.setTextColor(context.getResources().getColor(R.drawable.white));

            rightButton.setBackgroundResource(R.drawable.btn_tab_right);
            rightButton.setTextColor(context.getResources().getColor(R.drawable.gray));

        } else if (tabSelect.equals(TabSelect.BTN_TAB_RIGHT_SELECT)) {
            leftButton.setBackgroundResource(R.drawable.btn_tab_left);
            leftButton.setTextColor(context.getResources().getColor(R.drawable.gray));

            middleButton.setBackgroundResource(R.drawable.btn_tab_middle);
            middleButton.setTextColor(context.getResources().getColor(R.drawable.gray));

            rightButton.setBackgroundResource(R.drawable.btn_tab_right_select);
            rightButton.setTextColor(context.getResources().getColor(R.drawable.white));
        }
    }

    /**
     * Two-tab form of updateThreeTabs. BTN_TAB_MIDDLE_SELECT matches neither branch here and
     * changes nothing.
     */
    public static void updateTwoTabs(Context context, Button leftButton, Button rightButton, TabSelect tabSelect) {

        if (tabSelect.equals(TabSelect.BTN_TAB_LEFT_SELECT)) {
            leftButton.setBackgroundResource(R.drawable.btn_tab_left_select);
            leftButton.setTextColor(context.getResources().getColor(R.drawable.white));

            rightButton.setBackgroundResource(R.drawable.btn_tab_right);
            rightButton.setTextColor(context.getResources().getColor(R.drawable.gray));

        } else if (tabSelect.equals(TabSelect.BTN_TAB_RIGHT_SELECT)) {
            leftButton.setBackgroundResource(R.drawable.btn_tab_left);
            leftButton.setTextColor(context.getResources().getColor(R.drawable.gray));

            rightButton.setBackgroundResource(R.drawable.btn_tab_right_select);
            rightButton.setTextColor(context.getResources().getColor(R.drawable.white));

        }
    }

    /**
     * A null field is skipped, so callers may pass a view that may be absent.
     */
    public static final void bindKeyboardHide(final Context context, final EditText editText) {
        if (null != editText) {
            editText.setOnTouchListener(new EditTextTouchListener(context, editText));
        }
    }

    /**
     * Gives focus to the image and hides the field's cursor. Clicks on the image go to
     * EditTextDateClickListener, which receives the field.
     */
    public static void bindFocusImage(final Context context, final EditText editText, final ImageView dateImageView) {
        dateImageView.requestFocus();
        editText.setCursorVisible(false);

        dateImageView.setOnClickListener(new EditTextDateClickListener(context, editText));
    }

    /**
     * Wires the field to the custom keyboard: a tap swaps the system keyboard for the letter
     * panel, and losing focus switches a shown keyboard to the digit panel. A null field is
     * skipped.
     */
    public static final void bindInputState(final Context context, final EditText editText, final SoftKeyboard inputState) {
        if (null != editText) {
            editText.setOnTouchListener(new KeyboardHideTouchListener(inputState, context, editText));
            editText.setOnFocusChangeListener(new FocusInputListener(inputState));
        }
    }

    /**
     * Prefills today's date in yyyy-MM-dd form and makes the text view itself open the picker.
     * setupDateButton does the same but puts the click on a separate button.
     */
    public static void setupDateField(Context context, TextView dateTextView) {
        dateTextView.setText(DateUtils.formatDatePattern(new Date(), "yyyy-MM-dd"));
        dateTextView.setOnClickListener(new ViewDatePickClickListener(context, dateTextView));
    }

    public static void setupDateButton(Context context, TextView dateTextView, Button dateButton) {
        dateTextView.setText(DateUtils.formatDatePattern(new Date(), "yyyy-MM-dd"));
        dateButton.setOnClickListener(new TextDatePickClickListener(context, dateTextView));
    }

    /**
     * Sizes the list so that every row shows without scrolling. Each row is built fresh through
     * getView with no convertView and measured with measure(0, 0), which is UNSPECIFIED in both
     * directions, so each row reports its natural height. The list must already have layout
     * params.
     */
    public static void setListViewHeight(ListView listView, BaseAdapter itemAdapter) {
        int totalHeight = 0;
        int count = itemAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View itemView = itemAdapter.getView(i, null, listView);
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        // There is one divider between each pair of rows. For example, 3 rows of 40 px with 1 px
        // dividers give 120 + 2 = 122. An empty adapter gives 0.
        lp.height = totalHeight + (listView.getDividerHeight() * Math.max(count - 1, 0));
        listView.setLayoutParams(lp);

    }

    /**
     * Sets result code 11 on NApplication.currentActivity, finishes that activity and releases app
     * resources. Any exception, including one from a null current activity, is caught, the
     * remaining steps are skipped, and the method returns false.
     */
    public static final boolean logout() {
        boolean logoutStatus;
        try {
            NApplication.currentActivity.setResult(11);
            NApplication.currentActivity.finish();
            DialogUtil.log("logout");
            NApplication.releaseResources();
            logoutStatus = true;
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.log("logout failed");
            logoutStatus = false;
        }
        return logoutStatus;
    }

    /**
     * Handles only the first back press; repeats from a held key have a repeatCount above zero and
     * are passed on. Returning true tells the caller the event was consumed.
     */
    public static boolean handleBackKey(Activity activity, int keyCode, KeyEvent event) {
        boolean eventHandled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            showLogoutDialog(activity);
            eventHandled = true;
        }
        return eventHandled;
    }

    /**
     * The positive button finishes this activity and releases resources through
     * LogoutConfirmListener. The negative button does nothing beyond the dialog closing.
     */
    public static void showLogoutDialog(final Activity activity) {
        new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
                .setMessage(DialogUtil.getString(activity, R.string.M_LOGOUT_01))
                .setPositiveButton("是", new LogoutConfirmListener(activity))
                .setNegativeButton("否", new EmptyDialogListener()).show();
    }

    public static void showAccountTitles(Activity activity) {
        setWheelTitles(activity, "付款账号", "收款账号");
    }

    /**
     * Same as the four-argument form with check set to false.
     */
    public static final void bindRequestClick(Activity activity, Button button, SimpleXmlRequest request) {
        bindRequestClick(activity, button, request, false);
    }

    public static final void bindRequestClick(final Activity activity, final Button button, final SimpleXmlRequest request, final boolean check) {
        button.setOnClickListener(new SmsSendClickListener(activity, button, request, check));

    }

    /**
     * Sends the SMS-code request at once rather than on a click, with hasPassword false.
     */
    public static void bindResendSms(final Activity activity, final Button button, final SimpleXmlRequest request) {
        sendSmsCode(activity, button, request, false);
    }

    /**
     * Starts the button countdown on its own thread, clears et_pass, shows a progress dialog and
     * sends the request. hasPassword chooses sendCheckedPaymentFlag over sendCheckedFlag. The
     * activity's layout must contain et_pass.
     */
    public static void sendSmsCode(Activity activity, final Button button, final SimpleXmlRequest request, boolean hasPassword) {
        Thread countThread = new Thread(new CountdownRunnable(activity, button));
        countThread.start();
        SmsResponseListener callback = new SmsResponseListener(activity);
        EditText passEditText = (EditText) activity.findViewById(R.id.et_pass);
        passEditText.setText("");
        DialogUtil.showProgressDialog(activity, "请稍候", "正在发送请求短信验证码", false, false);
        if (hasPassword) {
            RequestManager.getInstance().sendCheckedPaymentFlag(request, callback, false);
        } else {
            RequestManager.getInstance().sendCheckedFlag(request, callback, false);
        }
    }

    /**
     * Sends the S1009 login request with the nickname, the password as given, a fixed zh_CN
     * language and UserInfo.imsi under field MFM. LoginInfoHandler receives every argument so it
     * can act on the reply.
     */
    public static void login(Activity activity, String username, String password, boolean autoLogin, boolean usernameLogin, boolean showDialog) {
        SimpleXmlRequest req = new SimpleXmlRequest();
        req.serviceType = "S1009";
        req.bodyFields = new String[4][2];
        req.bodyFields[0][0] = "nickname";
        req.bodyFields[0][1] = username;
        req.bodyFields[1][0] = "password";
        req.bodyFields[1][1] = password;
        req.bodyFields[2][0] = "logonLanguage";
        req.bodyFields[2][1] = "zh_CN";
        req.bodyFields[3][0] = "MFM";
        req.bodyFields[3][1] = UserInfo.imsi;
        RequestManager.getInstance().sendLogin(req, new LoginInfoHandler(autoLogin, activity, username, showDialog, password, usernameLogin));
    }

    /**
     * Back-key variant with a different message. Its positive button cancels the dialog and runs
     * logout, which also sets result code 11; showLogoutDialog does not set that code.
     */
    public static boolean handleBackKeyConfirm(Activity activity, int keyCode, KeyEvent event) {
        boolean eventHandled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
                    .setMessage(DialogUtil.getString(activity, R.string.LOGOUT))
                    .setPositiveButton("是", new CancelLogoutListener())
                    .setNegativeButton("否", new EmptyDialogListener2()).show();
            eventHandled = true;
        }
        return eventHandled;
    }

    /**
     * The layout must contain btn_sd and sd. The button's background then follows the drawer: the
     * down selector when it is open and the up selector when it is closed.
     */
    public static void setupDrawer(Activity activity) {
        Button sdButton = (Button) activity.findViewById(R.id.btn_sd);
        SlidingDrawer sd = (SlidingDrawer) activity.findViewById(R.id.sd);
        sd.setOnDrawerOpenListener(new DrawerOpenListener(sdButton));
        sd.setOnDrawerCloseListener(new DrawerCloseListener(sdButton));
    }

    /**
     * Reloads config.xml from assets into NApplication.appConfig, then the device info, then the
     * cached dictionaries into NApplication.valueMap, all before this screen is left.
     */
    public static void reloadAndRoute(Activity activity) {
        DialogUtil.log("reload data");
        String xmlText = DialogUtil.readAssetFile(activity, "config.xml");
        NApplication.appConfig = ConfigParser.parseConfig(xmlText);

        UserInfo.loadDeviceInfo(activity);

        DialogUtil.log("reload dictionaries read from local");
        NApplication.valueMap = DictionaryStore.loadCache(activity);
        DialogUtil.log("reload dictionaries read from local, finished");

        // The start-password check opens only when the setting is on and a non-empty password is
        // stored; otherwise the login screen opens. Either way this activity finishes, so back
        // does not return to it.
        boolean startPassEnabled = LoginPrefs.getInstance().isStartPassEnabled(activity);
        String startPass = LoginPrefs.getInstance().getStartPass(activity);
        if (startPassEnabled && StringUtils.isNotEmpty(startPass)) {
            activity.startActivity(new Intent(activity, ActivityStartPassCheck.class));
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, ActivityLogin.class));
            activity.finish();
        }
    }

}
