/*
 * Posted by MediumBannerAdListener after a failed load; unless the activity is finishing when it
 * runs, it calls requestLowBanner with the views the listener captured.
 */
package app.shared;

public final class MediumBannerRetryRunnable implements Runnable {
    public final MediumBannerAdListener listener;
    public MediumBannerRetryRunnable(MediumBannerAdListener listener) {
        this.listener = listener;
    }
    @Override
    public final void run() {
        MediumBannerAdListener listener = this.listener;
        if (listener.adsActivity.isFinishing()) return;
        listener.adsActivity.requestLowBanner(listener.activity, listener.bannerLayout, listener.adContainer, listener.shimmerLayout);
    }
}
