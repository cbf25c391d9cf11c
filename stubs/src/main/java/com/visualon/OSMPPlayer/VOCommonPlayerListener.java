/*
 * Stand-in for the VisualOn OSMP+ SDK, a proprietary video engine that no registry serves. Written
 * from FoMediaPlayerFragment's calls, with only what it uses; VOCommonPlayerImpl does the work.
 */
package com.visualon.OSMPPlayer;

import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;

/**
 * Receives the engine's events, on the main looper.
 */
public interface VOCommonPlayerListener {

    VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID nID, int nParam1, int nParam2, Object obj);

    VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID nID, int nParam1, int nParam2, Object obj);

    enum VO_OSMP_CB_EVENT_ID {
        VO_OSMP_CB_VIDEO_RENDER_START,
        VO_OSMP_SRC_CB_OPEN_FINISHED,
        VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_INFO,
        VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR,
        VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_WARNING,
        VO_OSMP_CB_ERROR,
        VO_OSMP_SRC_CB_CONNECTION_FAIL,
        VO_OSMP_SRC_CB_DOWNLOAD_FAIL,
        VO_OSMP_SRC_CB_DRM_FAIL,
        VO_OSMP_SRC_CB_CONNECTION_REJECTED,
        VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL,
        VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR,
        VO_OSMP_SRC_CB_DRM_NOT_SECURE,
        VO_OSMP_CB_PLAY_COMPLETE,
        VO_OSMP_SRC_CB_PROGRAM_CHANGED,
        VO_OSMP_CB_LICENSE_FAIL,
        VO_OSMP_SRC_CB_PD_BUFFERING_PERCENT,
        VO_OSMP_CB_VIDEO_START_BUFFER,
        VO_OSMP_CB_VIDEO_STOP_BUFFER,
        VO_OSMP_CB_VIDEO_SIZE_CHANGED;

        /**
         * The event codes here are only the declaration order of each enum, so they do not match
         * the fixed numeric codes of the OSMP+ SDK and should not be compared with codes taken
         * from it.
         */
        public int getValue() {
            return ordinal();
        }
    }

    enum VO_OSMP_CB_SYNC_EVENT_ID {
        VO_OSMP_SRC_CB_DRM_INIT_DATA;

        public int getValue() {
            return ordinal();
        }
    }

    /** param1 of VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_INFO. */
    enum VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT {
        VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_BITRATE_CHANGE,
        VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_CHUNK_DROPPED,
        VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_PROGRAM_TYPE;

        public int getValue() {
            return ordinal();
        }
    }

    /** param1 of VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR. */
    enum VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT {
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_DRMLICENSEERROR,
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_DOWNLOADFAIL,
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_UNSUPPORTED,
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_UNSUPPORTED,
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_PARSEFAIL,
        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_VOLIBLICENSEERROR;

        public int getValue() {
            return ordinal();
        }
    }
}
