package fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of wallpapers: its layout's R.id.viewMain list shows the covers of the list it was given.
 * The list may come before the view exists; the adapter then shows it once created.
 */
public abstract class WallpaperListFragment extends Fragment {
    public final ArrayList<LiveWallpaperPkg> wallpapers = new ArrayList<>();
    public WallpaperAdapter adapter;

    public WallpaperListFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new WallpaperAdapter(wallpapers);
        ((RecyclerView) view.findViewById(R.id.viewMain)).setAdapter(adapter);
    }

    public void setWallpapers(List<LiveWallpaperPkg> list) {
        wallpapers.clear();
        wallpapers.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
