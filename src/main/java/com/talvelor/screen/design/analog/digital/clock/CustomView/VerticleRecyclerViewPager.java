package com.talvelor.screen.design.analog.digital.clock.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.language.WrappedAdapter;

/**
 * A RecyclerView that pages vertically: each item is stretched to the pager's height and a
 * fling stops on one item.
 */
public class VerticleRecyclerViewPager extends RecyclerView {
    public VerticleRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // PagerSnapHelper settles every scroll on a single item, so one fling moves one page.
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Every adapter is wrapped, so getAdapter returns the WrappedAdapter, not the adapter
        // passed in.
        super.setAdapter(new WrappedAdapter(this, adapter));
    }
}
