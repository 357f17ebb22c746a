/*
 * Binds LiveWallpaperPkg entries to a RecyclerView with two row kinds, chosen by each entry's ad
 * type. NATIVE_AD_TYPE entries inflate item_native_ad and hand their native ad to a TemplateView.
 * All other entries inflate item_wallpaper, load the cover with Glide and open VideoActivity on
 * tap, passing the entry as the "pkg" extra. The list is stored as given, so its owner edits it
 * and notifies the adapter.
 */
package fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.talvelor.screen.design.AdsModule.NativeAds.TemplateView;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.VideoActivity;

import java.util.List;

/**
 * Shows each wallpaper's cover image; a tap opens the wallpaper in VideoActivity as its "pkg".
 * Ad entries show their native ad and open nothing.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any other ad type value falls through to the cover row, so only 1 marks an ad entry.
     */
    public static final int NATIVE_AD_TYPE = 1;
    public final List<LiveWallpaperPkg> wallpapers;

    public static final class CoverHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;

        public CoverHolder(View view) {
            super(view);
            this.coverView = (ImageView) view.findViewById(R.id.imgCover);
        }
    }

    public static final class AdHolder extends RecyclerView.ViewHolder {
        public final TemplateView templateView;

        public AdHolder(View view) {
            super(view);
            this.templateView = (TemplateView) view.findViewById(R.id.fl_adplaceholder);
        }
    }

    public WallpaperAdapter(List<LiveWallpaperPkg> wallpapers) {
        this.wallpapers = wallpapers;
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return wallpapers.get(position).getAdsType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == NATIVE_AD_TYPE) {
            return new AdHolder(inflater.inflate(R.layout.item_native_ad, parent, false));
        }
        return new CoverHolder(inflater.inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveWallpaperPkg pkg = wallpapers.get(position);
        // Ad rows return before a click listener is set, so tapping them opens nothing.
        if (holder instanceof AdHolder) {
            ((AdHolder) holder).templateView.setNativeAd((NativeAd) pkg.getNativeAd());
            return;
        }
        ImageView coverView = ((CoverHolder) holder).coverView;
        // Glide is bound to the ImageView, so a recycled row's earlier load is replaced by this
        // one.
        Glide.with(coverView).load(pkg.getCoverImg()).into(coverView);
        // Set on every bind, replacing the listener from the row's previous entry and capturing
        // this position's pkg. Passing it to putExtra requires LiveWallpaperPkg to be Serializable
        // or Parcelable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("pkg", pkg);
                context.startActivity(intent);
            }
        });
    }
}
