/*
 * Gson model for a wallpaper list response, holding the JSON result flag and the entries under
 * "list" parsed as LiveWallpaperPkg.
 */
package com.talvelor.screen.design.analog.digital.clock.PkgModel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResponseInfo implements Serializable {

    @SerializedName("result")
    private Boolean result;

    /**
     * This stays null, not empty, when the JSON has no list key, so callers must null-check it.
     */
    @SerializedName("list")
    private List<LiveWallpaperPkg> list_liveWallpaper = null;


    public List<LiveWallpaperPkg> getList_LiveWallpaper() {
        return list_liveWallpaper;
    }

    public Boolean getResult() {
        return result;
    }

    public void setList_liveWallpaper(List<LiveWallpaperPkg> list_liveWallpaper) {
        this.list_liveWallpaper = list_liveWallpaper;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

}
