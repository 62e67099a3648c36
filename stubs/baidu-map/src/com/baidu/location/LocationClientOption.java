// Stand-in for the Baidu Location SDK class com.baidu.location.LocationClientOption (the SDK is not
// served by any registry).
package com.baidu.location;

/**
 * Location request options. The app calls most setters by their obfuscated names; the real names
 * are given on each. The stand-in only keeps the values: its client delivers one fix per start
 * whatever the options say.
 */
public class LocationClientOption {
	boolean openGps;
	String coorType = "gcj02";
	int scanSpan;
	float poiDistance;
	boolean poiExtraInfo;
	int priority;
	String prodName;
	boolean cacheDisabled;
	int poiNumber;

	/** setOpenGps */
	public void a(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** setCoorType */
	public void a(String coorType) {
		setCoorType(coorType);
	}

	/** setScanSpan (ms) */
	public void a(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/** setPoiDistance (m) */
	public void a(float poiDistance) {
		this.poiDistance = poiDistance;
	}

	/** setPoiExtraInfo */
	public void b(boolean poiExtraInfo) {
		this.poiExtraInfo = poiExtraInfo;
	}

	/** setPriority (1 = GPS first, 2 = network first) */
	public void b(int priority) {
		this.priority = priority;
	}

	/** setProdName */
	public void b(String prodName) {
		this.prodName = prodName;
	}

	/** disableCache */
	public void c(boolean disableCache) {
		this.cacheDisabled = disableCache;
	}

	/** setPoiNumber */
	public void c(int poiNumber) {
		this.poiNumber = poiNumber;
	}
}
