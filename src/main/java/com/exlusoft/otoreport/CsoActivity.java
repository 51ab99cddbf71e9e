package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for customer service, opened by MenuNavigator with its menu's extras.
 */
public class CsoActivity extends Activity {
}
