/*
 * Keeps the slider's dot row in step with the pager: each selected page makes the fragment rebuild
 * every dot with that page marked, while scroll callbacks are ignored.
 */
package app.ui;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Fragment, dot container, adapter and pager are fixed at construction; the adapter's count
     * decides how many dots are drawn.
     */
    final HomeFragment3 fragment;
    final LinearLayout layout;
    final BannerAdapter adapter;
    final ViewPager pager;

    IndicatorPageListener(HomeFragment3 fragment, LinearLayout layout, BannerAdapter adapter, ViewPager pager) {
        this.fragment = fragment;
        this.layout = layout;
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // rebuilds the dots with the new page marked
    @Override
    public void onPageSelected(int position) {
        this.fragment.buildPageIndicators(this.layout,  this.adapter.getCount(), position, this.pager);
    }
}
