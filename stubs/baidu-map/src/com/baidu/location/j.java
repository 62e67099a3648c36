// Stand-in for the Baidu Location SDK class com.baidu.location.j, the obfuscated name under which
// some app code sees the SDK's LocationClientOption (the SDK is not served by any registry).
package com.baidu.location;

/** LocationClientOption under its obfuscated name; all setters are inherited. */
public class j extends LocationClientOption {
}
