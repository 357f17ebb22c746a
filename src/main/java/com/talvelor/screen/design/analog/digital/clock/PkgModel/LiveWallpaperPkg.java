/*
 * Gson model for one live wallpaper entry that maps the JSON keys cover_img, full_img, folder_name
 * and live_path to fields, plus ad fields that callers set through setters.
 */
package com.talvelor.screen.design.analog.digital.clock.PkgModel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import ui.AppUtils;

public class LiveWallpaperPkg implements Serializable {

    @SerializedName("cover_img")
    private String cover_img;

    @SerializedName("full_img")
    private String full_img;

    @SerializedName("folder_name")
    private String folder_name;

    @SerializedName("live_path")
    public String live_path;

    public int adsType;
    public boolean isAds;
    /**
     * Being transient, this field is skipped by Java serialization and by Gson's default rules, so
     * it never survives a round trip.
     */
    public transient Object nativeAd;


    public int getAdsType() {
        return adsType;
    }


    public String getCoverImg() {
        return cover_img;
    }


    public String getFolderName() {
        return folder_name;
    }


    public String getFullImg() {
        return full_img;
    }

    public String getLivePath() {
        return live_path;
    }


    public Object getNativeAd() {
        return nativeAd;
    }

    public boolean isAds() {
        return isAds;
    }


    public void setAds(boolean ads) {
        isAds = ads;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    public void setCoverImg(String cover_img) {
        this.cover_img = cover_img;
    }


    public void setFolderName(String folder_name) {
        this.folder_name = folder_name;
    }

    public void setFullImg(String full_img) {
        this.full_img = full_img;
    }


    public void setLivePath(String live_path) {
        this.live_path = live_path;
    }


    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Returns the cover URL's last path segment without query or fragment, e.g.
     * "covers/pic.jpg?v=2#top" gives "pic.jpg"; returns "" when AppUtils.isBlankString reports the
     * URL blank.
     */
    public String getImgId() {
        if (!AppUtils.isBlankString(cover_img)) {

            // With no '/', lastIndexOf returns -1, so the substring starts at 0 and keeps the
            // whole string.
            String file = cover_img.substring(cover_img.lastIndexOf('/') + 1);
            String rawfile = ((file.split("\\?"))[0]).split("#")[0];
            return rawfile;
        } else {
            return "";
        }

    }

}
