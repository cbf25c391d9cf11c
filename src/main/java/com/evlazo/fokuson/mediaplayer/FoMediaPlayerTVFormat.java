package com.evlazo.fokuson.mediaplayer;

/**
 * How the video fills the video view
 */
public enum FoMediaPlayerTVFormat {
    LETTERBOX,
    CENTER_CUT_OUT,
    STRETCHED
}
