package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for the account balance, opened by MenuNavigator with its menu's extras.
 */
public class CekSaldoActivity extends Activity {
}
