package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for choosing a subcategory, opened by MenuNavigator with its menu's extras.
 */
public class SubKategoriActivity extends Activity {
}
