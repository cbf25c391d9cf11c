package com.evlazo.fokuson.mediaplayer;

/**
 * An audio track of the playing stream.
 */
public class FoMediaPlayerAudioTrack {

    private final String mName;
    private final boolean mSelected;
    private final String mId;
    private final String mPrettyName;

    public FoMediaPlayerAudioTrack(String name, boolean selected, String id, String prettyName) {
        mName = name;
        mSelected = selected;
        mId = id;
        mPrettyName = prettyName;
    }

    /**
     * @return The track index as a string
     */
    public String getId() {
        return mId;
    }
}
