package exitdialog;

import android.app.Activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ui.AppUtils;

/**
 * The exit sheet of the home screen; the screen builds its dialog and buttons.
 */
public final class ExitDialog {
    public final Activity activity;
    public final AppUtils.ExitCallback callback;
    /**
     * The screen must set this before showing the sheet, because both button listeners dismiss
     * through it.
     */
    public BottomSheetDialog dialog;

    public ExitDialog(Activity activity, AppUtils.ExitCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
