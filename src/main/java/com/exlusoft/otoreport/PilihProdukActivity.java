package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for choosing a product, opened by MenuNavigator with its menu's extras.
 */
public class PilihProdukActivity extends Activity {
}
