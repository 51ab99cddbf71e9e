package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for the downline list, opened by MenuNavigator with its menu's extras.
 */
public class ListDownlineActivity extends Activity {
}
