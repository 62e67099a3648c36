/*
 * Static RSA settings: a switch that starts enabled, and Base64 public key text assembled by
 * string concatenation.
 */
package com.belmerix.model;

/**
 * 非对称加密设置
 */
public class RsaConfig {
    public static boolean enabled = true;// 是否启用RSA
    public static String publicKeyText = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDEvyg3iaot5z8AIlFUgPkoMcjkPIxpykbnNk06Iv0OgzWR0SC1pbL" +
            "xS+Ptqr ztqQ" +
            "sMlMld75fGDdKHSUshNglC/eK4EhnpG5FCwgcTLb8p0f95UXi1zj269lfZIKohU8MeqQWypG6r8BDdSU61/dnu07mMNjoO" +
            " Y30kJDtMMp/paQIDAQAB";
}
