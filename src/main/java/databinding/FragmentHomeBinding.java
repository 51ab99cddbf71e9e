/*
 * Holds the views of layout fragment_home3, each found by id once when the binding is made. It
 * shares its simple name with app.databinding.FragmentHomeBinding, so the import decides which
 * layout a screen binds. inflate builds the tree and hands its root to the private constructor,
 * and getRoot returns that ScrollView. Besides the menu pairs, it exposes three text views, two
 * pagers and two lists for the screen to fill.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.exlusoft.otoreport.R;

/**
 * View binding for layout fragment_home3 (HomeFragment3), written as the generated ones are.
 */
public final class FragmentHomeBinding {
    /**
     * Every field below is a descendant of this root, looked up once and never reassigned.
     */
    private final ScrollView rootView;
    /**
     * The screen must set the text of these three views itself; the binding never writes to them.
     */
    public final TextView textRunning;
    public final TextView textName;
    public final TextView textBalance;
    /**
     * The two pagers and two lists show nothing until the screen gives them adapters, and each
     * list also needs a layout manager.
     */
    public final ViewPager pagerSlider;
    public final ViewPager pagerBanner;
    public final RecyclerView listShortcut;
    public final RecyclerView listSlider;
    /**
     * Menus are pairs: a LinearLayout named menu plus a number and an ImageView named image plus
     * the same number; that shared number is all that ties a pair together.
     */
    public final LinearLayout menu416503;
    public final ImageView image416503;
    public final LinearLayout menu144339;
    public final ImageView image144339;
    public final LinearLayout menu144340;
    public final ImageView image144340;
    public final LinearLayout menu144783;
    public final ImageView image144783;
    public final LinearLayout menu144343;
    public final ImageView image144343;
    public final LinearLayout menu418191;
    public final ImageView image418191;
    public final LinearLayout menu416553;
    public final ImageView image416553;
    public final LinearLayout menu418875;
    public final ImageView image418875;
    public final LinearLayout menu416555;
    public final ImageView image416555;
    public final LinearLayout menu144342;
    public final ImageView image144342;
    public final LinearLayout menu144344;
    public final ImageView image144344;
    public final LinearLayout menu144346;
    public final ImageView image144346;
    public final LinearLayout menu231740;
    public final ImageView image231740;
    public final LinearLayout menu156221;
    public final ImageView image156221;
    public final LinearLayout menu231739;
    public final ImageView image231739;
    public final LinearLayout menu231741;
    public final ImageView image231741;
    public final LinearLayout menu231742;
    public final ImageView image231742;

    /**
     * A view missing from fragment_home3 leaves its field null instead of failing, so the fields a
     * screen uses must exist in the layout.
     */
    private FragmentHomeBinding(ScrollView rootView) {
        this.rootView = rootView;
        textRunning = rootView.findViewById(R.id.textRunning);
        textName = rootView.findViewById(R.id.textName);
        textBalance = rootView.findViewById(R.id.textBalance);
        pagerSlider = rootView.findViewById(R.id.pagerSlider);
        pagerBanner = rootView.findViewById(R.id.pagerBanner);
        listShortcut = rootView.findViewById(R.id.listShortcut);
        listSlider = rootView.findViewById(R.id.listSlider);
        // The menu lookups follow the field order; adding a menu means a new field pair, both
        // lookups here and both ids in the layout.
        menu416503 = rootView.findViewById(R.id.menu416503);
        image416503 = rootView.findViewById(R.id.image416503);
        menu144339 = rootView.findViewById(R.id.menu144339);
        image144339 = rootView.findViewById(R.id.image144339);
        menu144340 = rootView.findViewById(R.id.menu144340);
        image144340 = rootView.findViewById(R.id.image144340);
        menu144783 = rootView.findViewById(R.id.menu144783);
        image144783 = rootView.findViewById(R.id.image144783);
        menu144343 = rootView.findViewById(R.id.menu144343);
        image144343 = rootView.findViewById(R.id.image144343);
        menu418191 = rootView.findViewById(R.id.menu418191);
        image418191 = rootView.findViewById(R.id.image418191);
        menu416553 = rootView.findViewById(R.id.menu416553);
        image416553 = rootView.findViewById(R.id.image416553);
        menu418875 = rootView.findViewById(R.id.menu418875);
        image418875 = rootView.findViewById(R.id.image418875);
        menu416555 = rootView.findViewById(R.id.menu416555);
        image416555 = rootView.findViewById(R.id.image416555);
        menu144342 = rootView.findViewById(R.id.menu144342);
        image144342 = rootView.findViewById(R.id.image144342);
        menu144344 = rootView.findViewById(R.id.menu144344);
        image144344 = rootView.findViewById(R.id.image144344);
        menu144346 = rootView.findViewById(R.id.menu144346);
        image144346 = rootView.findViewById(R.id.image144346);
        menu231740 = rootView.findViewById(R.id.menu231740);
        image231740 = rootView.findViewById(R.id.image231740);
        menu156221 = rootView.findViewById(R.id.menu156221);
        image156221 = rootView.findViewById(R.id.image156221);
        menu231739 = rootView.findViewById(R.id.menu231739);
        image231739 = rootView.findViewById(R.id.image231739);
        menu231741 = rootView.findViewById(R.id.menu231741);
        image231741 = rootView.findViewById(R.id.image231741);
        menu231742 = rootView.findViewById(R.id.menu231742);
        image231742 = rootView.findViewById(R.id.image231742);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root instead of the parent,
        // and parent still supplies LayoutParams; attachToParent true needs a non-null parent, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs fragment_home3 to have a ScrollView root; any other root throws
        // ClassCastException.
        return new FragmentHomeBinding((ScrollView) root);
    }
}
