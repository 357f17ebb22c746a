package fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of wallpapers: its layout's R.id.viewMain list shows the covers of the list it was given,
 * with the app's loaded native ads placed among them. The list may come before the view exists;
 * the adapter then shows it once created.
 */
public abstract class WallpaperListFragment extends Fragment implements LockScreenSetupApplication.NativeAdsListener {
    /** An ad entry follows every this many wallpapers, while loaded ads last. */
    public static final int WALLPAPERS_PER_AD = 4;

    /**
     * The wallpapers as last given. The adapter shows entries instead, which placeEntries rebuilds
     * from wallpapers plus the loaded ads.
     */
    public final ArrayList<LiveWallpaperPkg> wallpapers = new ArrayList<>();
    public final ArrayList<LiveWallpaperPkg> entries = new ArrayList<>();
    public WallpaperAdapter adapter;

    public WallpaperListFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps entries itself, so placeEntries reaches it by refilling that list and
        // calling notifyDataSetChanged.
        adapter = new WallpaperAdapter(entries);
        ((RecyclerView) view.findViewById(R.id.viewMain)).setAdapter(adapter);
        // Ads that finish loading later re-place the entries through onNativeAdsReady.
        // onDestroyView removes the listener, so each view adds it once.
        LockScreenSetupApplication.instance.listeners.add(this);
        // Shows a list handed over by setWallpapers before the view existed.
        placeEntries();
    }

    @Override
    public void onDestroyView() {
        LockScreenSetupApplication.instance.listeners.remove(this);
        super.onDestroyView();
    }

    public void setWallpapers(List<LiveWallpaperPkg> list) {
        wallpapers.clear();
        wallpapers.addAll(list);
        placeEntries();
    }

    @Override
    public void onNativeAdsReady() {
        placeEntries();
    }

    /** Rebuilds the adapter's list: the wallpapers, with an ad entry after every WALLPAPERS_PER_AD. */
    void placeEntries() {
        entries.clear();
        List<NativeAd> ads = LockScreenSetupApplication.isAdsEnabled()
                ? LockScreenSetupApplication.instance.nativeAds : new ArrayList<NativeAd>();
        int placed = 0;
        for (int i = 0; i < wallpapers.size(); i++) {
            entries.add(wallpapers.get(i));
            // With 10 wallpapers and 2 ads, the ads follow the 4th and 8th wallpapers at positions
            // 4 and 9, giving 12 entries. With 1 ad, only the first slot gets one.
            if ((i + 1) % WALLPAPERS_PER_AD == 0 && placed < ads.size()) {
                LiveWallpaperPkg ad = new LiveWallpaperPkg();
                ad.setAds(true);
                ad.setAdsType(WallpaperAdapter.NATIVE_AD_TYPE);
                ad.setNativeAd(ads.get(placed++));
                entries.add(ad);
            }
        }
        // The adapter is null until onViewCreated. Entries are still rebuilt and shown once it is
        // made.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
