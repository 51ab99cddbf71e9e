/*
 * Shows the signed-in home screen: a grid of menu tiles, an auto-advancing banner pager and three
 * horizontal sliders whose items come from a server request. onCreate reads the arguments and
 * sizes items from the screen width. onViewCreated builds the tiles, starts the banner loop and
 * fires one background request per slider, whose results come back through postResponse to
 * handleResponse on the UI thread. The flag isActive and the main-thread handler are shared by
 * both slide loops: lifecycle callbacks flip the flag to pause or resume steps, and view teardown
 * clears the handler to end the loops. Two activity-scoped view models feed in the user's level,
 * which hides tiles, plus menu actions and an auto-scroll switch.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;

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
import com.exlusoft.otoreport.library.UserInfo;
import com.exlusoft.otoreport.library.AppUtils;
import com.exlusoft.otoreport.library.AsyncRunner;
import com.exlusoft.otoreport.library.CenterZoomLayoutManager;
import com.exlusoft.otoreport.library.MenuEntry;
import com.exlusoft.otoreport.library.SecurityHelper;
import com.exlusoft.otoreport.library.SliderSnapHelper;
import com.exlusoft.otoreport.library.setting;

import app.databinding.FragmentHomeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private FragmentHomeBinding binding;

    /**
     * Read from the "home" argument in onCreate.
     */
    private int homeArg;

    /**
     * Last user level applied to the tiles; onResume and updateTileVisibility both set it from
     * accountInfo's level.
     */
    private String filterKey;
    private BannerViewModel
            viewModel;
    private UserViewModel
            userViewModel;
    private Handler mainHandler;
    int pageIndex = 0;
    HashMap
            bannerMap;

    setting settings;

    HashMap extras = new HashMap();
    /**
     * Gate for both slide loops: while false, their posted steps still run and repost but do not
     * move anything.
     */
    boolean isActive = false;
    boolean isLoading = false;

    UserInfo
            accountInfo = new UserInfo();

    String hintText1 = "";
    String hintText2 = "";
    String hintText3 = "";
    String hintText4 = "";
    String hintText5 = "";
    String hintText6 = "";

    /**
     * Holds one MenuEntry per tile, rebuilt on each onViewCreated, so tile visibility can be
     * recomputed from the user's level.
     */
    private ArrayList tiles;
    int screenWidth;
    int itemWidth;
    String memberId ="";
    /**
     * Non-null only while a restart of auto-scroll is pending or has fired but not yet been
     * cancelled by a true value.
     */
    private Handler retryHandler;


    /**
     * Turns sliding back on through the shared view model; the observer set up in onViewCreated
     * hands that value to setAutoScroll.
     */
    private void requestRefresh() {
        viewModel.setSlidingEnabled(true);
    }
    /**
     * False pauses the slide loops and, unless a restart is already pending, posts one
     * requestRefresh 3000 ms later, so sliding resumes by itself three seconds after it was
     * switched off. True resumes at once and cancels any pending restart, so a later false can
     * schedule a fresh one.
     */
    private void setAutoScroll(Boolean value) {
        if (value) {
            isActive = true;
            if(retryHandler != null) {
                retryHandler.removeCallbacksAndMessages(null);
                retryHandler=null;
            }

        } else {
            isActive = false;
            if(retryHandler == null) {
                retryHandler = new Handler(Looper.getMainLooper());
                retryHandler.postDelayed(() -> {
                    requestRefresh();
                }, 3000);
            }
        }
    }

    /**
     * Each openMenuRequest helper sends one tile's fixed menu id. The id must match the one given
     * to that tile's MenuEntry in onViewCreated.
     */
    private static void openMenuRequest144369(MenuNavigator menuNavigator, View v) {
        String data = "144369";
        menuNavigator.openMenuItem(data);
    }

    private static void openMenuRequest144363(MenuNavigator menuNavigator, View v) {
        String data = "144363";
        menuNavigator.openMenuItem(data);
    }

    private static void openMenuRequest317614(MenuNavigator menuNavigator, View v) {
        String data = "317614";
        menuNavigator.openMenuItem(data);
    }

    private static void openMenuRequest424252(MenuNavigator menuNavigator, View v) {
        String data = "424252";
        menuNavigator.openMenuItem(data);
    }

    private static void openMenuRequest425073(MenuNavigator menuNavigator, View v) {
        String data = "425073";
        menuNavigator.openMenuItem(data);
    }

    private static void openMenuRequest424992(MenuNavigator menuNavigator, View v) {
        String data = "424992";
        menuNavigator.openMenuItem(data);
    }

    private static void openMenuRequest425083(MenuNavigator menuNavigator, View v) {
        String data = "425083";
        menuNavigator.openMenuItem(data);
    }

    /**
     * Does nothing for a user with an empty member id. Tiles are recomputed only when the level
     * differs from the one last stored, and the new user data is stored even when no tile changed,
     * so onResume can apply it later.
     */
    private void updateTileVisibility(UserInfo
                                              userData) {
        if(!userData.getMemberId().isEmpty()) {
            if((!accountInfo.getLevel().equals(userData.getLevel())) && !tiles.isEmpty()) {
                    for(int i = 0; i< tiles.size(); i++) {
                        MenuEntry itemTile =
                                (MenuEntry) tiles.get(i);
                        // A tile's level list is pipe-delimited; it is matched against the level
                        // wrapped in pipes, so level "A" is tested as "|A|". A match hides the
                        // tile, no match shows it.
                        boolean visibilityCheck = AppUtils.contains(itemTile.getLevels(),"|"+userData.getLevel()+"|");
                        View childView = itemTile.getView();
                        if(visibilityCheck) {
                            childView.setVisibility(View.GONE);
                        } else {
                            childView.setVisibility(View.VISIBLE);
                        }
                    }

                }
            accountInfo = userData;
            filterKey = userData.getLevel();
        }

    }

    /**
     * The bundle keys "home" and "idmem" must match the ones read back in onCreate.
     */
    public static HomeFragment newInstance(int home, String memberId) {
        HomeFragment myFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("home", home);
        args.putString("idmem", memberId);
        myFragment.setArguments(args);
        return myFragment;
    }
    /**
     * Each slide step calls this again at its end, so one call starts a loop that posts every dur
     * milliseconds until mainHandler's callbacks are removed.
     */
    private void scheduleRecyclerSlide(int dur, LinearLayoutManager llm, SliderAdapter adapter, RecyclerView recycler) {
        mainHandler.postDelayed(() -> slideRecycler(recycler, llm, adapter, dur), dur);
    }

    /**
     * Same self-repeating pattern as scheduleRecyclerSlide, for the banner pager.
     */
    private void scheduleBannerSlide(int delay, ViewPager vp, BannerAdapter adapter) {
        mainHandler.postDelayed(() -> slideBanner(vp,adapter,delay), delay);
    }

    /**
     * The tag goes to the request as its code; the parsed reply is passed with the slider settings
     * to postResponse, which moves it to the UI thread.
     */
    private void fetchRecyclerData(String tag, RecyclerView recyclerView, String jenis, Boolean auto, int dur, int w) {
        new AsyncRunner()
                .execute(new LocationRequestTask(tag) , result -> postResponse(jenis,  w, recyclerView, auto ,dur, (JSONObject) result));
    }

    /**
     * From Android 11 the width is the window's bounds minus the left and right system bar insets,
     * counted even when the bars are hidden; older releases use the display's pixel width.
     */
    public static int getScreenWidth(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            final WindowInsets windowInsets = metrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            // For bounds 1080 wide with a 48-pixel bar on the right, the result is 1080 - 48 =
            // 1032.
            int insetsWidth = insets.right + insets.left;

            return metrics.getBounds().width() - insetsWidth;
        }
        else {
            DisplayMetrics dm = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            return dm.widthPixels;
        }
    }

    /**
     * One auto-scroll step: with 5 items, if item 2 is the last fully visible it scrolls to 3; if
     * item 4 is, it scrolls back to 0. With no fully visible item the position is -1, so it also
     * scrolls to 0.
     */
    private void slideRecycler(RecyclerView recycler, LinearLayoutManager llm, SliderAdapter adapter, int dur) {

        if(isActive) {
            if(recycler!=null ) {
                if(llm.findLastCompletelyVisibleItemPosition() < adapter.getItemCount() -1 ) {
                    llm.smoothScrollToPosition(recycler, new RecyclerView.State(), llm.findLastCompletelyVisibleItemPosition() + 1);

                } else if(llm.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1  ) {

                    llm.smoothScrollToPosition(recycler, new RecyclerView.State(), 0);
                }
            }
        }
        // Reposting happens even when paused, so the loop keeps running and only its movement is
        // skipped.
        if(recycler!=null) scheduleRecyclerSlide(dur,llm,adapter,recycler);

    }


    /**
     * Advances the pager one page and wraps to the first; with a single page, next is 1, which
     * reaches the count of 1, so it stays on page 0.
     */
    private void slideBanner(ViewPager vp, BannerAdapter adapter, int delay) {
        if(isActive) {
            int next = vp.getCurrentItem() + 1;
            if (next >= adapter.getCount()) next = 0;
            vp.setCurrentItem(next);
        }
        scheduleBannerSlide(delay,vp,adapter);
    }
    /**
     * The same step as slideRecycler but without the isActive gate, used once to nudge a slider
     * after it is filled.
     */
    private static void scrollRecyclerStep(LinearLayoutManager llm, SliderAdapter adapter, RecyclerView recycler) {
        if (llm.findLastCompletelyVisibleItemPosition() < adapter.getItemCount() - 1) {
            llm.smoothScrollToPosition(recycler, new RecyclerView.State(), llm.findLastCompletelyVisibleItemPosition() + 1);
        } else if (llm.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
            llm.smoothScrollToPosition(recycler, new RecyclerView.State(), 0);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Ends any slide loop still posted so it stops touching this fragment.
        mainHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The slide loops hold this view's pager and lists, so they end with it; onViewCreated
        // starts them again.
        mainHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the slide loops without ending them; onResume sets the flag back.
        isActive = false;
    }

    /**
     * Along with resuming the slide loops, re-applies tile visibility from the stored level,
     * because the level can change while the view model observer is inactive. Skipped while the
     * stored level is empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        if(!accountInfo.getLevel().isEmpty()) {
            filterKey = accountInfo.getLevel();
            for(int i = 0; i< tiles.size(); i++) {
                MenuEntry itemTile =
                        (MenuEntry) tiles.get(i);
                boolean visibilityCheck = AppUtils.contains(itemTile.getLevels(),"|"+filterKey+"|");
                View childView = itemTile.getView();
                if(visibilityCheck) {
                    childView.setVisibility(View.GONE);
                } else {
                    childView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    /**
     * Tries the store app's market link first; when no activity can handle it, the same package id
     * is opened as a web page.
     */
    private void openPlayStore(DialogInterface dialog, int which) {
        dialog.cancel();
        final String appPackageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Starts MainActivity with the extra "logout" set to true; what follows is up to that
     * activity.
     */
    private void openLogoutScreen(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent logoutIntent = new Intent(getActivity(), MainActivity.class);
        logoutIntent.putExtra("logout", true);
        startActivity(logoutIntent);
    }

    /**
     * Sorts a slider reply into one of three outcomes: a store dialog, a logout dialog or filled
     * slider data. Any JSON or other exception is printed and the reply is dropped, leaving the
     * slider empty.
     */
    private void handleResponse(  JSONObject jsonResult, String jenis, int w , RecyclerView recyclerView, Boolean auto, int dur) {
        SecurityHelper
                security = new SecurityHelper();
        try {
            // Non-data branch: no reply, no key "0001", or key "0102" present.
            if (jsonResult == null || jsonResult.isNull("0001") || !jsonResult.isNull("0102")) {
                // If any of "0101", "0102" or "0103" is missing, only the logout dialog can
                // appear; with all three, a dialog whose button opens the store is shown.
                if(jsonResult == null || jsonResult.isNull("0101") || jsonResult.isNull("0102") || jsonResult.isNull("0103")) {
                    if (jsonResult != null) {
                        // Needs "0001" to equal "04" and both "0101" and "0102" present; otherwise
                        // nothing is shown. Title and message are decrypted before display.
                        if (!jsonResult.isNull("0001") && !jsonResult.isNull("0101") && !jsonResult.isNull("0102") && jsonResult.getString("0001").equals("04")) {
                            String dialogTitle = new String(security.decrypt(jsonResult.getString("0101"), ""));
                            String dialogMessage = new String(security.decrypt(jsonResult.getString("0102"), ""));
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(dialogTitle)
                                    .setMessage(dialogMessage)
                                    .setPositiveButton(R.string.btn_logout, (dialog, which1) -> {
                                        openLogoutScreen(dialog, which1);


                                    })

                                    .show();
                        }
                    }
                } else {
                    // Title, message and button label are all decrypted; the button opens the
                    // store.
                    String dialogTitle = new String(security.decrypt(jsonResult.getString("0101"), ""));
                    String dialogMessage = new String(security.decrypt(jsonResult.getString("0102"), ""));
                    String buttonText = new String(security.decrypt(jsonResult.getString("0103"), ""));
                    new AlertDialog.Builder(getActivity())
                            .setTitle(dialogTitle)
                            .setMessage(dialogMessage)
                            .setPositiveButton(buttonText, (dialog, which1) -> {
                                openPlayStore(dialog, which1);


                            })

                            .show();
                }
            } else {
                // Data branch: "0001" present and "0102" absent. The text at "0101" must parse as
                // JSON, and the count at "1001" must be above zero.
                if (new AppUtils().isJson(jsonResult.getString("0101"))) {
                    int jmlData = jsonResult.getInt("1001");
                    if (jmlData > 0) {
                        ArrayList<HashMap<String, String>> alBerita = new ArrayList<HashMap<String, String>>();
                        JSONArray records = jsonResult.getJSONArray("0101");
                        if (records.length() > 0) {
                            HashMap<String, String> map;
                            String linkWeb;
                            String jenis1;
                            String gambar;
                            // Each record must have "gambar", "jenis" and "linkweb", or getString
                            // throws and the whole reply is dropped; "linkweb" is stored under the
                            // key "link".
                            for (int i = 0; i < records.length(); i++) {
                                JSONObject record = records.getJSONObject(i);
                                map = new HashMap<String, String>();
                                gambar = record.getString("gambar").toString();
                                jenis1 = record.getString("jenis").toString();
                                linkWeb = record.getString("linkweb").toString();
                                map.put("gambar", gambar);
                                map.put("jenis", jenis1);
                                map.put("link", linkWeb);
                                alBerita.add(map);
                            }
                        }
                        SliderAdapter bannerSliderAdapter;
                        LinearLayoutManager llm;
                        // Type "2" uses the second item layout with a plain horizontal layout
                        // manager; any other type uses the zooming layout manager.
                        if(jenis.equals("2")) {
                            bannerSliderAdapter = new SliderAdapter(getActivity(), alBerita, R.layout.list_item_slider_bw_2, w, viewModel);
                             llm = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                        } else {
                            bannerSliderAdapter = new SliderAdapter(getActivity(), alBerita, R.layout.list_item_slider_bw, w, viewModel);
                            llm = new CenterZoomLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                        }
                        if(recyclerView!= null) {
                            recyclerView.setLayoutManager(llm);
                            recyclerView.setAdapter(bannerSliderAdapter);
                            // Makes swipes settle on an item boundary.
                            new SliderSnapHelper().attachToRecyclerView(recyclerView);
                            // One step half a second after filling, so the list visibly moves even
                            // when auto-scroll is off.
                            mainHandler.postDelayed(() -> {
                                scrollRecyclerStep(llm, bannerSliderAdapter, recyclerView);
                            },500);

                            // Only with auto set does a repeating loop start, stepping every dur
                            // milliseconds.
                            if(auto) {
                                scheduleRecyclerSlide(dur, llm,bannerSliderAdapter,recyclerView);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * handleResponse builds dialogs and touches views, so it is posted to the UI thread whatever
     * thread delivers the result. A result that comes after the screen or its view is gone is
     * dropped.
     */
    private void postResponse( String jenis, int w, RecyclerView recyclerView, Boolean auto, int dur, JSONObject jsonResult) {
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(()-> { if (getView() != null) handleResponse(jsonResult, jenis,  w, recyclerView, auto,dur); });
    }
    /**
     * Gathers the device's cell details and sends them with the slider code and stored
     * registration token; its result is the request's reply as returned.
     */
    class LocationRequestTask implements Callable {
        private String code;

        public LocationRequestTask(String code) {
            this.code = code;
        }
        @Override
        public JSONObject call() {
            JSONObject jsonResult;
            String token = "";
            String cid ="0";
            String lac = "0";
            String reg = "";
            AppUtils
                    vars = new AppUtils();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Null when no token was ever saved under "regID".
            token = sharedPref.getString("regID", null);
            String loc = "";
            // cid and lac stay "0", and loc and reg stay "", unless both permissions are granted,
            // the phone is GSM, an operator code exists and a cell location is returned. From
            // Android 10 the cell location needs precise location; before, approximate will do.
            String locationPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION;
            if(ContextCompat.checkSelfPermission(getActivity(), locationPermission) == PackageManager.PERMISSION_GRANTED ) {
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED )  {
                    TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                        String operator = telephonyManager.getNetworkOperator();
                        if(operator !=null && !operator.isEmpty()) {
                            GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                            if(cellLocation!=null) {
                                cid = cellLocation.getCid() + "";
                                // The area code is cut to its low 16 bits, so 70000 becomes 70000
                                // - 65536 = 4464.
                                lac = (0xffff&cellLocation.getLac()) + "" ;
                                // The operator string is the country code's 3 digits followed by
                                // the network code, so "51010" gives loc "510" and reg "10".
                                if(operator.length() >= 3) {
                                    loc = operator.substring(0, 3);
                                    reg = operator.substring(3);
                                } else {
                                    loc = "";
                                    reg = "";
                                }
                            }

                        }

                    }
                }
            }
            // The member id comes from the fragment's arguments, read in onCreate.
            jsonResult = vars.request(memberId, token, "sldr2", "","",code  ,"" ,cid ,lac,loc,reg);

            return jsonResult;
        }
    }

    /**
     * A device flagged low-RAM, or whose per-app memory class is below 128 MB, counts as not
     * high-end; a class of 96 gives false.
     */
    boolean isHighEndDevice() {
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        Boolean lowRamDevice = am.isLowRamDevice();
        if (lowRamDevice || am.getMemoryClass() < 128) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set through newInstance, or getArguments returns null here.
        homeArg = getArguments().getInt("home");
        memberId = getArguments().getString("idmem");
        screenWidth = getScreenWidth(getActivity());
        // On a 1080-pixel screen a lower-end device gets 540, and itemWidth then becomes 270; a
        // high-end one gets 540 for itemWidth.
        if(!isHighEndDevice()) {
            screenWidth = screenWidth/2;
        }
        itemWidth = screenWidth / 2;
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // isActive is set here so the loops started below run from the first step; onResume will
        // set it again.
        settings = new setting(getActivity());
        isActive = true;
        viewModel = new ViewModelProvider(requireActivity()).get(BannerViewModel.class);
        // Must exist before scheduleBannerSlide and before any slider reply reaches
        // handleResponse, both of which post to it.
        mainHandler = new Handler(Looper.getMainLooper());
        MenuNavigator menuNavigator = new MenuNavigator(getActivity(),accountInfo);
        // Each tile gets a click handler with its fixed menu id and a MenuEntry with the same id
        // and the levels that hide it; an empty list hides it for no level.
        tiles = new ArrayList();
        Glide.with(getActivity()).load(R.mipmap.menu_417961).override(500,200).into(binding.menu417961Image);
        LinearLayout card1 = binding.menu417961Layout;
        card1.setOnClickListener((View v) -> {
            openMenuRequest417961(menuNavigator, v);
        });
        MenuEntry tile1 = new MenuEntry("417961", "", card1);
        tiles.add(tile1);
        Glide.with(getActivity()).load(R.mipmap.menu_144368).override(144,144).into(binding.menu144368Image);
        LinearLayout card2 = binding.menu144368Layout;
        card2.setOnClickListener((View v) -> {
            openMenuRequest144368(menuNavigator, v);
        });
        MenuEntry tile2 = new MenuEntry("144368", "", card2);
        tiles.add(tile2);
        Glide.with(getActivity()).load(R.mipmap.menu_144369).override(144,144).into(binding.menu144369Image);
        LinearLayout card3 = binding.menu144369Layout;
        card3.setOnClickListener((View v) -> {
            openMenuRequest144369(menuNavigator, v);
        });
        MenuEntry tile3 = new MenuEntry("144369", "", card3);
        tiles.add(tile3);
        Glide.with(getActivity()).load(R.mipmap.menu_144363).override(144,144).into(binding.menu144363Image);
        LinearLayout card4 = binding.menu144363Layout;
        card4.setOnClickListener((View v) -> {
            openMenuRequest144363(menuNavigator, v);
        });
        MenuEntry tile4 = new MenuEntry("144363", "", card4);
        tiles.add(tile4);
        Glide.with(getActivity()).load(R.mipmap.menu_317614).override(144,144).into(binding.menu317614Image);
        LinearLayout card5 = binding.menu317614Layout;
        card5.setOnClickListener((View v) -> {
            openMenuRequest317614(menuNavigator, v);
        });
        MenuEntry tile5 = new MenuEntry("317614", "", card5);
        tiles.add(tile5);
        Glide.with(getActivity()).load(R.mipmap.menu_424252).override(500,200).into(binding.menu424252Image);
        LinearLayout card6 = binding.menu424252Layout;
        card6.setOnClickListener((View v) -> {
            openMenuRequest424252(menuNavigator, v);
        });
        MenuEntry tile6 = new MenuEntry("424252", "", card6);
        tiles.add(tile6);

        Glide.with(getActivity()).load(R.mipmap.menu_425073).override(500,200).into(binding.menu425073Image);
        LinearLayout card7 = binding.menu425073Layout;
        card7.setOnClickListener((View v) -> {
            openMenuRequest425073(menuNavigator, v);
        });
        // The only tile with a level list: hidden for a user whose level is A.
        MenuEntry tile7 = new MenuEntry("425073", "|A|", card7);
        tiles.add(tile7);
        Glide.with(getActivity()).load(R.mipmap.menu_424992).override(500,200).into(binding.menu424992Image);
        LinearLayout card8 = binding.menu424992Layout;
        card8.setOnClickListener((View v) -> {
            openMenuRequest424992(menuNavigator, v);
        });
        MenuEntry tile8 = new MenuEntry("424992", "", card8);
        tiles.add(tile8);
        Glide.with(getActivity()).load(R.mipmap.menu_425083).override(500,200).into(binding.menu425083Image);
        LinearLayout card9 = binding.menu425083Layout;
        card9.setOnClickListener((View v) -> {
            openMenuRequest425083(menuNavigator, v);
        });
        MenuEntry tile9 = new MenuEntry("425083", "", card9);
        tiles.add(tile9);
        // Bound to the view's lifecycle, so it stops with the view and a new one is added each
        // time the view is rebuilt.
        userViewModel.getUserInfo().observe(getViewLifecycleOwner(), userData -> {
            updateTileVisibility(userData);
        });


        // The banner and sliders are set up only for a known member id.
        if(!memberId.isEmpty()) {
            ViewPager viewPager1 = binding.bannerPager;
            ArrayList<HashMap<String, String>> alBanner = new ArrayList<HashMap<String, String>>();
            bannerMap = new HashMap<String, String>();
            // The banner image is a local resource, stored as its resource id in text form.
            bannerMap.put("gambar", String.valueOf(R.mipmap.banner_home));
            bannerMap.put("jenis", "1");
            bannerMap.put("link", "");
            alBanner.add(bannerMap);
            BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), alBanner, 45, viewModel);
            viewPager1.setAdapter(bannerAdapter);
            viewPager1.setCurrentItem(0);
            // Banner advances every 5 seconds, gated by isActive.
            scheduleBannerSlide(5000, viewPager1,bannerAdapter);

            RecyclerView recyclerView = binding.slider13List;
            if(recyclerView!=null) {
                // All three sliders use type "2", item width 175 and no auto-scroll, so each moves
                // only by its single half-second step.
                fetchRecyclerData("13", recyclerView, "2", false, 5000, 175);
            }
            recyclerView = binding.slider15List;
            if(recyclerView!=null) {
                fetchRecyclerData("15", recyclerView, "2", false, 0, 175);
            }
            recyclerView = binding.slider16List;
            if(recyclerView!=null) {
                fetchRecyclerData("16", recyclerView, "2", false, 0, 175);
            }


        }

        // Menu actions can come from banner and slider items through the shared view model.
        viewModel.getMenuAction().observe(getViewLifecycleOwner(), data -> {
            dispatchMenuCode(menuNavigator, data);
        });
        // Switches the slide loops through setAutoScroll whenever the shared flag changes.
        viewModel.getSlidingEnabled().observe(getViewLifecycleOwner(), data -> {
            setAutoScroll(data);
        });
    }

    /**
     * Ignores null and empty codes.
     */
    private void dispatchMenuCode(MenuNavigator menuNavigator, String data) {
        if(data!=null) {
            if(!data.equals("")) {
                // Clearing the action before navigating stops the same code from opening the menu
                // again when the value is delivered anew, such as to the observer of a rebuilt
                // view.
                viewModel.setMenuAction("");
                menuNavigator.openMenuItem(data);
            }
        }
    }

    private static void openMenuRequest144368(MenuNavigator menuNavigator, View v) {
        String data = "144368";
        menuNavigator.openMenuItem(data);
    }

    private static void openMenuRequest417961(MenuNavigator menuNavigator, View v) {
        String data = "417961";
        menuNavigator.openMenuItem(data);
    }

    @Override
    public void onClick(View v) {

    }


}
