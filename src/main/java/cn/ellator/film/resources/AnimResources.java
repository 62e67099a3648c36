package cn.ellator.film.resources;

import com.belmerix.R;

/**
 * Ids come from com.belmerix.R and are regenerated each build; never persist them.
 */
public final class AnimResources {

    public static int getSlideToDown() {
        return R.anim.slide_to_down;
    }

    public static int getSlideToUp() {
        return R.anim.slide_to_up;
    }

    public static int getSlideToLeft() {
        return R.anim.slide_to_left;
    }

    public static int getSlideToRight() {
        return R.anim.slide_to_right;
    }

}
