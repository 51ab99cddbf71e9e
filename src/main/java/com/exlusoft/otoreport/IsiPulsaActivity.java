package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for a top-up purchase, opened by MenuNavigator with its menu's extras.
 */
public class IsiPulsaActivity extends Activity {
}
