/*
 * Static helpers for an Android app. Wallpaper and raw API requests go through enqueue's lazily
 * created Volley queue, and buildApiUrl signs each request URL with the device id, the time and an
 * MD5 key. fetchData parses the wallpaper array and updates SplashScreen's static flags. The other
 * helpers check connectivity (the shared NetworkMonitor flag first), start the auto-start service
 * when no instance exists, title-case text and test for blank strings.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.talvelor.screen.design.analog.digital.clock.AppServices.AutoStartForegroundService;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import wallpaper.WallpaperLoadCallback;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public final class AppUtils {


    /**
     * Expects a JSON object holding an "all_wallpapers" array. The array is stored through
     * Wallpaper before the callback receives both the parsed list and the raw array.
     */
    public static void fetchData(final Context context, final String apiEndPoint, final WallpaperLoadCallback callback) {
        StringRequest stringRequest = new StringRequest(buildApiUrl(context, apiEndPoint), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray arrayWallpapers = json.getJSONArray("all_wallpapers");
                    Wallpaper.setJSONArrayString(arrayWallpapers);
                    callback.onSuccess(Wallpaper.getWallpapersList(), arrayWallpapers);
                    // serverResult is set only here, on success, while every outcome (success, bad
                    // JSON or a network error) clears splashShown.
                    SplashScreen.serverResult = true;
                    SplashScreen.splashShown = false;
                } catch (JSONException ignored) {
                    ignored.printStackTrace();
                    callback.onFailure();
                    SplashScreen.splashShown = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure();
                SplashScreen.splashShown = false;
            }
        });
        enqueue(context, stringRequest);
    }

    /**
     * GETs the endpoint with the query fetchData sends and hands the raw body to the callback, or
     * calls its onFailure on any error.
     */
    public static void callApi(final Context context, final String apiEndPoint, final callbacks.WallpaperLoadCallback callback) {
        enqueue(context, new StringRequest(buildApiUrl(context, apiEndPoint), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is passed on unparsed, so any parsing is left to the callback.
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure();
            }
        }));
    }

    /**
     * The endpoint with the device, time, key, version and country query every API call carries.
     */
    public static String buildApiUrl(final Context context, final String apiEndPoint) {
        // Kept only if reading the default locale throws; otherwise the locale's region code is
        // used, such as "US", which is empty for a locale without a region.
        String country = "IN";
        try {
            country = Locale.getDefault().getCountry();
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }

        String deviceUniqueId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        long timeInMillis = Calendar.getInstance().getTimeInMillis();

        // Base64 SHA hash of the first app signature, null if unavailable
        String signatureHash;
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                MessageDigest sha = MessageDigest.getInstance("SHA");
                sha.update(signatures[0].toByteArray());
                // Base64.DEFAULT ends its output with a newline, which trim removes so it does not
                // enter the signed string.
                signatureHash = new String(Base64.encode(sha.digest(), Base64.DEFAULT)).trim();
            } else {
                signatureHash = null;
            }
        } catch (Exception e) {
            signatureHash = null;
        }

        /**
         * App secret key MD5 hashed
         */
        StringBuilder signSb = new StringBuilder();
        // Time, device id and signature hash are joined with no separator; a null id or hash is
        // appended as the text "null".
        signSb.append(timeInMillis).append(deviceUniqueId).append(signatureHash);

        String appSecretKey = "";
        try {

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(signSb.toString().getBytes());
            byte byteData[] = md5.digest();

            StringBuilder sbb = new StringBuilder();
            for (byte aByteData : byteData) {
                // Masking with 0xff maps the signed byte to 0..255, and the loop pads to two
                // digits (byte 0x0A gives "a", then "0a"), so a computed key is 32 lowercase hex
                // chars.
                String hex = Integer.toHexString(0xff & aByteData);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sbb.append(hex);
            }
            appSecretKey = sbb.toString();

        } catch (NoSuchAlgorithmException ignored) {
            // If MD5 is unavailable the key stays empty and the request is still built.
            ignored.printStackTrace();
        }

        PackageManager packageManager = context.getPackageManager();
        int versionCode;
        try {
            // Any failure in the lookup falls back to version code 1.
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 1;
        }

        StringBuilder httpsb = new StringBuilder();
        httpsb.append(apiEndPoint);
        // '?' is appended unconditionally and no value is URL-encoded, so apiEndPoint must not
        // already hold a query.
        httpsb.append("?user_device_serial_no=").append(deviceUniqueId);
        httpsb.append("&time_in_millis=").append(timeInMillis);
        httpsb.append("&app_secret_key=").append(appSecretKey);
        httpsb.append("&version_code=").append(versionCode);
        httpsb.append("&country_code=").append(country);
        return httpsb.toString();
    }

    // One queue serves every request, so its dispatcher threads are started once.
    public static RequestQueue requestQueue;

    /**
     * The queue is built from the application context on first use, so the static field never
     * holds an Activity. With the default backoff multiplier of 1, each retry adds the current
     * timeout to itself, giving 5000, 10000 and then 20000 ms across three attempts in all.
     */
    public static void enqueue(Context context, StringRequest stringRequest) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // Retry policy with a 5000 ms timeout and 2 retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Enqueue the request
        requestQueue.add(stringRequest);
    }


    /**
     * True for null, empty, whitespace-only, or the text "null" after trimming; the match is
     * case-sensitive, so " null " is blank but "NULL" is not.
     */
    public static boolean isBlankString(String stringValue) {

        if (TextUtils.isEmpty(stringValue)) {
            return true;
        }

        stringValue = stringValue.trim();

        if (TextUtils.isEmpty(stringValue)) {
            return true;
        }

        if (stringValue.equals("null")) {
            return true;
        }

        return false;
    }

    public interface ExitCallback {
    }

    /**
     * The NetworkMonitor flag answers only when it is true. If it is false or cannot be read,
     * ConnectivityManager's active network decides, and an exception from that check counts as
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {

        try {
            NetworkMonitor networkMonitor = LockScreenSetupApplication.instance.networkMonitor;
            if (networkMonitor.connected) {
                return true;
            }
        } catch (Exception ignored) {
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnected() || !activeNetwork.isAvailable()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return true;

    }

    /**
     * Empty type used as the field type of the dialog listeners, which cast it to DialogAction
     * before calling it.
     */
    public interface DialogCallback {

    }

    /**
     * Does nothing when context is null or the service's static instance is already set;
     * Exceptions and Errors are only logged, never rethrown.
     */
    public static void startAutoStartService(Context context) {
        try {
            Log.i("AutoStartService", "AutoStartForegroundService 1");
            if (context == null) return;
            Log.i("AutoStartService", "AutoStartForegroundService 2");
            Intent intentStartService = new Intent(context, AutoStartForegroundService.class);
            if (AutoStartForegroundService.instance != null) return;
            Log.i("AutoStartService", "AutoStartForegroundService 3");
            // From API 26 a background app must start the service as a foreground service, hence
            // startForegroundService there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.i("AutoStartService", "AutoStartForegroundService 4");
                ContextCompat.startForegroundService(context, intentStartService);
            } else {
                Log.i("AutoStartService", "AutoStartForegroundService 5");
                context.startService(intentStartService);
            }
        } catch (Exception e) {
            Log.i("AutoStartService", "AutoStartForegroundService 1 Exception");
        } catch (Error e) {
            Log.i("AutoStartService", "AutoStartForegroundService 1 Error");
        }
    }

    /**
     * Each run of ASCII letters, matched in either case, gets an upper-case first letter and
     * lower-case rest, and every other character is kept: "hELLO wORLD-x" gives "Hello World-X".
     * Null or empty input gives "".
     */
    public static String toTitleCase(String inputString) {
        try {
            if (TextUtils.isEmpty(inputString)) {
                return "";
            }
            StringBuffer resultString = new StringBuffer();
            Pattern patternString = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
            Matcher matcherString = patternString.matcher(inputString);
            while (matcherString.find()) {
                matcherString.appendReplacement(resultString, matcherString.group(1).toUpperCase() + matcherString.group(2).toLowerCase());
            }

            return matcherString.appendTail(resultString).toString();
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
        return "";
    }
}
