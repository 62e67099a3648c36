/*
 * Same shape as MapHolder: a value map and a child-map array that starts null.
 */
package com.belmerix.model;

import java.util.HashMap;

public class NestedMapHolder {
    public HashMap values = new HashMap();
    public HashMap[] children;
}
