/*
 * Holds the views of layout home, each found by id once when the binding is made. inflate builds
 * the tree and passes its root to the private constructor, and getRoot returns that ScrollView.
 * Apart from the banner pager, every field belongs to a menu pair: a LinearLayout named menu plus
 * a number, and an ImageView named icon plus the same number.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.exlusoft.otoreport.R;

/**
 * View binding for layout home (HomeFragment2), written as the generated ones are.
 */
public final class HomeBinding {
    /**
     * The top of the tree; every other field is looked up beneath it.
     */
    private final ScrollView rootView;
    /**
     * Shares its id name with the banner pager in app.databinding.FragmentHomeBinding, but it is
     * found in a different layout, so each binding holds its own pager.
     */
    public final ViewPager bannerPager;
    public final LinearLayout menu416556;
    public final ImageView icon416556;
    public final LinearLayout menu144366;
    public final ImageView icon144366;
    public final LinearLayout menu144357;
    public final ImageView icon144357;
    public final LinearLayout menu144359;
    public final ImageView icon144359;
    public final LinearLayout menu144360;
    public final ImageView icon144360;
    public final LinearLayout menu421695;
    public final ImageView icon421695;
    public final LinearLayout menu421691;
    public final ImageView icon421691;
    public final LinearLayout menu421694;
    public final ImageView icon421694;
    public final LinearLayout menu421693;
    public final ImageView icon421693;
    public final LinearLayout menu421692;
    public final ImageView icon421692;
    public final LinearLayout menu317625;
    public final ImageView icon317625;
    public final LinearLayout menu317316;
    public final ImageView icon317316;
    public final LinearLayout menu317317;
    public final ImageView icon317317;

    /**
     * Each lookup gives null when its id is not under rootView, so a menu view missing from the
     * layout leaves its field null without an error here.
     */
    private HomeBinding(ScrollView rootView) {
        this.rootView = rootView;
        bannerPager = rootView.findViewById(R.id.bannerPager);
        menu416556 = rootView.findViewById(R.id.menu416556);
        icon416556 = rootView.findViewById(R.id.icon416556);
        menu144366 = rootView.findViewById(R.id.menu144366);
        icon144366 = rootView.findViewById(R.id.icon144366);
        menu144357 = rootView.findViewById(R.id.menu144357);
        icon144357 = rootView.findViewById(R.id.icon144357);
        menu144359 = rootView.findViewById(R.id.menu144359);
        icon144359 = rootView.findViewById(R.id.icon144359);
        menu144360 = rootView.findViewById(R.id.menu144360);
        icon144360 = rootView.findViewById(R.id.icon144360);
        menu421695 = rootView.findViewById(R.id.menu421695);
        icon421695 = rootView.findViewById(R.id.icon421695);
        menu421691 = rootView.findViewById(R.id.menu421691);
        icon421691 = rootView.findViewById(R.id.icon421691);
        menu421694 = rootView.findViewById(R.id.menu421694);
        icon421694 = rootView.findViewById(R.id.icon421694);
        menu421693 = rootView.findViewById(R.id.menu421693);
        icon421693 = rootView.findViewById(R.id.icon421693);
        menu421692 = rootView.findViewById(R.id.menu421692);
        icon421692 = rootView.findViewById(R.id.icon421692);
        menu317625 = rootView.findViewById(R.id.menu317625);
        icon317625 = rootView.findViewById(R.id.icon317625);
        menu317316 = rootView.findViewById(R.id.menu317316);
        icon317316 = rootView.findViewById(R.id.icon317316);
        menu317317 = rootView.findViewById(R.id.menu317317);
        icon317317 = rootView.findViewById(R.id.icon317317);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout's own root; parent is used only for
        // LayoutParams, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Valid only while layout home has a ScrollView root; any other root throws
        // ClassCastException.
        return new HomeBinding((ScrollView) root);
    }
}
