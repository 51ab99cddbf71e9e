/*
 * Renders reseller rows from maps of strings, reusing row views the list passes back. getView
 * fills the row's text views from the map at its position and colours the remark by status. It
 * then switches between a centered "show more" footer layout and a normal row with alternating
 * backgrounds.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.exlusoft.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ResellerAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Static, so all instances share one inflater, and each constructor call replaces it.
     */
    private static LayoutInflater inflater = null;
    private ArrayList items;

    public ResellerAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Tests the low bit: 3 & 1 = 1 is odd, 4 & 1 = 0 is even, so position 0 gets the even
     * background.
     */
    boolean isOddPosition(int position) {
        return (position & 1) != 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row map; data has to be read from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Inflated with a null parent, so the root's layout params from XML are not applied; a
        // reused convertView must come from this same layout.
        if (convertView == null) vi = inflater.inflate(R.layout.list_reseller, null);

        int padding;
        View newBackground = vi.findViewById(R.id.resellersmain);
        padding = newBackground.getPaddingLeft();
        int padding2 = newBackground.getPaddingRight();
        int padding3 = newBackground.getPaddingTop();
        int padding4 = newBackground.getPaddingBottom();
        // Writes the current padding back in setPadding's left, top, right, bottom order, leaving
        // it unchanged.
        newBackground.setPadding(padding, padding3, padding2, padding4);
        TextView trxgagal = (TextView) vi.findViewById(R.id.transaksigagal);
        TextView showmore = (TextView) vi.findViewById(R.id.showmore);
        TextView trxaktif = (TextView) vi.findViewById(R.id.transaksiaktif);
        TextView saldo = (TextView) vi.findViewById(R.id.saldo);
        TextView ket = (TextView) vi.findViewById(R.id.keterangan);
        TextView upline = (TextView) vi.findViewById(R.id.upline);
        TextView trxToday = (TextView) vi.findViewById(R.id.trxtoday);
        TextView trxGagalToday = (TextView) vi.findViewById(R.id.trxgagaltoday);
        TextView downline = (TextView) vi.findViewById(R.id.downline);
        TextView kodedata = (TextView) vi.findViewById(R.id.kodedata);
        // Each row map needs non-null "status" and "iddata", since both are compared with equals
        // below; other missing keys just set null text.
        HashMap<String, String> item = (HashMap<String, String>) items.get(position);
        trxgagal.setText(item.get("kodereseller"));
        showmore.setText(item.get("kodereseller"));
        kodedata.setText(item.get("iddata"));
        trxaktif.setText(item.get("nama"));
        saldo.setText(item.get("saldo"));
        upline.setText(item.get("upline"));
        trxToday.setText(item.get("trxtoday"));
        trxGagalToday.setText(item.get("trxgagaltoday"));
        downline.setText(item.get("downline"));
        ket.setText(item.get("keterangan"));
        String str = item.get("status");
        // Only status "1" gets the active colour; any other value, "0" included, gets the inactive
        // one.
        if (str.equals("1")) {
            ket.setTextColor(ContextCompat.getColor(activity, R.color.reseller_active));
        } else {
            ket.setTextColor(ContextCompat.getColor(activity, R.color.reseller_inactive));
        }
        // Both branches set the three sections and the showmore view explicitly, so a reused view
        // from the other kind of row is reset.
        if (item.get("iddata").equals("showmore")) {
            RelativeLayout l1 = vi.findViewById(R.id.kode);
            l1.setVisibility(View.GONE);
            l1 = vi.findViewById(R.id.lupline);
            l1.setVisibility(View.GONE);
            l1 = vi.findViewById(R.id.ltrxMTD);
            l1.setVisibility(View.GONE);
            showmore.setVisibility(View.VISIBLE);
            showmore.setGravity(Gravity.CENTER);
            showmore.setTextColor(ContextCompat.getColor(activity, R.color.reseller_showmore));
            showmore.setTypeface(null, Typeface.NORMAL);
        } else {
            if (isOddPosition(position)) {
                newBackground.setBackgroundResource(R.drawable.bg_reseller_odd);
            } else {
                newBackground.setBackgroundResource(R.drawable.bg_reseller_even);
            }
            RelativeLayout l1 = vi.findViewById(R.id.kode);
            l1.setVisibility(View.VISIBLE);
            l1 = vi.findViewById(R.id.lupline);
            l1.setVisibility(View.VISIBLE);
            l1 = vi.findViewById(R.id.ltrxMTD);
            l1.setVisibility(View.VISIBLE);
            showmore.setVisibility(View.GONE);
            trxgagal.setTextColor(ContextCompat.getColor(activity, R.color.reseller_code));
            trxgagal.setTypeface(null, Typeface.BOLD);
            RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) trxgagal.getLayoutParams();
            // addRule with 0 removes both centering rules, leaving the code text to the layout's
            // other placement rules.
            rllp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            rllp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            trxgagal.setLayoutParams(rllp);
        }
        return vi;
    }
}
