/*
 * Stand-in for the VisualOn OSMP+ SDK, a proprietary video engine that no registry serves. Written
 * from FoMediaPlayerFragment's calls, with only what it uses; VOCommonPlayerImpl does the work.
 */
package com.visualon.OSMPPlayer;

/**
 * What the DRM library verifies against: for the CAS server, "url:port".
 */
public class VOOSMPVerificationInfo {
    private int mDataFlag;
    private String mVerificationString;

    public void setDataFlag(int dataFlag) {
        mDataFlag = dataFlag;
    }

    public void setVerificationString(String verificationString) {
        mVerificationString = verificationString;
    }

    @Override
    public String toString() {
        return mDataFlag + ":" + mVerificationString;
    }
}
