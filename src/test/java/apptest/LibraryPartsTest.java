/*
 * Tests of support code the app carries. They cover StandaloneActionMode's callback calls, two
 * helper calls that must end in androidx.webkit, HttpGetRequest's URL building and its HTTPS GET,
 * AppUtils.fetchData with a good and a bad feed, and AppUtils's string helpers. The HTTPS test
 * makes its own self-signed key with keytool and serves it on a local port, so the request runs
 * over a real TLS connection.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.NetworkOnMainThreadException;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;

import com.iab.omid.library.applovin.utils.i_2;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import app.actionmode.StandaloneActionMode;
import net.HttpGetRequest;
import net.HttpResponse;
import ui.AppUtils;
import wallpaper.WallpaperLoadCallback;

public class LibraryPartsTest extends AppTest {
    @Test
    public void actionModeHandsMenuEventsToItsCallbackAndIsDestroyedOnce() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        ActionMode.Callback callback = new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                events.add("prepare");
                return true;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                events.add("click " + item.getTitle());
                return true;
            }

            public void onDestroyActionMode(ActionMode mode) {
                events.add("destroy");
            }
        };
        ActionBarContextView bar = new ActionBarContextView(activity);
        StandaloneActionMode mode = new StandaloneActionMode(activity, bar, callback);
        mode.setTitle("Chosen");
        assertEquals("Chosen", mode.getTitle().toString());
        mode.setTitleOptionalHint(true);
        assertTrue(mode.getTitleOptionalHint());
        // The Share item reports a click, invalidate calls onPrepareActionMode, and the first
        // finish calls onDestroyActionMode; the second finish adds nothing, so destroy appears
        // once.
        MenuItem share = mode.getMenu().add("Share");
        mode.getMenu().performItemAction(share, 0);
        mode.invalidate();
        mode.finish();
        mode.finish();
        assertEquals(List.of("click Share", "prepare", "destroy"), events);
    }

    @Test
    public void webMessageListenersGoThroughWebViewCompat() {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        i_2 helper = new i_2();
        try {
            helper.a(webView, "bridge", Collections.singleton("https://ads.example"), (view, message, origin, main, reply) -> { });
            fail("this WebView has no web message listener feature");
        } catch (UnsupportedOperationException expected) {
            // The top frame of the exception must lie in androidx.webkit, showing the call got as
            // far as the library before the missing feature stopped it.
            assertTrue(expected.getStackTrace()[0].getClassName().startsWith("androidx.webkit"));
        }
        try {
            helper.a(webView, "bridge");
            fail("removal without the feature throws");
        } catch (UnsupportedOperationException expected) {
            assertTrue(expected.getMessage().contains("not supported"));
        }
    }

    @Test
    public void buildUrlAppendsEncodedParameters() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        // With no parameters the URL comes back unchanged.
        assertEquals("https://h.example/a", HttpGetRequest.buildUrl("https://h.example/a", params));
        params.put("q", "live wallpaper&more");
        params.put("empty", null);
        // Values are form-encoded, a space to + and & to %26; a null value becomes empty, and
        // LinkedHashMap keeps q before empty.
        assertEquals("https://h.example/a?q=live+wallpaper%26more&empty=", HttpGetRequest.buildUrl("https://h.example/a", params));
        // An existing query gets & before the new pairs, and a trailing & is not doubled.
        assertEquals("https://h.example/a?x=1&q=live+wallpaper%26more&empty=", HttpGetRequest.buildUrl("https://h.example/a?x=1", params));
        assertEquals("https://h.example/a?x=1&q=live+wallpaper%26more&empty=", HttpGetRequest.buildUrl("https://h.example/a?x=1&", params));
    }

    @Test
    public void httpsGetSendsTheHeadersAndReadsTheBodyOffTheMainThread() throws Exception {
        File keys = new File(folder.getRoot(), "keys.p12");
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", "secret",
                "-alias", "local", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store is the trust store, so the client trusts this self-signed certificate.
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", exchange -> {
            // The handler echoes the query and the X-Token header, so the body shows what the
            // request sent.
            byte[] body = ("query=" + exchange.getRequestURI().getQuery() + " token="
                    + exchange.getRequestHeaders().getFirst("X-Token")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // This sets the default for the whole process, so HTTPS connections made without a factory
        // of their own trust the local certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        try {
            java.util.HashMap<String, String> params = new java.util.HashMap<>();
            params.put("id", "7");
            HttpGetRequest request = new HttpGetRequest("https://127.0.0.1:" + server.getAddress().getPort() + "/feed", params);
            request.headers.put("X-Token", "abc");
            try {
                // The test thread is the main looper's thread, so execute must throw
                // NetworkOnMainThreadException here.
                request.execute();
                fail("no network on the main thread");
            } catch (NetworkOnMainThreadException expected) {
            }
            // On a worker thread the call goes through; status 200 and the echoed body show that
            // the id parameter and the header arrived.
            Future<HttpResponse> response = Executors.newSingleThreadExecutor().submit(request::execute);
            assertEquals(200, response.get().statusCode);
            assertEquals("query=id=7 token=abc", response.get().body);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fetchDataHandsOnTheWallpapersOrAFailure() throws Exception {
        // The good file has an all_wallpapers array of two items; the bad one lacks that key, and
        // fetchData reports it as a failure.
        String good = serve("all.json", "{\"all_wallpapers\":[{\"name\":\"aurora\"},{\"name\":\"ocean\"}]}");
        String bad = serve("bad.json", "{\"wallpapers\":[]}");
        List<String> results = new ArrayList<>();
        WallpaperLoadCallback callback = new WallpaperLoadCallback() {
            public void onSuccess(List<Object> wallpapers, JSONArray array) {
                results.add(wallpapers.size() + " " + array.optJSONObject(1).optString("name"));
            }

            public void onFailure() {
                results.add("failure");
            }
        };
        AppUtils.fetchData(LockScreenApp.get(), good, callback);
        // The answers arrive asynchronously, so each call is awaited before the next, which fixes
        // the order of the results.
        idleUntil(() -> results.size() == 1);
        AppUtils.fetchData(LockScreenApp.get(), bad, callback);
        idleUntil(() -> results.size() == 2);
        // In "2 ocean", 2 is the item count and ocean is the name of item 1 in the array.
        assertEquals(List.of("2 ocean", "failure"), results);
    }

    @Test
    public void titleCaseAndBlankStringsFollowTheirExamples() {
        // Each word starts upper case and the rest is lower case; the letter after the hyphen is
        // capitalised too, digits are left as they are, and null gives an empty string.
        assertEquals("Hello World-X9", AppUtils.toTitleCase("hELLO wORLD-x9"));
        assertEquals("", AppUtils.toTitleCase(null));
        // Blank means null, whitespace only, or null in lower case with spaces around it; NULL in
        // capitals is not blank.
        assertTrue(AppUtils.isBlankString(null));
        assertTrue(AppUtils.isBlankString("   "));
        assertTrue(AppUtils.isBlankString(" null "));
        assertFalse(AppUtils.isBlankString("NULL"));
    }

    /**
     * Gives the application instance as a plain Context for fetchData.
     */
    static final class LockScreenApp {
        static android.content.Context get() {
            return com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication.instance;
        }
    }
}
