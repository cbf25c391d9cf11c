/*
 * Stand-in for the VisualOn OSMP+ SDK, a proprietary video engine that no registry serves. Written
 * from FoMediaPlayerFragment's calls, with only what it uses; VOCommonPlayerImpl does the work.
 */
package com.visualon.OSMPPlayer;

import android.content.Context;

public class VOOSMPInitParam {
    private Context mContext;
    private String mLibraryPath;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public String getLibraryPath() {
        return mLibraryPath;
    }

    public void setLibraryPath(String libraryPath) {
        mLibraryPath = libraryPath;
    }
}
