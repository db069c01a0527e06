/*
 * Declares an empty final class with no fields or methods.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.OTA;

public final class FirmwareUpdateFragment$Upload$$ExternalSyntheticBackport0 {}
