package com.exlusoft.otoreport.library;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps a slider list so that the item nearest the centre comes to rest there.
 */
public class SliderSnapHelper extends LinearSnapHelper {
}
