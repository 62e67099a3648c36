/*
 * Submits a no-card appointment after validating input. The account and password fields go through
 * the activity's validateAmountAndCode, and the confirm field must be non-empty. The spinner's
 * position then picks a value from optionValues, which is sent with the three text fields.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.List;

class NoCardConfirmClickListener implements View.OnClickListener {
	final ActivityNoCard activity;
	private final EditText accountInput;
	private final EditText passwordInput;
	private final EditText confirmPasswordInput;
	/**
	 * Indexed by spinner position, so this list must have the same order and length as the
	 * spinner's items.
	 */
	private final List optionValues;
	private final Spinner typeSpinner;

	NoCardConfirmClickListener(ActivityNoCard activity,
			EditText accountInput, EditText passwordInput,
			EditText confirmPasswordInput, List optionValues, Spinner typeSpinner) {
		this.activity = activity;
		this.accountInput = accountInput;
		this.passwordInput = passwordInput;
		this.confirmPasswordInput = confirmPasswordInput;
		this.optionValues = optionValues;
		this.typeSpinner = typeSpinner;

	}

	@Override
	public void onClick(View view) {
		// When validation fails nothing further happens here; any message comes from the activity.
		if (activity.validateAmountAndCode(accountInput.getText().toString(),
				passwordInput.getText().toString())) {

			// Only emptiness is checked here, and the confirm field is not compared with the
			// password.
			if (StringUtils.isEmpty(confirmPasswordInput.getText().toString())) {
				DialogUtil.showToast(activity, R.string.M_MSG_PASSLENGTH_ERR);
				return;
			}
			// Each field's text is read again at submit time, so the values are current at the
			// click.
			activity.submitAppointment(
					(String) optionValues.get(typeSpinner
							.getSelectedItemPosition()), accountInput.getText()
							.toString(), passwordInput.getText().toString(),
					confirmPasswordInput.getText().toString());

		}
	}

}
