/*
 * Drives an in-activity keyboard with a letter panel in fixed qwerty order and a digit panel whose
 * ten keys are relabelled in a SecureRandom order on each bind. All panels and buttons are found
 * in the activity's layout, so those views must already be inflated; bindViews wires them to
 * shared listeners. Character, space and delete listeners edit target, while the done listener and
 * the show methods toggle visibility of keyboardView, qwertyPanel and numberPanel. Letter case
 * follows the uppercase flag once refreshLetterCase applies it.
 */
package com.belmerix.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;

import java.security.SecureRandom;
import java.util.Random;

/**
 *  自定义软键盘：字母面板与随机排列的数字面板。
 */
public class SoftKeyboard {
	// 可视的View
	View keyboardView, qwertyPanel, numberPanel;
	// 键盘和输入框之中所交互的输入框
	EditText target;
	// 字母键盘中的按钮与事件监听器
	private Button[] letterButtons;
	private Button shiftButton, deleteButton, numberSwitchButton, commaButton,
			spaceButton, dotButton, doneButton;
	// 数字键盘中的按钮与事件监听器
	private Button[] digitButtons;
	private Button digitDeleteButton, abcButton, digitCommaButton,
			digitSpaceButton, digitDotButton, digitDoneButton;
	// 键盘中的字母、数字的内容
	private String[] letters = new String[26];

	private int[] letterIds = { R.id.btn_row_one_01, R.id.btn_row_one_02,
			R.id.btn_row_one_03, R.id.btn_row_one_04, R.id.btn_row_one_05,
			R.id.btn_row_one_06, R.id.btn_row_one_07, R.id.btn_row_one_08,
			R.id.btn_row_one_09, R.id.btn_row_one_10, R.id.btn_row_two_01,
			R.id.btn_row_two_02, R.id.btn_row_two_03, R.id.btn_row_two_04,
			R.id.btn_row_two_05, R.id.btn_row_two_06, R.id.btn_row_two_07,
			R.id.btn_row_two_08, R.id.btn_row_two_09, R.id.btn_row_three_01,
			R.id.btn_row_three_02, R.id.btn_row_three_03,
			R.id.btn_row_three_04, R.id.btn_row_three_05,
			R.id.btn_row_three_06, R.id.btn_row_three_07, };

	/**
	 * Read only by refreshLetterCase; setupLetters always writes lowercase labels regardless of
	 * this flag.
	 */
	boolean uppercase = false;

	private String[] digitValues = new String[10];

	private final int[] digitIds = { R.id.btn_number_00, R.id.btn_number_01,
			R.id.btn_number_02, R.id.btn_number_03, R.id.btn_number_04,
			R.id.btn_number_05, R.id.btn_number_06, R.id.btn_number_07,
			R.id.btn_number_08, R.id.btn_number_09 };

	/**
	 * One instance of each listener is shared by both panels, including the two delete keys.
	 */
	private View.OnClickListener charListener = new CharClickListener(this),
			spaceListener = new SpaceClickListener(this),
			deleteListener = new KeyboardDeleteListener(this),
			doneListener = new DoneClickListener(this);

	private Activity activity;

	public SoftKeyboard(Activity activity, EditText target) {
		this.activity = activity;
		this.target = target;
		keyboardView = activity.findViewById(R.id.view_keyboard);
		bindViews();
	}

	
	/**
	 * Each call looks up both panels again, reshuffles the digit labels and resets letter labels
	 * to lowercase; the constructor and showLetterPanel both call it.
	 */
	public void bindViews() {
		qwertyPanel = activity.findViewById(R.id.view_qwertys);
		numberPanel = activity.findViewById(R.id.view_number);

		bindDigitButtons();
		bindLetterButtons();
	}

	public void bindDigitButtons() {
		digitButtons = new Button[digitIds.length];
		for (int i = 0; i < digitIds.length; i++) {
			digitButtons[i] = (Button) activity.findViewById(digitIds[i]);
		}
		// Must follow the lookups above, because shuffleDigits writes text and listeners onto
		// digitButtons.
		shuffleDigits();
		digitDeleteButton = (Button) activity
				.findViewById(R.id.btn_number_delete);
		digitDeleteButton.setOnClickListener(deleteListener);

		abcButton = (Button) activity.findViewById(R.id.btn_abc);
		abcButton.setOnClickListener(new LetterPanelListener(this));

		digitCommaButton = (Button) activity
				.findViewById(R.id.btn_number_douhao);
		digitCommaButton.setOnClickListener(charListener);
		digitSpaceButton = (Button) activity
				.findViewById(R.id.btn_number_kongge);
		digitSpaceButton.setOnClickListener(spaceListener);
		digitDotButton = (Button) activity.findViewById(R.id.btn_number_dian);
		digitDotButton.setOnClickListener(charListener);
		digitDoneButton = (Button) activity
				.findViewById(R.id.btn_number_wancheng);
		digitDoneButton.setOnClickListener(doneListener);
	}

	public void shuffleDigits() {
		String[] digitStore = { "0", "1", "2", "3", "4", "5", "6", "7", "8",
				"9" };
		// 给数字键盘随机赋值
		Random random = new SecureRandom();
		int digitNum = digitButtons.length;
		// Each round picks one of the digitNum - i remaining strings and moves the last unused one
		// into its slot, e.g. picking index 3 first yields "3" and stores "9" at 3, so each digit
		// appears once.
		for (int i = 0; i < digitNum; i++) {
			int temp = random.nextInt(digitNum - i);
			digitValues[i] = digitStore[temp];
			digitStore[temp] = digitStore[digitNum - 1 - i];
		}
		for (int i = 0; i < digitNum; i++) {
			digitButtons[i].setText(digitValues[i]);
			// charListener appends the label, so a key types the digit it shows, not its position.
			digitButtons[i].setOnClickListener(charListener);
		}
	}

	public void bindLetterButtons() {
		letterButtons = new Button[letterIds.length];
		for (int i = 0; i < letterIds.length; i++) {
			letterButtons[i] = (Button) activity.findViewById(letterIds[i]);
		}
		setupLetters();
		shiftButton = (Button) activity.findViewById(R.id.btn_shift);
		shiftButton.setOnClickListener(new ShiftClickListener(this));
		deleteButton = (Button) activity.findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(deleteListener);
		numberSwitchButton = (Button) activity.findViewById(R.id.btn_number);
		numberSwitchButton.setOnClickListener(new NumberPanelListener(this));

		commaButton = (Button) activity.findViewById(R.id.btn_douhao);
		commaButton.setOnClickListener(charListener);
		spaceButton = (Button) activity.findViewById(R.id.btn_kongge);
		spaceButton.setOnClickListener(spaceListener);
		dotButton = (Button) activity.findViewById(R.id.btn_dian);
		dotButton.setOnClickListener(charListener);
		doneButton = (Button) activity.findViewById(R.id.btn_wancheng);
		doneButton.setOnClickListener(doneListener);
	}

	public void setupLetters() {
		// 给字母键盘赋值
		String[] letterStore = { "q", "w", "e", "r", "t", "y", "u", "i", "o",
				"p", "a", "s", "d", "f", "g", "h", "j", "k", "l", "z", "x",
				"c", "v", "b", "n", "m" };
		Random random = new Random();
		int digitNum = letterButtons.length;
		// Labels follow qwerty order, matched to letterIds by index: row one gets q to p, row two
		// a to l, row three z to m.
		for (int i = 0; i < digitNum; i++) {
			letters[i] = letterStore[i];
		}
		for (int i = 0; i < digitNum; i++) {
			letterButtons[i].setText(letters[i]);
			letterButtons[i].setOnClickListener(charListener);
		}
	}

	/**
	 * Recomputes every label from the lowercase letters array, uppercasing it when uppercase is
	 * set, so charListener appends the case shown.
	 */
	public void refreshLetterCase() {
		for (int i = 0; i < letterButtons.length; i++) {
			if (uppercase) {
				letterButtons[i].setText(letters[i].toUpperCase());
			} else {
				letterButtons[i].setText(letters[i]);
			}
		}
	}

	
	/**
	 * Leaves the letter panel gone and the digit panel visible, shows keyboardView, then rebinds,
	 * which gives the digit keys a new order.
	 */
	public void showLetterPanel() {
		qwertyPanel.setVisibility(View.GONE);
		numberPanel.setVisibility(View.VISIBLE);
		keyboardView.setVisibility(View.VISIBLE);
		bindViews();
	}

	/**
	 * Same panel visibility as showLetterPanel but hides keyboardView and does not reshuffle.
	 */
	public void showDigitPanel() {
		qwertyPanel.setVisibility(View.GONE);
		numberPanel.setVisibility(View.VISIBLE);
		keyboardView.setVisibility(View.GONE);
	}


	
	/**
	 * isShown is true only when keyboardView and all its ancestors are visible and it is attached
	 * to a window.
	 */
	public boolean isKeyboardShown() {
		return keyboardView.isShown();
	}

}
