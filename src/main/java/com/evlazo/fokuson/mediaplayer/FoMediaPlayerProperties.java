package com.evlazo.fokuson.mediaplayer;

import java.io.Serializable;

/**
 * Settings of the mediaplayer, handed to the fragments' newInstance(). Decoder settings are 1
 * (software), 2 (by API level) or 3 (hardware auto-select).
 */
public class FoMediaPlayerProperties implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mCustomConfiguration;
    private FoMediaPlayerStreamingProfile mFoMediaPlayerStreamingProfile = FoMediaPlayerStreamingProfile.AUTOMATIC;
    private int mFoMediaPlayerVideoDecoder = 1;
    private int mFoMediaPlayerAudioDecoder = 1;
    private String mDrmCasUrl;
    private int mDrmCasPort;
    private String mFoPlayerVersion;

    /**
     * @return JSON string with the optional keys customerId and fokusOnVersion, or null
     */
    public String getCustomConfiguration() {
        return mCustomConfiguration;
    }

    public void setCustomConfiguration(String customConfiguration) {
        mCustomConfiguration = customConfiguration;
    }

    public FoMediaPlayerStreamingProfile getFoMediaPlayerStreamingProfile() {
        return mFoMediaPlayerStreamingProfile;
    }

    public void setFoMediaPlayerStreamingProfile(FoMediaPlayerStreamingProfile streamingProfile) {
        mFoMediaPlayerStreamingProfile = streamingProfile;
    }

    public int getFoMediaPlayerVideoDecoder() {
        return mFoMediaPlayerVideoDecoder;
    }

    public void setFoMediaPlayerVideoDecoder(int videoDecoder) {
        mFoMediaPlayerVideoDecoder = videoDecoder;
    }

    public int getFoMediaPlayerAudioDecoder() {
        return mFoMediaPlayerAudioDecoder;
    }

    public void setFoMediaPlayerAudioDecoder(int audioDecoder) {
        mFoMediaPlayerAudioDecoder = audioDecoder;
    }

    public String getDrmCasUrl() {
        return mDrmCasUrl;
    }

    public void setDrmCasUrl(String drmCasUrl) {
        mDrmCasUrl = drmCasUrl;
    }

    public int getDrmCasPort() {
        return mDrmCasPort;
    }

    public void setDrmCasPort(int drmCasPort) {
        mDrmCasPort = drmCasPort;
    }

    /**
     * @return The version the host gives, or null for the player's own
     */
    public String getFoPlayerVersion() {
        return mFoPlayerVersion;
    }

    public void setFoPlayerVersion(String foPlayerVersion) {
        mFoPlayerVersion = foPlayerVersion;
    }
}
