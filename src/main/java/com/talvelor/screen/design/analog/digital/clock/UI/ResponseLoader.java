/*
 * Runs on a worker thread after all three responses are in place. It parses each JSON string with
 * Gson into ResponseInfo, appends the items to the matching HomeScreen list, and stores the
 * response in PrefsManager only after it parses. It then posts ResponseUiUpdater to the main
 * thread.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import com.google.gson.Gson;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.ResponseInfo;

import java.util.List;

import prefs.PrefsManager;

public final class ResponseLoader implements Runnable {
    /**
     * The screen whose response fields are read and whose lists are appended to.
     */
    public final HomeScreen homeScreen;

    public ResponseLoader(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public final void run() {
        HomeScreen homeScreen = this.homeScreen;
        PrefsManager prefs = PrefsManager.getInstance(homeScreen);
        try {
            // A null or malformed response throws inside this try, so the home list is left as it
            // was and the response is not stored.
            List<LiveWallpaperPkg> list_LiveWallpaper = new Gson().fromJson(homeScreen.homeResponse, ResponseInfo.class).getList_LiveWallpaper();
            int i = 0;
            while (i < list_LiveWallpaper.size()) {
                LiveWallpaperPkg liveWallpaperPkg = list_LiveWallpaper.get(i);
                homeScreen.homeList.add(liveWallpaperPkg);
                i++;
            }
            // Saving only after a successful parse keeps unparsable bodies out of the copy that
            // later restores and fallbacks read.
            prefs.putString("home_response", homeScreen.homeResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The face and AI steps, and the UI hand-off, are skipped once the screen is finishing.
        if (!homeScreen.isFinishing()) {
            try {
                List<LiveWallpaperPkg> faceWallpapers = new Gson().fromJson(homeScreen.faceResponse, ResponseInfo.class).getList_LiveWallpaper();
                for (int i = 0; i < faceWallpapers.size(); i++) {
                    homeScreen.faceList.add(faceWallpapers.get(i));
                }
                prefs.putString("face_wallpaper_response", homeScreen.faceResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!homeScreen.isFinishing()) {
            try {
                List<LiveWallpaperPkg> aiWallpapers = new Gson().fromJson(homeScreen.aiResponse, ResponseInfo.class).getList_LiveWallpaper();
                for (int i = 0; i < aiWallpapers.size(); i++) {
                    homeScreen.aiList.add(aiWallpapers.get(i));
                }
                prefs.putString("ai_wallpaper_response", homeScreen.aiResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!homeScreen.isFinishing()) {
            homeScreen.runOnUiThread(new ResponseUiUpdater(this));
        }
    }
}
