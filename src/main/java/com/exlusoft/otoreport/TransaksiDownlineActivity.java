package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for the downline transactions, opened by MenuNavigator with its menu's extras.
 */
public class TransaksiDownlineActivity extends Activity {
}
