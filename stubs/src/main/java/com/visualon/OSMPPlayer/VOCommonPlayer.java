/*
 * Stand-in for the VisualOn OSMP+ SDK, a proprietary video engine that no registry serves. Written
 * from FoMediaPlayerFragment's calls, with only what it uses; VOCommonPlayerImpl does the work.
 */
package com.visualon.OSMPPlayer;

import android.graphics.Rect;
import android.view.SurfaceView;

import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_ASPECT_RATIO;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_PLAYER_ENGINE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FLAG;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FORMAT;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_STATE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_ZOOM_MODE;

/**
 * The player engine. Events go to the listener set by setOnEventListener(), on the main looper.
 */
public interface VOCommonPlayer extends VOCommonPlayerAssetSelection {

    /** @return VO_OSMP_ERR_NONE when the param carries a context */
    VO_OSMP_RETURN_CODE init(VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam initParam);

    void setOnEventListener(VOCommonPlayerListener listener);

    void setView(SurfaceView view);

    void setDeviceCapabilityByFile(String path);

    void addConfiguration(String json);

    void setLicenseFilePath(String path);

    void setVideoAspectRatio(VO_OSMP_ASPECT_RATIO ratio);

    void setZoomMode(VO_OSMP_ZOOM_MODE mode, Rect rect);

    void setSurfaceChangeFinished();

    void setDRMLibrary(String libraryName, String apiName);

    void setDRMFilePath(String path);

    void setDRMVerificationInfo(VOOSMPVerificationInfo info);

    String getDRMUniqueIdentifier();

    void enableLiveStreamingDVRPosition(boolean enable);

    /** Opens asynchronously: the outcome comes as events. */
    VO_OSMP_RETURN_CODE open(String url, VO_OSMP_SRC_FLAG flag, VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam openParam);

    VO_OSMP_RETURN_CODE start();

    void pause();

    void stop();

    void close();

    void destroy();

    boolean canBePaused();

    VO_OSMP_STATE getPlayerState();

    void setPosition(long position);

    long getPosition();

    long getDuration();

    long getMinPosition();

    long getMaxPosition();

    void enableSubtitle(boolean enable);

    void resetSubtitleParameter();

    void setSubtitlePath(String path);
}
