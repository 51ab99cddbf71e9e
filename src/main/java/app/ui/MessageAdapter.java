/*
 * Turns a list of message maps into list rows, with keys "iddata", "pesan", "tanggal" and "status"
 * read for each row. Rows are reused from convertView, so every style set in one branch of getView
 * is reset in the other. A row whose id is "showmore" becomes a centred accent-coloured action
 * row; others are marked read or unread from their status.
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

public class MessageAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList data;
    private static LayoutInflater inflater = null;
    public MessageAdapter(Activity a, ArrayList d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * The low bit decides parity: 3 gives true, 4 gives false.
     */
    boolean isOddPosition(int position) {
        return (position & 1) != 0;
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself, not the message map.
     */
    public Object getItem(int position) {
        return position;
    }
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A new row is inflated only when no recycled row is given.
        if(convertView == null)
            vi = inflater.inflate(R.layout.list_msg, null);
        TextView kid = (TextView)vi.findViewById(R.id.katakunci);
        TextView pesan  = (TextView)vi.findViewById(R.id.message);
        TextView tanggal  = (TextView)vi.findViewById(R.id.waktu);
        TextView tgl  = (TextView)vi.findViewById(R.id.tanggal);
        TextView statusMessage  = (TextView)vi.findViewById(R.id.statusMsg);
        View rootView =  vi.findViewById(R.id.list_item);
        rootView.setPadding(rootView.getPaddingLeft(),rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
        HashMap<String, String> msg = (HashMap<String, String>) data.get(position);
        kid.setText(msg.get("iddata"));
        pesan.setText(msg.get("pesan"));
        String gabungan = msg.get("tanggal");
        // "A|B" splits into a date of "A" and a time of "B"; text with no pipe becomes the time
        // alone and the date field is hidden.
        String[] arrSplit = gabungan.split("\\|");
        String tgl1 = "";
        String wkt1 = "";
        // A string made of just "|" yields no parts, so the else branch's arrSplit[0] throws.
        if(arrSplit.length >1) {
            tgl1 = arrSplit[0].trim();
            wkt1 = arrSplit[1].trim();
            tgl.setVisibility(View.VISIBLE);
        } else {
            tgl.setVisibility(View.GONE);
            wkt1 = arrSplit[0].trim();
        }
        tanggal.setText(wkt1);
        tgl.setText(tgl1);
        ViewGroup.LayoutParams layoutParams = statusMessage.getLayoutParams();
        // Every message map needs "iddata" and "status", or the equals calls throw.
        if(msg.get("iddata").equals("showmore")) {
            statusMessage.setTextSize(17);
            statusMessage.setText(msg.get("status"));
            statusMessage.setGravity(Gravity.CENTER);
            statusMessage.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
            statusMessage.setTypeface(null, Typeface.NORMAL);
            rootView.setBackgroundResource(R.drawable.bg_item_msg_showmore);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            int color;
            // Only status "20" or "21" counts as read; any other value is shown as unread with the
            // unread background.
            if (!msg.get("status").equals("20") &&  !msg.get("status").equals("21")) {
                statusMessage.setText(R.string.notread);
                rootView.setBackgroundResource(R.drawable.bg_item_msg);
                color = R.color.item_unread;
            } else {
                statusMessage.setText(R.string.isread);
                // Read rows alternate backgrounds: odd positions get bg_item_read_even and even
                // positions get bg_item_read_odd.
                rootView.setBackgroundResource(isOddPosition(position) ? R.drawable.bg_item_read_even : R.drawable.bg_item_read_odd);
                color = R.color.item_read;
            }
            statusMessage.setTextColor(ContextCompat.getColor(activity, color));
            // The size and gravity below, and passing 0 to the rules, undo what a recycled
            // showmore row may have left.
            statusMessage.setTextSize(14);
            statusMessage.setGravity(Gravity.TOP | Gravity.START);
            statusMessage.setTypeface(null, Typeface.BOLD);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_VERTICAL, 0);
        }

        // Reassigning the params makes the rule changes made in place above take effect in the
        // next layout.
        statusMessage.setLayoutParams(layoutParams);

        return  vi;
    }


}
