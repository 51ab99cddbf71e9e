package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for the balance history, opened by MenuNavigator with its menu's extras.
 */
public class HistoryMutasiActivity extends Activity {
}
