/*
 * Done click on the language screen: saves originalLangCode as "lang_code", then opens HomeScreen
 * if the screen came from the splash; otherwise it finishes the screen and, when the choice
 * differs from langCode, recreates the live HomeScreen or starts a new one so it shows the new
 * language.
 */
package app.shared;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;
import com.talvelor.screen.design.analog.digital.clock.UI.LanguageSettingScreen;

import prefs.PrefsManager;

public final class DoneClickListener implements View.OnClickListener {
    public final PrefsManager prefs;
    public final LanguageSettingScreen screen;

    public DoneClickListener(LanguageSettingScreen activity, PrefsManager prefsManager) {
        this.screen = activity;
        this.prefs = prefsManager;
    }

    @Override
    public final void onClick(View view) {
        LanguageSettingScreen languageScreen = this.screen;
        String originalLangCode = languageScreen.originalLangCode;
        this.prefs.putString("lang_code", originalLangCode);
        String currentLangCode = languageScreen.originalLangCode;
        // When opened from the splash, the home screen comes next.
        if (languageScreen.fromSplash) {
            languageScreen.startActivity(new Intent(languageScreen, HomeScreen.class));
            languageScreen.finish();
            return;
        }
        // Case-insensitive, so "EN" and "en" count as unchanged and the home screen is left as it
        // is.
        if (!languageScreen.langCode.equalsIgnoreCase(currentLangCode)) {
            languageScreen.finish();
            Activity homeActivity = HomeScreen.instance;
            // HomeScreen.instance is null when no home screen is alive, so a fresh one is started
            // instead of recreated.
            if (homeActivity == null) {
                languageScreen.startActivity(new Intent(languageScreen, HomeScreen.class));
                return;
            } else {
                homeActivity.recreate();
                return;
            }
        }
        languageScreen.finish();
    }
}
