/*
 * Stand-in for the VisualOn OSMP+ engine, a proprietary video engine that no registry serves. It
 * renders nothing: it reads the stream's HLS playlist text, keeps the tracks, duration and play
 * state that it gives, and posts the engine's events to the listener on the main looper. Other
 * settings are logged. It has no licence scheme.
 */
package com.visualon.OSMPPlayerImpl;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.SurfaceView;

import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOCommonPlayerListener;
import com.visualon.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID;
import com.visualon.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT;
import com.visualon.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPOpenParam;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_ASPECT_RATIO;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_PLAYER_ENGINE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FLAG;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_SRC_FORMAT;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_STATE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_ZOOM_MODE;
import com.visualon.OSMPPlayer.VOOSMPVerificationInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VOCommonPlayerImpl implements VOCommonPlayer {
    private static final String TAG = VOCommonPlayerImpl.class.getSimpleName();
    /** An attribute of an #EXT-X-MEDIA line: NAME=value or NAME="value". */
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPlayComplete = event(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAY_COMPLETE, 0, 0);
    private Context mContext;
    private VOCommonPlayerListener mListener;
    private VOOSMPVerificationInfo mVerificationInfo;

    private boolean mOpened;
    private boolean mVod;
    private long mDuration;
    private final List<VOOSMPAssetProperty> mSubtitles = new ArrayList<>();
    private final List<VOOSMPAssetProperty> mAudios = new ArrayList<>();
    private int mSubtitleIndex = -1, mAudioIndex = -1;
    private Integer mSelectedSubtitle, mSelectedAudio;

    private VO_OSMP_STATE mState = VO_OSMP_STATE.VO_OSMP_STATE_STOPPED;
    /** The position at mPositionTime (uptime); while playing it advances from there. */
    private long mPosition, mPositionTime;

    @Override
    public VO_OSMP_RETURN_CODE init(VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam initParam) {
        keep("init", engine, initParam.getLibraryPath());
        mContext = initParam.getContext();
        return mContext != null ? VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE : VO_OSMP_RETURN_CODE.VO_OSMP_ERR_PARAMETER;
    }

    @Override
    public void setOnEventListener(VOCommonPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public VO_OSMP_RETURN_CODE open(String url, VO_OSMP_SRC_FLAG flag, VO_OSMP_SRC_FORMAT format, VOOSMPOpenParam openParam) {
        keep("open", url, flag, format, openParam.getDecoderType());
        if (url == null || url.isEmpty()) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_PARAMETER;
        }
        close();
        List<String> lines;
        try {
            lines = readLines(url);
        } catch (IOException e) {
            Log.w(TAG, "Could not read " + url, e);
            send(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED, VO_OSMP_RETURN_CODE.VO_OSMP_SRC_ERR_PLAYLIST_DOWNLOAD_FAIL.getValue(), 0);
            sendError(VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_DOWNLOADFAIL);
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
        // Only a text HLS playlist passes this check in this stub, so a DASH manifest or a plain
        // media file is reported as a playlist parse error, unlike the OSMP+ engine, which opens
        // such sources under VO_OSMP_SRC_AUTO_DETECT.
        if (lines.isEmpty() || !lines.get(0).equals("#EXTM3U")) {
            sendError(VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_PARSEFAIL);
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
        boolean encrypted = false, vod = false;
        long duration = 0;
        for (String line : lines) {
            if (line.startsWith("#EXTINF:")) {
                duration += Math.round(Double.parseDouble(line.substring(8).split(",")[0]) * 1000);
            } else if (line.equals("#EXT-X-ENDLIST")) {
                vod = true;
            } else if (line.startsWith("#EXT-X-KEY")) {
                encrypted = true;
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                addTrack(line.substring(13));
            }
        }
        // An encrypted HLS stream is accepted as soon as any verification info has been set. The
        // stub loads no library named by setDRMLibrary and checks no key, whereas the OSMP+ engine
        // hands decryption to that DRM library.
        if (encrypted && mVerificationInfo == null) {
            sendError(VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_DRMLICENSEERROR);
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
        mVod = vod;
        mDuration = vod ? duration : 0;
        mOpened = true;
        send(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED, VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue(), 0);
        send(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_INFO,
                VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_PROGRAM_TYPE.getValue(), mVod ? 1 : 0);
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    private static List<String> readLines(String url) throws IOException {
        URL source;
        try {
            source = new URL(url);
        } catch (MalformedURLException e) {
            source = new File(url).toURI().toURL();
        }
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(source.openStream(), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }

    /** A SUBTITLES or AUDIO rendition; DEFAULT=YES makes it the playing one. */
    private void addTrack(String attributes) {
        Map<String, String> values = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(attributes);
        while (matcher.find()) {
            values.put(matcher.group(1), matcher.group(2).replace("\"", ""));
        }
        VOOSMPAssetProperty property = values.containsKey("LANGUAGE")
                ? new VOOSMPAssetProperty(values.get("NAME"), values.get("LANGUAGE")) : new VOOSMPAssetProperty();
        boolean isDefault = "YES".equals(values.get("DEFAULT"));
        if ("SUBTITLES".equals(values.get("TYPE"))) {
            mSubtitleIndex = isDefault ? mSubtitles.size() : mSubtitleIndex;
            mSubtitles.add(property);
        } else if ("AUDIO".equals(values.get("TYPE"))) {
            mAudioIndex = isDefault ? mAudios.size() : mAudioIndex;
            mAudios.add(property);
        }
    }

    @Override
    public VO_OSMP_RETURN_CODE start() {
        if (!mOpened) {
            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_STATUS;
        }
        if (mState == VO_OSMP_STATE.VO_OSMP_STATE_STOPPED) {
            send(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START, 0, 0);
        }
        moveTo(getPosition(), VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
        return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public void pause() {
        moveTo(getPosition(), VO_OSMP_STATE.VO_OSMP_STATE_PAUSED);
    }

    @Override
    public void stop() {
        moveTo(getPosition(), VO_OSMP_STATE.VO_OSMP_STATE_STOPPED);
    }

    /** Forgets the stream, and drops its events not yet delivered. */
    @Override
    public void close() {
        stop();
        mHandler.removeCallbacksAndMessages(null);
        mOpened = false;
        mVod = false;
        mDuration = 0;
        mPosition = 0;
        mSubtitles.clear();
        mAudios.clear();
        mSubtitleIndex = -1;
        mAudioIndex = -1;
    }

    @Override
    public void destroy() {
        keep("destroy");
        close();
        mListener = null;
    }

    @Override
    public void setPosition(long position) {
        moveTo(position, mState);
    }

    /** Sets position and state; while a VOD stream plays, its end is reported when reached. */
    private void moveTo(long position, VO_OSMP_STATE state) {
        mPosition = position;
        mPositionTime = SystemClock.uptimeMillis();
        mState = state;
        mHandler.removeCallbacks(mPlayComplete);
        if (mState == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING && mVod) {
            mHandler.postDelayed(mPlayComplete, Math.max(0, mDuration - position));
        }
    }

    @Override
    public long getPosition() {
        // The position is counted from uptime since the last start, pause, stop or seek, not from
        // decoded media as in the OSMP+ engine. It is not capped at getDuration(), so it keeps
        // rising after the play-complete event while the state stays playing.
        return mState == VO_OSMP_STATE.VO_OSMP_STATE_PLAYING ? mPosition + SystemClock.uptimeMillis() - mPositionTime : mPosition;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public long getMinPosition() {
        return 0;
    }

    @Override
    public long getMaxPosition() {
        return mDuration;
    }

    @Override
    public boolean canBePaused() {
        return mVod;
    }

    @Override
    public VO_OSMP_STATE getPlayerState() {
        return mState;
    }

    @Override
    public int getSubtitleCount() {
        return mSubtitles.size();
    }

    @Override
    public int getAudioCount() {
        return mAudios.size();
    }

    @Override
    public VOOSMPAssetProperty getSubtitleProperty(int index) {
        return mSubtitles.get(index);
    }

    @Override
    public VOOSMPAssetProperty getAudioProperty(int index) {
        return mAudios.get(index);
    }

    @Override
    public boolean isSubtitleAvailable(int index) {
        return index >= 0 && index < mSubtitles.size();
    }

    @Override
    public boolean isAudioAvailable(int index) {
        return index >= 0 && index < mAudios.size();
    }

    @Override
    public void selectSubtitle(int index) {
        mSelectedSubtitle = index;
    }

    @Override
    public void selectAudio(int index) {
        mSelectedAudio = index;
    }

    @Override
    public void commitSelection() {
        mSubtitleIndex = mSelectedSubtitle != null ? mSelectedSubtitle : mSubtitleIndex;
        mAudioIndex = mSelectedAudio != null ? mSelectedAudio : mAudioIndex;
        mSelectedSubtitle = null;
        mSelectedAudio = null;
    }

    @Override
    public VOOSMPAssetIndex getPlayingAsset() {
        return new VOOSMPAssetIndex(mSubtitleIndex, mAudioIndex);
    }

    @Override
    public void setDRMVerificationInfo(VOOSMPVerificationInfo info) {
        keep("setDRMVerificationInfo", info);
        mVerificationInfo = info;
    }

    /** A name-based id of this device's build and Android id. */
    @Override
    public String getDRMUniqueIdentifier() {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((Build.FINGERPRINT + "/" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Override
    public void setView(SurfaceView view) {
        keep("setView", view);
    }

    @Override
    public void setDeviceCapabilityByFile(String path) {
        keep("setDeviceCapabilityByFile", path);
    }

    @Override
    public void addConfiguration(String json) {
        keep("addConfiguration", json);
    }

    @Override
    public void setLicenseFilePath(String path) {
        keep("setLicenseFilePath", path);
    }

    @Override
    public void setVideoAspectRatio(VO_OSMP_ASPECT_RATIO ratio) {
        keep("setVideoAspectRatio", ratio);
    }

    @Override
    public void setZoomMode(VO_OSMP_ZOOM_MODE mode, Rect rect) {
        keep("setZoomMode", mode, rect);
    }

    @Override
    public void setSurfaceChangeFinished() {
        keep("setSurfaceChangeFinished");
    }

    @Override
    public void setDRMLibrary(String libraryName, String apiName) {
        keep("setDRMLibrary", libraryName, apiName);
    }

    @Override
    public void setDRMFilePath(String path) {
        keep("setDRMFilePath", path);
    }

    @Override
    public void enableLiveStreamingDVRPosition(boolean enable) {
        keep("enableLiveStreamingDVRPosition", enable);
    }

    @Override
    public void enableSubtitle(boolean enable) {
        keep("enableSubtitle", enable);
    }

    @Override
    public void resetSubtitleParameter() {
        keep("resetSubtitleParameter");
    }

    @Override
    public void setSubtitlePath(String path) {
        keep("setSubtitlePath", path);
    }

    /** Logs a call that only configures the engine, with what it was given. */
    private void keep(String call, Object... values) {
        Log.i(TAG, call + " " + Arrays.toString(values));
    }

    private void sendError(VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT error) {
        send(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR, error.getValue(), 0);
    }

    /** Posted, so the listener never hears an event from inside the call that caused it. */
    private void send(VO_OSMP_CB_EVENT_ID id, int param1, int param2) {
        mHandler.post(event(id, param1, param2));
    }

    private Runnable event(VO_OSMP_CB_EVENT_ID id, int param1, int param2) {
        return () -> {
            if (mListener != null) {
                mListener.onVOEvent(id, param1, param2, null);
            }
        };
    }
}
