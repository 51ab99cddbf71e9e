/*
 * Robolectric tests for MessageAdapter and ResellerAdapter. Each test builds rows as string maps
 * and calls getView directly into a bare FrameLayout parent. It then reads texts, visibility,
 * colours and the resource id each row background was loaded from. Passing an earlier view as
 * convertView checks that a recycled row is fully reset for its new data, not just refilled.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.exlusoft.otoreport.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    /**
     * Takes key, value pairs in turn. An odd count of arguments throws
     * ArrayIndexOutOfBoundsException on the missing last value.
     */
    private static HashMap<String, String> row(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * getCreatedFromResId gives the drawable resource the background was loaded from, so
     * backgrounds are compared by resource id rather than by instance.
     */
    private static int background(View row, int id) {
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void messageRowsShowReadUnreadAndShowMore() {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        // A tanggal of "01-12|10:00" splits at '|' into date and time. A value with no '|', as in
        // the second row, shows only the time and hides the date.
        data.add(row("iddata", "1", "pesan", "Halo", "tanggal", "01-12|10:00", "status", "20"));
        data.add(row("iddata", "2", "pesan", "Dua", "tanggal", "11:00", "status", "21"));
        // Status "20" and "21" must show as read and status "1" as unread.
        data.add(row("iddata", "3", "pesan", "Baru", "tanggal", "12:00", "status", "1"));
        // An iddata of "showmore" marks the show-more row, whose status holds the label text.
        data.add(row("iddata", "showmore", "pesan", "", "tanggal", "", "status", "Lainnya"));
        MessageAdapter adapter = new MessageAdapter(activity, data);

        View first = adapter.getView(0, null, parent);
        assertEquals("01-12", text(first, R.id.tanggal).getText().toString());
        assertEquals(View.VISIBLE, text(first, R.id.tanggal).getVisibility());
        assertEquals("10:00", text(first, R.id.waktu).getText().toString());
        assertEquals(activity.getString(R.string.isread), text(first, R.id.statusMsg).getText().toString());
        // The first read row gets bg_item_read_odd and the second bg_item_read_even.
        assertEquals(R.drawable.bg_item_read_odd, background(first, R.id.list_item));

        // Row 0's view is reused for row 1, so the date field it showed must be hidden again.
        View second = adapter.getView(1, first, parent);
        assertEquals(View.GONE, text(second, R.id.tanggal).getVisibility());
        assertEquals("11:00", text(second, R.id.waktu).getText().toString());
        assertEquals(R.drawable.bg_item_read_even, background(second, R.id.list_item));

        View unread = adapter.getView(2, null, parent);
        assertEquals(activity.getString(R.string.notread), text(unread, R.id.statusMsg).getText().toString());
        // Unread rows colour the status text with item_unread and use bg_item_msg.
        assertEquals(ContextCompat.getColor(activity, R.color.item_unread), text(unread, R.id.statusMsg).getCurrentTextColor());
        assertEquals(R.drawable.bg_item_msg, background(unread, R.id.list_item));

        View more = adapter.getView(3, null, parent);
        assertEquals("Lainnya", text(more, R.id.statusMsg).getText().toString());
        assertEquals(R.drawable.bg_item_msg_showmore, background(more, R.id.list_item));

        // The show-more view is reused for the unread row. Its text size and gravity must match a
        // freshly inflated unread row, so no show-more styling may carry over.
        TextView recycled = text(adapter.getView(2, more, parent), R.id.statusMsg);
        assertEquals(text(unread, R.id.statusMsg).getTextSize(), recycled.getTextSize(), 0f);
        assertEquals(text(unread, R.id.statusMsg).getGravity(), recycled.getGravity());
    }

    @Test
    public void resellerRowsFollowStatusParityAndShowMore() {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        // Status 1 and 0 pick the reseller_active and reseller_inactive colours for keterangan.
        // Row 0 gets bg_reseller_even and row 1 bg_reseller_odd.
        data.add(row("iddata", "7", "kodereseller", "R1", "nama", "Ana", "status", "1", "keterangan", "Aktif"));
        data.add(row("iddata", "8", "kodereseller", "R2", "nama", "Budi", "status", "0", "keterangan", "Nonaktif"));
        // The show-more row uses kodereseller as its label and hides the kode, lupline and ltrxMTD
        // sections.
        data.add(row("iddata", "showmore", "kodereseller", "Lainnya", "status", "0"));
        ResellerAdapter adapter = new ResellerAdapter(activity, data);

        View first = adapter.getView(0, null, parent);
        // kodereseller appears in transaksigagal and nama in transaksiaktif.
        assertEquals("R1", text(first, R.id.transaksigagal).getText().toString());
        assertEquals("Ana", text(first, R.id.transaksiaktif).getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.reseller_active), text(first, R.id.keterangan).getCurrentTextColor());
        assertEquals(R.drawable.bg_reseller_even, background(first, R.id.resellersmain));

        View second = adapter.getView(1, null, parent);
        assertEquals(ContextCompat.getColor(activity, R.color.reseller_inactive), text(second, R.id.keterangan).getCurrentTextColor());
        assertEquals(R.drawable.bg_reseller_odd, background(second, R.id.resellersmain));

        View more = adapter.getView(2, null, parent);
        assertEquals(View.GONE, more.findViewById(R.id.kode).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.lupline).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.ltrxMTD).getVisibility());
        assertEquals(View.VISIBLE, more.findViewById(R.id.showmore).getVisibility());
        assertEquals("Lainnya", text(more, R.id.showmore).getText().toString());

        // The show-more view is reused for row 0, so the hidden sections must come back and the
        // showmore label must go.
        View recycled = adapter.getView(0, more, parent);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.kode).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.ltrxMTD).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.showmore).getVisibility());
        assertEquals("R1", text(recycled, R.id.transaksigagal).getText().toString());
    }
}
