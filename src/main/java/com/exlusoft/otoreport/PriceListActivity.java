package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for the price list, opened by MenuNavigator with its menu's extras.
 */
public class PriceListActivity extends Activity {
}
