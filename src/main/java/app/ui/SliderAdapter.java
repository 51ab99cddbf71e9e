/*
 * Binds a list of slider items to image cards of a given layout and width, and turns a tap on a
 * card into an action. onCreateViewHolder inflates the caller's layout at a fixed pixel width, and
 * onBindViewHolder loads the image and wires the tap. open then either starts an activity or
 * passes a menu code through the shared BannerViewModel.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.WebViewActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Horizontal slider rows. Each item is a HashMap with "gambar" (an image id as a decimal string),
 * "jenis" and "link"; a tap acts by "jenis" as BannerAdapter does.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Untyped list read by position; each element must be a HashMap with String values, or the
     * casts in onBindViewHolder throw.
     */
    private final List items;
    private final int layoutId;
    private final int itemWidth;
    private final BannerViewModel viewModel;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgslider);
        }
    }

    /**
     * itemWidth is the width of each item in dp.
     */
    public SliderAdapter(Activity activity, List items, int layoutId, int itemWidth, BannerViewModel viewModel) {
        this.activity = activity;
        this.items = items;
        this.layoutId = layoutId;
        this.itemWidth = itemWidth;
        this.viewModel = viewModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        // Converts dp to pixels by the screen density, e.g. itemWidth 120 at density 2.0 gives 240
        // px; inflating with parent is what gives the view LayoutParams to change.
        view.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemWidth,
                activity.getResources().getDisplayMetrics());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap item = (HashMap) items.get(position);
        String jenis = (String) item.get("jenis");
        String link = (String) item.get("link");
        // gambar must be a decimal string, or Integer.parseInt throws NumberFormatException; Glide
        // loads the resulting int as a resource id.
        Glide.with(activity).load(Integer.parseInt((String) item.get("gambar"))).into(holder.image);
        // Set again on every bind, because a recycled holder must act on the jenis and link of its
        // new position.
        holder.image.setOnClickListener(v -> open(jenis, link));
    }

    /**
     * "1" does nothing, "2" opens the link with ACTION_VIEW, "3" opens WebViewActivity with the
     * link as "target", and "4" hands the link to the view model as a menu action.
     */
    private void open(String jenis, String link) {
        if (jenis.equals("2")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else if (jenis.equals("3")) {
            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("target", link));
        } else if (jenis.equals("4")) {
            viewModel.setMenuAction(link);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
