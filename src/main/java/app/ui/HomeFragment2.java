/*
 * Builds the home screen: a fixed set of menu tiles opened through MenuNavigator, shown or hidden
 * by user level, plus an auto-advancing banner pager. onCreate reads the arguments and obtains
 * UserViewModel, which onViewCreated needs when it observes user info. onViewCreated registers the
 * tiles, starts the slide loop when a member id is present, and observes BannerViewModel's menu
 * actions and sliding flag. The loop runs on mainHandler and only changes pages while
 * autoSlideEnabled is true; lifecycle callbacks and the sliding flag set that field.
 */
package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.library.MenuEntry;
import com.exlusoft.otoreport.library.UserInfo;
import com.exlusoft.otoreport.library.AppUtils;
import com.exlusoft.otoreport.library.setting;

import databinding.HomeBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment2 extends Fragment implements View.OnClickListener {

    private UserViewModel userViewModel;
    private BannerViewModel viewModel;
    private HomeBinding binding;
    int pageIndex = 0;
    int screenWidth;
    int columnWidth;
    setting settings;
    /**
     * Holds the single banner row handed to BannerAdapter.
     */
    HashMap<String, String> bannerData;
    /**
     * Filled with MenuEntry objects in onViewCreated; applyFilter and onResume walk it to set tile
     * visibility.
     */
    private ArrayList menuItems;
    private Handler mainHandler;
    private int homeType;
    HashMap extraData = new HashMap();
    /**
     * Checked on every slide tick; false skips the page change, but the loop keeps posting.
     */
    boolean autoSlideEnabled = false;
    /**
     * Non-null only while a resume timer is pending; setSlidingEnabled uses it so that timers
     * don't stack.
     */
    private Handler autoSlideHandler;
    private String userLevel;
    boolean reloadPending = false;
    /**
     * Last applied user info; onResume reuses its level.
     */
    UserInfo userInfo = new UserInfo();
    String emptyText1 = "", emptyText2 = "", emptyText3 = "", emptyText4 = "", emptyText5 = "", emptyText6 = "";
    String memberId="";

    public HomeFragment2() {}

    /**
     * onCreate reads "home" and "idmem" from the arguments, so the fragment should be created
     * here; without "idmem", memberId becomes null.
     */
    public static HomeFragment2 newInstance(int home, String memberId) {
        HomeFragment2 fragment = new HomeFragment2();
        Bundle args = new Bundle();
        args.putInt("home", home);
        args.putString("idmem",memberId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates with an empty member id are ignored. Level "2" gives the token "|2|"; each tile
     * whose levels AppUtils.contains matches against it is hidden, and all others are shown. Tiles
     * are only recomputed when the level differs from the stored one.
     */
    private void applyFilter(UserInfo nextInfo) {
        if (!nextInfo.getMemberId().isEmpty()) {
            // Menu yang kodenya ada di filter disembunyikan
            if (!userInfo.getLevel().equals(nextInfo.getLevel()) && !menuItems.isEmpty()) {
                MenuEntry menuitem;
                for (int a = 0; a < menuItems.size(); a++) {
                    menuitem = (MenuEntry) menuItems.get(a);
                    boolean f = AppUtils.contains(menuitem.getLevels(), "|" + nextInfo.getLevel() + "|");
                    View v = menuitem.getView();
                    if (f) {
                        v.setVisibility(View.GONE);
                    } else {
                        v.setVisibility(View.VISIBLE);
                    }
                }
            }
            // userInfo and userLevel are updated together so onResume reapplies the same code.
            userInfo = nextInfo;
            userLevel = nextInfo.getLevel();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        autoSlideEnabled = true;
        MenuEntry menuitem;
        // Reapplies the stored level on every resume, because applyFilter skips an update whose
        // level matches the stored one and so would not refresh tiles after the view is rebuilt.
        if (!userInfo.getLevel().isEmpty()) {
            userLevel = userInfo.getLevel();
            for (int a = 0; a < menuItems.size(); a++) {
                menuitem = (MenuEntry) menuItems.get(a);
                boolean f = AppUtils.contains(menuitem.getLevels(), "|" + userLevel + "|");
                View v = menuitem.getView();
                if (f) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = HomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        settings = new setting(this.getActivity());
        autoSlideEnabled = true;
        viewModel = new ViewModelProvider(requireActivity()).get(BannerViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());
        MenuNavigator menuNavigator = new MenuNavigator(this.getActivity(),userInfo);
        // Tiles are appended in registration order; each pairs a menu code, an empty string and
        // its view, and each click opens that same code through menuNavigator.
        menuItems = new ArrayList();

        binding.menu416556.setOnClickListener(v -> {
            menuNavigator.openMenuItem("416556");
        });
        // Wide tiles decode at 500 x 200 and square icons at 144 x 144; tiles without override let
        // Glide size to the target view.
        Glide.with(getActivity()).load(R.mipmap.menu_416556).override(500, 200).into(binding.icon416556);
        menuItems.add(new MenuEntry("416556", "", binding.menu416556));

        binding.menu144366.setOnClickListener(v -> {
            menuNavigator.openMenuItem("144366");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_144366).override(144, 144).into(binding.icon144366);
        menuItems.add(new MenuEntry("144366", "", binding.menu144366));

        binding.menu144357.setOnClickListener(v -> {
            menuNavigator.openMenuItem("144357");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_144357).override(144, 144).into(binding.icon144357);
        menuItems.add(new MenuEntry("144357", "", binding.menu144357));

        binding.menu144359.setOnClickListener(v -> {
            menuNavigator.openMenuItem("144359");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_144359).override(144, 144).into(binding.icon144359);
        menuItems.add(new MenuEntry("144359", "", binding.menu144359));

        binding.menu144360.setOnClickListener(v -> {
            menuNavigator.openMenuItem("144360");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_144360).override(144, 144).into(binding.icon144360);
        menuItems.add(new MenuEntry("144360", "", binding.menu144360));

        binding.menu421695.setOnClickListener(v -> {
            menuNavigator.openMenuItem("421695");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_421695).override(500, 200).into(binding.icon421695);
        menuItems.add(new MenuEntry("421695", "", binding.menu421695));

        binding.menu421691.setOnClickListener(v -> {
            menuNavigator.openMenuItem("421691");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_421691).into(binding.icon421691);
        menuItems.add(new MenuEntry("421691", "", binding.menu421691));

        binding.menu421694.setOnClickListener(v -> {
            menuNavigator.openMenuItem("421694");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_421694).into(binding.icon421694);
        menuItems.add(new MenuEntry("421694", "", binding.menu421694));

        binding.menu421693.setOnClickListener(v -> {
            menuNavigator.openMenuItem("421693");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_421693).into(binding.icon421693);
        menuItems.add(new MenuEntry("421693", "", binding.menu421693));

        binding.menu421692.setOnClickListener(v -> {
            menuNavigator.openMenuItem("421692");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_421692).into(binding.icon421692);
        menuItems.add(new MenuEntry("421692", "", binding.menu421692));

        binding.menu317625.setOnClickListener(v -> {
            menuNavigator.openMenuItem("317625");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_317625).override(500, 200).into(binding.icon317625);
        menuItems.add(new MenuEntry("317625", "", binding.menu317625));

        binding.menu317316.setOnClickListener(v -> {
            menuNavigator.openMenuItem("317316");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_317316).into(binding.icon317316);
        menuItems.add(new MenuEntry("317316", "", binding.menu317316));

        binding.menu317317.setOnClickListener(v -> {
            menuNavigator.openMenuItem("317317");
        });
        Glide.with(getActivity()).load(R.mipmap.menu_317317).into(binding.icon317317);
        menuItems.add(new MenuEntry("317317", "", binding.menu317317));

        // userViewModel is created in onCreate, which runs before this.
        userViewModel.getUserInfo().observe(getViewLifecycleOwner(), nextInfo -> {
            applyFilter(nextInfo);
        });

        // The banner is built only for a non-empty member id, which must be non-null here.
        if (memberId.isEmpty() == false) {
            ViewPager viewPager = binding.bannerPager;
            ArrayList bannerList = new ArrayList();
            bannerData = new HashMap<>();
            // The resource id is stored as text because BannerAdapter parses "gambar" back with
            // Integer.parseInt; jenis "1" makes taps do nothing.
            bannerData.put("gambar", String.valueOf(R.mipmap.banner_home));
            bannerData.put("jenis", "1");
            bannerData.put("link", "");
            bannerList.add(bannerData);
            // 45 is the banner height in dp.
            BannerAdapter ba = new BannerAdapter(getActivity(), bannerList, 45, viewModel);
            viewPager.setAdapter(ba);
            viewPager.setCurrentItem(0);
            // From here the loop reposts itself every 5000 ms. It is removed with the view, so
            // pausing just makes ticks skip the page change.
            scheduleSlide(5000, viewPager, ba);
        }
        viewModel.getMenuAction().observe(getViewLifecycleOwner(), action -> {
            handleMenuAction(menuNavigator, action);
        });
        viewModel.getSlidingEnabled().observe(getViewLifecycleOwner(), enable -> {
            setSlidingEnabled(enable);
        });
    }

    private void handleMenuAction(MenuNavigator menuNavigator, String action) {
        // Clearing first leaves "" in the LiveData, so an observer attached after the view is
        // recreated receives "" and does not open the menu again.
        if (action != null && !action.equals("")) {
            viewModel.setMenuAction("");
            menuNavigator.openMenuItem(action);
        }
    }

    boolean hasEnoughMemory() {
        // Needs an attached activity; it runs from onCreate.
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        Boolean isLowMemory = am.isLowRamDevice();
        return !isLowMemory && am.getMemoryClass() >= 128;
    }

    public static int getScreenWidth(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android R+: gunakan WindowMetrics
            WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets insets = metrics.getWindowInsets();
            android.graphics.Insets systemInsets = insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            // Hitung lebar layar dikurangi inset kiri dan kanan system bar
            int width = metrics.getBounds().width() - systemInsets.left - systemInsets.right;
            return width;
        } else {
            // Android versi lama
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeType = getArguments().getInt("home");
        memberId = getArguments().getString("idmem");

        // On a 1080 px screen, screenWidth is 1080 and columnWidth is 540; on a low-memory device
        // they are 540 and 270.
        screenWidth = getScreenWidth(this.getActivity());
        if (!hasEnoughMemory()) screenWidth = (screenWidth / 2);
        columnWidth = screenWidth / 2;
        userViewModel = new ViewModelProvider(requireActivity())
                .get(UserViewModel.class);
    }

    private void resumeSliding() {
        viewModel.setSlidingEnabled(true);
    }

    /**
     * true re-enables sliding and cancels any pending resume. false disables sliding and starts a
     * 3 s timer only if none is pending, so repeated false values don't extend the pause.
     * resumeSliding then posts true, which comes back here and clears the handler.
     */
    private void setSlidingEnabled(Boolean e) {
        if (e) {
            autoSlideEnabled = true;
            if (autoSlideHandler != null) {
                autoSlideHandler.removeCallbacksAndMessages(null);
                autoSlideHandler = null;
            }
        } else {
            autoSlideEnabled = false;
            if (autoSlideHandler == null) {
                autoSlideHandler = new Handler(Looper.getMainLooper());
                autoSlideHandler.postDelayed(this::resumeSliding, 3000);
            }
        }
    }

    /**
     * With 3 pages the index runs 0, 1, 2, 0. With the single banner, 0 + 1 >= 1 resets to 0, so
     * the page stays put. The tick reschedules itself whether or not the gate is open.
     */
    private void advanceSlide(ViewPager viewPager, BannerAdapter adapter, int millis) {
        if (autoSlideEnabled) {
            int nextIndex = viewPager.getCurrentItem() + 1;
            if (nextIndex >= adapter.getCount()) {
                nextIndex = 0; // reset ke slide pertama
            }
            viewPager.setCurrentItem(nextIndex);
        }
        scheduleSlide(millis, viewPager, adapter);
    }

    /**
     * millis is carried through each tick, so every repost uses the same delay.
     */
    private void scheduleSlide(int millis, ViewPager viewPager, BannerAdapter adapter) {
        mainHandler.postDelayed(() -> {
            advanceSlide(viewPager, adapter, millis);
        }, millis);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only stops page changes; posted ticks keep firing until the view is destroyed.
        autoSlideEnabled = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also cleared here so the loop skips page changes while the fragment is stopped; onResume
        // sets it back.
        autoSlideEnabled = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        autoSlideEnabled = false;
        // Drops any slide tick still queued on mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released after the view is gone. The slide loop holds its own ViewPager reference, not
        // the binding, so it ends here too; onViewCreated starts it again.
        binding = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

}
