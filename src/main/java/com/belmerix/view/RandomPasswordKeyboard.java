/*
 * Builds a dialog keypad whose ten digit buttons show 0 to 9 in a SecureRandom order, gathers up
 * to maxLength digits in the dialog's own field, and copies them to the target EditText on submit.
 * Its package-private listener classes read and change dialogInput, targetEdit, dialog and
 * maxLength directly.
 */
package com.belmerix.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;

import java.security.SecureRandom;
import java.util.Random;

public class RandomPasswordKeyboard {

	int[] digits = new int[10];
	int[] shuffledDigits;
	Button[] numberButtons;
	/**
	 * Static, so it is shared by every instance; SubmitListener sets it false after a successful
	 * commit.
	 */
	public static boolean passwordPending = false;

	EditText targetEdit, dialogInput;
	int maxLength = 6;
	Activity activity;

	protected Dialog dialog;
	Button okButton, clearButton, backButton;

	public int[] buttonIds = { R.id.Button1, R.id.Button2, R.id.Button3,
			R.id.Button4, R.id.Button5, R.id.Button6, R.id.Button7,
			R.id.Button8, R.id.Button9, R.id.Button10 };

	{
		// 初始化随机数顺序
		for (int i = 1; i < digits.length; i++) {
			digits[i] = i;
		}
	}

	public RandomPasswordKeyboard(Activity activity, EditText editText) {
		this.activity = activity;
		this.targetEdit = editText;
		maxLength = 6; // 默认六位随机密码
		buildDialog();
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * 构建一个弹出式数字键盘
	 */
	protected void buildDialog() {
		dialog = new Dialog(activity, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.random_password);
		dialog.setOnKeyListener(new DialogKeyListener(this));

		dialogInput = (EditText) dialog.findViewById(R.id.EditPassword);
		InputFilter[] filters = new InputFilter[1];
		// The same filter goes on both fields, so the target EditText is also capped at six
		// characters, whatever types into it.
		filters[0] = new InputFilter.LengthFilter(maxLength);
		dialogInput.setFilters(filters);
		targetEdit.setFilters(filters);
		
		clearButton = (Button) dialog.findViewById(R.id.ButtonC);
		// ButtonC gets the backspace listener, while ButtonBack, bound below, clears the input and
		// closes the dialog.
		clearButton.setOnClickListener(deleteListener);

		okButton = (Button) dialog.findViewById(R.id.ButtonOK);
		okButton.setOnClickListener(submitListener);
		backButton = (Button) dialog.findViewById(R.id.ButtonBack);
		backButton.setOnClickListener(clearListener);
		shuffleDigits();
	}

	/**
	 * 将0到9随机排列（不重复）后设置到数字按钮上
	 */
	final void shuffleDigits() {
		// Needs digits to hold 0 to 9 on entry, as the initializer sets with index 0 keeping its
		// default 0; the loop overwrites it, and buildDialog calls this once. Each round draws one
		// of the length - i remaining values and moves the last unused value into the drawn slot,
		// e.g. drawing 3 first yields 3 and puts 9 in slot 3, so no digit repeats.
		int length = digits.length;
		shuffledDigits = new int[length];
		Random random = new SecureRandom();
		for (int i = 0; i < length; i++) {
			int temp = random.nextInt(length - i);
			shuffledDigits[i] = digits[temp];
			digits[temp] = digits[length - 1 - i];
		}
		numberButtons = new Button[buttonIds.length];
		for (int i = 0; i < buttonIds.length; i++) {
			numberButtons[i] = (Button) dialog.findViewById(buttonIds[i]);
			numberButtons[i].setText(String.valueOf(shuffledDigits[i]));
			numberButtons[i].setOnClickListener(digitListener);
		}
	}

	public final void commitInput() {
		targetEdit.setText(dialogInput.getText().toString());
		dialogInput.setText("");
		dialog.cancel();
		Selection.setSelection(targetEdit.getText(), targetEdit.getText()
				.toString().length());
	}

	/**
	 * These field initializers run before the constructor body, so the listeners exist when
	 * buildDialog binds them.
	 */
	View.OnClickListener digitListener = new DigitClickListener(this);

	/**
	 * 删除最后一个字符
	 */
	View.OnClickListener deleteListener = new BackspaceListener(this);

	/**
	 * 提交密码
	 */
	View.OnClickListener submitListener = new SubmitListener(this);

	/**
	 * 清空输入并关闭对话框
	 */
	View.OnClickListener clearListener = new ClearListener(this);

}
