/*
 * Builds NavOptions with slide animations: forward navigation enters from the right and exits to
 * the left, and popping back reverses both directions.
 */
package com.garbeto.aicraft.util;

import androidx.navigation.NavOptions;

import com.garbeto.aicraft.R.anim;

public abstract class NavAnimOptions {
    public static NavOptions buildNavOptions() {
        return new NavOptions.Builder().setEnterAnim(anim.enter_from_right).setExitAnim(anim.exit_to_left).setPopEnterAnim(anim.enter_pop_from_left).setPopExitAnim(anim.exit_pop_to_right).build();
    }
}
