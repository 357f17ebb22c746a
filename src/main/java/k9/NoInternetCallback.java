package k9;

import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import app.shared.DialogAction;

/**
 * The no-internet dialog's buttons: RETRY starts the splash again, which checks the network
 * anew; CANCEL closes the splash.
 */
public final class NoInternetCallback implements DialogAction {
    public final SplashScreen splashScreen;

    public NoInternetCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAction() {
        if (!splashScreen.isFinishing()) {
            splashScreen.recreate();
        }
    }

    @Override
    public void onCancel() {
        splashScreen.finish();
    }
}
