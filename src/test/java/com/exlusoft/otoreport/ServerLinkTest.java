package com.exlusoft.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.exlusoft.otoreport.library.AppUtils;
import com.exlusoft.otoreport.library.SecurityHelper;
import com.exlusoft.otoreport.library.UserInfo;
import com.exlusoft.otoreport.library.setting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import app.ui.UserViewModel;
import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ServerLinkTest {
    private AppServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void memberDetailsReachUserViewModel() throws Exception {
        server = ServerStandIn.start("stubs/appserver/data.properties");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("idmem", "M001").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The provider asks the activity's own ViewModelStore, so it returns the instance already
        // kept there if the activity created one.
        UserViewModel model = new ViewModelProvider(activity).get(UserViewModel.class);
        assertTrue(ServerStandIn.await(() -> model.getUserInfo().getValue() != null));
        UserInfo info = model.getUserInfo().getValue();
        // The expected values are the fields of the member.M001 line in the data file: level, name
        // and balance.
        assertEquals("M001", info.getMemberId());
        assertEquals("Budi Santoso", info.getName());
        assertEquals("A", info.getLevel());
        assertEquals("Rp 1.250.000", info.getBalance());
    }

    @Test
    public void isJsonTellsObjectsAndArraysFromText() {
        AppUtils utils = new AppUtils();
        assertTrue(utils.isJson("[{\"gambar\":\"1\"}]"));
        assertTrue(utils.isJson("{\"0001\":\"00\"}"));
        assertFalse(utils.isJson("bukan json"));
    }

    @Test
    public void decryptReversesTheServersCipher() throws Exception {
        // encrypt uses a fresh random IV on every call, so only the decrypted text can be
        // compared, never the sealed string.
        String sealed = AppServer.encrypt("Versi baru");
        assertEquals("Versi baru", new String(new SecurityHelper().decrypt(sealed, "")));
    }

    @Test
    public void requestWithNothingListeningGivesNull() throws Exception {
        int port;
        // Port 0 lets the operating system pick a free port. Closing the socket at once leaves
        // that port with nothing listening, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server", "http://127.0.0.1:" + port + "/").commit();
        new setting(RuntimeEnvironment.getApplication());
        // The call is expected to return null rather than throw when the connection fails.
        assertNull(new AppUtils().request("M001", null, "sldr2", "", "", "13", "", "0", "0", "", ""));
    }
}
