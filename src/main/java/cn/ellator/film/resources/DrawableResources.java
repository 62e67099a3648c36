package cn.ellator.film.resources;

import com.belmerix.R;

/**
 * Every getter returns a drawable resource id from com.belmerix.R, not a Drawable, so load it
 * through the Resources of the same app. Callers use these methods rather than naming R directly,
 * so a change of R package touches only this file and its sibling resource classes. Ids are
 * regenerated on each build, so never store them or compare them across builds.
 */
public final class DrawableResources {

    public static int getEllator215() {
        return R.drawable.ellator_215;
    }

    public static int getEllator216() {
        return R.drawable.ellator_216;
    }

    public static int getEllator217() {
        return R.drawable.ellator_217;
    }
    public static int getEllator218() {
        return R.drawable.ellator_218;
    }

    public static int getEllator219() {
        return R.drawable.ellator_219;
    }
    /**
     * The number in each name is copied from the resource name and nothing computes from it. Order
     * here is lexical, so ellator_22 sits between ellator_219 and ellator_220.
     */
    public static int getEllator22() {
        return R.drawable.ellator_22;
    }
    public static int getEllator220() {
        return R.drawable.ellator_220;
    }
    public static int getEllator221() {
        return R.drawable.ellator_221;
    }
    public static int getEllator222() {
        return R.drawable.ellator_222;
    }
    public static int getEllator223() {
        return R.drawable.ellator_223;
    }
    public static int getEllator224() {
        return R.drawable.ellator_224;
    }

    public static int getEllator23() {
        return R.drawable.ellator_23;
    }

    public static int getEllator24() {
        return R.drawable.ellator_24;
    }
    public static int getEllator3() {
        return R.drawable.ellator_3;
    }

    public static int getEllator4() {
        return R.drawable.ellator_4;
    }

    public static int getEllator5() {
        return R.drawable.ellator_5;
    }

    public static int getEllator6() {
        return R.drawable.ellator_6;
    }

    public static int getEllator7() {
        return R.drawable.ellator_7;
    }

    public static int getEllator8() {
        return R.drawable.ellator_8;
    }

    public static int getEllator9() {
        return R.drawable.ellator_9;
    }
    /**
     * The use_ series runs 1 to 4. Each getter names its own field, so adding ellator_use_5 needs a
     * new method here.
     */
    public static int getEllatorUse1() {
        return R.drawable.ellator_use_1;
    }

    public static int getEllatorUse2() {
        return R.drawable.ellator_use_2;
    }
    public static int getEllatorUse3() {
        return R.drawable.ellator_use_3;
    }

    public static int getEllatorUse4() {
        return R.drawable.ellator_use_4;
    }
    
    /**
     * Renaming or deleting any of these drawables breaks compilation at its getter, since each
     * returns its R field directly.
     */
    public static int getEllatorMovieBootScreen() {
    	return R.drawable.ellator_movie_boot_screen;
    }
    
    public static int getEllatorMovieButtonNormal() {
    	return R.drawable.ellator_movie_button_normal;
    }
    
    /**
     * This is the only getter here whose resource name lacks the ellator_ prefix, so a search on
     * that prefix misses it.
     */
    public static int getMapFlag() {
        return R.drawable.map_flag;
    }
    
    public static int getEllatorMovieButtonPressed() {
    	return R.drawable.ellator_movie_button_pressed;
    }
    
    public static int getEllatorMovieButtonSelector() {
    	return R.drawable.ellator_movie_button_selector;
    }
    
    public static int getEllatorMovieCanSelected() {
    	return R.drawable.ellator_movie_can_selected;
    }
    
    public static int getEllatorMovieChildListBgSelector() {
    	return R.drawable.ellator_movie_child_list_bg_selector;
    }
    
    public static int getEllatorMovieCommonBg() {
    	return R.drawable.ellator_movie_common_bg;
    }
    
    public static int getEllatorMovieDefaultActivityBg() {
    	return R.drawable.ellator_movie_default_activity_bg;
    }
    
    public static int getEllatorMovieDefaultFilmBg() {
    	return R.drawable.ellator_movie_default_film_bg;
    }
    
    public static int getEllatorMovieDefaultPersonalBg() {
    	return R.drawable.ellator_movie_default_personal_bg;
    }
    
    public static int getEllatorMovieFoodBg() {
    	return R.drawable.ellator_movie_food_bg;
    }
    
    public static int getEllatorMovieGroupList() {
    	return R.drawable.ellator_movie_group_list;
    }
    
    public static int getEllatorMovieGroupListBgPressed() {
    	return R.drawable.ellator_movie_group_list_bg_pressed;
    }
    
    public static int getEllatorMovieGroupListBgSelector() {
    	return R.drawable.ellator_movie_group_list_bg_selector;
    }
    
    public static int getEllatorMovieHaveSaled() {
    	return R.drawable.ellator_movie_have_saled;
    }
    
    public static int getEllatorMovieHaveSelected() {
    	return R.drawable.ellator_movie_have_selected;
    }
    
    public static int getEllatorMovieLightBg() {
    	return R.drawable.ellator_movie_light_bg;
    }
    
    public static int getEllatorMovieMenuDownPressed() {
    	return R.drawable.ellator_movie_menu_down_pressed;
    }
    
    public static int getEllatorMovieMenuUpPressed() {
    	return R.drawable.ellator_movie_menu_up_pressed;
    }
    
    public static int getEllatorMovieSeatBg() {
    	return R.drawable.ellator_movie_seat_bg;
    }
    
    public static int getEllatorMovieSeatTransparentBg() {
    	return R.drawable.ellator_movie_seat_transparent_bg;
    }
    
    /**
     * This is the second numeric run. Together with the one above it covers ellator_1 to ellator_24
     * and ellator_204 to ellator_224, each number present once.
     */
    public static int getEllator1() {
        return R.drawable.ellator_1;
    }

    public static int getEllator10() {
        return R.drawable.ellator_10;
    }

    public static int getEllator11() {
        return R.drawable.ellator_11;
    }

    public static int getEllator12() {
        return R.drawable.ellator_12;
    }
    public static int getEllator13() {
        return R.drawable.ellator_13;
    }

    public static int getEllator14() {
        return R.drawable.ellator_14;
    }

    public static int getEllator15() {
        return R.drawable.ellator_15;
    }

    public static int getEllator16() {
        return R.drawable.ellator_16;
    }

    public static int getEllator17() {
        return R.drawable.ellator_17;
    }
    public static int getEllator18() {
        return R.drawable.ellator_18;
    }

    public static int getEllator19() {
        return R.drawable.ellator_19;
    }

    public static int getEllator2() {
        return R.drawable.ellator_2;
    }

    public static int getEllator20() {
        return R.drawable.ellator_20;
    }

    public static int getEllator204() {
        return R.drawable.ellator_204;
    }
    public static int getEllator205() {
        return R.drawable.ellator_205;
    }

    public static int getEllator206() {
        return R.drawable.ellator_206;
    }

    public static int getEllator207() {
        return R.drawable.ellator_207;
    }
    public static int getEllator208() {
        return R.drawable.ellator_208;
    }

    public static int getEllator209() {
        return R.drawable.ellator_209;
    }

    public static int getEllator21() {
        return R.drawable.ellator_21;
    }
    public static int getEllator210() {
        return R.drawable.ellator_210;
    }

    public static int getEllator211() {
        return R.drawable.ellator_211;
    }

    public static int getEllator212() {
        return R.drawable.ellator_212;
    }
    public static int getEllator213() {
        return R.drawable.ellator_213;
    }

    public static int getEllator214() {
        return R.drawable.ellator_214;
    }

}
