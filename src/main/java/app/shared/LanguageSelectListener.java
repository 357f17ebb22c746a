/*
 * Language callback bound to a LanguageSettingScreen; it keeps a reference to the screen and
 * overrides no methods.
 */
package app.shared;

import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;

import callbacks.LanguageCallback;

public final class LanguageSelectListener implements LanguageCallback {
    public final LanguageSettingScreen screen;
    public LanguageSelectListener(LanguageSettingScreen activity) {
        this.screen = activity;
    }
}
