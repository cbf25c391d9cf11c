package com.evlazo.fokuson.mediaplayer;

import java.util.Objects;

/**
 * A subtitle track of the playing stream. Equal when all fields are equal, so the player can tell
 * whether a new subtitle list differs from the old one.
 */
public class FoMediaPlayerSubtitle {

    private final String mName;
    private final boolean mSelected;
    private final String mId;
    private final String mPrettyName;

    public FoMediaPlayerSubtitle(String name, boolean selected, String id, String prettyName) {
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

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FoMediaPlayerSubtitle)) {
            return false;
        }
        FoMediaPlayerSubtitle other = (FoMediaPlayerSubtitle) o;
        return mSelected == other.mSelected && Objects.equals(mName, other.mName)
                && Objects.equals(mId, other.mId) && Objects.equals(mPrettyName, other.mPrettyName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mSelected, mId, mPrettyName);
    }
}
