/*
 * Wraps color resource ids from com.belmerix.R as plain ints, not color values, so resolve each
 * through the app's Resources.
 */
package cn.ellator.film.resources;

import com.belmerix.R;

public final class ColorResources {
    public static int getLightBlue() {
        return R.color.light_blue;
    }

    public static int getLightGray() {
        return R.color.light_gray;
    }

    public static int getYellowColor() {
    	return R.color.yellow_color;
    }
}
