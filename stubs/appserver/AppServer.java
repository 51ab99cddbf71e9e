package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A stand-in for the app's server, which is not part of this code: it listens on loopback only
 * and answers from a data file (data.properties beside it). It takes the form fields that
 * AppUtils.request posts and answers:
 * - "sldr2": the slider records of the code in p3 ("1001" the count, "0101" the records with
 *   "gambar", "jenis" and "linkweb"), or the update notice when the data marks that code;
 * - "member": the member's details (nama, level, saldo, komisi, poin, runningtext);
 * - a member id that the data does not know gets the logout notice ("0001" = "04").
 * Notice texts are encrypted as SecurityHelper decrypts them (AES/CBC, key SHA-256 of "").
 * Start: java stubs/appserver/AppServer.java [port, default 8765] [data file]
 */
public class AppServer {
    private final Properties data = new Properties();
    private final HttpServer server;

    public AppServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/appserver/data.properties");
        new AppServer(port, dataFile).start();
        System.out.println("app server stand-in on http://127.0.0.1:" + port + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            reply = answer(parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private String answer(Map<String, String> request) throws GeneralSecurityException {
        String member = data.getProperty("member." + request.getOrDefault("idmem", ""));
        if (member == null) {
            String[] notice = data.getProperty("logout").split("\\|");
            return "{\"0001\":\"04\",\"0101\":" + quote(encrypt(notice[0])) + ",\"0102\":" + quote(encrypt(notice[1])) + "}";
        }
        String cmd = request.getOrDefault("cmd", "");
        if (cmd.equals("member")) {
            String[] m = member.split("\\|", -1);
            return "{\"0001\":\"00\",\"level\":" + quote(m[0]) + ",\"nama\":" + quote(m[1]) + ",\"saldo\":" + quote(m[2])
                    + ",\"komisi\":" + quote(m[3]) + ",\"poin\":" + quote(m[4]) + ",\"runningtext\":" + quote(m[5]) + "}";
        }
        if (cmd.equals("sldr2")) {
            String code = request.getOrDefault("p3", "");
            String update = data.getProperty("update." + code);
            if (update != null) {
                String[] notice = update.split("\\|");
                return "{\"0001\":\"01\",\"0101\":" + quote(encrypt(notice[0])) + ",\"0102\":" + quote(encrypt(notice[1]))
                        + ",\"0103\":" + quote(encrypt(notice[2])) + "}";
            }
            StringBuilder records = new StringBuilder();
            int count = 0;
            for (String record : data.getProperty("slider." + code, "").split(";")) {
                if (record.isEmpty()) continue;
                String[] f = record.split(",", -1);
                String[] names = {"gambar", "jenis", "linkweb"};
                records.append(count++ > 0 ? "," : "").append('{');
                for (int i = 0; i < f.length && i < names.length; i++) {
                    records.append(i > 0 ? "," : "").append(quote(names[i])).append(':').append(quote(f[i]));
                }
                records.append('}');
            }
            return "{\"0001\":\"00\",\"1001\":" + count + ",\"0101\":[" + records + "]}";
        }
        return "{\"0001\":\"99\"}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * Base64 of a random 16-byte IV followed by the AES/CBC/PKCS5Padding cipher text.
     */
    public static String encrypt(String text) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(new byte[0]);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[16 + sealed.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }
}
