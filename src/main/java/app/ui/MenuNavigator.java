/*
 * Turns a menu code string into the launch of an Android screen. openMenuItem compares the code
 * against a fixed chain of literals, builds an Intent for the matching activity, fills it with
 * extras that configure that screen, and starts it from the held Activity. Most purchase and
 * payment codes send one shared set of extras whose values vary per product, and each of those
 * forwards the navigator's scheduleMode as "modejadwal". One code puts the settings screen behind
 * a password kept in the default SharedPreferences. For that code, control passes from
 * showPasswordDialog to verifyPassword, which opens settings, offers a retry, or restarts
 * MainActivity with a "keluar" flag. The Activity given at construction is the Context for every
 * Intent, dialog and preference read, so it must still be alive when a menu item or dialog button
 * fires.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.exlusoft.otoreport.CekSaldoActivity;
import com.exlusoft.otoreport.CsoActivity;
import com.exlusoft.otoreport.DaftarkanAgenActivity;
import com.exlusoft.otoreport.HistoryMutasiActivity;
import com.exlusoft.otoreport.IsiPulsaActivity;
import com.exlusoft.otoreport.ListDownlineActivity;
import com.exlusoft.otoreport.ListPengirim;
import com.exlusoft.otoreport.MainActivity;
import com.exlusoft.otoreport.PilihKategoriActivity;
import com.exlusoft.otoreport.PilihProdukActivity;
import com.exlusoft.otoreport.PriceListActivity;
import com.exlusoft.otoreport.R;
import com.exlusoft.otoreport.Settings2Activity;
import com.exlusoft.otoreport.SettingsActivity;
import com.exlusoft.otoreport.StrukActivity;
import com.exlusoft.otoreport.SubKategoriActivity;
import com.exlusoft.otoreport.TransaksiDownlineActivity;
import com.exlusoft.otoreport.WebViewActivity;
import com.exlusoft.otoreport.library.UserInfo;

/**
 * Holds only the three constructor values, and each call reads them directly, so one instance can
 * serve repeated menu taps without being reset.
 */
public class MenuNavigator {
    /**
     * Launch context for every Intent and dialog in this class and the source of the default
     * SharedPreferences; nothing in this class reassigns it after construction.
     */
    Activity activity;
    UserInfo session;
    /**
     * Copied verbatim into the "modejadwal" extra of each purchase-style branch; the two-argument
     * constructor sets it to "0".
     */
    String scheduleMode;
    /**
     * Defaults scheduleMode to the string "0", so every screen opened through this instance
     * receives "modejadwal" = "0".
     */
    public MenuNavigator(Activity activity, UserInfo session){
        this.activity = activity;
        this.session  = session;
        this.scheduleMode = "0";
    }

    /**
     * Takes scheduleMode as given, with no check; whatever string is passed here, null included,
     * is what the purchase screens receive as "modejadwal".
     */
    public MenuNavigator(Activity activity, UserInfo session, String scheduleMode){
        this.activity = activity;
        this.session  = session;
        this.scheduleMode = scheduleMode;
    }

    /**
     * Dispatches on kode with exact, case-sensitive String.equals through an else-if chain, so
     * only the first matching branch runs. Most branches only assign activityIntent and fall
     * through to the single startActivity at the end. The locked-settings path and the
     * Settings2Activity and WebViewActivity branches start or defer their own work and return
     * early. A code with no branch returns without launching anything, and a null kode throws
     * NullPointerException at the isEmpty check.
     */
    public void openMenuItem(String kode){
        // An empty code returns before any Intent is built, so a blank menu entry does nothing
        // rather than reaching the final else.
        if (kode.isEmpty()){
            return;
        }

        // Left unassigned here. Every branch that reaches the final startActivity assigns it, and
        // the branches that do not assign it return first, which is what lets the compiler accept
        // its use at the end.
        Intent activityIntent;
        // Only the two sidemenu branches for CsoActivity and ListPengirim write this local before
        // sending it as "title"; every other branch puts its title inline.
        String title = "";

        // Price-list codes like this one open PriceListActivity with empty "title" and "jenis".
        // Several other codes further down send exactly the same configuration, so they all land
        // on an identical screen.
        if (kode.equals("416503")){
            activityIntent = new Intent(activity, PriceListActivity.class);
            // Only "title" and "jenis" are sent, both empty, and no "modejadwal", so scheduleMode
            // has no effect on this screen.
            activityIntent.putExtra("title", "");
            activityIntent.putExtra("jenis", "");

        }else if (kode.equals("144339")){ //ISI PULSA
            // IsiPulsaActivity branches send the longest extra set. It holds the kind string in
            // "jenis", display texts in "title", "descnotujuan", "titlenoenduser",
            // "textnoenduser", "titleqty" and "textqty", three style flags, "flowmenu",
            // "subkategori", an empty "tujuan" and the schedule mode. This branch uses flowmenu
            // "5", as do two other IsiPulsaActivity codes; most IsiPulsaActivity codes use "1".
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            // Each branch's "jenis" string is passed exactly as written. The values mix upper and
            // lower case, such as "reguler", "TOKENPLN" and "pubg", so any edit to the spelling
            // changes what the receiving screen gets.
            activityIntent.putExtra("jenis","reguler");
            activityIntent.putExtra("title","Pembelian Pulsa");
            activityIntent.putExtra("descnotujuan","No. Tujuan:");
            // styleinput, styleinputenduser and styleinputqty are "0" in every branch that sends
            // them.
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            // The <br> tag is part of the string itself. This branch and several others embed it
            // between the two sentences, while most later branches join the sentences with a
            // period and a space, so only that first group delivers markup to the receiving
            // screen.
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","5");
            // "subkategori" is "0" in every branch that sets it, including the ones sent to
            // SubKategoriActivity.
            activityIntent.putExtra("subkategori","0");
            // Empty in every branch that sets it, so this class never prefills a destination
            // value.
            activityIntent.putExtra("tujuan","");
            // Forwards the instance's scheduleMode; this is the only extra whose value depends on
            // how the navigator was built rather than on kode.
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("144340")){ //PAKET DATA
            // Unlike every other IsiPulsaActivity branch, this one also sets "grupkategori"
            // ("KUOTA"), an extra that otherwise goes only to SubKategoriActivity.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("grupkategori","KUOTA");
            activityIntent.putExtra("jenis","data");
            activityIntent.putExtra("title","Pembelian Paket");
            activityIntent.putExtra("descnotujuan","No. Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            // flowmenu "8" appears only in this branch.
            activityIntent.putExtra("flowmenu","8");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("144783")){ //SALDO EWALLET
            // SubKategoriActivity branches always add a "grupkategori" value to the shared extras.
            // This one uses flowmenu "7", the value most SubKategoriActivity codes share; codes
            // "215268" and "231739" use "6".
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","EWQTY");
            activityIntent.putExtra("jenis","EWALL");
            activityIntent.putExtra("title","Topup Saldo E-wallet");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("144341")){ //NELPON SMS
            // Matches the first IsiPulsaActivity branch in flowmenu "5" and the <br> text; only
            // "jenis", "title" and "descnotujuan" differ.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","nelpsms");
            // The title holds the HTML entity "&amp;" rather than a bare ampersand. It is stored
            // in the extra literally.
            activityIntent.putExtra("title","Telpon &amp; SMS");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","5");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("144343")){ //PLN PRABAYAR
            // The destination prompt here asks for a customer ID rather than a phone number, but
            // styleinput stays "0" as in every branch, so the same input style is requested.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","TOKENPLN");
            activityIntent.putExtra("title","Pembelian Token PLN");
            activityIntent.putExtra("descnotujuan","ID Pelanggan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            // The first IsiPulsaActivity branch with flowmenu "1", the value most IsiPulsaActivity
            // codes use.
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("215268")){ //VOUCHER DATA
            // SubKategoriActivity with flowmenu "6"; the only other code with "6" is "231739",
            // also a SubKategoriActivity branch.
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","VOCDATA");
            activityIntent.putExtra("jenis","VDATA");
            activityIntent.putExtra("title","Voucher Data");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","6");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("157872")){ //VGAME
            // "grupkategori" and "jenis" are set independently ("HIBURAN" versus "VGAME"). Among
            // the SubKategoriActivity branches the two match only for "HPPASKA".
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","HIBURAN");
            activityIntent.putExtra("jenis","VGAME");
            activityIntent.putExtra("title","Hiburan");
            activityIntent.putExtra("descnotujuan","Tujuan");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("219742")){ //DRIVE
            // PilihKategoriActivity is opened only by this code and "214816", both with flowmenu
            // "4" and without "grupkategori".
            activityIntent = new Intent(activity, PilihKategoriActivity.class);
            activityIntent.putExtra("jenis","DRIVE");
            activityIntent.putExtra("title","Topup Saldo Driver Ojek Online");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","4");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("418191")){ //Daftar Agen
            // DaftarkanAgenActivity receives only an empty "title" and "jenis"; none of the
            // purchase extras or the schedule mode are sent.
            activityIntent = new Intent(activity, DaftarkanAgenActivity.class);
            activityIntent.putExtra("title", "");
            activityIntent.putExtra("jenis", "");

        }else if (kode.equals("416553")){
            // Same PriceListActivity configuration as the first branch; the code is the only
            // difference.
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title", "");
            activityIntent.putExtra("jenis", "");

        }else if (kode.equals("418875")){ //PAKET ROAMING
            // Uses flowmenu "5" like the first IsiPulsaActivity branch, but its end-user text
            // joins the sentences with a period instead of <br>.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","ROOAM");
            activityIntent.putExtra("title","Paket Roaming internasional");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","5");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("416555")){
            // Another PriceListActivity code with empty "title" and "jenis".
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title", "");
            activityIntent.putExtra("jenis", "");

        }else if (kode.equals("418870")){
            // Identical launch to the PriceListActivity branch just above.
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title", "");
            activityIntent.putExtra("jenis", "");

        }else if (kode.equals("321149")){ //Paket Data Spesial Axis
            // This branch and the operator-specific ones after it open IsiPulsaActivity with
            // flowmenu "1". Only "jenis", "title" and "descnotujuan" change, so the destination
            // prompt names the accepted number.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","CUANXL");
            activityIntent.putExtra("title","Paket Data Spesial Axis dan XL");
            activityIntent.putExtra("descnotujuan","Nomor XL atau Axis Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("305688")){ //Paket Data Spesial Indosat
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","HOTPRO");
            activityIntent.putExtra("title","Paket Data Spesial Indosat");
            activityIntent.putExtra("descnotujuan","Nomor Indosat Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("214816")){ //Paket Data Spesial Telkomsel
            // Sits among IsiPulsaActivity codes of the same kind but goes to PilihKategoriActivity
            // with flowmenu "4". Keep the two together, since every branch in this class pairs
            // flowmenu "4" with this target.
            activityIntent = new Intent(activity, PilihKategoriActivity.class);
            activityIntent.putExtra("jenis","DIGIBOS");
            activityIntent.putExtra("title","Paket Data Spesial Telkomsel");
            activityIntent.putExtra("descnotujuan","Nomor Telkomsel Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","4");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("380510")){ //Paket Data Spesial BYU
            // Same IsiPulsaActivity flowmenu "1" pattern as the neighbouring operator codes,
            // differing only in the kind and label strings.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","TOPBYU");
            activityIntent.putExtra("title","Pembelian Paket Data Byu");
            activityIntent.putExtra("descnotujuan","Nomor Byu Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("380511")){ //Paket Data Spesial ORBIT
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","ORBIT");
            activityIntent.putExtra("title","Pembelian Paket Data Orbit");
            // The destination label asks for a modem number; the rest of the extras match the
            // other flowmenu "1" branches.
            activityIntent.putExtra("descnotujuan","Nomor Modem Orbit:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("383891")){ //Paket Data Spesial OMNI
            // A SubKategoriActivity branch whose "grupkategori" ("Omni") and "jenis" ("OMNI")
            // differ only in case; both are passed exactly as written.
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","Omni");
            activityIntent.putExtra("jenis","OMNI");
            activityIntent.putExtra("title","Pembelian Paket Omni");
            activityIntent.putExtra("descnotujuan","Nomor Telkomsel Prabayar:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("421574")){ //Paket Data Spesial Tri
            // Another IsiPulsaActivity flowmenu "1" branch; its kind is "CUAN3" and its labels
            // differ from the neighbouring branches.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","CUAN3");
            activityIntent.putExtra("title","Paket Data Spesial Three Cuanku");
            activityIntent.putExtra("descnotujuan","Nomor  Three Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("422961")){ //VGAME
            // Game top-up codes like this one put the game account label in "descnotujuan" (here a
            // player ID), while the end-user phone prompts stay the same as for phone products.
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","freefire");
            activityIntent.putExtra("jenis","FF");
            activityIntent.putExtra("title","Topup Free Fire");
            activityIntent.putExtra("descnotujuan","Player ID:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("422963")){ //VGAME
            // Same SubKategoriActivity flowmenu "7" pattern as the branch above, with an account
            // label of "User ID:".
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","Mobilelegend");
            activityIntent.putExtra("jenis","ML");
            activityIntent.putExtra("title","Topup Mobile Legend");
            activityIntent.putExtra("descnotujuan","User ID:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("424985")){ //VGAME
            // Here "jenis" is lowercase "pubg" while "grupkategori" is uppercase "VGPUBG"; both
            // are sent verbatim.
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","VGPUBG");
            activityIntent.putExtra("jenis","pubg");
            activityIntent.putExtra("title","Topup UC PUBG");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("422966")){ //STREAMING
            // SubKategoriActivity flowmenu "7" again; only "grupkategori", "jenis" and "title"
            // distinguish it.
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","TUEnterten");
            activityIntent.putExtra("jenis","STREAM");
            activityIntent.putExtra("title","Topup Straming");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("424987")){ //VOUCHER ENTERTAIN
            // Same shape as the streaming branch above, with "grupkategori" "VCEnterten".
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","VCEnterten");
            activityIntent.putExtra("jenis","enter");
            activityIntent.putExtra("title","Voucher Entertain");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("424986")){ //VGAME
            // Same SubKategoriActivity flowmenu "7" shape; its title matches the one used by code
            // "425073".
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","TUGame");
            activityIntent.putExtra("jenis","gammm");
            activityIntent.putExtra("title","Topup Game");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("424988")){ //VGAME
            // "grupkategori" "VCGame" is shared with code "425073", which differs only in "jenis"
            // and "title".
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","VCGame");
            activityIntent.putExtra("jenis","vcga");
            activityIntent.putExtra("title","Voucher Game");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("424989")){ //VOUCHER CASH
            // Another SubKategoriActivity flowmenu "7" branch; only "grupkategori", "jenis" and
            // "title" change.
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","VCASH");
            activityIntent.putExtra("jenis","vcdf");
            activityIntent.putExtra("title","Voucher Cash");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("425077")){ //TEMBAK DATA PERDANA
            // SubKategoriActivity with flowmenu "7"; this branch and the next differ only in
            // "grupkategori", "jenis" and "title".
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","InjekSP");
            activityIntent.putExtra("jenis","sdsds");
            activityIntent.putExtra("title","Tembak Data Perdana");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("425079")){ //TEMBAK DATA VOUCHER
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","InjectVC");
            activityIntent.putExtra("jenis","vcvc");
            activityIntent.putExtra("title","Tembak Data Voucher");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("431588")){ //VGAME
            // SubKategoriActivity with flowmenu "7"; the destination label asks for a UID.
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","HOKING");
            activityIntent.putExtra("jenis","hok");
            activityIntent.putExtra("title","Honor Of Kings");
            activityIntent.putExtra("descnotujuan","UID Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("431589")){ //VGAME
            // Unlike the game codes around it, this one opens IsiPulsaActivity with flowmenu "1"
            // rather than SubKategoriActivity with "7", so no "grupkategori" is sent.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","VG03");
            activityIntent.putExtra("title","Valorant");
            activityIntent.putExtra("descnotujuan","Open ID Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("417961")){
            // Another PriceListActivity code with empty "title" and "jenis".
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title", "");
            activityIntent.putExtra("jenis", "");

        }else if (kode.equals("144368")){ //TRANSFER BCA
            // Bank transfer branches label the quantity step "Nominal:" instead of the usual
            // prompt. The four codes that do so are the three IsiPulsaActivity transfers here and
            // the PilihProdukActivity transfer after them.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","KUBCA");
            activityIntent.putExtra("title","Transfer ke rekening BCA");
            activityIntent.putExtra("descnotujuan","No Rekening:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Nominal:");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("144369")){ //TRANSFER BRI
            // Same extras as the branch above except "jenis" and "title".
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","KUBRI");
            activityIntent.putExtra("title","Transfer ke rekening BRI");
            activityIntent.putExtra("descnotujuan","No Rekening:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Nominal:");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("144363")){ //TRANSFER MANDIRI
            // Same extras as the two transfer branches above except "jenis" and "title".
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","KUMAN");
            activityIntent.putExtra("title","Transfer ke rekening Mandiri");
            activityIntent.putExtra("descnotujuan","No Rekening:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Nominal:");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("317614")){ //TRANSFER BANK
            // PilihProdukActivity always gets flowmenu "2" in this class; codes "231741",
            // "231742", "317316" and "317317" use the same pairing.
            activityIntent = new Intent(activity, PilihProdukActivity.class);
            activityIntent.putExtra("jenis","KUALL");
            activityIntent.putExtra("title","Transfer ke rekening Bank");
            activityIntent.putExtra("descnotujuan","No Rekening:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Nominal:");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","2");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("424252")){ //LIST HARGA
            // PriceListActivity again with empty "title" and "jenis", the same launch as the other
            // list codes.
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title", "");
            activityIntent.putExtra("jenis", "");

        }else if (kode.equals("425073")){ //VGAME
            // Shares "grupkategori" "VCGame" with code "424988" but sends "jenis" "asas" and a
            // different title.
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","VCGame");
            activityIntent.putExtra("jenis","asas");
            activityIntent.putExtra("title","Topup Game");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("322066")){ //VA-PERMATA
            // Virtual-account payments use the IsiPulsaActivity flowmenu "1" layout and put the
            // account-number label in "descnotujuan"; the next two branches follow the same
            // pattern.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","VAPRMT");
            activityIntent.putExtra("title","Pembayaran via VA permata");
            activityIntent.putExtra("descnotujuan","Nomor VA Permata:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("392749")){ //VA-BCA
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","VABCA");
            activityIntent.putExtra("title","Pembayaran Virtual Akun BCA");
            activityIntent.putExtra("descnotujuan","Nomor VA BCA:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("317623")){ //VA-BRI
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","BRIVA");
            activityIntent.putExtra("title","Pembayaran Virtual Akun Bank BRI");
            activityIntent.putExtra("descnotujuan","Nomor BRIVA:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("424992")){
            // Another PriceListActivity code with empty "title" and "jenis".
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title", "");
            activityIntent.putExtra("jenis", "");

        }else if (kode.equals("425083")){
            // Identical launch to the branch above.
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title", "");
            activityIntent.putExtra("jenis", "");

        }else if (kode.equals("416556")){
            // Identical launch to the other PriceListActivity codes with empty extras.
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title", "");
            activityIntent.putExtra("jenis", "");

        }else if (kode.equals("231739")){ //PEMBAYAARAN HP PASKA BAYAR
            // The only SubKategoriActivity branch whose "grupkategori" equals its "jenis"; it uses
            // flowmenu "6", the same as code "215268".
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","HPPASKA");
            activityIntent.putExtra("jenis","HPPASKA");
            activityIntent.putExtra("title","Pembayaran HP Paska Bayar");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","6");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("231741")){ //PEMBAYARAN INTERNET DAN TV KABEL
            // PilihProdukActivity with flowmenu "2", like the bank-transfer code.
            activityIntent = new Intent(activity, PilihProdukActivity.class);
            activityIntent.putExtra("jenis","INETV");
            activityIntent.putExtra("title","Pembayaran Internet dan TV Kabel");
            activityIntent.putExtra("descnotujuan","ID Pelanggan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","2");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("231742")){ //PEMBAYARAN ANGSURAN
            // Same PilihProdukActivity flowmenu "2" pattern as the branch above, with its own kind
            // and title.
            activityIntent = new Intent(activity, PilihProdukActivity.class);
            activityIntent.putExtra("jenis","FINALL");
            activityIntent.putExtra("title","Pembayaran Angsuran");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","2");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("144342")){ //PEMBAYAARAN PLN
            // The bill branches from here through the BPJS code go back to the <br> form of the
            // end-user text and use flowmenu "1".
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","PLNPASCA");
            activityIntent.putExtra("title","Tagihan PLN");
            activityIntent.putExtra("descnotujuan","ID Pelanggan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("144344")){ //TELKOM
            // Same IsiPulsaActivity flowmenu "1" pattern as the bill branch above, with a
            // phone-style destination label.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","TELKOM");
            activityIntent.putExtra("title","Telkom");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("144346")){ //BPJS KESEHATAN
            // Last of the <br>-text bill branches; its destination label asks for a card number.
            activityIntent = new Intent(activity, IsiPulsaActivity.class);
            activityIntent.putExtra("jenis","BPJSKS");
            activityIntent.putExtra("title","BPJS Kesehatan");
            activityIntent.putExtra("descnotujuan","Nomor Kartu:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","1");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("231740")){ //PAYMENT PDAM
            // This code and the next use SubKategoriActivity with flowmenu "7", not the
            // IsiPulsaActivity flowmenu "1" pattern of the bill branches just above.
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","PDAM");
            activityIntent.putExtra("jenis","PAMALL");
            activityIntent.putExtra("title","Pembayaran PDAM");
            activityIntent.putExtra("descnotujuan","Nomor Meter:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("156221")){ //PMEBELIAN GAS
            // Same SubKategoriActivity flowmenu "7" pattern as the branch above, with a
            // customer-ID label.
            activityIntent = new Intent(activity, SubKategoriActivity.class);
            activityIntent.putExtra("grupkategori","GASNEGARA");
            activityIntent.putExtra("jenis","PGN");
            activityIntent.putExtra("title","Bayar Gas Negara");
            activityIntent.putExtra("descnotujuan","ID Pelanggan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","7");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("144351")){ //CEK SALDO
            // From here on, account and list screens get only "title" and "jenis". "jenis" is
            // empty for all of them except three HistoryMutasiActivity variants below.
            activityIntent = new Intent(activity, CekSaldoActivity.class);
            activityIntent.putExtra("title","Akun");
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("144361")){ //LIST PENGIRIM
            // ListPengirim is also opened by "sidemenu13459", which sends a different title.
            activityIntent = new Intent(activity, ListPengirim.class);
            activityIntent.putExtra("title","List Paralel");
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("144366")){ //PRICE LIST
            // The only PriceListActivity code with a readable title; code "317625" sends "-" and
            // all the others send an empty string.
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title","Price List");
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("144357")){
            // StrukActivity, ListDownlineActivity and TransaksiDownlineActivity each have exactly
            // one code in this chain, and each receives only a fixed title and an empty "jenis".
            activityIntent = new Intent(activity, StrukActivity.class);
            activityIntent.putExtra("title","Cetak Struk");
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("144358")){
            activityIntent = new Intent(activity, ListDownlineActivity.class);
            activityIntent.putExtra("title","List Downline");
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("144362")){
            activityIntent = new Intent(activity, TransaksiDownlineActivity.class);
            activityIntent.putExtra("title","Trx Downline");
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("144359")){
            // Settings are protected by the app lock password when one is set
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // Defaults to false, so if the flag was never stored, settings open directly even when
            // a password exists.
            Boolean bGunakanPassword = prefs.getBoolean("gunakanapplock", false);
            // A missing key gives null; null and empty both count as no password in the test
            // below.
            String sPasswordTersimpan = prefs.getString("setpassword", null);
            // All three conditions must hold before the prompt appears. For example, with the flag
            // true but no stored password, the dialog is skipped and SettingsActivity opens.
            if ((bGunakanPassword) && (sPasswordTersimpan!= null) && (!sPasswordTersimpan.isEmpty())) {
                // The launch is handed to the dialog's button handlers, which open
                // SettingsActivity only on a matching password.
                showPasswordDialog();
                // Returning here is required: falling through would reach the final startActivity
                // with activityIntent unassigned, which the compiler rejects.
                return;
            }else {
                // No extras are added; SettingsActivity opens bare both here and after a correct
                // password.
                activityIntent = new Intent(activity, SettingsActivity.class);
            }

        }else if (kode.equals("144360")){
            // Same target as "sidemenu13456" further down, with a different title string.
            activityIntent = new Intent(activity, CsoActivity.class);
            activityIntent.putExtra("title","Hubungi CS");
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("421695")){
            // Another PriceListActivity code with empty "title" and "jenis".
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title","");
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("421691")){
            // HistoryMutasiActivity is reached by four codes that differ only in "jenis": empty
            // here, then "transfersaldo", "tambahsaldo" and "tukarkomisi".
            activityIntent = new Intent(activity, HistoryMutasiActivity.class);
            activityIntent.putExtra("title","");
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("421694")){
            activityIntent = new Intent(activity, HistoryMutasiActivity.class);
            activityIntent.putExtra("title","");
            activityIntent.putExtra("jenis","transfersaldo");

        }else if (kode.equals("421693")){
            activityIntent = new Intent(activity, HistoryMutasiActivity.class);
            activityIntent.putExtra("title","");
            activityIntent.putExtra("jenis","tambahsaldo");

        }else if (kode.equals("421692")){
            activityIntent = new Intent(activity, HistoryMutasiActivity.class);
            activityIntent.putExtra("title","");
            activityIntent.putExtra("jenis","tukarkomisi");

        }else if (kode.equals("317625")){
            // PriceListActivity with a title of "-" and an empty "jenis", the only list code that
            // sends this title.
            activityIntent = new Intent(activity, PriceListActivity.class);
            activityIntent.putExtra("title","-");
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("317316")){ //viaindo
            // The two store top-up codes use PilihProdukActivity with flowmenu "2" and are
            // identical apart from "jenis" and "title".
            activityIntent = new Intent(activity, PilihProdukActivity.class);
            activityIntent.putExtra("jenis","viaindo");
            activityIntent.putExtra("title","Topup via IndoMaret");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","2");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("317317")){ //viaalfamart
            activityIntent = new Intent(activity, PilihProdukActivity.class);
            activityIntent.putExtra("jenis","viaalfa");
            activityIntent.putExtra("title","Topup via AlfaMart");
            activityIntent.putExtra("descnotujuan","Nomor Tujuan:");
            activityIntent.putExtra("styleinput","0");
            activityIntent.putExtra("titlenoenduser","Nomor HP Pembeli");
            activityIntent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            activityIntent.putExtra("styleinputenduser","0");
            activityIntent.putExtra("titleqty","Tentukan Jumlah");
            activityIntent.putExtra("textqty","Silakan tentukan jumlah/nominal");
            activityIntent.putExtra("styleinputqty","0");
            activityIntent.putExtra("flowmenu","2");
            activityIntent.putExtra("subkategori","0");
            activityIntent.putExtra("tujuan","");
            activityIntent.putExtra("modejadwal",scheduleMode);

        }else if (kode.equals("sidemenu13456")){
             activityIntent = new Intent(activity, CsoActivity.class);
             // Stores the title in the shared local before sending it; the extra receives the same
             // string either way.
             title="Customer Service";
             activityIntent.putExtra("title",title);
             activityIntent.putExtra("jenis","");

        }else if (kode.equals("sidemenu13459")){
            activityIntent = new Intent(activity, ListPengirim.class);
            // Same pattern as the branch above: the title goes through the local, and "jenis" is
            // empty.
            title="Pengirim Terdaftar";
            activityIntent.putExtra("title",title);
            activityIntent.putExtra("jenis","");

        }else if (kode.equals("sidemenu13461")){
            // Starts Settings2Activity with a fresh Intent and no extras, then returns, leaving
            // activityIntent unassigned.
            Intent intent = new Intent(activity, Settings2Activity.class);
            activity.startActivity(intent);
            return;

        }else if (kode.equals("sidemenu29512")){
            // Starts the web view itself and returns, so the shared startActivity below is not
            // reached; "modekhusus" is sent only by this branch.
            activityIntent = new Intent(activity, WebViewActivity.class);
            activityIntent.putExtra("target","https://portal.example/privacypolicy");
            activityIntent.putExtra("modekhusus","1");
            activity.startActivity(activityIntent);
            return;

        }else if (kode.equals("sidemenu13462")){
            // Sends a boolean "logout" extra and adds no flags, unlike the restart branch below.
            activityIntent = new Intent(activity, MainActivity.class);
            // A boolean extra, as is "keluar" below; every other extra in this class is a String.
            activityIntent.putExtra("logout", true);

        }else if (kode.equals("sidemenu13463")){
            // makeRestartActivityTask builds a main-launcher Intent for MainActivity's component
            // with FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK set, so the task's current
            // activities are cleared and MainActivity becomes its root.
            activityIntent = Intent.makeRestartActivityTask(new Intent(activity, MainActivity.class).getComponent());
            // Adds CLEAR_TOP to the factory flags; NEW_TASK is already set by
            // makeRestartActivityTask, so OR-ing it again changes nothing.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NO_HISTORY keeps this MainActivity instance off the back stack once the user leaves
            // it.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // exitAppConfirm and exitApp build the same Intent, so keep the flags and the "keluar"
            // extra identical across all three if one changes.
            activityIntent.putExtra("keluar",true);

        } else {
            // Codes without a branch end here without side effects.
            return;
        }

        // The single launch point for every branch that only assigns activityIntent. Any exception
        // from startActivity, such as ActivityNotFoundException for a target missing from the
        // manifest, propagates to the caller.
        activity.startActivity(activityIntent);
    }

    /**
     * Shows a prompt that cannot be dismissed except through its buttons, built from
     * R.layout.password_view. It is public, so callers other than openMenuItem can raise the same
     * lock. Each call inflates a new view, so nothing typed in an earlier attempt carries over.
     */
    public void showPasswordDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, since the dialog will host the view.
        View passwordLayout = inflater.inflate(R.layout.password_view, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(passwordLayout);
        // The EditText is looked up once and captured by the button lambda, so verifyPassword
        // reads whatever the user has typed when the button is pressed.
        EditText edtPassword = passwordLayout.findViewById(R.id.edtPasswordInput);
        // setCancelable(false) stops the back key and outside touches from closing the prompt, so
        // the user must choose a button. The R.string.simpan button sits in the negative slot and
        // runs verifyPassword. The "Cancel" button sits in the positive slot and runs
        // exitAppConfirm, so swapping slots or labels changes which action each tap triggers.
        alertDialogBuilder.setCancelable(false)
                .setNegativeButton(activity.getString(R.string.simpan), (dialog, id) -> verifyPassword(edtPassword, dialog, id))
                .setPositiveButton("Cancel", (dialog, id) -> exitAppConfirm(dialog, id));
        // AlertDialog closes itself after either button's listener runs, so the prompt is already
        // gone when verifyPassword shows its error dialog.
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Handles the prompt's "Cancel" button. It dismisses the prompt and restarts MainActivity as a
     * fresh task with "keluar" set to true, the same steps as exitApp and the "sidemenu13463"
     * branch.
     */
    private void exitAppConfirm(DialogInterface dialog, int id){
        dialog.dismiss();
        Intent intent = Intent.makeRestartActivityTask(new Intent(activity, MainActivity.class).getComponent());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("keluar",true);
        activity.startActivity(intent);
    }

    /**
     * Compares the typed text with the stored "setpassword" value using exact, case-sensitive
     * String.equals. The stored value is read again here rather than passed in from openMenuItem,
     * so any change made to the preference while the prompt is open is what gets checked. A match
     * opens SettingsActivity; anything else shows an error dialog offering a retry or a restart.
     */
    private void verifyPassword(EditText edtPassword, DialogInterface dialog, int id) {

        // toString copies the field's current content into an immutable String for the comparison.
        String sInputPassword = edtPassword.getText().toString();

        Context context = activity;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Read from the same default SharedPreferences and key that openMenuItem checked before
        // showing the prompt.
        String sPasswordTersimpan = prefs.getString("setpassword",null);

        // A stored value that is null or empty always takes the error path, even if the typed text
        // is also empty, because the non-empty checks run before equals. For example, stored "abc"
        // with typed "abc" opens settings, while typed "ABC" shows the error.
        if ((sPasswordTersimpan!= null) && (!sPasswordTersimpan.isEmpty()) && (sInputPassword.equals(sPasswordTersimpan))){
            // Dismisses the prompt before the new screen starts; AlertDialog would also close it
            // once this listener returns.
            dialog.dismiss();

            // Opens SettingsActivity bare, the same launch openMenuItem makes when no lock
            // applies.
            Intent intent = new Intent(activity, SettingsActivity.class);
            activity.startActivity(intent);
        }else{

            // The message comes from R.string.msg_pass_wrong, so it follows the app's string
            // resources, while the title and the "Cancel" label are fixed literals.
            String sMsg = activity.getString(R.string.msg_pass_wrong);
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle("Error");
            alert.setMessage(sMsg);
            // The "Cancel" button leads through exitApp to a restart of MainActivity with "keluar"
            // set.
            alert.setPositiveButton("Cancel", (errorDialog, which) -> exitApp(errorDialog, which));
            // The R.string.ulangi button reopens the password prompt through retryPasswordPrompt,
            // and each wrong entry builds a new prompt.
            alert.setNegativeButton(activity.getString(R.string.ulangi), (errorDialog, which) -> retryPasswordPrompt(errorDialog, which));

            // This error dialog keeps the builder's default cancelability, so the back key closes
            // it without running either handler and leaves the user on the current screen.
            final AlertDialog alert1 = alert.create();
            alert1.show();
        }
    }

    /**
     * Builds a fresh prompt through showPasswordDialog; its parameters match
     * DialogInterface.OnClickListener so it fits the lambda in verifyPassword.
     */
    private void retryPasswordPrompt(DialogInterface dialog, int id) {
        showPasswordDialog();
    }

    /**
     * Reached from the error dialog's "Cancel" button and does the same as exitAppConfirm: it
     * dismisses, then starts MainActivity as a cleared task with NO_HISTORY and "keluar" set to
     * true.
     */
    private void exitApp(DialogInterface dialog, int id) {
        dialog.dismiss();
        Intent intent = Intent.makeRestartActivityTask(new Intent(activity, MainActivity.class).getComponent());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("keluar",true);
        activity.startActivity(intent);
    }
}
