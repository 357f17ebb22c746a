package callbacks;

/**
 * The raw answer of one API call (AppUtils.callApi), or its failure.
 */
public interface WallpaperLoadCallback {
    void onSuccess(String response);

    /**
     * The failure carries no reason. A caller can only fall back or give up.
     */
    void onFailure();
}
