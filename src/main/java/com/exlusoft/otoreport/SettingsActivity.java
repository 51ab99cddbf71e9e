package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for the settings, opened by MenuNavigator with its menu's extras.
 */
public class SettingsActivity extends Activity {
}
