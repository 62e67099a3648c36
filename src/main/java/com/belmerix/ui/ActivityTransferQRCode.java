/*
 * Scans a payee QR code from the camera preview or from a picked gallery image, then opens a
 * transfer screen for the decoded account. The camera starts only once the preview surface exists:
 * onResume either opens it at once or waits for surfaceCreated. onPause stops the preview and
 * drops the DecodeHandler. Picked images go through onActivityResult and are downscaled and
 * decoded with ZXing's QRCodeReader in decodeImageFile. They end in the public handleDecode, which
 * beeps and vibrates and then accepts only four space-separated parts with a fixed prefix.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.belmerix.R;
import com.belmerix.qrdecoder.camera.CameraManager;
import com.belmerix.qrdecoder.decoding.BitmapLuminanceSource;
import com.belmerix.qrdecoder.decoding.DecodeHandler;
import com.belmerix.qrdecoder.decoding.InactivityTimer;
import com.belmerix.qrdecoder.view.ViewfinderView;
import com.belmerix.util.DialogUtil;

import java.io.IOException;
import java.util.Vector;

/**
 * 转账 - 二维码转账 - 二维码扫描
 * 
 *
 */
public class ActivityTransferQRCode extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * Request code for the image picker; onActivityResult decodes a file only for this code
	 * together with RESULT_OK.
	 */
	static int pickImageRequest = 1;

	/**
	 * True while the preview surface exists; surfaceCreated sets it and surfaceDestroyed clears
	 * it.
	 */
	private boolean hasSurface;
	private boolean vibrate;
	private boolean playBeep;
	private ViewfinderView viewfinderView;
	private DecodeHandler captureHandler;
	/**
	 * The only assignment to this field and characterSet is null in onResume, so DecodeHandler is
	 * always built with null for both.
	 */
	private Vector decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private final MediaPlayer.OnCompletionListener beepListener = new LoopPlaybackListener(this);

	/**
	 * Rounds the raw sample size for BitmapFactory: up to the next power of two while it is at
	 * most 8, and up to a multiple of 8 above that; for example, raw 3 gives 4 and raw 10 gives
	 * 16.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// lowerBound is the smallest step that keeps the pixel count within maxNumOfPixels; for
		// example, 2000x1500 with 250000 gives ceil(sqrt(12)) = 4. upperBound is the largest step
		// that keeps both sides at least minSideLength, or 128 when that limit is -1.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math
				.floor(h / minSideLength));

		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		// A value of -1 means no limit. With only a pixel limit, as decodeImageFile passes, the
		// result is lowerBound, so the example image decodes at 500x375.
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * If the driver fails to open, the method returns with no handler, and handleDecode then skips
	 * its retry message.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// onPause sets the handler to null, so a new one is created on each resume that opens the
		// camera.
		if (this.captureHandler == null) {
			this.captureHandler = new DecodeHandler(this, this.decodeFormats, this.characterSet);
		}
	}

	private void decodeImageFile(String fileName) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This bounds-only pass fills outWidth and outHeight without allocating pixels, and those
		// sizes feed the sample-size calculation.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, options);

		options.inSampleSize = ActivityTransferQRCode.calculateSampleSize(options, -1, 250000);

		options.inJustDecodeBounds = false;
		Bitmap mBitmap = null;
		// An OutOfMemoryError or an unreadable file leaves mBitmap null, which is reported as an
		// invalid code.
		try {
			mBitmap = BitmapFactory.decodeFile(fileName, options);
		} catch (OutOfMemoryError ofe) {
		}

		if (mBitmap == null) {
			this.handleDecode(null, null);
			return;
		}

		BitmapLuminanceSource source = new BitmapLuminanceSource(mBitmap);

		BinaryBitmap bitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));

		// 初始化解析对象
		com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
		// 开始解析

		com.google.zxing.Result rawResult = null;

		// Not-found, checksum and format failures leave rawResult null, which handleDecode treats
		// as an invalid code.
		try {
			rawResult = reader.decode(bitmap);
		} catch (com.google.zxing.NotFoundException e) {
			e.printStackTrace();
		} catch (ChecksumException e) {
			e.printStackTrace();
		} catch (com.google.zxing.FormatException e) {
			e.printStackTrace();
		}

		// The bitmap is released first, because only the decoded result, not the image, is passed
		// on.
		mBitmap.recycle();
		this.handleDecode(rawResult, null);

	}

	private void initBeepSound() {
		// The player is built once, and only when beeping is allowed; an IOException leaves it
		// null, so playBeepAndVibrate plays nothing.
		if (this.playBeep && this.mediaPlayer == null) {
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			this.mediaPlayer = new MediaPlayer();
			this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.mediaPlayer.setOnCompletionListener(this.beepListener);

			AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.beep);
			try {
				this.mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				// Volume is fixed at 10% of the stream level on both channels.
				this.mediaPlayer.setVolume(0.10f, 0.10f);
				this.mediaPlayer.prepare();
			} catch (IOException e) {
				this.mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (this.playBeep && this.mediaPlayer != null) {
			this.mediaPlayer.start();
		}
		if (this.vibrate) {
			Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms; onResume sets vibrate to true every time.
			vibrator.vibrate(200L);
		}
	}

	public ViewfinderView getViewfinderView() {
		return this.viewfinderView;
	}

	public void handleDecode(com.google.zxing.Result rawResult, Bitmap barcode) {

		String text = null;
		// A null result or a result without text leaves text null.
		if ((rawResult != null) && (rawResult.getText() != null)) {
			text = DialogUtil.toText(rawResult.getText());
		}

		this.playBeepAndVibrate();

		String[] array = null;
		if (text != null) {
			array = text.split(" ");
		}

		// A valid payload has the fixed prefix and exactly four space-separated parts: part 1 is
		// the account number, part 2 the account name and part 3 a type. Anything else shows a
		// toast and, when a handler exists, posts message 4 to it after 2000 ms.
		if (text == null || (text != null && (!text.startsWith("ningbobank")) || array.length != 4)) {
			Toast.makeText(this, "该二维码无效", Toast.LENGTH_SHORT).show();
			if (this.captureHandler != null) {
				Message message = this.captureHandler.obtainMessage(4);
				this.captureHandler.sendMessageDelayed(message, 2000);
			}
			return;
		} else {

			Intent intent = new Intent();
			// A type of "CR" in any letter case goes to ActivityTransferCredit, and every other
			// value goes to ActivityTransferIn.
			if (!array[3].toUpperCase().equals("CR")) {
				intent.setClass(this, ActivityTransferIn.class);
			} else {
				intent.setClass(this, ActivityTransferCredit.class);
			}
			intent.putExtra("accountNo", array[1]);
			intent.putExtra("accountName", array[2]);
			this.startActivity(intent);
			this.inactivityTimer.onActivity();
			this.finish();
		}
	}

	public Handler getHandler() {
		return this.captureHandler;
	}

	public void drawViewfinder() {
		this.viewfinderView.clearResultBitmap();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == ActivityTransferQRCode.pickImageRequest && resultCode == RESULT_OK && null != data) {

			Uri selectedImage = data.getData();
			String fileName = "";

			// content URIs are resolved to a file path through the MediaStore DATA column. An
			// empty cursor leaves the path empty, so decoding fails and reports an invalid code.
			if (selectedImage.toString().startsWith("content")) {
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				if (cursor == null) {
					this.handleDecode(null, null);
					return;
				}
				try {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						fileName = cursor.getString(columnIndex);
					}
				} finally {
					cursor.close();
				}
			} else if (selectedImage.toString().startsWith("file")) {
				fileName = selectedImage.toString().substring(7);
			} else {
				this.handleDecode(null, null);
				return;
			}

			this.decodeImageFile(fileName);
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.transferaccount_transfer_qrcode);
		this.setTitle2("请扫描示例银行二维码");
		this.setBackButton();

		CameraManager.init(this.getApplication());

		this.viewfinderView = (ViewfinderView) this.findViewById(R.id.viewfinder_view);

		this.hasSurface = false;
		this.inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		// The player and the timer are released before super.onDestroy.
		if (this.mediaPlayer != null) {
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}

		this.inactivityTimer.cancel();

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Quitting and clearing the handler stops decoding while paused; initCamera builds a fresh
		// one later.
		if (this.captureHandler != null) {
			this.captureHandler.quit();
			this.captureHandler = null;
		}
		CameraManager.get().stopPreview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) this.findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface was kept, the camera opens at once; otherwise surfaceCreated opens it
		// when the surface appears.
		if (this.hasSurface) {
			this.initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		this.decodeFormats = null;
		this.characterSet = null;

		this.playBeep = true;
		AudioManager audioService = (AudioManager) this.getSystemService(AUDIO_SERVICE);
		// Silent or vibrate ringer mode turns the beep off for this resume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			this.playBeep = false;
		}
		this.initBeepSound();
		this.vibrate = true;

		Button PickImage = (Button) findViewById(R.id.btn_picture);
		PickImage.setOnClickListener(new PickImageListener(this));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The camera opens here only on the first creation since the last surfaceDestroyed.
		if (!this.hasSurface) {
			this.hasSurface = true;
			this.initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.hasSurface = false;

	}

}
