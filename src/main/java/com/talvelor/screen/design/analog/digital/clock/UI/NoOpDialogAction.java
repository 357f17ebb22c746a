/*
 * Holds a rate dialog as its cancel-click listener and declares no methods of its own.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

public final class NoOpDialogAction implements RateDialog.RateDialogBuilder.OnCancelClickListener {

    public final RateDialog dialog;

    public NoOpDialogAction(final RateDialog dialog) {
        this.dialog = dialog;
    }

}
