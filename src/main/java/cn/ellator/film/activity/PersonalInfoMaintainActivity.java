/*
 * Lets the user edit profile details (avatar, nickname, email account, sex and birthday) and sends
 * them with UpdateTask. initContent fills the form from AppStorage and the launching "imageNo"
 * extra. It also builds a grid dialog of built-in avatars, where each grid position is turned into
 * an avatar number. Sex and birthday are picked through dialogs that write back into sexId and
 * birthdayEdit, and saving first checks the nickname and email. UpdateTask's answer arrives in
 * onSuccess as a PaymentResult, and code "0" closes the page.
 */
package cn.ellator.film.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.model.payment.PaymentResult;
import cn.ellator.film.resources.DrawableResources;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.task.UpdateTask;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DebugLog;
import cn.ellator.film.util.DialogUtil;
import cn.ellator.film.view.InclinedTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 保存用户的基本信息，选择头像
 * 
 */
public class PersonalInfoMaintainActivity extends Activity implements View.OnClickListener, TaskCallback {
	// 标题头标题
	private TextView titleText;
	// 标题头返回按钮
	private Button backButton;
	// 标题头取消按钮
	private RelativeLayout headerLayout;
	// 帮助
	private ActivityFinisher pageHelper;
	/**
	 * Created in onCreate so that onResume can call refresh on it.
	 */
	private ActivityStateHelper sessionHelper;
	// 标题头即将上映
	private InclinedTextView inclinedTitle;
	/**
	 * The upcoming layout: hidden on start but still clickable.
	 */
	private RelativeLayout hiddenLayout;
	// 修改密码按钮
	private Button changePwdButton;
	// 更改新手机
	private TextView changePhoneText;
	// 头像
	private Button avatarButton;
	// 手机号
	private TextView phoneText;
	// 昵称EditText
	private EditText nameEdit;
	// 帐号EditText
	private EditText accountEdit;
	// 性别
	private EditText sexEdit;
	// 生日
	EditText birthdayEdit;
	// 保存按钮
	private Button saveButton;
	// 昵称
	private String nameValue;
	// 电子帐号
	private String accountValue;
	// 生日
	private String birthdayValue;
	// 展示图片

	ImageView avatarImage;
	// 任务
	private UpdateTask updateTask;
	/**
	 * Shown while UpdateTask runs; onFailure dismisses it.
	 */
	private ProgressDialog progressDialog;

	// 头像选择父视图条目
	// 总共的条目
	private GridView avatarGrid;

	// 头像数组
	public static int[] avatarResIds = { DrawableResources.getEllator1(), DrawableResources.getEllator2(),
		DrawableResources.getEllator3(), DrawableResources.getEllator4(),
		DrawableResources.getEllator5(), DrawableResources.getEllator6(),
		DrawableResources.getEllator7(), DrawableResources.getEllator8(),
		DrawableResources.getEllator9(), DrawableResources.getEllator10(),
		DrawableResources.getEllator11(), DrawableResources.getEllator12(),
		DrawableResources.getEllator13(), DrawableResources.getEllator14(),
		DrawableResources.getEllator15(), DrawableResources.getEllator16(),
		DrawableResources.getEllator17(), DrawableResources.getEllator18(),
		DrawableResources.getEllator19(), DrawableResources.getEllator20(),
		DrawableResources.getEllator21(), DrawableResources.getEllator22(),
		DrawableResources.getEllator23(), DrawableResources.getEllator24() ,
		DrawableResources.getEllator204(), DrawableResources.getEllator205(), 
		DrawableResources.getEllator206(), DrawableResources.getEllator207(), 
		DrawableResources.getEllator208(), DrawableResources.getEllator209(), 
		DrawableResources.getEllator210(), DrawableResources.getEllator211(), 
		DrawableResources.getEllator212(), DrawableResources.getEllator213(), 
		DrawableResources.getEllator214(), DrawableResources.getEllator215(), 
		DrawableResources.getEllator216(), DrawableResources.getEllator217(),
		DrawableResources.getEllator218(), DrawableResources.getEllator219(), 
		DrawableResources.getEllator220(), DrawableResources.getEllator221(), 
		DrawableResources.getEllator222(), DrawableResources.getEllator223(), 
		DrawableResources.getEllator224()};

	// 头像列表
	/** 点击头像切换头像集合 **/
	ArrayList avatarList;
	/** 头像选择对话框 **/
	AlertDialog pickerDialog;
	/**
	 * Inflated once in initContent and reused as the content of pickerDialog.
	 */
	private RelativeLayout avatarPickerView;

	private LayoutInflater inflater;
	// 初始化性别的选项
	int sexId = 0;
	// 头像编号，默认 -1
	int imageNo = -1;

	
	/**
	 * 性别选择
	 * 
	 * @param id
	 */
	private void updateSexLabel(int id) {
		// Maps a sex id to its label. 0 and 1 match the two entries of showSexDialog, while -1 and
		// 2 show unknown. Id 2 is also stored back as -1, and any other id leaves the label
		// unchanged.
		switch (id) {
		case -1:
			sexEdit.setText("未知");
			break;
		case 0:
			sexEdit.setText("女");
			break;
		case 1:
			sexEdit.setText("男");
			break;
		case 2:
			sexEdit.setText("未知");
			sexId = -1;
			break;
		default:
			break;
		}
	}
	/**
	 * @line 将裁剪后的bitmap设置给头像
	 * 
	 * @param intent
	 */
	private void applyCroppedAvatar(Intent intent) {
		// Reads the bitmap under "data", which is present because cropImage asks for return-data.
		// Only the avatar's background changes; imageNo is untouched, so submitProfile still sends
		// the grid number.
		Bundle extras = intent.getExtras();
		if (extras != null) {
			Bitmap photo = (Bitmap) extras.getParcelable("data");
			BitmapDrawable drawable = new BitmapDrawable(photo);
			avatarImage.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * 初始化页面帮助类
	 */
	private void initPageHelper() {
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		pageHelper = new ActivityFinisher(this);
		pageHelper.register();

	}

	/**
	 * 初始化session
	 */
	private void initSession() {
		sessionHelper = new ActivityStateHelper(this);
		sessionHelper.setUp();
	}

	/**
	 * 初始化悬浮标题栏
	 */
	private void initInclinedViews() {
		inclinedTitle = (InclinedTextView) findViewById(ViewIds.inclinedTitle());
		inclinedTitle.setOnClickListener(this);
		hiddenLayout = (RelativeLayout) findViewById(ViewIds.upcomingLayout());
		hiddenLayout.setVisibility(RelativeLayout.GONE);
		hiddenLayout.setOnClickListener(this);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleViews() {
		// 标题头标题
		titleText = (TextView) findViewById(ViewIds.titleText());
		titleText.setText(StringIds.stringPersonalMaintain());
		// 标题头返回按钮
		headerLayout = (RelativeLayout) findViewById(ViewIds.titleBackLayout());
		headerLayout.setOnClickListener(this);
		// 标题头取消按钮
		backButton = (Button) findViewById(ViewIds.titleCancelButton());
		backButton.setOnClickListener(this);
	}

	/**
	 * 设置详细基本资料
	 */
	private void initContent() {
		// 初始化头像对应的布局
		inflater = LayoutInflater.from(this);
		// 初始化头像布局的View
		avatarPickerView = (RelativeLayout) inflater.inflate(LayoutIds.layoutPortraitGridView(), null);
		// 初始化头像Grid
		avatarGrid = (GridView) (avatarPickerView).findViewById(ViewIds.avatarGrid());
		// 适配器
		SimpleAdapter adatper = new SimpleAdapter(this, buildAvatarList(), LayoutIds.layoutGridViewItem(),
				new String[] { "row1" }, new int[] { ViewIds.avatarItemImage()});
		// 加载适配器
		avatarGrid.setAdapter(adatper);
		// 响应每个图片的点击事件
		avatarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DebugLog.log("app", "position==>" + position);
				// Grid positions 0 to 23 become avatar numbers 1 to 24, and later positions jump
				// by 180. So position 24 becomes 204 and the last, 44, becomes 224; the checks
				// below reverse this mapping.
				imageNo = position < 24 ? position + 1 : position + 180;
				// pickerDialog always exists at this point, since the grid is only ever shown
				// inside it.
				pickerDialog.cancel();
				avatarImage.setImageResource(avatarResIds[position]);
			}
		});
		// 初始化选择的头像
		avatarImage = (ImageView) findViewById(ViewIds.avatarImage());
		// A missing extra keeps -1, which falls through to the default picture below.
		imageNo = getIntent().getIntExtra("imageNo", -1);

		// 类型1
		if (imageNo >= 1 && imageNo <= 24) {
			avatarImage.setImageResource(avatarResIds[imageNo - 1]);
		}else 
		if (imageNo >= 204 && imageNo <= 224) {
			// Reverses the grid mapping: number 204 gives index 24 and number 224 gives index 44.
			avatarImage.setImageResource(avatarResIds[imageNo - 1 - 179]);
		} 
		else {
			avatarImage.setImageResource(DrawableResources.getEllatorMovieDefaultPersonalBg());
		}

		// 头像按钮
		avatarButton = (Button) findViewById(ViewIds.avatarButton());
		avatarButton.setOnClickListener(this);
		// 修改密码按钮
		changePwdButton = (Button) findViewById(ViewIds.changePwdButton());
		changePwdButton.setOnClickListener(this);
		
		if ("acme".equals("library")) {
			changePwdButton.setVisibility(Button.VISIBLE);
		}

		// 手机号
		phoneText = (TextView) findViewById(ViewIds.phoneText());
		phoneText.setText(AppStorage.getPhoneNum(this));
		// 改变手机号
		changePhoneText = (TextView) findViewById(ViewIds.changePhoneText());
		// Underlines the change-phone text so it reads as a link.
		changePhoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		changePhoneText.setOnClickListener(this);
		// 昵称
		nameEdit = (EditText) findViewById(ViewIds.nameEdit());
		nameEdit.setText(AppStorage.getNickName(this));
		// 帐号
		accountEdit = (EditText) findViewById(ViewIds.accountEdit());
		accountEdit.setText(AppStorage.getEmail(this));
		// 性别
		sexEdit = (EditText) findViewById(ViewIds.sexEdit());
		// 不可获取焦点
		sexEdit.setFocusable(false);
		// The field cannot take focus, so a tap opens the sex dialog instead of the keyboard.
		sexEdit.setOnClickListener(this);
		// 初始化设置性别id
		sexId = AppStorage.getSex(this);
		DebugLog.log("app", "sexId===>" + sexId);

		// A stored 2 becomes -1 here. With -1, the sex dialog opens with no item preselected.
		updateSexLabel(sexId);

		// 生日
		birthdayEdit = (EditText) findViewById(ViewIds.birthdayEdit());
		birthdayEdit.setOnClickListener(this);

		// 取出包含日期与时间的字符串
		String birthStr = AppStorage.getBirth(this);
		// Expects the stored birthday as a date, a space and then a time, with dashes between
		// year, month and day. For example, "1990-3-5 00:00:00" gives str3 "1990", str4 "3" and
		// str2 "5".
		if (birthStr != null && !"".equals(birthStr.trim())) {
			// 是判断不为空的情况下才进行截取,让生日只显示年月日，并设置控件数日期
			birthStr = birthStr.substring(0, birthStr.indexOf(" "));
			String str1 = birthStr.substring(birthStr.indexOf("-") + 1);
			String str2 = str1.substring(str1.indexOf("-") + 1);
			String str3 = birthStr.substring(0, birthStr.indexOf("-"));
			String str4 = str1.substring(0, str1.indexOf("-"));
			try {
				int s = Integer.parseInt(str2);
				int t = Integer.parseInt(str4);
				// Single-digit parts are padded only if both parse, so "3" and "5" become "03" and
				// "05". A NumberFormatException leaves both parts as they were found.
				if (t < 10) {
					str4 = "0" + str4;
				}
				if (s < 10) {
					str2 = "0" + str2;
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			DebugLog.log("app", "birthStr===>" + birthStr);
			DebugLog.log("app", "str1===>" + str1);
			DebugLog.log("app", "str2===>" + str2);
			DebugLog.log("app", "str3===>" + str3);
			DebugLog.log("app", "str4===>" + str4);
			// Shown as year, month and day with no separators, such as "19900305", the same format
			// onDateSet writes.
			birthdayEdit.setText(new StringBuilder(str3).append(str4).append(str2).toString());
		}
		// 保存按钮
		saveButton = (Button) findViewById(ViewIds.saveButton());
		saveButton.setOnClickListener(this);
	}

	// 设置生日的选择器
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		/**
		 * params：view : 设置监听
		 * 
		 * params：year :年 params：monthOfYear:月份 params：dayOfMonth:日期
		 */
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Builds year, month and day as digits with no separators. monthOfYear is zero-based,
			// so it is compared with 9 before 1 is added; year 1990, monthOfYear 2 and day 5
			// become "19900305".
			String day = "";
			if (dayOfMonth < 10) {
				day = "0" + dayOfMonth;
			} else {
				day = "" + dayOfMonth;
			}

			String month = "";
			if (monthOfYear < 9) {
				month = "0" + (monthOfYear + 1);
			} else {
				month = "" + (monthOfYear + 1);
			}
			// 出生日期显示格式

			birthdayEdit.setText(new StringBuilder().append(year).append(month).append(day).toString());
		}
	};

	// 性别选项的显示
	private void showSexDialog() {
		// Item order must match updateSexLabel: index 0 is female and 1 is male. The chosen index
		// is written to sexId directly.
		String[] sex = { "女", "男" };
		new AlertDialog.Builder(this).setSingleChoiceItems(sex, sexId,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sexId = which;
						updateSexLabel(sexId);
						dialog.cancel();
					}
				}).show();
	}

	/**
	 * 头像选择
	 */
	private void showAvatarPicker() {
		// Built once around avatarPickerView and reused on later taps.
		if (pickerDialog == null) {
			pickerDialog = new AlertDialog.Builder(this).setTitle(StringIds.stringSelectHead()).setView(avatarPickerView).create();
		}
		pickerDialog.show();

	}

	/**
	 * 提交保存的数据到后台
	 * 
	 */
	private void submitProfile() {
		nameValue = nameEdit.getText().toString();
		accountValue = accountEdit.getText().toString();
		birthdayValue = birthdayEdit.getText().toString();
		int uid = AppStorage.getUserId(this);

		// The nickname must be non-blank and the account must pass DialogUtil.isValidEmail. Each
		// failure shows a toast and sends nothing, and the birthday is sent unchecked.
		if ((nameValue == null) || ("".equals(nameValue.trim()))) {
			Toast.makeText(this, StringIds.stringPutNick(), Toast.LENGTH_SHORT).show();
		} else if (!DialogUtil.isValidEmail(accountValue)) {
			Toast.makeText(this, StringIds.stringPutEmail(), Toast.LENGTH_SHORT).show();
		} else {
			DebugLog.log("app", "imageNo===>" + imageNo);
			// Sends the current imageNo, which is still -1 if no avatar was ever stored or picked.
			updateTask = new UpdateTask(uid, imageNo, nameValue, accountValue, birthdayValue,
					sexId, this);
			progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()),
					getResources().getString(StringIds.stringLoading()), updateTask);
			updateTask.start();
		}
	}

	@Override
	public void onFailure() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 调用系统封装的裁剪
	 * 
	 * @param uri
	 */
	public void cropImage(Uri uri) {
		// Asks the system crop activity for a 150 by 150 square with the bitmap returned in the
		// result. Request code 3 is the one onActivityResult routes to applyCroppedAvatar.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	// 保存结果回调
	@Override
	public void onSuccess(Object result) {
		// Casts without a type check, so UpdateTask's result must be a PaymentResult. Code "0"
		// confirms and finishes, and anything else shows the server message.
		PaymentResult response = (PaymentResult) result;
		if ("0".equals(response.code)) {
			Toast.makeText(this, StringIds.stringPersonalMaintainOk(), Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 头像Grid的适配器
	 * 
	 * @return 头像数据列表
	 */
	public List buildAvatarList() {
		avatarList = new ArrayList();
		int length = avatarResIds.length;
		for (int i = 0; i < length; i++) {
			HashMap item = new HashMap();
			item.put("row1", avatarResIds[i]);
			avatarList.add(item);

		}

		return avatarList;
	}

	// 照相机返回的代理的点击事件
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 crops the URI returned in data, and request 2 crops acme.jpg from external
		// storage. Both start cropImage, whose answer comes back as request 3.
		switch (requestCode) {
		case 1:
			cropImage(data.getData());
			break;
		case 2:
			File picture = new File(Environment.getExternalStorageDirectory() + "/" + "acme.jpg");
			cropImage(Uri.fromFile(picture));
			break;
		case 3:
			if (data != null) {
				applyCroppedAvatar(data);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == ViewIds.titleCancelButton() || viewId == ViewIds.titleBackLayout()) {
			finish();
		} else if (viewId == ViewIds.inclinedTitle() || viewId == ViewIds.upcomingLayout()) {
			startActivity(new Intent().setClass(this, UpcomingPageActivity.class));
		} else if (viewId == ViewIds.changePhoneText()) {
			startActivity(new Intent().setClass(this, ChangePhoneNumActivity.class));
		} else if (viewId == ViewIds.avatarButton()) {
			showAvatarPicker();
		} else if (viewId == ViewIds.changePwdButton()) {
			startActivity(new Intent().setClass(this, ChangePwdActivity.class));
		} else if (viewId == ViewIds.saveButton()) {
			submitProfile();
		}else if (viewId == ViewIds.birthdayEdit()) {
			// The date picker always opens at 1 January 1990 (month index 0), not at the stored
			// birthday.
			new DatePickerDialog(this, dateListener, 1990, 0, 1).show();
		}else if (viewId == ViewIds.sexEdit()) {
			showSexDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorPersonalInfoMaintain());
		initPageHelper();
		initSession();
		initInclinedViews();
		initTitleViews();
		initContent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pageHelper.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including on return from the change-phone or change-password
		// pages.
		sessionHelper.refresh();
	}

}
