/*
 * Holds a value map plus an array of child maps that starts null.
 */
package com.belmerix.model;

import java.util.HashMap;

public class MapHolder {
    public HashMap values = new HashMap();
    public HashMap[] children;
}
