package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for choosing a category, opened by MenuNavigator with its menu's extras.
 */
public class PilihKategoriActivity extends Activity {
}
