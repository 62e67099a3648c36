package com.belmerix.qrdecoder.decoding;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.belmerix.qrdecoder.camera.CameraManager;
import com.belmerix.qrdecoder.view.ResultPointForwarder;
import com.belmerix.qrdecoder.view.ViewfinderView;
import com.belmerix.ui.ActivityTransferQRCode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Capture handler of the QR scanner (main thread). It asks the camera for one preview frame at a
 * time, decodes it with QRCodeReader on a background thread, and hands a found Result to
 * activity.handleDecode; after that it waits for message 4 (RESTART_PREVIEW, which the activity
 * sends after an invalid code) before scanning again.
 */
public final class DecodeHandler extends Handler {
	/** Message the activity sends to resume scanning. */
	public static final int RESTART_PREVIEW = 4;
	private static final int DECODE_SUCCEEDED = 5;
	private static final int DECODE_FAILED = 6;
	private static final int DECODE = 7;

	private final ActivityTransferQRCode activity;
	private final HandlerThread decodeThread;
	private final Handler decodeThreadHandler;
	private final QRCodeReader reader = new QRCodeReader();
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
	private boolean running = true;
	// size of the frame being decoded (decode thread only), for placing result points
	private int frameWidth;
	private int frameHeight;

	public DecodeHandler(ActivityTransferQRCode activity, Vector decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		ViewfinderView viewfinder = activity.getViewfinderView();
		if (viewfinder != null) {
			final ResultPointForwarder forwarder = new ResultPointForwarder(viewfinder);
			hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
				@Override
				public void foundPossibleResultPoint(ResultPoint point) {
					final ResultPoint onScreen = toFramingRect(point);
					if (onScreen != null) {
						// the viewfinder's point set is only touched on the main thread
						post(new Runnable() {
							@Override
							public void run() {
								forwarder.foundPossibleResultPoint(onScreen);
							}
						});
					}
				}
			});
		}

		decodeThread = new HandlerThread("qr-decode");
		decodeThread.start();
		decodeThreadHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message message) {
				if (message.what == DECODE) {
					decode((byte[]) message.obj, message.arg1, message.arg2);
				}
			}
		};
		restartScan();
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		switch (message.what) {
		case RESTART_PREVIEW:
			restartScan();
			break;
		case DECODE_SUCCEEDED:
			activity.handleDecode((Result) message.obj, null);
			break;
		case DECODE_FAILED:
			requestFrame();
			break;
		default:
			break;
		}
	}

	/** Stops scanning; results still in flight are dropped. */
	public void quit() {
		running = false;
		decodeThread.quit();
		removeCallbacksAndMessages(null);
	}

	private void restartScan() {
		CameraManager manager = CameraManager.get();
		if (manager != null) {
			manager.startPreview();
		}
		requestFrame();
		activity.drawViewfinder();
	}

	private void requestFrame() {
		CameraManager manager = CameraManager.get();
		if (manager != null) {
			manager.requestPreviewFrame(decodeThreadHandler, DECODE);
		}
	}

	/** Runs on the decode thread. */
	private void decode(byte[] data, int width, int height) {
		frameWidth = width;
		frameHeight = height;
		Result result = null;
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
					width, height, false);
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
		} catch (ReaderException e) {
			// no QR code in this frame
		} catch (RuntimeException e) {
			// frame smaller than its stated size
		} finally {
			reader.reset();
		}
		obtainMessage(result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result).sendToTarget();
	}

	/**
	 * Maps a point of the camera frame to the viewfinder's framing rect: turned like the preview
	 * on screen, then scaled to the rect (the viewfinder adds the rect's left/top itself).
	 */
	private ResultPoint toFramingRect(ResultPoint point) {
		CameraManager manager = CameraManager.get();
		Rect frame = manager == null ? null : manager.getFramingRect();
		if (frame == null || frameWidth <= 0 || frameHeight <= 0) {
			return null;
		}
		float x = point.getX();
		float y = point.getY();
		float w = frameWidth;
		float h = frameHeight;
		switch (manager.getDisplayRotation()) {
		case 90: { float t = x; x = h - 1 - y; y = t; w = frameHeight; h = frameWidth; break; }
		case 180: x = w - 1 - x; y = h - 1 - y; break;
		case 270: { float t = x; x = y; y = w - 1 - t; w = frameHeight; h = frameWidth; break; }
		default: break;
		}
		return new ResultPoint(x * frame.width() / w, y * frame.height() / h);
	}
}
