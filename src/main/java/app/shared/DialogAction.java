package app.shared;

import ui.AppUtils;

/**
 * What a dialog's buttons do: the action button calls onAction, the dismiss button and a cancel
 * call onCancel.
 */
public interface DialogAction extends AppUtils.DialogCallback {
    void onAction();

    /**
     * Both the dismiss button and a cancel end here, so this method cannot tell them apart.
     */
    void onCancel();
}
