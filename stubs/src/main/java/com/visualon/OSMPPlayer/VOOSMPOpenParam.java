/*
 * Stand-in for the VisualOn OSMP+ SDK, a proprietary video engine that no registry serves. Written
 * from FoMediaPlayerFragment's calls, with only what it uses; VOCommonPlayerImpl does the work.
 */
package com.visualon.OSMPPlayer;

public class VOOSMPOpenParam {
    private int mDecoderType;

    public int getDecoderType() {
        return mDecoderType;
    }

    /** @param decoderType VO_OSMP_DECODER_TYPE values, or-ed together */
    public void setDecoderType(int decoderType) {
        mDecoderType = decoderType;
    }
}
