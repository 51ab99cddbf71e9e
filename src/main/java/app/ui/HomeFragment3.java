/*
 * Builds a home screen of menu tiles, a remote image slider, a fixed local banner, a shortcut
 * strip and a remote list, and keeps them sliding. onViewCreated wires the views and starts the
 * loads; DeviceInfoTask fetches each remote list with device and cell details, and the *OnUi
 * methods pass the reply to the UI thread. There handleSliderResponse or handleListResponse either
 * builds adapters or shows an update or logout dialog. Every slide loop runs on mainHandler,
 * reschedules itself and moves only while autoSlideEnabled is true; lifecycle callbacks and the
 * shared BannerViewModel sliding flag change that flag. User data from UserViewModel fills the
 * name, balance and running text, and the user level decides which menu tiles are shown.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.library.AppUtils;
import com.exlusoft.otoreport.library.AsyncRunner;
import com.exlusoft.otoreport.library.CenterZoomLayoutManager;
import com.exlusoft.otoreport.library.SecurityHelper;
import com.exlusoft.otoreport.library.SliderSnapHelper;
import com.exlusoft.otoreport.library.MenuEntry;
import com.exlusoft.otoreport.library.UserInfo;
import com.exlusoft.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import databinding.FragmentHomeBinding;

public class HomeFragment3 extends Fragment implements View.OnClickListener {
    private FragmentHomeBinding binding;
    setting settings;
    /**
     * Main-thread handler that carries every slide loop and every delayed single step; onDestroy
     * and onDestroyView clear all of its callbacks at once.
     */
    private Handler mainHandler;
    private BannerViewModel viewModel;
    private UserViewModel userViewModel;
    String memberId = "";
    MenuNavigator menuNavigator;
    /**
     * Gate shared by all slide loops. While it is false the loops keep rescheduling but leave
     * pages and lists where they are. Lifecycle callbacks and setAutoSlideEnabled change it.
     */
    boolean autoSlideEnabled = false;
    /**
     * MenuEntry objects for the menu tiles, filled in onViewCreated and walked to show or hide
     * tiles by user level.
     */
    private ArrayList menuItems;
    boolean visibleFlag = false;
    /**
     * Last user data applied. applyUserInfo compares its level with the incoming one to decide
     * whether tile visibility needs updating, and onResume applies it to the views again.
     */
    UserInfo userInfo = new UserInfo();
    String pendingCode = "";
    String pendingTitle = "";
    String pendingMessage = "";
    String pendingLink = "";
    String pendingImage = "";
    String pendingPhone = "";
    /**
     * Non-null from the first "sliding off" signal until sliding is turned back on; its 3000 ms
     * callback is what turns sliding back on.
     */
    private Handler idleHandler;

    private String userLevel;

    private int homeTab;

    private TextView infoText;

    private TextView nameText;

    private TextView balanceText;

    /**
     * Scratch map reused while building the fixed banner and shortcut entries; each entry gets a
     * fresh map before its keys are set.
     */
    HashMap adEntry;

    /**
     * Set in onCreate from the window width and halved on devices that fail isHighEndDevice;
     * itemWidth is half of screenWidth.
     */
    int screenWidth, itemWidth;


    /**
     * Posts one autoScrollRecycler tick after interval ms. That tick calls back here, so the pair
     * forms a loop that runs until mainHandler's callbacks are removed.
     */
    private void scheduleRecyclerScroll(int interval, LinearLayoutManager layoutManager, SliderAdapter adapter, RecyclerView recyclerView) {
        mainHandler.postDelayed(() -> autoScrollRecycler(recyclerView, layoutManager, adapter, interval), interval);
    }

    /**
     * Same loop pattern for the fixed banner pager, through advanceBanner.
     */
    private void scheduleBannerSlide(int interval, ViewPager viewPager, BannerAdapter adapter) {
        mainHandler.postDelayed(() -> advanceBanner(viewPager, adapter, interval), interval);
    }

    /**
     * Same loop pattern for the remote slider pager, through advanceSlider.
     */
    private void scheduleSliderSlide(int interval, ViewPager viewPager, BannerAdapter adapter) {
        mainHandler.postDelayed(() -> advanceSlider(viewPager, adapter, interval), interval);
    }

    /**
     * Fetches the slider entries for the given code in the background, then hands the reply,
     * together with the pager, dot container, interval and height, to handleSliderResponseOnUi.
     */
    private void loadSlider(String sliderCode, ViewPager viewPager, LinearLayout dotIndicators, int interval, int bannerHeight) {

        new AsyncRunner().execute(new DeviceInfoTask(sliderCode), reply -> handleSliderResponseOnUi(viewPager, bannerHeight, dotIndicators, interval, (JSONObject) reply));
    }


    /**
     * Builds and sends the content request for one list type. It adds the string saved under
     * "regID" in the default shared preferences and, when permissions allow, the serving GSM cell.
     * Both loadSlider and loadRecyclerList use it.
     */
    class DeviceInfoTask implements Callable {
        private String type;

        public DeviceInfoTask(String type) {
            this.type = type;
        }

        @Override
        public JSONObject call() {
            AppUtils jsonUtils = new AppUtils();

            String deviceToken = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("regID", null);
            // Product code and skin name go out empty. Cell id and location area code default to
            // "0", and the country and network codes default to empty; these defaults are what is
            // sent when any check below fails.
            String productCode = "";
            String skinName = "";
            String cellId = "0";
            String lac = "0";
            String mcc = "", mnc = "";
            // Both permissions are required before the cell location is read. From Android 10 that takes precise location; before,
            // approximate will do.
            int permLocation = ContextCompat.checkSelfPermission(getActivity(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permLocation == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                // Only GSM phones report a GsmCellLocation, so other phone types keep the
                // defaults.
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    String networkOperator = telephonyManager.getNetworkOperator();
                    if (networkOperator != null && !networkOperator.isEmpty()) {
                        GsmCellLocation gcLoc = (GsmCellLocation) telephonyManager.getCellLocation();
                        if (gcLoc != null) {
                            int cidValue = gcLoc.getCid();
                            // location area code as unsigned 16 bits
                            int lacValue = (gcLoc.getLac() & 0xffff);
                            // Because of the mask, an unknown area code of -1 is sent as "65535";
                            // the cell id is sent as reported, so -1 stays "-1".
                            cellId = Integer.toString(cidValue);
                            lac = Integer.toString(lacValue);
                            // The operator string is the country code followed by the network
                            // code, e.g. "12345" gives mcc "123" and mnc "45". A string shorter
                            // than three characters leaves both empty.
                            if (networkOperator.length() >= 3) {
                                mcc = networkOperator.substring(0, 3);
                                mnc = networkOperator.substring(3);
                            }
                        }
                    }
                }
            }
            // The action "sldr2" and the list type select what comes back. The reply is passed on
            // as it is; the handlers also accept a null reply.
            return jsonUtils.request(memberId, deviceToken, "sldr2", productCode, skinName, type, "", cellId, lac, mcc, mnc);
        }
    }


    /**
     * Fetches list entries through the same DeviceInfoTask request and routes the reply to
     * handleListResponseOnUi.
     */
    private void loadRecyclerList(String listType, RecyclerView recyclerView, String imageType, Boolean autoSlide, int interval, int listItemWidth) {

        new AsyncRunner().execute(new DeviceInfoTask(listType), reply -> handleListResponseOnUi(imageType, listItemWidth, recyclerView, autoSlide, interval, (JSONObject) reply));
    }

    /**
     * Redraws the dot row. Removing the existing views first lets repeated calls replace the dots
     * rather than add to them. Dots are 25x25 px with 10 px margins, and a click on a dot moves
     * the pager to its index. selectedIndex must be below pageCount; with zero pages the row is
     * left empty.
     */
    final void buildPageIndicators(LinearLayout dotIndicators, int pageCount, int selectedIndex, ViewPager viewPager) {
        ImageView[] indicators = new ImageView[pageCount];
        dotIndicators.removeAllViews();

        for (int i = 0; i < pageCount; i++) {
            indicators[i] = new ImageView(getActivity());
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(25, 25));
            params.setMargins(10, 10, 10, 10);
            indicators[i].setLayoutParams(params);
            indicators[i].setImageResource(R.drawable.dot);
            final int index = i;
            indicators[i].setOnClickListener((v) -> onIndicatorClick(viewPager, index, dotIndicators, pageCount, v));
            dotIndicators.addView(indicators[i]);
        }
        if (pageCount > 0) {
            indicators[selectedIndex].setImageResource(R.drawable.dot_selected);
        }
    }

    /**
     * Usable window width in pixels. From Android 11 it is the window bounds minus the left and
     * right system bar insets, e.g. a 2400 px bound with a 120 px bar on one side gives 2280.
     * Earlier versions return the display's widthPixels.
     */
    public static int getScreenWidth(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            int insetsWidth = insets.right + insets.left;

            return windowMetrics.getBounds().width() - insetsWidth;
        }  else {
            // older device
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        }
    }

    /**
     * Advances one item from the last fully visible position and wraps to 0 at the last item; any
     * other position moves nothing. The step happens only while autoSlideEnabled is true.
     */
    private void autoScrollRecycler(RecyclerView recyclerView, LinearLayoutManager layoutManager, SliderAdapter adapter, int interval) {
        if (autoSlideEnabled && recyclerView != null) {
            if (layoutManager.findLastCompletelyVisibleItemPosition() < (adapter.getItemCount() - 1)) {
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == (adapter.getItemCount() - 1)) {
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), 0);
            }
        }
        // Rescheduling happens whether or not a step was taken. Pausing therefore leaves the loop
        // alive, and it starts moving again once the flag is true.
        if (recyclerView != null) scheduleRecyclerScroll(interval, layoutManager, adapter, recyclerView);
    }

    private void advanceBanner(ViewPager viewPager, BannerAdapter adapter, int interval) {
        if (autoSlideEnabled) {
            // Wraps to the first page. With 3 pages and page 2 showing, next is 3, which equals
            // the count, so page 0 is chosen. A pager with a single page stays at 0.
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next);
        }
        // Reschedules even while sliding is off.
        scheduleBannerSlide(interval, viewPager, adapter);
    }

    /**
     * Same step as advanceBanner, run on its own loop for the remote slider.
     */
    private void advanceSlider(ViewPager viewPager, BannerAdapter adapter, int interval) {
        if (autoSlideEnabled) {
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next);
        }
        scheduleSliderSlide(interval, viewPager, adapter);
    }

    /**
     * Handles a slider reply in one of three shapes, tried in order. Content needs "0001" present
     * and "0102" absent. Otherwise, if "0101", "0102" and "0103" are all present, an update dialog
     * is shown, and this check comes before the logout check. Only after that does "0001" equal to
     * "04", with "0101" and "0102" present, become a logout dialog. Any other shape does nothing.
     */
    private void handleSliderResponse(JSONObject response, ViewPager viewPager, int bannerHeight, LinearLayout dotIndicators, int interval) {
        SecurityHelper encoder = new SecurityHelper();
        try {
            if (response != null && !response.isNull("0001") && response.isNull("0102")) {
                String code = response.getString("0101");
                AppUtils validator = new AppUtils();
                // If AppUtils.isJson rejects the "0101" string, handling ends and no adapter is
                // set.
                if (!validator.isJson(code)) {
                    return;
                }
                // The value under "1001" must be positive before "0101" is read as an array.
                if (response.getInt("1001") > 0) {
                    ArrayList entries = new ArrayList<HashMap<String, String>>();
                    HashMap mapEntry;
                    JSONArray jsonItems = response.getJSONArray("0101");
                    if (jsonItems.length() > 0) {

                        // Each item must have "gambar", "jenis" and "linkweb". A missing key
                        // throws, and the catch below only logs it, so no adapter is set for the
                        // whole reply. "linkweb" is stored under "link".
                        for (int i = 0; i < jsonItems.length(); i++) {
                            JSONObject sliderItem = jsonItems.getJSONObject(i);
                            mapEntry = new HashMap<>();
                            mapEntry.put("gambar", sliderItem.getString("gambar"));
                            mapEntry.put("jenis", sliderItem.getString("jenis"));
                            mapEntry.put("link", sliderItem.getString("linkweb"));
                            entries.add(mapEntry);
                        }
                    }
                    // The adapter and the slide loop start at page 0. Dots and their page listener
                    // are added only when a dot container was passed; onViewCreated passes null.
                    if (viewPager != null) {
                        BannerAdapter sliderAdapter = new BannerAdapter(getActivity(), entries, bannerHeight, viewModel);
                        viewPager.setAdapter(sliderAdapter);
                        viewPager.setCurrentItem(0);
                        if (dotIndicators != null) {
                            buildPageIndicators(dotIndicators, sliderAdapter.getCount(), 0, viewPager);
                            // The listener keeps the dots in step with swipes and auto-slides by
                            // rebuilding them for each selected page.
                            viewPager.addOnPageChangeListener(new IndicatorPageListener(this, dotIndicators, sliderAdapter, viewPager));
                        }
                        // Each successful reply starts another slider loop on mainHandler.
                        scheduleSliderSlide(interval, viewPager, sliderAdapter);
                    }
                }
            } else if (response != null && !response.isNull("0101") && !response.isNull("0102") && !response.isNull("0103")) {
                // dialog whose button opens the store page

                String title = new String(encoder.decrypt(response.getString("0101"), ""));
                String message = new String(encoder.decrypt(response.getString("0102"), ""));
                String btnLabel = new String(encoder.decrypt(response.getString("0103"), ""));

                // The only button cancels the dialog and opens the store page for this app's
                // package.
                new AlertDialog.Builder(getActivity()).setTitle(title)
                        .setMessage(message).setPositiveButton(btnLabel, (dialog, which) -> openStoreFromUpdate(dialog, which)).show();
            } else if (response != null && !response.isNull("0001") && !response.isNull("0101") && !response.isNull("0102")) {
                // code 04 asks the user to log out
                if (response.getString("0001").equals("04")) {

                    String title = new String(encoder.decrypt(response.getString("0101"), ""));
                    String message = new String(encoder.decrypt(response.getString("0102"), ""));

                    // The button label comes from R.string.btn_logout; pressing the button starts
                    // MainActivity with the logout extra.
                    new AlertDialog.Builder(getActivity()).setTitle(title)
                            .setMessage(message).setPositiveButton(R.string.btn_logout, (dialog, which) -> logoutAndOpenMain(dialog, which)).show();
                }
            }
        } catch (JSONException e) {
            // Errors are only printed, and the views stay as they were.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the market: scheme first. If no app handles it, the ActivityNotFoundException leads to
     * the https store page with the same package id.
     */
    private void openStoreFromUpdate(DialogInterface dialog, int which) {
        dialog.cancel();
        final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object


        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Starts MainActivity with the boolean extra "logout" set to true; what happens next is up to
     * MainActivity.
     */
    private void logoutAndOpenMain(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("logout", true);
        startActivity(intent);
    }

    /**
     * Takes the same reply shapes, in the same order, as handleSliderResponse, but content becomes
     * a horizontal RecyclerView list instead of a pager.
     */
    private void handleListResponse(JSONObject response, String imageType, int listItemWidth, RecyclerView recyclerView, Boolean autoSlide, int interval) {
        SecurityHelper encoder = new SecurityHelper();
        try {
            if (response != null && !response.isNull("0001") && response.isNull("0102")) {
                String code = response.getString("0101");
                AppUtils validator = new AppUtils();
                if (!validator.isJson(code)) {
                    return;
                }
                if (response.getInt("1001") > 0) {
                    ArrayList entries = new ArrayList<HashMap<String, String>>();
                    HashMap mapEntry;
                    JSONArray jsonItems = response.getJSONArray("0101");
                    if (jsonItems.length() > 0) {

                        for (int i = 0; i < jsonItems.length(); i++) {
                            JSONObject sliderItem = jsonItems.getJSONObject(i);
                            mapEntry = new HashMap<>();
                            mapEntry.put("gambar", sliderItem.getString("gambar"));
                            mapEntry.put("jenis", sliderItem.getString("jenis"));
                            mapEntry.put("link", sliderItem.getString("linkweb"));
                            entries.add(mapEntry);
                        }
                    }
                    SliderAdapter listAdapter;
                    LinearLayoutManager listLayout;
                    // Image type "2" uses the list_item_slider_bw_2 layout with a plain horizontal
                    // manager. Any other value uses list_item_slider_bw with
                    // CenterZoomLayoutManager. listItemWidth goes to the adapter in both cases.
                    if (imageType.equals("2")) {
                        listAdapter = new SliderAdapter(getActivity(), entries, R.layout.list_item_slider_bw_2, listItemWidth, viewModel);
                        listLayout = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                    } else {
                        listAdapter = new SliderAdapter(getActivity(), entries, R.layout.list_item_slider_bw, listItemWidth, viewModel);
                        listLayout = new CenterZoomLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                    }
                    if (recyclerView != null) {

                        recyclerView.setLayoutManager(listLayout);
                        recyclerView.setAdapter(listAdapter);
                        SliderSnapHelper snapHelper = new SliderSnapHelper();
                        // Attach the SnapHelper to the RecyclerView instance
                        snapHelper.attachToRecyclerView(recyclerView);
                        // One step runs 500 ms after the list is set, whether or not auto slide is
                        // on. The repeating loop starts only when autoSlide is true, and its first
                        // move comes after interval ms.
                        mainHandler.postDelayed(() -> stepRecyclerScroll(listLayout, listAdapter, recyclerView), 500);
                        if (autoSlide) {
                            scheduleRecyclerScroll(interval, listLayout, listAdapter, recyclerView);
                        }
                    }
                }
            } else if (response != null && !response.isNull("0101") && !response.isNull("0102") && !response.isNull("0103")) {
                // dialog whose button opens the store page

                String title = new String(encoder.decrypt(response.getString("0101"), ""));
                String message = new String(encoder.decrypt(response.getString("0102"), ""));
                String btnLabel = new String(encoder.decrypt(response.getString("0103"), ""));

                // The dialog button leads to openStoreFromNotice, which opens the same store page
                // as openStoreFromUpdate.
                new AlertDialog.Builder(getActivity()).setTitle(title)
                        .setMessage(message).setPositiveButton(btnLabel, (dialog, which) -> openStoreFromNotice(dialog, which)).show();
            } else if (response != null && !response.isNull("0001") && !response.isNull("0101") && !response.isNull("0102")) {
                // code 04 asks the user to log out
                if (response.getString("0001").equals("04")) {

                    String title = new String(encoder.decrypt(response.getString("0101"), ""));
                    String message = new String(encoder.decrypt(response.getString("0102"), ""));

                    // Logout here goes through logoutFromNotice, which takes the same steps as
                    // logoutAndOpenMain.
                    new AlertDialog.Builder(getActivity()).setTitle(title)
                            .setMessage(message).setPositiveButton(R.string.btn_logout, (dialog, which) -> logoutFromNotice(dialog, which)).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One scroll step with no autoSlideEnabled check and no rescheduling. With 6 items, a last
     * fully visible position of 2 scrolls to 3 and 5 scrolls to 0. When no item is fully visible
     * the position is -1, which scrolls to 0.
     */
    private static void stepRecyclerScroll(LinearLayoutManager layoutManager, SliderAdapter adapter, RecyclerView recyclerView) {
        if (layoutManager.findLastCompletelyVisibleItemPosition() < (adapter.getItemCount() - 1)) {
            layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(),
                    layoutManager.findLastCompletelyVisibleItemPosition() + 1);
        } else if (layoutManager.findLastCompletelyVisibleItemPosition() == (adapter.getItemCount() - 1)) {
            layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(),
                    0);
        }
    }

    /**
     * Cancels the dialog, then does the same market-then-https store lookup as
     * openStoreFromUpdate.
     */
    private void openStoreFromNotice(DialogInterface dialog, int which) {
        dialog.cancel();
        final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object


        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void logoutFromNotice(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("logout", true);
        startActivity(intent);
    }

    /**
     * Called on the worker thread; parsing and view work are posted to the UI thread. Its first
     * argument is passed on as the image type. A reply that comes after the fragment or its view
     * is gone is dropped.
     */
    private void handleListResponseOnUi(String imageType, int listItemWidth, RecyclerView recyclerView, Boolean autoSlide, int interval, JSONObject response) {
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(() -> { if (getView() != null) handleListResponse(response, imageType, listItemWidth, recyclerView, autoSlide, interval); });
    }

    /**
     * Moves the pager and redraws the dots with the clicked index selected. When a page listener
     * is attached, it redraws them again on the page change.
     */
    private void onIndicatorClick(ViewPager viewPager, int position, LinearLayout dotIndicators, int pageCount, View view) {
        viewPager.setCurrentItem(position);
        buildPageIndicators(dotIndicators, pageCount, position, viewPager);
    }

    /**
     * Applies user data only when its member id is non-empty. Tile visibility is recomputed only
     * when the level differs from the one applied before and tiles exist. A tile is set GONE when
     * AppUtils.contains finds the level wrapped in pipes, e.g. "|3|" for level "3", in its levels
     * string; otherwise it is set VISIBLE.
     */
    private void applyUserInfo(UserInfo info) {
        if (!info.getMemberId().isEmpty()) {
            if (!userInfo.getLevel().equals(info.getLevel()) && !menuItems.isEmpty()) {
                for (int i = 0; i < menuItems.size(); i++) {
                    MenuEntry menuItem = (MenuEntry) menuItems.get(i);
                    boolean hidden = AppUtils.contains(menuItem.getLevels(), "|"+ info.getLevel() +"|");
                    View view = menuItem.getView();
                    if (hidden) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Stored after the comparison above, so the next update is compared against this
            // level.
            userInfo = info;
            userLevel = info.getLevel();

            nameText.setText(info.getName());
            balanceText.setText(info.getBalance());

            // Placeholders in the running text are replaced with the member id, balance,
            // commission, points and name; e.g. "Balance [saldo]" with a balance of 5000 shows
            // "Balance 5000". An empty running text leaves the label unchanged.
            infoText = binding.textRunning;
            String workingMessage = "";
            if (!info.getRunningText().isEmpty()) {
                workingMessage = info.getRunningText();
            }
            if (!workingMessage.isEmpty()) {
                workingMessage = workingMessage.replace("[idmember]", info.getMemberId());
                workingMessage = workingMessage.replace("[saldo]", info.getBalance());
                workingMessage = workingMessage.replace("[komisi]", info.getCommission());
                workingMessage = workingMessage.replace("[poin]", info.getPoints());
                workingMessage = workingMessage.replace("[nama]", info.getName());
                infoText.setText(workingMessage);
                // setSelected(true) is needed for a marquee ellipsize to animate.
                infoText.setSelected(true);
                if (!info.getLevel().isEmpty()) {
                    userLevel = info.getLevel();
                }
            }
        }
    }

    /**
     * Single gated step, used once for the shortcut strip. It moves to the item after the last
     * fully visible one, or back to 0 at the end. It does nothing while sliding is off and never
     * reschedules.
     */
    private void autoScrollList(LinearLayoutManager layoutManager, SliderAdapter adapter, RecyclerView recyclerView) {
        if (autoSlideEnabled) {
            if (layoutManager.findLastCompletelyVisibleItemPosition() < (adapter.getItemCount() - 1)) {
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(),
                        layoutManager.findLastCompletelyVisibleItemPosition() + 1);

            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == (adapter.getItemCount() - 1)) {
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(),
                        0);
            }
        }
    }

    /**
     * Each tile handler passes its fixed code to MenuNavigator.openMenuItem.
     */
    private void onMenu416555Click(View view) {
        menuNavigator.openMenuItem("416555");
    }
    private void onMenu144342Click(View view) {
        menuNavigator.openMenuItem("144342");
    }
    private void onMenu144344Click(View view) {
        menuNavigator.openMenuItem("144344");
    }
    private void onMenu144346Click(View view) {
        menuNavigator.openMenuItem("144346");
    }
    private void onMenu231740Click(View view) {
        menuNavigator.openMenuItem("231740");
    }
    private void onMenu156221Click(View view) {
        menuNavigator.openMenuItem("156221");
    }
    private void onMenu231739Click(View view) {
        menuNavigator.openMenuItem("231739");
    }
    private void onMenu231741Click(View view) {
        menuNavigator.openMenuItem("231741");
    }
    private void onMenu231742Click(View view) {
        menuNavigator.openMenuItem("231742");
    }

    /**
     * Opens the menu code published through BannerViewModel's menu action; null or empty values
     * are ignored. "" is written back before navigating, and the guard skips that value if it
     * reaches this observer, so each code is acted on once.
     */
    private void onMenuAction(String code) {
        if (code != null && !code.isEmpty()) {
            viewModel.setMenuAction("");
            menuNavigator.openMenuItem(code);
        }
    }

    private void onMenu416503Click(View view) {
        menuNavigator.openMenuItem("416503");
    }

    /**
     * Ends the idle wait by publishing sliding on. The observer on getSlidingEnabled brings that
     * back into setAutoSlideEnabled(true).
     */
    private void onIdleTimeout() {
        viewModel.setSlidingEnabled(true);
    }

    /**
     * Observer of the shared sliding flag. Off stops movement and starts one 3000 ms idle timer.
     * Further off signals while that timer is pending do not restart it, so sliding comes back 3 s
     * after the first one. On sets the flag and drops any pending timer.
     */
    private void setAutoSlideEnabled(Boolean enabled) {
        if (enabled) {
            autoSlideEnabled = true;
            if (idleHandler != null) {
                idleHandler.removeCallbacksAndMessages(null);
                idleHandler = null;
            }
        } else {
            autoSlideEnabled = false;
            if (idleHandler == null) {
                // Created on the main looper, so the timeout runs on the UI thread alongside the
                // slide loops.
                idleHandler = new Handler(Looper.getMainLooper());
                idleHandler.postDelayed(() -> onIdleTimeout(), 3000);
            }
        }
    }

    private void onMenu144339Click(View view) {
        menuNavigator.openMenuItem("144339");
    }
    private void onMenu144340Click(View view) {
        menuNavigator.openMenuItem("144340");
    }
    private void onMenu144783Click(View view) {
        menuNavigator.openMenuItem("144783");
    }
    private void onMenu144343Click(View view) {
        menuNavigator.openMenuItem("144343");
    }
    private void onMenu418191Click(View view) {
        menuNavigator.openMenuItem("418191");
    }
    private void onMenu416553Click(View view) {
        menuNavigator.openMenuItem("416553");
    }
    private void onMenu418875Click(View view) {
        menuNavigator.openMenuItem("418875");
    }

    public HomeFragment3() {
        // Required empty public constructor
    }

    // newInstance constructor for creating fragment
    // with arguments
    public static HomeFragment3 newInstance(int homeValue, String idMemberValue) {
        // The arguments stored under "home" and "idmem" are read back in onCreate.
        HomeFragment3 homeFragment = new HomeFragment3();
        // Fragment arguments survive recreation, so onCreate reads these values from the bundle.
        Bundle args = new Bundle();
        args.putInt("home", homeValue);
        args.putString("idmem", idMemberValue);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    /**
     * Called on the worker thread; all view work is posted to the UI thread. A reply that comes
     * after the fragment or its view is gone is dropped.
     */
    private void handleSliderResponseOnUi(ViewPager viewPager, int bannerHeight, LinearLayout dotIndicators, int interval, JSONObject response) {
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(() -> { if (getView() != null) handleSliderResponse(response, viewPager, bannerHeight, dotIndicators, interval); });
    }


    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the root
        // view. binding stays valid until onDestroyView sets it to null.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        autoSlideEnabled = false;
        // Removing every callback ends all slide loops and pending single steps. onResume only sets the
        // flag and posts nothing, so they restart only through new replies or onViewCreated.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, no view of this layout may be reached through binding.
        binding = null;
        // The loops hold this view's pagers and lists, so they end with it, as in onDestroy.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A device counts as high end when it is not flagged low-RAM and its per-app memory class is
     * at least 128 MB. Otherwise onCreate halves screenWidth.
     */
    boolean isHighEndDevice() {
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        Boolean isLowRamDevice = am.isLowRamDevice();
        return !isLowRamDevice && am.getMemoryClass() >= 128;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loops keep posting while the fragment is paused but leave pages alone until onResume
        // sets the flag again.
        autoSlideEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored user data to the views again. Running text placeholders are replaced;
        // name and balance are set when a member id is known; tile visibility is set whenever a
        // level is known, without the level-change check that applyUserInfo uses.
        autoSlideEnabled = true;
        if (!userInfo.getRunningText().isEmpty()) {
            String workingMessage = userInfo.getRunningText();
            workingMessage = workingMessage.replace("[idmember]", userInfo.getMemberId());
            workingMessage = workingMessage.replace("[saldo]", userInfo.getBalance());
            workingMessage = workingMessage.replace("[komisi]", userInfo.getCommission());
            workingMessage = workingMessage.replace("[nama]", userInfo.getName());
            workingMessage = workingMessage.replace("[poin]", userInfo.getPoints());
            infoText.setText(workingMessage);
            infoText.setSelected(true);
            if (!userInfo.getLevel().isEmpty()) {
                userLevel = userInfo.getLevel();
            }
        }
        if (!userInfo.getMemberId().isEmpty()) {

            nameText.setText(userInfo.getName());
            balanceText.setText(userInfo.getBalance());

        }
        if (!userInfo.getLevel().isEmpty()) {
            userLevel = userInfo.getLevel();
            for (int i = 0; i < menuItems.size(); i++) {
                MenuEntry menuItem = (MenuEntry) menuItems.get(i);
                boolean hidden = AppUtils.contains(menuItem.getLevels(), "|"+userLevel+"|");
                View view = menuItem.getView();
                if (hidden) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same as onPause. In the usual order onStop follows onPause, so the flag is already false
        // here.
        autoSlideEnabled = false;
    }

    /**
     * mainHandler, menuNavigator and menuItems are created before any observer is registered,
     * because the callbacks use them. Remote content loads only when memberId is non-empty.
     */
    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        settings = new setting(getActivity());
        autoSlideEnabled = true;
        // BannerViewModel is scoped to the activity, so the adapters and this fragment share the
        // menu action and the sliding flag.
        viewModel = new ViewModelProvider(requireActivity()).get(BannerViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());
        menuNavigator = new MenuNavigator(getActivity(), userInfo);
        menuItems = new ArrayList<MenuEntry>();
        nameText = binding.textName;
        balanceText = binding.textBalance;

        // UserViewModel comes from onCreate. Updates arrive only while the view lifecycle is
        // active, and they go to applyUserInfo.
        userViewModel.getUserInfo().observe(getViewLifecycleOwner(), info -> applyUserInfo(info));

        if (!memberId.isEmpty()) {
            // This slider has no dot container, a 5000 ms interval and a banner height of 180 dp.
            loadSlider("1", binding.pagerSlider, null, 5000, 180);
            // A one-page local banner whose "gambar" holds a drawable resource id as a string.
            // With a count of 1 the banner loop always picks page 0, so the page never changes.
            ViewPager pager2 = binding.pagerBanner;

            ArrayList<HashMap<String, String>> imageList = new ArrayList<>();
            adEntry = new HashMap<>();
            adEntry.put("gambar", String.valueOf(R.mipmap.banner_home3));
            adEntry.put("jenis", "1");
            adEntry.put("link", "");
            imageList.add(adEntry);
            // Banner height is 45 here, against 180 for the remote slider.
            BannerAdapter adapter = new BannerAdapter(getActivity(), imageList,  45,viewModel);
            pager2.setAdapter(adapter);
            pager2.setCurrentItem(0);
            scheduleBannerSlide(5000, pager2, adapter);
            // Six local shortcuts, each with "jenis" "4" and its code in "link". SliderAdapter
            // shows them with the list_item_slider_bw_2 layout and a width of 200.
            ArrayList<HashMap<String, String>> items = new ArrayList<>();
            adEntry = new HashMap<>();
            adEntry.put("gambar", String.valueOf(R.mipmap.shortcut_214816));
            adEntry.put("jenis", "4");
            adEntry.put("link", "214816");
            items.add(adEntry);
            adEntry = new HashMap<>();
            adEntry.put("gambar", String.valueOf(R.mipmap.shortcut_380510));
            adEntry.put("jenis", "4");
            adEntry.put("link", "380510");
            items.add(adEntry);
            adEntry = new HashMap<>();
            adEntry.put("gambar", String.valueOf(R.mipmap.shortcut_305688));
            adEntry.put("jenis", "4");
            adEntry.put("link", "305688");
            items.add(adEntry);
            adEntry = new HashMap<>();
            adEntry.put("gambar", String.valueOf(R.mipmap.shortcut_421574));
            adEntry.put("jenis", "4");
            adEntry.put("link", "421574");
            items.add(adEntry);
            adEntry = new HashMap<>();
            adEntry.put("gambar", String.valueOf(R.mipmap.shortcut_321149));
            adEntry.put("jenis", "4");
            adEntry.put("link", "321149");
            items.add(adEntry);
            adEntry = new HashMap<>();
            adEntry.put("gambar", String.valueOf(R.mipmap.shortcut_383891));
            adEntry.put("jenis", "4");
            adEntry.put("link", "383891");
            items.add(adEntry);

            RecyclerView menuList = binding.listShortcut;
            if (menuList != null) {

                LinearLayoutManager menuManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                SliderAdapter menuAdapter = new SliderAdapter(getActivity(), items, R.layout.list_item_slider_bw_2, 200, viewModel);
                menuList.setLayoutManager(menuManager);
                menuList.setAdapter(menuAdapter);
                // SnapHelper.attachToRecyclerView throws IllegalStateException when a fling
                // listener is already set, so the listener is cleared first.
                menuList.setOnFlingListener(null);
                SliderSnapHelper snapHelper = new SliderSnapHelper();
                // Attach the SnapHelper to the RecyclerView instance
                snapHelper.attachToRecyclerView(menuList);
                // A single gated step after 500 ms; the shortcut strip has no repeating loop.
                mainHandler.postDelayed(() -> autoScrollList(menuManager, menuAdapter, menuList), 500);
            }
            RecyclerView productList = binding.listSlider;
            if (productList != null) {
                // List type "2" with image type "2" gives the plain horizontal layout, no
                // repeating loop and an item width of 175.
                loadRecyclerList("2", productList, "2", false, 5000, 175);
            }

        }

        // Each tile loads its drawable through Glide at a fixed size (500x200 for wide tiles,
        // 144x144 for square ones), wires its click handler and registers a MenuEntry so that
        // level changes can hide or show it. Every tile passes "" as the second MenuEntry
        // argument. Tiles are set up whether or not memberId is empty.
        Glide.with(getActivity()).load(R.mipmap.menu_416503).override(500, 200).into(binding.image416503);
        binding.menu416503.setOnClickListener(this::onMenu416503Click);
        MenuEntry menuItemButton = new MenuEntry("416503", "", binding.menu416503);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_144339).override(144, 144).into(binding.image144339);
        binding.menu144339.setOnClickListener(this::onMenu144339Click);
        menuItemButton = new MenuEntry("144339", "", binding.menu144339);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_144340).override(144, 144).into(binding.image144340);
        binding.menu144340.setOnClickListener(this::onMenu144340Click);
        menuItemButton = new MenuEntry("144340", "", binding.menu144340);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_144783).override(144, 144).into(binding.image144783);
        binding.menu144783.setOnClickListener(this::onMenu144783Click);
        menuItemButton = new MenuEntry("144783", "", binding.menu144783);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_144343).override(144, 144).into(binding.image144343);
        binding.menu144343.setOnClickListener(this::onMenu144343Click);
        menuItemButton = new MenuEntry("144343", "", binding.menu144343);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_418191).override(500, 200).into(binding.image418191);
        binding.menu418191.setOnClickListener(this::onMenu418191Click);
        menuItemButton = new MenuEntry("418191", "", binding.menu418191);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_416553).override(500, 200).into(binding.image416553);
        binding.menu416553.setOnClickListener(this::onMenu416553Click);
        menuItemButton = new MenuEntry("416553", "", binding.menu416553);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_418875).override(500, 200).into(binding.image418875);
        binding.menu418875.setOnClickListener(this::onMenu418875Click);
        menuItemButton = new MenuEntry("418875", "", binding.menu418875);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_416555).override(500, 200).into(binding.image416555);
        binding.menu416555.setOnClickListener(this::onMenu416555Click);
        menuItemButton = new MenuEntry("416555", "", binding.menu416555);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_144342).override(144, 144).into(binding.image144342);
        binding.menu144342.setOnClickListener(this::onMenu144342Click);
        menuItemButton = new MenuEntry("144342", "", binding.menu144342);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_144344).override(144, 144).into(binding.image144344);
        binding.menu144344.setOnClickListener(this::onMenu144344Click);
        menuItemButton = new MenuEntry("144344", "", binding.menu144344);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_144346).override(144, 144).into(binding.image144346);
        binding.menu144346.setOnClickListener(this::onMenu144346Click);
        menuItemButton = new MenuEntry("144346", "", binding.menu144346);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_231740).override(144, 144).into(binding.image231740);
        binding.menu231740.setOnClickListener(this::onMenu231740Click);
        menuItemButton = new MenuEntry("231740", "", binding.menu231740);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_156221).override(144, 144).into(binding.image156221);
        binding.menu156221.setOnClickListener(this::onMenu156221Click);
        menuItemButton = new MenuEntry("156221", "", binding.menu156221);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_231739).override(144, 144).into(binding.image231739);
        binding.menu231739.setOnClickListener(this::onMenu231739Click);
        menuItemButton = new MenuEntry("231739", "", binding.menu231739);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_231741).override(144, 144).into(binding.image231741);
        binding.menu231741.setOnClickListener(this::onMenu231741Click);
        menuItemButton = new MenuEntry("231741", "", binding.menu231741);
        menuItems.add(menuItemButton);

        Glide.with(getActivity()).load(R.mipmap.menu_231742).override(144, 144).into(binding.image231742);
        binding.menu231742.setOnClickListener(this::onMenu231742Click);
        menuItemButton = new MenuEntry("231742", "", binding.menu231742);
        menuItems.add(menuItemButton);

        // Registered last, after every tile and load is set up. The menu action opens a code, and
        // the sliding flag switches autoSlideEnabled.
        viewModel.getMenuAction().observe(getViewLifecycleOwner(), code -> onMenuAction(code));
        viewModel.getSlidingEnabled().observe(getViewLifecycleOwner(), enabled -> setAutoSlideEnabled(enabled));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set through newInstance; "home" and "idmem" are read here,
        // before any view exists.
        homeTab = getArguments().getInt("home");
        memberId = getArguments().getString("idmem");
        // For example, 1080 px on a low-memory device becomes 540, which gives items of 270; a
        // high-end device keeps 1080 and items of 540.
        screenWidth = getScreenWidth(getActivity());
        // devices with little memory use half the width
        if (!isHighEndDevice()) {
            screenWidth = screenWidth / 2;
        }
        itemWidth = screenWidth / 2;
        // Scoped to the activity, so any fragment of that activity that uses this provider shares
        // the same user data.
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
    }


}
