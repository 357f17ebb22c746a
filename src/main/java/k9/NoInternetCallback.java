package k9;

import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import app.shared.DialogAction;

/**
 * The no-internet dialog's buttons: RETRY starts the splash anew in place of this one, which
 * checks the network again; CANCEL closes the splash.
 */
public final class NoInternetCallback implements DialogAction {
    public final SplashScreen splashScreen;

    public NoInternetCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAction() {
        // Restarts with the splash's own intent, so the new one gets the same extras. It starts
        // before this one finishes.
        splashScreen.startActivity(splashScreen.getIntent());
        splashScreen.finish();
    }

    @Override
    public void onCancel() {
        splashScreen.finish();
    }
}
