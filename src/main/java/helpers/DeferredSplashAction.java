package helpers;

import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

/**
 * Goes on to the Facebook step of the ad SDK chain when AppLovin was already initialised.
 */
public final class DeferredSplashAction implements Runnable {
    public final SplashScreen screen;

    public DeferredSplashAction(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // A splash that is already finishing ends the chain here rather than starting the Facebook
        // step.
        if (!screen.isFinishing()) {
            SplashScreen.initFbAdSdk(screen);
        }
    }
}
