/*
 * Click listener bound to a HomeScreen; it reads the screen's drawerLayout and navigationView at
 * click time, so both must be set before the first click or the click fails.
 */
package app.shared;

import android.view.View;

import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

public final class MenuClickListener implements View.OnClickListener {
    public final HomeScreen screen;

    public MenuClickListener(HomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        // Each click flips the drawer for navigationView.
        HomeScreen home = this.screen;
        // toggle the navigation drawer
        if (home.drawerLayout.isDrawerOpen(home.navigationView)) {
            home.drawerLayout.closeDrawer(home.navigationView);
        } else {
            home.drawerLayout.openDrawer(home.navigationView);
        }
    }
}
