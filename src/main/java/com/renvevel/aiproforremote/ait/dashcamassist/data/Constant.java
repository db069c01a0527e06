/*
 * Holds one shared key name, KEY_USE_LOCAL_PLAYER, whose value equals its name.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data;

public final class Constant {
    public static final String KEY_USE_LOCAL_PLAYER = "KEY_USE_LOCAL_PLAYER";

}
