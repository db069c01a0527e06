package com.renvevel.aiproforremote.ait.dashcamassist;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped view model shared by MainActivity and its fragments. It holds no state yet.
 */
public class MainViewModel extends ViewModel {
}
