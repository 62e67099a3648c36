/*
 * Process-wide static strings for base URL, token, channel and version, all initially null.
 */
package com.belmerix.model;

public class DeviceSettings {
    public static String baseUrl;
    public static String token;
    public static String channel;
    public static String version;
}
