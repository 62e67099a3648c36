package com.belmerix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;

import com.belmerix.application.NApplication;
import com.belmerix.crypto.Md5Util;
import com.belmerix.crypto.TripleDesCipher;
import com.belmerix.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/**
 * 全局工具类：提示框、进度框、日志、设备信息、联系人选择、编码与加解密、输入校验等。
 * 多个名字做同一件事的，都委托给同一个实现。
 */
public class DialogUtil {

	private static final String TAG = "belmerix";

	/** 提示框标题与按钮文字 */
	private static final String TITLE_PROMPT = "提示";
	private static final String TEXT_OK = "确定";
	private static final String TEXT_CANCEL = "取消";

	/** 联系人选择的请求码（各页面 onActivityResult 中按 10 处理） */
	private static final int REQUEST_PICK_CONTACT = 10;

	/** 日期下拉框列出的月份数（含当月） */
	private static final int DATE_MONTH_COUNT = 12;

	/** 共用的进度框 */
	public static ProgressDialog progressDialog;

	/** 屏幕宽高（由 ActivityShow / ActivityLogo 写入，LoadingView 读取） */
	public static int screenWidth;
	public static int screenHeight;

	/** 登录超时计时器 */
	public static Timer timeoutTimer;

	/** 保存的应用上下文，供不带 Context 参数的方法使用 */
	private static Context appContext;

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	private DialogUtil() {
	}

	// ------------------------------------------------------------------
	// 上下文
	// ------------------------------------------------------------------

	/** 记下应用上下文（只取 ApplicationContext，避免持有 Activity） */
	private static void keepContext(Context context) {
		if (appContext == null && context != null) {
			Context app = context.getApplicationContext();
			if (app != null) {
				appContext = app;
			}
		}
	}

	/** 可用的上下文：优先当前 Activity，其次保存的应用上下文 */
	private static Context context() {
		if (NApplication.currentActivity != null) {
			keepContext(NApplication.currentActivity);
			return NApplication.currentActivity;
		}
		return appContext;
	}

	// ------------------------------------------------------------------
	// 日志
	// ------------------------------------------------------------------

	public static void log(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void logMessage(String message) {
		log(message);
	}

	public static void logEvent(String message) {
		log(message);
	}

	// ------------------------------------------------------------------
	// 进度框（全局共用一个）
	// ------------------------------------------------------------------

	/**
	 * 显示进度框。已有进度框时先关闭再显示新的。
	 */
	public static void showProgressDialog(Context context, String title, String message,
			boolean cancelable, boolean cancelOnTouchOutside) {
		keepContext(context);
		dismissProgress();
		if (!canShowDialog(context)) {
			return;
		}
		try {
			ProgressDialog dialog = new ProgressDialog(context);
			if (title != null) {
				dialog.setTitle(title);
			}
			dialog.setMessage(message);
			dialog.setIndeterminate(true);
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
			progressDialog = dialog;
			dialog.show();
		} catch (Exception e) {
			log("showProgressDialog exception, " + e.getMessage());
		}
	}

	public static void showProgress(Context context) {
		// 返回键可取消，点击外部不取消
		showProgressDialog(context, null, "正在加载，请稍候...", true, false);
	}

	/**
	 * 只有 String 参数的形式：调用处（企业登录分支）只是记一条日志，随后弹出提示框，
	 * 与 UserCheckCallback 中 logEvent("信用卡用户登录") 的写法相同，因此按日志处理。
	 */
	public static void showProgress(String message) {
		log(message);
	}

	public static void showLoading(Context context) {
		showProgress(context);
	}

	public static void showProgressDialog(Context context) {
		showProgress(context);
	}

	/** 关闭共用进度框 */
	public static void dismissProgress() {
		ProgressDialog dialog = progressDialog;
		progressDialog = null;
		if (dialog != null) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (Exception e) {
				// 所属窗口已销毁
				log("dismissProgress exception, " + e.getMessage());
			}
		}
	}

	public static void dismissLoading() {
		dismissProgress();
	}

	public static void hideLoading() {
		dismissProgress();
	}

	public static void hideProgress() {
		dismissProgress();
	}

	public static void closeProgressDialog() {
		dismissProgress();
	}

	public static void dismiss() {
		dismissProgress();
	}

	public static void dismissProgressDialog(Context context) {
		dismissProgress();
	}

	/** 取消登录超时计时器 */
	public static void cancelTimer() {
		Timer timer = timeoutTimer;
		timeoutTimer = null;
		if (timer != null) {
			timer.cancel();
		}
	}

	// ------------------------------------------------------------------
	// 提示框
	// ------------------------------------------------------------------

	private static boolean canShowDialog(Context context) {
		if (context == null) {
			log("no context for dialog");
			return false;
		}
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			log("activity is finishing, dialog skipped");
			return false;
		}
		return true;
	}

	/**
	 * 所有提示框的实现：一个“确定”按钮。okListener 不为空时按下确定交给它处理；
	 * finish 为 true 时按下确定关闭当前 Activity（此时不可用返回键取消）。
	 */
	private static void showMessageBox(final Context context, String title, String message,
			final DialogInterface.OnClickListener okListener, final boolean finish) {
		keepContext(context);
		if (!canShowDialog(context)) {
			log("message not shown: " + message);
			return;
		}
		DialogInterface.OnClickListener listener = okListener;
		if (listener == null) {
			listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (finish && context instanceof Activity) {
						((Activity) context).finish();
					}
				}
			};
		}
		try {
			new AlertDialog.Builder(context)
					.setTitle(title == null ? TITLE_PROMPT : title)
					.setMessage(message == null ? "" : message)
					.setCancelable(!finish)
					.setPositiveButton(TEXT_OK, listener)
					.show();
		} catch (Exception e) {
			log("show dialog exception, " + e.getMessage());
		}
	}

	private static String text(Context context, int resId) {
		return context == null ? getString(resId) : context.getString(resId);
	}

	// showMessage：标题“提示”，确定按钮；boolean = 按确定后关闭 Activity

	public static void showMessage(Context context, String message, boolean finish) {
		showMessageBox(context, TITLE_PROMPT, message, null, finish);
	}

	public static void showMessage(Context context, String message) {
		showMessage(context, message, false);
	}

	public static void showMessage(Context context, int resId, boolean finish) {
		showMessage(context, text(context, resId), finish);
	}

	public static void showMessage(Context context, int resId) {
		showMessage(context, resId, false);
	}

	// 以下同名异形的方法都与 showMessage 相同

	public static void showToast(Context context, String message) {
		showMessage(context, message);
	}

	public static void showToast(Context context, String message, boolean finish) {
		showMessage(context, message, finish);
	}

	public static void showToast(Context context, int resId) {
		showMessage(context, resId);
	}

	public static void showToast(Context context, int resId, boolean finish) {
		showMessage(context, resId, finish);
	}

	public static void showAlert(Context context, String message) {
		showMessage(context, message);
	}

	public static void showAlert(Context context, String message, boolean finish) {
		showMessage(context, message, finish);
	}

	public static void showAlert(Context context, int resId, boolean finish) {
		showMessage(context, resId, finish);
	}

	public static void showAlert(Context context, String title, String message) {
		showMessageBox(context, title, message, null, false);
	}

	public static void showAlert(Context context, String title, String message, boolean finish) {
		showMessageBox(context, title, message, null, finish);
	}

	public static void showAlert(Context context, String title, String message,
			DialogInterface.OnClickListener okListener) {
		showMessageBox(context, title, message, okListener, false);
	}

	public static void showTip(Context context, String message) {
		showMessage(context, message);
	}

	public static void showPrompt(Context context, String message) {
		showMessage(context, message);
	}

	public static void showError(Context context, String message) {
		showMessage(context, message);
	}

	public static void showError(Context context, int resId) {
		showMessage(context, resId);
	}

	public static void showErrorMessage(Context context, String message) {
		showMessage(context, message);
	}

	public static void showResMessage(Context context, int resId) {
		showMessage(context, resId);
	}

	public static void showResourceMessage(Context context, int resId) {
		showMessage(context, resId);
	}

	public static void showMessageRes(Context context, int resId) {
		showMessage(context, resId);
	}

	public static void showMessageById(Context context, int resId) {
		showMessage(context, resId);
	}

	public static void showResDialog(Context context, int resId, boolean finish) {
		showMessage(context, resId, finish);
	}

	public static void showResAlert(Context context, int resId, boolean finish) {
		showMessage(context, resId, finish);
	}

	public static void showMessageDialog(Context context, String message) {
		showMessage(context, message);
	}

	public static void showMessageDialog(Context context, String message, boolean finish) {
		showMessage(context, message, finish);
	}

	public static void showMessageDialog(Context context, int resId, boolean finish) {
		showMessage(context, resId, finish);
	}

	public static void showMessageDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener) {
		showMessageBox(context, title, message, okListener, false);
	}

	public static void showMessageText(Context context, String message, boolean finish) {
		showMessage(context, message, finish);
	}

	public static void showNotice(Context context, String message, boolean finish) {
		showMessage(context, message, finish);
	}

	public static void showAlertDialog(Context context, String message) {
		showMessage(context, message);
	}

	public static void showAlertDialog(Context context, String title, String message, boolean finish) {
		showMessageBox(context, title, message, null, finish);
	}

	public static void showDialog(Context context, String message, boolean finish) {
		showMessage(context, message, finish);
	}

	public static void showDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener) {
		showMessageBox(context, title, message, okListener, false);
	}

	/**
	 * 确认框：确定交给 okListener，取消只关闭对话框。
	 */
	public static void showConfirmDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener) {
		keepContext(context);
		if (!canShowDialog(context)) {
			return;
		}
		try {
			new AlertDialog.Builder(context)
					.setTitle(title == null ? TITLE_PROMPT : title)
					.setMessage(message == null ? "" : message)
					.setPositiveButton(TEXT_OK, okListener)
					.setNegativeButton(TEXT_CANCEL, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.show();
		} catch (Exception e) {
			log("showConfirmDialog exception, " + e.getMessage());
		}
	}

	// ------------------------------------------------------------------
	// 升级
	// ------------------------------------------------------------------

	/** 用浏览器/下载器打开升级地址 */
	public static void startUpdate(Activity activity, String url) {
		if (activity == null || StringUtils.isEmpty(url)) {
			log("startUpdate: no url");
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
			activity.startActivity(intent);
		} catch (Exception e) {
			log("startUpdate exception, " + e.getMessage());
			showMessage(activity, "无法打开升级地址：" + url);
		}
	}

	/** 强制升级时的“更新”按钮：同样打开升级地址 */
	public static void showReloginDialog(Activity activity, String url) {
		startUpdate(activity, url);
	}

	// ------------------------------------------------------------------
	// 资源与 assets
	// ------------------------------------------------------------------

	public static String getString(int resId) {
		Context context = context();
		if (context == null) {
			log("getString: no context");
			return "";
		}
		return context.getString(resId);
	}

	public static String getString(Context context, int resId) {
		keepContext(context);
		return context.getString(resId);
	}

	public static Bitmap loadBitmap(Context context, int resId) {
		keepContext(context);
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/** 读取 assets 下的文本文件（UTF-8），失败返回 null */
	public static String readAsset(Context context, String fileName) {
		keepContext(context);
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			log("readAsset " + fileName + " exception, " + e.getMessage());
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static String readAssetFile(Context context, String fileName) {
		return readAsset(context, fileName);
	}

	public static String readAssetText(Context context, String fileName) {
		return readAsset(context, fileName);
	}

	public static String readTextAsset(Context context, String fileName) {
		return readAsset(context, fileName);
	}

	// ------------------------------------------------------------------
	// 设备信息
	// ------------------------------------------------------------------

	/** 系统 SDK 版本号（调用方会 Integer.parseInt） */
	public static String getOsVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static String getDeviceModel(Context context) {
		keepContext(context);
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	/** 本应用的 versionName */
	public static String getAppVersion() {
		Context context = context();
		if (context == null) {
			return "";
		}
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return versionName == null ? "" : versionName;
		} catch (PackageManager.NameNotFoundException e) {
			log("getAppVersion exception, " + e.getMessage());
			return "";
		}
	}

	public static String getMacAddress(Context context) {
		keepContext(context);
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String mac = info == null ? null : info.getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			// 无 ACCESS_WIFI_STATE 权限等
			return "";
		}
	}

	/** 当前网络类型（WIFI / MOBILE ...），无网络返回 "" */
	public static String getNetworkType() {
		Context context = context();
		if (context == null) {
			return "";
		}
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null) {
				return "";
			}
			String type = info.getTypeName();
			return type == null ? "" : type;
		} catch (Exception e) {
			return "";
		}
	}

	public static int getScreenWidth(Context context) {
		keepContext(context);
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	private static TelephonyManager telephony(Context context) {
		keepContext(context);
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** 无电话权限（或取不到）时返回 "" */
	public static String getImei(Context context) {
		try {
			String value = telephony(context).getDeviceId();
			return value == null ? "" : value;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi(Context context) {
		try {
			String value = telephony(context).getSubscriberId();
			return value == null ? "" : value;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPhoneNumber(Context context) {
		try {
			String value = telephony(context).getLine1Number();
			return value == null ? "" : value;
		} catch (Exception e) {
			return "";
		}
	}

	/** 拨打电话：有 CALL_PHONE 权限时直接拨出，否则打开拨号界面。无拨号应用时抛出异常 */
	public static void callPhone(String number, Activity activity) {
		Uri uri = Uri.parse("tel:" + (number == null ? "" : number.trim()));
		boolean canCall = activity.checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE)
				== PackageManager.PERMISSION_GRANTED;
		Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
	}

	// ------------------------------------------------------------------
	// 联系人选择
	// ------------------------------------------------------------------

	/** 打开通讯录选择手机号，结果在 onActivityResult(10) 中读取 */
	public static void pickContact(Activity activity) {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
			activity.startActivityForResult(intent, REQUEST_PICK_CONTACT);
		} catch (Exception e) {
			log("pickContact exception, " + e.getMessage());
			showMessage(activity, "无法打开通讯录");
		}
	}

	/** 转账确认页“通知手机号”旁的按钮：打开通讯录 */
	public static void goBack(Activity activity) {
		pickContact(activity);
	}

	/** 转账确认页短信通知号码按钮：打开通讯录 */
	public static void showDialog(Activity activity) {
		pickContact(activity);
	}

	/** 手机充值历史列表的末项“从通讯录中选取”：打开通讯录 */
	public static void clearHistory(Activity activity) {
		pickContact(activity);
	}

	/**
	 * 读取通讯录返回的手机号（去掉空格、横线和 +86 前缀）。取消或读取失败返回 ""。
	 */
	public static String readPickedPhone(Activity activity, int requestCode, Intent data) {
		if (requestCode != REQUEST_PICK_CONTACT || data == null || data.getData() == null) {
			return "";
		}
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(data.getData(),
					new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String number = cursor.getString(0);
				if (number == null) {
					return "";
				}
				number = number.replaceAll("[\\s\\-()]", "");
				if (number.startsWith("+86")) {
					number = number.substring(3);
				}
				return number;
			}
		} catch (Exception e) {
			log("readPickedPhone exception, " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return "";
	}

	public static String getPhoneNumber(Activity activity, int requestCode, Intent data) {
		return readPickedPhone(activity, requestCode, data);
	}

	public static String getResultPhone(Activity activity, int requestCode, Intent data) {
		return readPickedPhone(activity, requestCode, data);
	}

	public static String readPhoneNumber(Activity activity, int requestCode, Intent data) {
		return readPickedPhone(activity, requestCode, data);
	}

	public static String getResultText(Activity activity, int requestCode, Intent data) {
		return readPickedPhone(activity, requestCode, data);
	}

	public static String getPickedValue(Activity activity, int requestCode, Intent data) {
		return readPickedPhone(activity, requestCode, data);
	}

	public static String getContactResult(Activity activity, int requestCode, Intent data) {
		return readPickedPhone(activity, requestCode, data);
	}

	// ------------------------------------------------------------------
	// 编码
	// ------------------------------------------------------------------

	/** 字节转十六进制（大写） */
	public static String bytesToHex(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		char[] chars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			int v = bytes[i] & 0xFF;
			chars[i * 2] = HEX_DIGITS[v >>> 4];
			chars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
		}
		return new String(chars);
	}

	/** 十六进制解码（大小写均可，忽略空白）；格式不对返回 null */
	public static byte[] hexToBytes(String hex) {
		if (hex == null) {
			return null;
		}
		String s = hex.replaceAll("\\s", "");
		if (s.length() % 2 != 0) {
			log("hexToBytes: odd length");
			return null;
		}
		byte[] result = new byte[s.length() / 2];
		for (int i = 0; i < result.length; i++) {
			int high = Character.digit(s.charAt(i * 2), 16);
			int low = Character.digit(s.charAt(i * 2 + 1), 16);
			if (high < 0 || low < 0) {
				log("hexToBytes: not hex");
				return null;
			}
			result[i] = (byte) ((high << 4) | low);
		}
		return result;
	}

	/** 报文加密 body 的十六进制解码 */
	public static byte[] decode(String hex) {
		return hexToBytes(hex);
	}

	/** 会话密钥/向量的十六进制解码 */
	public static byte[] decryptKey(String hex) {
		return hexToBytes(hex);
	}

	public static byte[] convertSessionKey(String hex) {
		return hexToBytes(hex);
	}

	public static byte[] decodeKey(String hex) {
		return hexToBytes(hex);
	}

	/** 握手报文 nb 字段：RSA 密文的 Base64 文本字节再转十六进制 */
	public static String encodeBytes(byte[] bytes) {
		return bytesToHex(bytes);
	}

	/** Base64 解码（字典 dicData、积分礼品图片 pic） */
	public static byte[] toBytes(String base64) {
		if (base64 == null) {
			return null;
		}
		return Base64.decode(base64, Base64.DEFAULT);
	}

	/** 随机生成 16 字节会话密钥（3DES 按 K1K2K1 扩展） */
	public static byte[] createRandomKey() {
		byte[] key = new byte[16];
		new SecureRandom().nextBytes(key);
		return key;
	}

	/** MD5 十六进制（大写） */
	public static String computeHash(String source) {
		try {
			return bytesToHex(Md5Util.md5(source.getBytes("UTF-8")));
		} catch (Exception e) {
			log("computeHash exception, " + e.getMessage());
			return "";
		}
	}

	/**
	 * 本地保存用的加密：3DES（设备密钥 UserInfo.keyCa3des）后转十六进制。失败返回 ""。
	 */
	public static String encrypt(String plain) {
		if (plain == null) {
			return "";
		}
		try {
			return bytesToHex(TripleDesCipher.encrypt(plain.getBytes("UTF-8"), UserInfo.keyCa3des));
		} catch (Exception e) {
			log("encrypt exception, " + e.getMessage());
			return "";
		}
	}

	/** encrypt 的逆过程；空串或解密失败返回 "" */
	public static String decrypt(String cipherHex) {
		if (StringUtils.isEmpty(cipherHex)) {
			return "";
		}
		try {
			byte[] data = hexToBytes(cipherHex);
			if (data == null) {
				return "";
			}
			return new String(TripleDesCipher.decrypt(data, UserInfo.keyCa3des), "UTF-8");
		} catch (Exception e) {
			log("decrypt exception, " + e.getMessage());
			return "";
		}
	}

	/** 二维码内容：生成时已指定 UTF-8 字符集，原文直接使用 */
	public static String encodeContent(String content) {
		return content == null ? "" : content;
	}

	/**
	 * 扫描得到的文本：若中文被按 ISO-8859-1 解出（每个字符都在 0-255 且是合法 UTF-8 字节序列），
	 * 按 UTF-8 重新解码；否则原样返回。
	 */
	public static String toText(String raw) {
		if (raw == null) {
			return null;
		}
		for (int i = 0; i < raw.length(); i++) {
			if (raw.charAt(i) > 0xFF) {
				return raw;
			}
		}
		try {
			byte[] bytes = raw.getBytes("ISO-8859-1");
			return Charset.forName("UTF-8").newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(bytes)).toString();
		} catch (CharacterCodingException e) {
			return raw;
		} catch (Exception e) {
			return raw;
		}
	}

	// ------------------------------------------------------------------
	// 输入校验
	// ------------------------------------------------------------------

	/** 用户名含特殊字符（只允许字母、数字、下划线、汉字）时返回 true */
	public static boolean hasSpecialChars(String text) {
		return text != null && !text.matches("[A-Za-z0-9_\\u4e00-\\u9fa5]*");
	}

	/** 姓名含非法字符时返回 true（允许汉字、字母、空格、“·”和“/”） */
	public static boolean isInvalidPassengerName(String name) {
		return name == null || !name.matches("[\\u4e00-\\u9fa5A-Za-z·/ ]+");
	}

	public static boolean isInvalidContactName(String name) {
		return isInvalidPassengerName(name);
	}

	public static boolean hasIllegalChars(String name) {
		return isInvalidPassengerName(name);
	}

	public static boolean containsIllegalChars(String name) {
		return isInvalidPassengerName(name);
	}

	/** 手机号不合法（不是 1 开头的 11 位数字）时返回 true */
	public static boolean isInvalidMobile(String mobile) {
		return mobile == null || !mobile.trim().matches("1\\d{10}");
	}

	public static boolean isInvalidPhone(String mobile) {
		return isInvalidMobile(mobile);
	}

	/** 身份证号合法（15 位数字，或 17 位数字加数字/X）时返回 true */
	public static boolean isValidIdNumber(String id) {
		return id != null && id.trim().matches("\\d{15}|\\d{17}[0-9Xx]");
	}

	public static boolean isValidIdCard(String id) {
		return isValidIdNumber(id);
	}

	public static boolean isValidEmail(String email) {
		return email != null && email.trim().matches("[\\w.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+");
	}

	/** date1 晚于 date2 时返回 true */
	public static boolean isDateAfter(Date date1, Date date2) {
		return DateUtils.isAfter(date2, date1);
	}

	// ------------------------------------------------------------------
	// 金额输入框：只能输入数字，最多两位小数
	// ------------------------------------------------------------------

	private static final class AmountInputFilter implements InputFilter {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
				int dstart, int dend) {
			String result = dest.subSequence(0, dstart).toString()
					+ source.subSequence(start, end)
					+ dest.subSequence(dend, dest.length());
			if (result.matches("\\d*(\\.\\d{0,2})?")) {
				return null;
			}
			// 拒绝本次输入，保留原内容
			return dest.subSequence(dstart, dend);
		}
	}

	/** 在原有过滤器（如 maxLength）后追加金额过滤器 */
	public static void bindAmountFilter(EditText editText) {
		if (editText == null) {
			return;
		}
		InputFilter[] old = editText.getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = new AmountInputFilter();
		editText.setFilters(filters);
	}

	public static void bindAmountFormat(EditText editText) {
		bindAmountFilter(editText);
	}

	public static void bindAmountInput(EditText editText) {
		bindAmountFilter(editText);
	}

	public static void setupAmountField(EditText editText) {
		bindAmountFilter(editText);
	}

	public static void setupAmountInput(EditText editText) {
		bindAmountFilter(editText);
	}

	public static void setAmountFilter(EditText editText) {
		bindAmountFilter(editText);
	}

	public static void setAmountInput(EditText editText) {
		bindAmountFilter(editText);
	}

	public static void initAmountInput(EditText editText) {
		bindAmountFilter(editText);
	}

	public static void formatAmountInput(EditText editText) {
		bindAmountFilter(editText);
	}

	// ------------------------------------------------------------------
	// 月份下拉框：当月起往前 12 个月，显示“yyyy年MM月”，取值 yyyyMM
	// ------------------------------------------------------------------

	private static String[] recentMonths(String pattern) {
		String[] result = new String[DATE_MONTH_COUNT];
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		for (int i = 0; i < DATE_MONTH_COUNT; i++) {
			result[i] = format.format(calendar.getTime());
			calendar.add(Calendar.MONTH, -1);
		}
		return result;
	}

	public static String[] getDateLabels() {
		return recentMonths("yyyy年MM月");
	}

	public static String[] getDateItems() {
		return getDateLabels();
	}

	public static String[] getDateValues() {
		return recentMonths("yyyyMM");
	}

	// ------------------------------------------------------------------
	// 距离（公里，两位小数），参数顺序：经度1、纬度1、经度2、纬度2
	// ------------------------------------------------------------------

	public static String getDistance(double lon1, double lat1, double lon2, double lat2) {
		final double earthRadius = 6378.137;
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lon1) - Math.toRadians(lon2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return new DecimalFormat("0.00").format(s * earthRadius);
	}

	public static String calculateDistance(double lon1, double lat1, double lon2, double lat2) {
		return getDistance(lon1, lat1, lon2, lat2);
	}
}
