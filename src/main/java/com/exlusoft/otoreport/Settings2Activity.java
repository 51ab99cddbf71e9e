package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for the second settings page, opened by MenuNavigator with its menu's extras.
 */
public class Settings2Activity extends Activity {
}
