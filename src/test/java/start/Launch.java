/*
 * Points four URL preferences at a local BackendStandIn, starts SplashScreen and pumps the main
 * looper until it starts another activity or finishes. The started intent builds HomeScreen, which
 * is pumped while its progress bar is visible and for twenty rounds more. Its texts, list sizes
 * and tab adapter counts are then printed. idle() is the only pump; print() and collect() gather
 * visible text, and count() reads one tab's adapter size. The server is stopped in finally,
 * whatever fails.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import prefs.PrefsManager;

/**
 * The start: runs the app under Robolectric, its host, against the backend stand-in on
 * 127.0.0.1, from SplashScreen until the home screen shows its lists, printing what each screen
 * shows. Not picked up by surefire (name); the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        BackendStandIn backend = new BackendStandIn(new File("stubs/backend"));
        try {
            // Runs the androidx.startup initializers registered under this authority before the
            // application's prefs are touched.
            Robolectric.setupContentProvider(InitializationProvider.class,
                    "com.funky.silly.smiles.live.wallpapers.dreamapps.androidx-startup");
            PrefsManager prefs = PrefsManager.getInstance(LockScreenSetupApplication.instance);
            prefs.putString("url_check_user", backend.url("check_user.json"));
            prefs.putString("url_home_page", backend.url("home.json"));
            prefs.putString("url_static_wallpaper", backend.url("face.json"));
            prefs.putString("url_ai_wallpaper", backend.url("ai.json"));
            System.out.println("Backend stand-in on " + backend.url(""));

            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            print(splash);
            Intent next = null;
            // At most 400 rounds, at least 10 s of sleep if all run; the loop stops early once an
            // intent is caught or the splash finishes.
            for (int i = 0; i < 400 && next == null && !splash.isFinishing(); i++) {
                idle();
                next = Shadows.shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("SplashScreen closed without opening a screen");
                return;
            }
            System.out.println("SplashScreen opens " + next.getComponent().getShortClassName());
            // Built from the caught intent, so HomeScreen receives whatever extras the splash put
            // in it.
            HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
            // Gives up after 400 rounds even if the bar is still visible; the prints below run
            // anyway.
            for (int i = 0; i < 400 && home.progressBar.getVisibility() == View.VISIBLE; i++) {
                idle();
            }
            // Twenty extra rounds let work posted after the bar hides run before the counts are
            // read.
            for (int i = 0; i < 20; i++) {
                idle();
            }
            print(home);
            System.out.println("  lists: home=" + home.homeList.size() + " face=" + home.faceList.size()
                    + " ai=" + home.aiList.size() + "; tab adapters show home="
                    + count(home.homeFragment.getView()) + " face=" + count(home.faceFragment.getView())
                    + " ai=" + count(home.aiFragment.getView()));
        } finally {
            backend.stop();
        }
    }

    /**
     * Runs the tasks queued on the main looper, then sleeps so background threads can post their
     * results for the next round.
     */
    static void idle() throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(25);
    }

    /**
     * Gives 0 when the fragment has no view yet, no viewMain child, or a list without an adapter.
     */
    static int count(View view) {
        RecyclerView list = view == null ? null : (RecyclerView) view.findViewById(
                com.funky.silly.smiles.live.wallpapers.dreamapps.R.id.viewMain);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getClass().getSimpleName() + " shows: " + texts);
    }

    /**
     * Depth-first, parent before children; an INVISIBLE or GONE view drops its whole subtree, and
     * empty texts are skipped.
     */
    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
