package com.belmerix.shake;

/**
 * Callback that ShakeListener invokes when a sample's computed movement reaches its threshold.
 */
public interface OnShakeListener {
	public void onShake();
}
