/*
 * Empty ViewModel the dashboard fragment obtains; it holds no state.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.dashboard;

import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {
}
