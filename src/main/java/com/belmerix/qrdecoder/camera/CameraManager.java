package com.belmerix.qrdecoder.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera for the QR scanner: opens it on a surface, runs the preview, hands single
 * preview frames to a handler, and gives the on-screen framing rect the viewfinder draws.
 */
public final class CameraManager {
	private static final int MIN_FRAME_SIDE = 240;
	private static final int MAX_FRAME_SIDE = 600;

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	private Rect framingRect;
	private Point previewSize;
	private int displayRotation;
	private int cameraId = -1;

	private CameraManager(Context context) {
		this.context = context;
	}

	/** Creates the single instance once; later calls keep the first one. */
	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context.getApplicationContext() != null
					? context.getApplicationContext() : context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Opens the back camera (once), shows its preview on the holder's surface and starts the
	 * preview. Any failure to open or attach the camera is reported as IOException.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			try {
				cameraId = findBackCamera();
				camera = cameraId < 0 ? null : Camera.open(cameraId);
			} catch (RuntimeException e) {
				throw new IOException("cannot open camera", e);
			}
			if (camera == null) {
				throw new IOException("no back camera");
			}
			try {
				configure();
				camera.setPreviewDisplay(holder);
			} catch (IOException | RuntimeException e) {
				camera.release();
				camera = null;
				throw e instanceof IOException ? (IOException) e
						: new IOException("cannot set up camera", e);
			}
		}
		startPreview();
	}

	private static int findBackCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				return i;
			}
		}
		return -1;
	}

	private void configure() {
		Camera.Parameters parameters = camera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null
				&& focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			camera.setParameters(parameters);
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		previewSize = new Point(size.width, size.height);

		// Standard rotation for a back camera (see Camera.setDisplayOrientation).
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int degrees = 0;
		switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90: degrees = 90; break;
		case Surface.ROTATION_180: degrees = 180; break;
		case Surface.ROTATION_270: degrees = 270; break;
		default: break;
		}
		displayRotation = (info.orientation - degrees + 360) % 360;
		camera.setDisplayOrientation(displayRotation);
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/**
	 * Stops the preview and releases the camera (the scanner calls nothing else when it pauses);
	 * the next openDriver opens it again.
	 */
	public void stopPreview() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			if (previewing) {
				camera.stopPreview();
				previewing = false;
			}
			camera.release();
			camera = null;
		}
	}

	/**
	 * Asks for the next preview frame; it arrives at handler as message what with obj = the frame
	 * (YUV NV21 bytes), arg1 = width, arg2 = height. Nothing happens while no preview runs.
	 */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera cam) {
					if (handler != null && previewSize != null) {
						handler.obtainMessage(what, previewSize.x, previewSize.y, data)
								.sendToTarget();
					}
				}
			});
		}
	}

	/** Degrees the preview is turned clockwise on screen (0, 90, 180 or 270). */
	public int getDisplayRotation() {
		return displayRotation;
	}

	/**
	 * A centred square, 3/4 of the shorter screen side (kept between 240 and 600 pixels), in the
	 * viewfinder's coordinates.
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int screenW = metrics.widthPixels;
			int screenH = metrics.heightPixels;
			int side = Math.min(screenW, screenH) * 3 / 4;
			side = Math.max(MIN_FRAME_SIDE, Math.min(MAX_FRAME_SIDE, side));
			side = Math.min(side, Math.min(screenW, screenH));
			int left = (screenW - side) / 2;
			int top = (screenH - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}
}
