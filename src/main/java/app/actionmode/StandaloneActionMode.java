/*
 * Runs an action mode inside a separate ActionBarContextView. Title, subtitle, custom view and the
 * title-optional flag are written to that bar and read back from it. Menu preparation, item clicks
 * and teardown go to the ActionMode.Callback. The mode owns one MenuBuilder whose callback is this
 * object, so item selections and menu mode changes come back here and then on to the callback.
 */
package app.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class StandaloneActionMode extends ActionMode implements MenuBuilder.Callback {
    public final ActionBarContextView actionBarView;
    public final ActionMode.Callback callback;
    /**
     * Held weakly so the mode does not keep the view alive; it stays null until setCustomView gets
     * a non-null view.
     */
    public WeakReference<View> customViewRef;
    /**
     * Set by the first finish call, so later calls return early and the callback's destroy runs
     * once.
     */
    public boolean finished;
    public final Context themedContext;
    public final MenuBuilder menu;
    
    public StandaloneActionMode(Context context, ActionBarContextView actionBarContextView, ActionMode.Callback actionModeCallback) {
        this.themedContext = context;
        this.actionBarView = actionBarContextView;
        this.callback = actionModeCallback;
        // The menu is built on the bar's context, not on themedContext.
        final MenuBuilder menu = new MenuBuilder(this.actionBarView.getContext());
        menu.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        this.menu = menu;
        // Registering this mode makes the menu report item selections to onMenuItemSelected and
        // mode changes to onMenuModeChange.
        this.menu.setCallback(this);
    }
    
    @Override
    public final boolean onMenuItemSelected(final MenuBuilder menuBuilder, final MenuItem menuItem) {
        // The callback's return value goes back to the menu and tells it whether the click was
        // handled.
        return this.callback.onActionItemClicked(this, menuItem);
    }
    
    @Override
    public final void onMenuModeChange(final MenuBuilder menuBuilder) {
        // The menu is prepared again after a mode change, then the bar shows its overflow menu,
        // which it skips when it has no menu presenter.
        this.invalidate();
        this.actionBarView.showOverflowMenu();
    }
    
    @Override
    public final void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        // The event is sent before the callback destroys the mode.
        this.actionBarView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        this.callback.onDestroyActionMode(this);
    }
    
    @Override
    public final View getCustomView() {
        // Returns null when no view was set, when null was set, or once the view has been garbage
        // collected.
        final WeakReference<View> customViewRef = this.customViewRef;
        View view;
        if (customViewRef != null) {
            view = customViewRef.get();
        }
        else {
            view = null;
        }
        return view;
    }
    
    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }
    
    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is made on each call, using the bar's context like the menu.
        return new SupportMenuInflater(this.actionBarView.getContext());
    }
    
    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }
    
    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }
    
    @Override
    public final void invalidate() {
        final MenuBuilder menu = this.menu;
        // Invalidating only asks the callback to prepare the menu again; nothing here redraws the
        // bar.
        this.callback.onPrepareActionMode(this, menu);
    }
    
    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.isTitleOptional();
    }
    
    @Override
    public final void setCustomView(final View customView) {
        // The bar receives the view even when it is null; only a non-null view gets a weak
        // reference.
        this.actionBarView.setCustomView(customView);
        WeakReference<View> customViewRef = null;
        if (customView != null) {
            customViewRef = new WeakReference<View>(customView);
        }
        this.customViewRef = customViewRef;
    }
    
    @Override
    public final void setSubtitle(final int n) {
        // Resource ids resolve through themedContext, while the menu and the inflater use the
        // bar's context.
        this.setSubtitle(this.themedContext.getString(n));
    }
    
    @Override
    public final void setSubtitle(final CharSequence charSequence) {
        this.actionBarView.setSubtitle(charSequence);
    }
    
    @Override
    public final void setTitle(final int n) {
        this.setTitle(this.themedContext.getString(n));
    }
    
    @Override
    public final void setTitle(final CharSequence charSequence) {
        this.actionBarView.setTitle(charSequence);
    }
    
    @Override
    public final void setTitleOptionalHint(final boolean titleOptional) {
        // The value is stored as the mode's hint and passed to the bar, but isTitleOptional reads
        // it back from the bar.
        super.setTitleOptionalHint(titleOptional);
        this.actionBarView.setTitleOptional(titleOptional);
    }
}
