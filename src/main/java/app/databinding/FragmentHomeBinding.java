/*
 * Holds the views of layout fragment_home, each found by id once when the binding is made, so the
 * screen reads fields instead of repeating lookups. inflate builds the view tree and passes its
 * root to the private constructor, and getRoot returns that ScrollView. Each menu is a
 * LinearLayout paired with its ImageView, and the constructor fills the fields in the same order
 * they are declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.exlusoft.otoreport.R;

/**
 * View binding for layout fragment_home (HomeFragment), written as the generated ones are.
 */
public final class FragmentHomeBinding {
    /**
     * The top of the inflated tree; every other field is looked up beneath it, so all of them
     * belong to this one tree.
     */
    private final ScrollView rootView;
    /**
     * The banner pager and three slider lists show nothing until the screen sets them up; a list
     * needs both an adapter and a layout manager.
     */
    public final ViewPager bannerPager;
    public final RecyclerView slider13List;
    public final RecyclerView slider15List;
    public final RecyclerView slider16List;
    /**
     * Menus come in pairs of a tappable LinearLayout and its ImageView; adding a menu means adding
     * both fields here and both lookups in the constructor.
     */
    public final LinearLayout menu417961Layout;
    public final ImageView menu417961Image;
    public final LinearLayout menu144368Layout;
    public final ImageView menu144368Image;
    public final LinearLayout menu144369Layout;
    public final ImageView menu144369Image;
    public final LinearLayout menu144363Layout;
    public final ImageView menu144363Image;
    public final LinearLayout menu317614Layout;
    public final ImageView menu317614Image;
    public final LinearLayout menu424252Layout;
    public final ImageView menu424252Image;
    public final LinearLayout menu425073Layout;
    public final ImageView menu425073Image;
    public final LinearLayout menu424992Layout;
    public final ImageView menu424992Image;
    public final LinearLayout menu425083Layout;
    public final ImageView menu425083Image;

    /**
     * findViewById gives null for an id that is not under rootView, so a view missing from the
     * layout leaves its field null instead of failing here.
     */
    private FragmentHomeBinding(ScrollView rootView) {
        this.rootView = rootView;
        bannerPager = rootView.findViewById(R.id.bannerPager);
        slider13List = rootView.findViewById(R.id.slider13List);
        slider15List = rootView.findViewById(R.id.slider15List);
        slider16List = rootView.findViewById(R.id.slider16List);
        menu417961Layout = rootView.findViewById(R.id.menu417961Layout);
        menu417961Image = rootView.findViewById(R.id.menu417961Image);
        menu144368Layout = rootView.findViewById(R.id.menu144368Layout);
        menu144368Image = rootView.findViewById(R.id.menu144368Image);
        menu144369Layout = rootView.findViewById(R.id.menu144369Layout);
        menu144369Image = rootView.findViewById(R.id.menu144369Image);
        menu144363Layout = rootView.findViewById(R.id.menu144363Layout);
        menu144363Image = rootView.findViewById(R.id.menu144363Image);
        menu317614Layout = rootView.findViewById(R.id.menu317614Layout);
        menu317614Image = rootView.findViewById(R.id.menu317614Image);
        menu424252Layout = rootView.findViewById(R.id.menu424252Layout);
        menu424252Image = rootView.findViewById(R.id.menu424252Image);
        menu425073Layout = rootView.findViewById(R.id.menu425073Layout);
        menu425073Image = rootView.findViewById(R.id.menu425073Image);
        menu424992Layout = rootView.findViewById(R.id.menu424992Layout);
        menu424992Image = rootView.findViewById(R.id.menu424992Image);
        menu425083Layout = rootView.findViewById(R.id.menu425083Layout);
        menu425083Image = rootView.findViewById(R.id.menu425083Image);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still uses parent to build the root's LayoutParams,
        // and attaching by hand below keeps root as the inflated view itself; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only while fragment_home has a ScrollView root; any other root throws
        // ClassCastException.
        return new FragmentHomeBinding((ScrollView) root);
    }
}
