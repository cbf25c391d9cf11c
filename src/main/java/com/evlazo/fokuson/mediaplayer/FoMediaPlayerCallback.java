package com.evlazo.fokuson.mediaplayer;

import java.util.List;

/**
 * Events of the mediaplayer, handed to the host that registered the callback
 */
public interface FoMediaPlayerCallback {

    void onDebug(String debugValue);

    void onPlayerLifeCycleResume();

    void onPlayerError(FoMediaPlayerError error, String errorMessage);

    void onStreamOpened();

    void onPlayerBuffering(int percent);

    void onPlayerBufferingEnded();

    void onPlaybackStarted();

    void onPlaybackPaused();

    void onPlaybackStopped();

    void onCompletion();

    void onSubtitlesUpdated(List<FoMediaPlayerSubtitle> subtitles, int selectedIndex);
}
