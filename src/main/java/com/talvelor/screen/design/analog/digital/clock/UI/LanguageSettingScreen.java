/*
 * Lets the user choose the app language and optionally shows a medium-rectangle banner ad.
 * onCreate first applies the saved "lang_code" locale, defaulting to "en", so the layout and
 * strings come out in that language. It then builds seven Language entries, each flagged by
 * isCurrentLanguage, and gives them to LanguageAdapter with a LanguageSelectListener. The done
 * button gets a DoneClickListener with the prefs manager. Both listeners receive the activity
 * itself, whose fields are public. The ad view's lifecycle is forwarded in onPause, onResume and
 * onDestroy.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.Language;

import java.util.ArrayList;
import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;
import app.language.LanguageAdapter;
import app.shared.RectBannerAdListener;
import app.shared.DoneClickListener;
import app.shared.LanguageSelectListener;
import prefs.PrefsManager;
import ui.AppUtils;

public class LanguageSettingScreen extends AppCompatActivity {
    public AdView bannerAdView;
    public FrameLayout adContainer;
    public LinearLayout rectBannerLayout;
    public LanguageAdapter languageAdapter;
    /**
     * Saved language code, with a blank value replaced by "en", set during onCreate.
     */
    public String langCode;
    public static final int DEFAULT_INDEX = 0;
    public ArrayList languageList;
    /**
     * Copy of langCode taken once at creation, so later changes to langCode can be compared
     * against the starting value.
     */
    public String originalLangCode;
    /**
     * Becomes true only when the launching intent's extras contain "is_from_splash"; the key's
     * value is never read.
     */
    public boolean fromSplash = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Apply the saved app language before inflating the layout
        String lang = PrefsManager.getInstance(this).getString("lang_code");
        // The same "en" fallback is repeated at 76 and 114, so the applied locale, langCode and
        // the selected flags all agree when nothing is saved.
        if (AppUtils.isBlankString(lang)) lang = "en";
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        // Runs before setContentView and the getString calls below, so the layout and language
        // names resolve in the saved language.
        res.updateConfiguration(conf, dm);
        setContentView(R.layout.language_list_screen);
        Bundle bundleObject = getIntent().getExtras();
        if (bundleObject != null && bundleObject.containsKey("is_from_splash")) {
            fromSplash = true;
        }
        languageList = new ArrayList();
        // When the saved code equals one of the seven codes, ignoring case, exactly one entry is
        // marked selected. An unlisted code such as "de" marks none.
        languageList.add(new Language("en", getString(R.string.language_english), R.drawable.language_en, isCurrentLanguage("en")));
        languageList.add(new Language("tr", getString(R.string.language_turkis), R.drawable.language_tr, isCurrentLanguage("tr")));
        languageList.add(new Language("es", getString(R.string.language_spanish), R.drawable.language_es, isCurrentLanguage("es")));
        languageList.add(new Language("ru", getString(R.string.language_rusian), R.drawable.language_ru, isCurrentLanguage("ru")));
        languageList.add(new Language("fr", getString(R.string.language_french), R.drawable.language_fr, isCurrentLanguage("fr")));
        languageList.add(new Language("pt", getString(R.string.language_portuguese), R.drawable.language_pt, isCurrentLanguage("pt")));
        // The entry code is "in" even though the drawable is language_id, so only a saved "in"
        // selects this row.
        languageList.add(new Language("in", getString(R.string.language_indonesia), R.drawable.language_id, isCurrentLanguage("in")));
        languageAdapter = new LanguageAdapter(this, languageList, new LanguageSelectListener(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(languageAdapter);
        PrefsManager prefsManager = PrefsManager.getInstance(this);
        langCode = prefsManager.getString("lang_code");
        if (AppUtils.isBlankString(langCode)) langCode = "en";
        // Same value as langCode at this point; the two fields diverge only if something later
        // changes langCode.
        originalLangCode = langCode;
        findViewById(R.id.imgDone).setOnClickListener(new DoneClickListener(this, prefsManager));
        rectBannerLayout = findViewById(R.id.ll_rect_banner_ad);
        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String isRectBannerEnable = PrefsManager.getInstance(this).getString("rect_banner_ad_enable");
        // The ad block runs only when the flag is exactly "1". Any other value, or no value,
        // leaves rectBannerLayout as the layout defines it.
        if (!TextUtils.isEmpty(isRectBannerEnable) && isRectBannerEnable.equals("1")) {
            rectBannerLayout.setVisibility(View.VISIBLE);
            adContainer = findViewById(R.id.AdContainer);
            // When ads are disabled or the unit id is blank, only rlNativeAdsRect is hidden.
            // rectBannerLayout stays visible and bannerAdView stays null.
            if (!LockScreenSetupApplication.isAdsEnabled()) {
                findViewById(R.id.rlNativeAdsRect).setVisibility(View.GONE);
            } else {
                String bannerId = PrefsManager.getInstance(this).getString("rect_banner_ad_id");
                if (AppUtils.isBlankString(bannerId)) {
                    findViewById(R.id.rlNativeAdsRect).setVisibility(View.GONE);
                } else {
                    bannerAdView = new AdView(this);
                    bannerAdView.setAdUnitId(bannerId);
                    bannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    FrameLayout bannerAdContainer = (FrameLayout) findViewById(R.id.AdContainer);
                    // Clears the container before adding, so it holds only this AdView.
                    bannerAdContainer.removeAllViews();
                    bannerAdContainer.addView(bannerAdView);
                    // The listener receives the activity, so it can reach rectBannerLayout and
                    // adContainer.
                    bannerAdView.setAdListener(new RectBannerAdListener(this));
                    AdRequest request = new AdRequest.Builder().build();
                    bannerAdView.loadAd(request);
                }
            }
        }
    }

    /**
     * Reads prefs on every call. For example, a saved "EN" and lang "en" return true, and a blank
     * saved value counts as "en".
     */
    public final boolean isCurrentLanguage(final String lang) {
        PrefsManager prefsManager = PrefsManager.getInstance(this);
        String currentLang = prefsManager.getString("lang_code");
        if (AppUtils.isBlankString(currentLang)) currentLang = "en";
        if (currentLang.equalsIgnoreCase(lang)) return true;
        return false;
    }

    @Override
    public final void onDestroy() {
        try {
            // bannerAdView is null whenever no ad was created, so the null checks here and in
            // onPause and onResume skip the ad calls. Exceptions from the ad view are swallowed so
            // super.onDestroy still runs.
            if (bannerAdView != null) {
                bannerAdView.destroy();
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            // The ad is paused before super.onPause, and onResume resumes it only after
            // super.onResume.
            if (bannerAdView != null) {
                bannerAdView.pause();
            }
        } catch (Exception ex) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (bannerAdView != null) {
                bannerAdView.resume();
            }
        } catch (Exception ex) {
        }
    }
}
