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
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.VideoActivity;

import java.util.List;

/**
 * Shows each wallpaper's cover image; a tap opens the wallpaper in VideoActivity as its "pkg".
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.CoverHolder> {
    public final List<LiveWallpaperPkg> wallpapers;

    public static final class CoverHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;

        public CoverHolder(View view) {
            super(view);
            this.coverView = (ImageView) view.findViewById(R.id.imgCover);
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
    public CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoverHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(CoverHolder holder, int position) {
        final LiveWallpaperPkg pkg = wallpapers.get(position);
        Glide.with(holder.coverView).load(pkg.getCoverImg()).into(holder.coverView);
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
