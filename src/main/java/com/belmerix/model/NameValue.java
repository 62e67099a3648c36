/*
 * String pair whose toString returns only name, so value never shows in its text form.
 */
package com.belmerix.model;

public class NameValue {
    public String name;
    public String value;

    @Override
    public String toString() {
        return name;
    }
}
