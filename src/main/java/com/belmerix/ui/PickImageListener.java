package com.belmerix.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选取二维码图片，结果在 onActivityResult 中按 pickImageRequest 解码。
 */
class PickImageListener implements View.OnClickListener {
	final ActivityTransferQRCode activity;

	PickImageListener(ActivityTransferQRCode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, ActivityTransferQRCode.pickImageRequest);
	}
}
