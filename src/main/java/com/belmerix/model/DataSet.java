/*
 * Holds a raw map and a raw list; the list starts null.
 */
package com.belmerix.model;

import java.util.ArrayList;
import java.util.HashMap;

public class DataSet {
    public HashMap map = new HashMap();
    public ArrayList list = null;
}
