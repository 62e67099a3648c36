/*
 * Drives the login screen. onCreate sends the user to ActivityShow when NApplication.appConfig is
 * still null. Otherwise it inflates the layout, registers a MoviePayListener with PayManager,
 * builds the form and may show an update dialog. initLoginForm pre-fills the saved username,
 * attaches a SoftKeyboard to the password field and wires the save toggle, username dropdown and
 * login button, then calls initMenu to build the bottom SlidingDrawer and its grid menu. onResume
 * and a reload result both call initLoginForm again, so each of these listeners and adapters is
 * set anew and replaces the one set before.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.SlidingDrawer;

import cn.ellator.film.pay.PayManager;
import cn.ellator.moviepay.MoviePayListener;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.DeviceSettings;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.LoginPrefs;
import com.belmerix.util.StringUtils;
import com.belmerix.view.SoftKeyboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityLogin extends BaseActivity {
    SoftKeyboard keyboard;
    CheckBox saveCheckBox;

    AlertDialog alertDialog;

    private void initLoginForm() {
        backgroundEnabled = false;

        EditText etUsername = (EditText) findViewById(R.id.etUsername);
        etUsername.setText(LoginPrefs.getInstance().getUserName(this));
        EditText etPass = (EditText) findViewById(R.id.etPass);
        // A fresh SoftKeyboard is created on every form build, so onKeyDown always checks the
        // keyboard bound to the current password field.
        keyboard = new SoftKeyboard(this, etPass);
        ActivityHelper.bindInputState(this, etPass, keyboard);

        saveCheckBox = (CheckBox) findViewById(R.id.cbSave);
        View cframe = (View) findViewById(R.id.cbLineLayout);
        cframe.setOnClickListener(new LoginCheckToggleListener(this));

        Button btn_arrow = (Button) findViewById(R.id.btn_arrow);
        List<String> usernameListForCheck = LoginPrefs.getInstance()
                .getUserNameList(this);

        // The arrow button gets a listener only when at least one saved username exists. A null or
        // empty list leaves it alone, which also means a listener set by an earlier call is not
        // removed.
        if (usernameListForCheck == null || usernameListForCheck.size() <= 0) {
            DialogUtil.log("usernameListForCheck false");
        } else {
            DialogUtil.log("usernameListForCheck true");
            btn_arrow.setOnClickListener(new UsernameDropdownClickListener(
                    this, etUsername));

        }
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new LoginClickListener(this, etUsername,
                etPass));
        this.initMenu();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While the soft keyboard is shown, every key event is consumed here and only switches it
        // to the digit panel. ActivityHelper.handleBackKey and the default handling see keys only
        // when it is hidden.
        if (keyboard != null && keyboard.isKeyboardShown()) {
            keyboard.showDigitPanel();
            return true;
        }
        if (ActivityHelper.handleBackKey(this, keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.initLoginForm();
    }

    /**
     * Walks every installed package (no extra info flags) and compares names case-insensitively,
     * returning on the first match; the cost grows with the number of installed apps.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        for (PackageInfo pi : context.getPackageManager().getInstalledPackages(0)) {
            if (pi.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void initMenu() {
        final SlidingDrawer sd = (SlidingDrawer) findViewById(R.id.sd);
        final Button btn_loginhelp = (Button) findViewById(R.id.btn_financial);
        btn_loginhelp.setOnClickListener(new OpenFinancialSupermarketListener(this));

        final Button btn_docharge = (Button) findViewById(R.id.btn_phone);
        btn_docharge.setOnClickListener(new OpenPhoneRechargeListener(this));

        final Button btn_around = (Button) findViewById(R.id.btn_around);
        btn_around.setOnClickListener(new  OpenBranchSearchListener(this));

        final Button btn_more = (Button) findViewById(R.id.btn_more);
        btn_more.setOnClickListener(new OpenDrawerClickListener(this, sd));

        final View iv = findViewById(R.id.handle_sd);
        final Button btnsd = (Button) findViewById(R.id.btn_sd);
        // One GestureDetector backed by DrawerFlingGestureListener serves the drawer.
        final GestureDetector gd = new GestureDetector(new DrawerFlingGestureListener(this, sd));
        // The same touch listener is attached to the handle and all four buttons, so a gesture
        // starting on any of them reaches the detector while their click listeners stay in place.
        final TouchGestureListener tgl = new TouchGestureListener(this,gd);
        iv.setOnTouchListener(tgl);
        btn_loginhelp.setOnTouchListener(tgl);
        btn_docharge.setOnTouchListener(tgl);
        btn_around.setOnTouchListener(tgl);
        btn_more.setOnTouchListener(tgl);

        sd.setOnDrawerOpenListener(new LoginDrawerOpenListener(this, iv, btnsd));

        sd.setOnDrawerCloseListener(new LoginDrawerCloseListener(this, iv, btnsd));
        // The handler is built once per menu setup and shared with the scroll listener, which also
        // gets the drawer and handle view.
        final LoginDrawerHandler textHandler = new LoginDrawerHandler(this, sd, iv);
        sd.setOnDrawerScrollListener(new LoginDrawerScrollListener(this, iv, textHandler, sd));

        /* 底部幻灯的菜单格子 */
        String[] menuText = new String[]{"登录帮助", "掌上理财", "手机充值", "网点查询",
                "聚划算", "影视票务", "航空机票", "理财计算器", "金融行情", "我要推荐", "设置"};
        // menuImg must stay parallel to menuText with 11 entries each. The loop indexes menuImg by
        // menuText's length, so a label added without an icon throws
        // ArrayIndexOutOfBoundsException.
        int[] menuImg = new int[]{R.drawable.sd_grid_help,
                R.drawable.private_menu_icon_05, R.drawable.common_menu_03,
                R.drawable.sd_grid_around, R.drawable.sd_grid_juhuasuan, R.drawable.common_menu_04,
                R.drawable.common_menu_05, R.drawable.common_menu_02,R.drawable.common_menu_01,
                R.drawable.common_menu_recommend, R.drawable.sd_grid_setting};
        GridView gv = (GridView) findViewById(R.id.gv);
        // With 4 columns the 11 entries lay out as rows of 4, 4 and 3.
        gv.setNumColumns(4);
        ArrayList<HashMap<String, Object>> gvlist = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < menuText.length; i++) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            // The keys ItemImage and ItemText must match the from-array given to SimpleAdapter, or
            // that column is left unbound.
            item.put("ItemImage", menuImg[i]);// 这里加入图片资源
            item.put("ItemText", menuText[i]);// 按序号做ItemText
            gvlist.add(item);
        }
        SimpleAdapter saImageItems = new SimpleAdapter(this,
                gvlist,
                R.layout.main_menu_item,
                new String[]{"ItemImage", "ItemText"},
                new int[]{R.id.ItemImage, R.id.ItemText});

        gv.setAdapter(saImageItems);
        /* 点击事件 */
        gv.setOnItemClickListener(new MenuItemClickListener2(this, sd));
    }

    /**
     * Shows a dialog only when DeviceSettings.version is non-empty and not "0" and a token is
     * present. The message comes from DeviceSettings.channel. Any version other than "1" or "2",
     * for example "3", shows nothing.
     */
    private void checkUpdate() {
        if (StringUtils.isNotEmpty(DeviceSettings.version) && !"0".equals(DeviceSettings.version) && StringUtils.isNotEmpty(DeviceSettings.token)) {
            if ("2".equals(DeviceSettings.version)) {
                // Version "2" gives a non-cancelable dialog whose only button is update, so the
                // user cannot dismiss it without going to RedirectDialogOkListener.
                new AlertDialog.Builder(this).setTitle(getString(R.string.PROMPT)).setMessage(DeviceSettings.channel).setCancelable(false).setPositiveButton("更新", new RedirectDialogOkListener(this)).show();
            } else if ("1".equals(DeviceSettings.version)) {
                // Version "1" is cancelable and offers both update and a "not now" button handled
                // by DismissDialogListener2.
                new AlertDialog.Builder(this).setTitle("更新提示").setMessage(DeviceSettings.channel).setPositiveButton("更新", new RedirectDialogOkListener2(this)).setNegativeButton("暂不更新", new DismissDialogListener2(this)).setCancelable(true).show();
            }
        }
    }

    /**
     * 手机已安装聚划算客户端时返回打开它的 Intent，否则返回 null
     */
    final Intent getJhsIntent() {
        final Intent in;
        // The check is done on every call, so the result reflects what is installed right now.
        boolean flag = isPackageInstalled(this, "com.taobao.ju.android");
                /* 手机安装了客户端就执行下面intent */
        if (flag) {
            in = new Intent(Intent.ACTION_VIEW);
            in.addCategory(Intent.CATEGORY_DEFAULT);
            in.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri uri = Uri.parse("jhsExSupport://ningbobank/?{}");
            in.setData(uri);
        } else {
            /* 未安装时返回 null */
            in = null;
        }
        return in;
    }

    final Intent getJhsDownloadIntent() {
        // Unlike getJhsIntent this never returns null; it is a plain ACTION_VIEW on a fixed web
        // page.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.taobao.com/go/act/juhuasuan/android-latest-download.php"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 11 with a non-null intent is handled. Any other code, or a missing
        // isReload extra (treated as false), leaves the screen as it is.
        if (resultCode == 11 && data != null) {
            boolean isReload = data.getBooleanExtra("isReload", false);
            if (isReload) {
                // Routing runs before the form is rebuilt, so initLoginForm reads the saved
                // username and list after reloadAndRoute.
                ActivityHelper.reloadAndRoute(this);
                this.initLoginForm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appConfig is assigned in ActivityLogo.loadConfigAndDictionaries. When it is null the
        // activity finishes before a layout is set, and the early return keeps the rest of
        // onCreate from touching views that do not exist.
        if (NApplication.appConfig == null) {
            Intent in = new Intent(this, ActivityShow.class);
            startActivity(in);
            finish();
            return;
        }
        this.setContentView(R.layout.login);

        // The pay listener is registered before the form is built and is set only here, not on
        // resume.
        MoviePayListener moviePayListener = new MoviePayListener();
        PayManager.getInstance().setListener( moviePayListener);
        this.initLoginForm();
        // The update check runs once per creation; onResume rebuilds the form but does not repeat
        // it.
        checkUpdate();
    }
}
