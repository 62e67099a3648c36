/*
 * Groups two raw maps and two raw lists, all created empty on construction.
 */
package com.belmerix.model;

import java.util.ArrayList;
import java.util.HashMap;

public class ListBundle {
    public HashMap map = new HashMap();
    public ArrayList list = new ArrayList();
    public ArrayList otherList = new ArrayList();
    public HashMap namedMap = new HashMap();
}
