package k9;

import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

/**
 * Goes on with the start-up without consent when setting consent up failed.
 */
public final class ConsentFailureRunnable implements Runnable {
    public final SplashScreen splashScreen;

    public ConsentFailureRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        // A finishing splash stops here. Otherwise start-up goes on at the remote config step,
        // without consent.
        if (!splashScreen.isFinishing()) {
            splashScreen.fetchRemoteConfig();
        }
    }
}
