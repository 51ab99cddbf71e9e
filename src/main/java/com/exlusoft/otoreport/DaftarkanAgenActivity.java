package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for agent registration, opened by MenuNavigator with its menu's extras.
 */
public class DaftarkanAgenActivity extends Activity {
}
