/*
 * Stand-in for the VisualOn OSMP+ SDK, a proprietary video engine that no registry serves. Written
 * from FoMediaPlayerFragment's calls, with only what it uses; VOCommonPlayerImpl does the work.
 */
package com.visualon.OSMPPlayer;

/**
 * The subtitle and audio tracks of the open stream, and the choice between them.
 */
public interface VOCommonPlayerAssetSelection {

    int getSubtitleCount();

    int getAudioCount();

    VOOSMPAssetProperty getSubtitleProperty(int index);

    VOOSMPAssetProperty getAudioProperty(int index);

    boolean isSubtitleAvailable(int index);

    boolean isAudioAvailable(int index);

    /** Takes effect on commitSelection(); -1 selects no subtitle. */
    void selectSubtitle(int index);

    /** Takes effect on commitSelection(). */
    void selectAudio(int index);

    void commitSelection();

    VOOSMPAssetIndex getPlayingAsset();

    /** Properties of a track: none when the stream names no language, else name and language. */
    class VOOSMPAssetProperty {
        private final Object[] mValues;

        public VOOSMPAssetProperty(Object... values) {
            mValues = values;
        }

        public int getPropertyCount() {
            return mValues.length;
        }

        public Object getValue(int index) {
            return mValues[index];
        }
    }

    /** The playing tracks' indexes, -1 for none. */
    class VOOSMPAssetIndex {
        private final int mSubtitleIndex;
        private final int mAudioIndex;

        public VOOSMPAssetIndex(int subtitleIndex, int audioIndex) {
            mSubtitleIndex = subtitleIndex;
            mAudioIndex = audioIndex;
        }

        public int getSubtitleIndex() {
            return mSubtitleIndex;
        }

        public int getAudioIndex() {
            return mAudioIndex;
        }
    }
}
