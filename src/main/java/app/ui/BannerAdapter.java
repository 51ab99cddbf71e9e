/*
 * Supplies banner pages to a ViewPager from a list of maps, each giving an image resource id as
 * text, a tap type and a target. instantiateItem inflates a page, loads the image at a size based
 * on screen width and memory, and sends every touch on it to onBannerTouch. onBannerTouch pauses
 * swiping and sliding through the shared BannerViewModel and schedules their release on the main
 * looper. On a single tap it opens a URI, opens WebViewActivity, or posts a menu code for
 * HomeFragment2 to handle.
 */
package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.WebViewActivity;

import java.util.HashMap;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private final int imageHeight;
    /**
     * Each element must be a HashMap with string values under "gambar", "jenis" and "link".
     */
    private List items;
    private final Activity activity;
    /**
     * Shared by all pages and replaced on every instantiateItem call, so touches on any page go
     * through the most recently created detector.
     */
    private GestureDetector gestureDetector;
    private final BannerViewModel viewModel;

    public BannerAdapter(Activity activity, List items, int tinggi, BannerViewModel viewModel) {
        this.activity = activity;
        this.items = items;
        this.imageHeight = tinggi;
        this.viewModel = viewModel;
    }

    /**
     * Only a single tap up is reported as handled; every other gesture keeps the default false, so
     * onBannerTouch treats it as a non-tap.
     */
    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    public static int getScreenWidth(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android R+: gunakan WindowMetrics
            WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets insets = metrics.getWindowInsets();
            // Insets are taken ignoring visibility, so hidden bars still count: bounds 2400 px
            // wide with a 0 px left and a 132 px right bar give 2268.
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

    /**
     * Each release callback re-enables one flag: UP and CANCEL restore swiping after 1 s, while
     * DOWN and MOVE restore auto-sliding after 3 s.
     */
    private void releaseAfterCancel() {
        viewModel.setSwipeEnabled(true);
    }

    private void releaseAfterDown() {
        viewModel.setSlidingEnabled(true);
    }

    private void releaseAfterUp() {
        viewModel.setSwipeEnabled(true);
    }

    private void releaseAfterMove() {
        viewModel.setSlidingEnabled(true);
    }

    /**
     * True only when the device is not flagged low-RAM and its memory class is at least 128 MB;
     * otherwise pages decode at half width.
     */
    boolean hasEnoughMemory() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isLowMemory = am.isLowRamDevice();
        return !isLowMemory && am.getMemoryClass() >= 128;
    }

    /**
     * Always returns true, so the ImageView consumes every event and the detector sees the whole
     * gesture. Each DOWN or MOVE posts its own 3 s timer without cancelling earlier ones.
     */
    private boolean onBannerTouch(String mjenis, String mtarget, View v, MotionEvent event) {
        // Jeda slide otomatis selama banner disentuh
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            viewModel.setSwipeEnabled(false);
            viewModel.setSlidingEnabled(false);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::releaseAfterDown, 3000);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            viewModel.setSwipeEnabled(false);
            viewModel.setSlidingEnabled(false);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::releaseAfterMove, 3000);
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::releaseAfterUp,1000);
        } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::releaseAfterCancel,1000);
        }
        // mjenis must be non-null: "1" does nothing, "2" views mtarget as a URI, "3" opens
        // WebViewActivity with mtarget as extra "target", "4" posts mtarget as a menu action, and
        // any other value only consumes the tap.
        if (gestureDetector.onTouchEvent(event)) {
            if (!mjenis.equals("1")) {
                Intent t;
                if (mjenis.equals("2")) {
                    t = new Intent(Intent.ACTION_VIEW);
                    t.setData(Uri.parse(mtarget));
                } else {
                    if (mjenis.equals("3")) {
                        t = new Intent(activity, WebViewActivity.class);
                        t.putExtra("target", mtarget);
                    } else {
                        if (mjenis.equals("4")) {
                            viewModel.setMenuAction(mtarget);

                        }
                        // Types "4" and unknown types start no activity, so they return here
                        // before t is used.
                        return true;
                    }
                }
                activity.startActivity(t);
            }
            return true;
        }
        // An event that is not a tap also pauses auto-sliding; HomeFragment2 resumes it through
        // its own 3 s timer.
        viewModel.setSlidingEnabled(false);
        return true;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater;
        HashMap itemBanner = (HashMap) items.get(position);

        String image = (String) itemBanner.get("gambar");
        String jenis = (String) itemBanner.get("jenis");
        String target = (String) itemBanner.get("link");
        // "gambar" holds a drawable resource id as a decimal string; text that is not an integer
        // throws NumberFormatException here.
        Integer imageId = Integer.parseInt(image);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.banner_item, container, false);
        ImageView imgslider = viewLayout.findViewById(R.id.imgslider);
        int lebar = getScreenWidth(activity);
        // On a 1080 px screen the image decodes at 1080 x 540; on a low-memory device the width is
        // halved first, giving 540 x 270.
        if (!hasEnoughMemory()) lebar = lebar / 2;
        int tinggi = lebar / 2;
        Glide.with(imgslider.getContext()).load(imageId).centerCrop().override(lebar, tinggi).into(imgslider);
        // The shown height is independent of the decode size: 45 dp at density 2.0 gives 90 px,
        // and the cast drops any fraction.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) imageHeight, activity.getResources().getDisplayMetrics());
        imgslider.getLayoutParams().height = (int) px;
        gestureDetector = new GestureDetector(activity, new TapListener());
        imgslider.setOnTouchListener((fv, event) -> onBannerTouch(jenis, target, fv, event));
        ((ViewPager) container).addView(viewLayout);
        return viewLayout;
    }

    /**
     * The cast requires the banner_item root to be a RelativeLayout, as isViewFromObject also
     * assumes.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }
}
