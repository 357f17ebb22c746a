/*
 * Lets a window's content extend into the display cutout area along the short edges of the screen.
 */
package app.shared;

import android.view.WindowManager;

public final class CutoutHelper {
    public static void setShortEdgeCutout(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
