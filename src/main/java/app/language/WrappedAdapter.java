/*
 * Wraps another RecyclerView adapter for a VerticleRecyclerViewPager and passes item counts, ids,
 * view types, holder creation, binding, lifecycle events and observer registration through to it.
 * Its only change comes after binding, where the item view is stretched to match the parent so
 * that each item fills a page. Observers registered on the wrapper are also registered on the
 * wrapped adapter, so change notifications from the wrapped adapter reach the RecyclerView that
 * holds the wrapper.
 */
package app.language;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvelor.screen.design.analog.digital.clock.CustomView.VerticleRecyclerViewPager;

public final class WrappedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final RecyclerView.Adapter<VH> wrappedAdapter;
    public final VerticleRecyclerViewPager pager;

    public WrappedAdapter(VerticleRecyclerViewPager verticleRecyclerViewPager, RecyclerView.Adapter<VH> adapter) {
        // The wrapped adapter has to be assigned before setHasStableIds runs, because the override
        // forwards the flag to it.
        this.wrappedAdapter = adapter;
        this.pager = verticleRecyclerViewPager;
        // With a null adapter, copying the stable-id flag is skipped.
        if (adapter != null) {
            setHasStableIds(adapter.hasStableIds());
        }
    }

    @Override
    public final int getItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    @Override
    public final long getItemId(int i) {
        return this.wrappedAdapter.getItemId(i);
    }

    @Override
    public final int getItemViewType(int i) {
        return this.wrappedAdapter.getItemViewType(i);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(VH vh, int i) {
        // The wrapped adapter binds first, so the layout params it leaves on the view are the ones
        // that get stretched.
        this.wrappedAdapter.onBindViewHolder(vh, i);
        // Stretch the item so that it fills the pager
        View view = vh.itemView;
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        // New params fill both directions. Existing params are stretched in one direction only,
        // the pager's scroll direction, and keep the other size.
        if (layoutParams2 == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // This is the same object as layoutParams2, changed in place; for example, in a
            // horizontal pager, params of width WRAP_CONTENT and height 200 become MATCH_PARENT by
            // 200.
            layoutParams = view.getLayoutParams();
            if (this.pager.getLayoutManager().canScrollHorizontally()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        // Setting the params again, even as the same object, makes the view request a new layout.
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.wrappedAdapter.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final boolean onFailedToRecycleView(VH vh) {
        return this.wrappedAdapter.onFailedToRecycleView(vh);
    }

    @Override
    public final void onViewAttachedToWindow(VH vh) {
        super.onViewAttachedToWindow(vh);
        this.wrappedAdapter.onViewAttachedToWindow(vh);
    }

    @Override
    public final void onViewDetachedFromWindow(VH vh) {
        super.onViewDetachedFromWindow(vh);
        this.wrappedAdapter.onViewDetachedFromWindow(vh);
    }

    @Override
    public final void onViewRecycled(VH vh) {
        super.onViewRecycled(vh);
        this.wrappedAdapter.onViewRecycled(vh);
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        this.wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public final void setHasStableIds(boolean z) {
        super.setHasStableIds(z);
        // Forwarded so that the wrapper and the wrapped adapter report the same stable-id setting.
        this.wrappedAdapter.setHasStableIds(z);
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        this.wrappedAdapter.unregisterAdapterDataObserver(observer);
    }
}
