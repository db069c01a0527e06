package com.renvevel.aiproforremote.ait.dashcamassist.util;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Navigates only when the current destination knows the action. A second tap, arriving after the
 * first one has already left that destination, is then ignored instead of throwing
 * IllegalArgumentException.
 */
public class SafeNavigateUtil {

    private SafeNavigateUtil() {
    }

    public static void navigate(NavController navController, @IdRes int actionId) {
        navigate(navController, actionId, null);
    }

    public static void navigate(NavController navController, @IdRes int actionId, @Nullable Bundle args) {
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getAction(actionId) != null) {
            navController.navigate(actionId, args);
        }
    }
}
