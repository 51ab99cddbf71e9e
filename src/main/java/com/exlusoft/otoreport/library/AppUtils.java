/*
 * Sends form-encoded commands to the server over HTTP and reads JSON replies, and also offers two
 * small string checks. request builds the body, posts it to the address stored by setting, reads
 * the whole reply and parses it. Every failure along the way ends in null, so callers test for
 * null instead of catching.
 */
package com.exlusoft.otoreport.library;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The link to the app's server, at the address that setting read.
 */
public class AppUtils {

    /**
     * Posts one command with its values to the server and returns its JSON reply, or null when
     * there is none (no server, no reply, or a reply that is not a JSON object). A null token is
     * sent as "".
     */
    public JSONObject request(String idmem, String token, String cmd, String p1, String p2, String p3, String p4,
                              String cid, String lac, String mcc, String mnc) {
        String[] names = {"idmem", "token", "cmd", "p1", "p2", "p3", "p4", "cid", "lac", "mcc", "mnc"};
        // Paired with names by index; e.g. idmem "A1", a null token and cmd "member" give a body
        // that begins idmem=A1&token=&cmd=member.
        String[] values = {idmem, token, cmd, p1, p2, p3, p4, cid, lac, mcc, mnc};
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < names.length; i++) {
                if (i > 0) form.append('&');
                form.append(names[i]).append('=').append(URLEncoder.encode(values[i] == null ? "" : values[i], "UTF-8"));
            }
            // The address comes from the static field that setting fills; an HTTP error status
            // makes getInputStream throw, and that also returns null.
            HttpURLConnection connection = (HttpURLConnection) new URL(setting.getServerUrl()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which ends the loop; the whole reply is held
                // in memory before parsing.
                for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
            } finally {
                connection.disconnect();
            }
            // JSONObject throws for a reply that is not a single object, such as an array or plain
            // text, and that case returns null too.
            return new JSONObject(reply.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whether s parses as a JSON object or array.
     */
    public boolean isJson(String s) {
        try {
            // Only the first value is read, so a bare number or quoted string gives false and
            // empty input throws, which also gives false.
            Object value = new JSONTokener(s).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean contains(String a, String b) {
        return a.contains(b);
    }
}
