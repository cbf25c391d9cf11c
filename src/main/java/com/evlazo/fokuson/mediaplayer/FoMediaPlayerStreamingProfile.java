package com.evlazo.fokuson.mediaplayer;

/**
 * Streaming profiles of the mediaplayer
 */
public enum FoMediaPlayerStreamingProfile {

    // The player chooses the bitrate itself.
    AUTOMATIC
}
