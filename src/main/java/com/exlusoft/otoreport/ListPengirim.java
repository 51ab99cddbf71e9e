package com.exlusoft.otoreport;

import android.app.Activity;

/**
 * The screen for the registered senders, opened by MenuNavigator with its menu's extras.
 */
public class ListPengirim extends Activity {
}
