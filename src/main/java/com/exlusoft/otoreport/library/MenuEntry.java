/*
 * Groups a menu's code, its hidden levels and its view in one object whose values never change
 * after construction.
 */
package com.exlusoft.otoreport.library;

import android.view.View;

/**
 * A home screen's menu entry: its menu code, the member levels it is hidden for (pipe-delimited,
 * as "|A|B|"), and its view.
 */
public class MenuEntry {
    private final String code;
    /**
     * Kept as one string; a pipe on each side of every level lets a whole level be matched as
     * "|A|" without matching "|AB|".
     */
    private final String levels;
    private final View view;

    public MenuEntry(String code, String levels, View view) {
        this.code = code;
        this.levels = levels;
        this.view = view;
    }

    public String getLevels() {
        return levels;
    }

    public View getView() {
        return view;
    }
}
