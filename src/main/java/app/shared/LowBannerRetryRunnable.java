/*
 * Posted by LowBannerAdListener after a failed load; if the activity is not finishing when it
 * runs, it calls requestAppLovinBanner with the views the listener captured.
 */
package app.shared;

public final class LowBannerRetryRunnable implements Runnable {
    public final LowBannerAdListener listener;
    public LowBannerRetryRunnable(LowBannerAdListener listener) {
        this.listener = listener;
    }
    @Override
    public final void run() {
        LowBannerAdListener listener = this.listener;
        if (listener.adsActivity.isFinishing()) return;
        listener.adsActivity.requestAppLovinBanner(listener.activity, listener.bannerLayout, listener.adContainer, listener.shimmerLayout);
    }
}
