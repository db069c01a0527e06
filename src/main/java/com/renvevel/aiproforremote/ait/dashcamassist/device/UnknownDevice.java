package com.renvevel.aiproforremote.ait.dashcamassist.device;

/**
 * Stands for "no recorder identified yet". It keeps every DvrDevice default, so all isSupport
 * flags are false.
 */
public class UnknownDevice implements DvrDevice {
}
