/*
 * On confirmation, builds a one-field request for service FP0803 carrying cardNo from the bundle.
 * It sends the request in the background through the activity, with the activity's queryCallback
 * handling the reply.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.belmerix.net.request.SimpleXmlRequest;

class NoCardCancelDialogListener implements DialogInterface.OnClickListener {
	final NoCardCancelClickListener parent;
	private final Bundle arguments;

	NoCardCancelDialogListener(NoCardCancelClickListener parent,
			Bundle arguments) {
		this.parent = parent;
		this.arguments = arguments;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FP0803";

		// One row of name and value pairs; row 0 holds the key in column 0 and the value in column
		// 1.
		request.bodyFields = new String[1][2];
		request.bodyFields[0][0] = "cardNo";
		// A bundle without cardNo would send the field with whatever getString returns for a
		// missing key.
		request.bodyFields[0][1] = arguments.getString("cardNo");
		// The activity is reached through the click listener that opened the dialog.
		parent.activity
				.sendBackgroundRequest(request, parent.activity.queryCallback);
	}
}
