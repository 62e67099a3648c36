/*
 * Detects shakes from accelerometer events and notifies the OnShakeListener passed to
 * setOnShakeListener. The constructor registers at game rate. onSensorChanged samples at most
 * every 70 ms and compares each sample with the previous one. setOnShakeListener must be called
 * before the first qualifying sample, because the callback is invoked without a null check.
 */
package com.belmerix.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener {
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Context context;
	
	private long lastShakeTime;
	private float lastX, lastY, lastZ;
	private OnShakeListener shakeCallback;
	
	String tag = "ShakeListener";

	public ShakeListener(Context context) {
		this.context = context;
		register();
	}

	public void register() {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	public void setOnShakeListener(OnShakeListener listener){
		shakeCallback = listener;
	}

	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	
 
	@Override
	public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		long currentTime = System.currentTimeMillis();
		long diff = currentTime - lastShakeTime;
		int threshold = 2000;
		int DURATION = 70;
		
		if (diff >= DURATION) {
			// Holds the last sample time, not the last shake. On the first event it is 0, so diff
			// is huge and speed comes out near zero.
			lastShakeTime = currentTime;
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			float dx = x - lastX;
			float dy = y - lastY;
			float dz = z - lastZ;
			lastX = x;
			lastY = y;
			lastZ = z;
			// 平方根
			double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / diff * 10000;
			if (speed >= threshold) {
				shakeCallback.onShake();
			}


		}

	}
}
