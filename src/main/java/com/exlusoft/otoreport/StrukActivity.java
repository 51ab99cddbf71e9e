package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for printing a receipt, opened by MenuNavigator with its menu's extras.
 */
public class StrukActivity extends Activity {
}
