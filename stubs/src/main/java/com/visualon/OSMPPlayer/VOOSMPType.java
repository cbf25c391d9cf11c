/*
 * Stand-in for the VisualOn OSMP+ SDK, a proprietary video engine that no registry serves. Written
 * from FoMediaPlayerFragment's calls, with only what it uses; VOCommonPlayerImpl does the work.
 */
package com.visualon.OSMPPlayer;

public final class VOOSMPType {

    private VOOSMPType() {
    }

    public enum VO_OSMP_PLAYER_ENGINE {
        VO_OSMP_VOME2_PLAYER
    }

    public enum VO_OSMP_RETURN_CODE {
        VO_OSMP_ERR_NONE,
        /** A call was given a missing or wrong argument. */
        VO_OSMP_ERR_PARAMETER,
        /** A call came in a state that does not allow it. */
        VO_OSMP_ERR_STATUS,
        VO_OSMP_SRC_ERR_PLAYLIST_DOWNLOAD_FAIL;

        public int getValue() {
            return ordinal();
        }
    }

    public enum VO_OSMP_ZOOM_MODE {
        VO_OSMP_ZOOM_LETTERBOX,
        VO_OSMP_ZOOM_PANSCAN,
        VO_OSMP_ZOOM_FITWINDOW
    }

    public enum VO_OSMP_ASPECT_RATIO {
        VO_OSMP_RATIO_AUTO
    }

    public enum VO_OSMP_SRC_FORMAT {
        VO_OSMP_SRC_AUTO_DETECT
    }

    public enum VO_OSMP_SRC_FLAG {
        VO_OSMP_FLAG_SRC_OPEN_ASYNC
    }

    /** Bit flags: a video and an audio decoder are combined into one value. */
    public enum VO_OSMP_DECODER_TYPE {
        VO_OSMP_DEC_VIDEO_SW,
        VO_OSMP_DEC_VIDEO_IOMX,
        VO_OSMP_DEC_VIDEO_MEDIACODEC,
        VO_OSMP_DEC_VIDEO_HARDWARE_AUTO_SELECTED,
        VO_OSMP_DEC_AUDIO_SW,
        VO_OSMP_DEC_AUDIO_IOMX,
        VO_OSMP_DEC_AUDIO_MEDIACODEC;

        public int getValue() {
            return 1 << ordinal();
        }
    }

    public enum VO_OSMP_STATE {
        VO_OSMP_STATE_STOPPED,
        VO_OSMP_STATE_PLAYING,
        VO_OSMP_STATE_PAUSED
    }
}
