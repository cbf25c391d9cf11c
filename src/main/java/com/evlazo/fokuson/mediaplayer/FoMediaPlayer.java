package com.evlazo.fokuson.mediaplayer;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

/**
 * This is the main interface of the FokusOn mediaplayer
 */

public interface FoMediaPlayer {

    /**
     * Returns whether the media player is initialized
     * @return True if initialized, else false
     */
    public boolean isPlayerInitialized();

    /**
     * Sets the touch listener set from the outside
     * @param onTouchListener Parent touch listener
     */
    public void setOnTouchListener(View.OnTouchListener onTouchListener);

    /**
     * Queuing a MediaPlayerCallback listener
     * @param listener Listener to register
     */
    public void registerFoMediaPlayerCallbackListener(final FoMediaPlayerCallback listener);

    /**
     * Unregistered the queued MediaPlayerCallback listener
     */
    public void unregisterFoMediaPlayerCallbackListener();

    /**
     * Get the current streaming profile
     * @return The current streaming profile
     */
    FoMediaPlayerStreamingProfile getStreamingProfile();

    /**
     * Set the desired streaming profile
     * @param profile Chosen streaming profile
     */
    void setStreamingProfile(final FoMediaPlayerStreamingProfile profile);

    /**
     * Plays a medialink represented by a URL.
     * @param url URL of the medialink to play.
     */
    public void play(String url);

    /**
     * Plays from the playlist
     * @param index Index position of the item to play.
     */
    public void play(int index);

    /**
     * Plays a medialink represented by a URL.
     * @param url URL Of the medialink to play
     * @param options Extra options like drminfo, mediainfo, mediaurl and streamingprofile
     */
    public void play(String url, JSONObject options);

    /**
     * get the current version of the playerlibrary
     * @return Version of the playerlibrary
     */
    public String getPlayerVersion();

    /**
     * Get the current version of the fomediaplayerlibrary
     * @return Version of the fomediaplayerlibrary
     */
    public String getFoPlayerVersion();

    /**
     * Returns wheter the player currently is playing 
     * @return Boolean of the player playing state
     */
    public boolean isPlaying();
    
    /**
     * Check if player is paused or not.
     * @return Boolean of the player paused state
     */
    public boolean isPaused();

    /**
     * Stops the player
     */
    public void stop();

    /**
     * Pauses the player
     * @return true on success,  false if unsupported.
     */
    public boolean pause();

    /**
     * Resumes the player
     */
    public void resume();

    /**
     * Set the player in fullscreen
     */
    public void fullscreen();

    /**
     * Set the position of the player
     * @param msec in milliseconds
     */
    public void setPosition(long msec);

    /**
     * Get the current position of the player
     * @return The current position of the player in milliseconds
     */
    public long getPosition();

    /**
     * Get the total duration of the playing stream in milliseconds
     * @return The total duration of the stream if available, else 0
     */
    public long getDuration();

    /**
     * Returns if the stream supports timeshift. A timeshift stream has a seekwindow. 
     * @return true if the stream has a seekwindow, else false
     */
    public boolean isTimeshiftSupported();

    /**
     * Sets the video of only a part of the screen
     * @param left Leftmost corner of the video view
     * @param top Top corner of the video view
     * @param width Width of the video view
     * @param height Height of the video view
     */
    public void setVideo(int left, int top, int width, int height);

    /**
     * Returns rectangular size of the video view
     * @return Video view rect
     */
    public Rect getVideoViewSize();

    /**
     * Enables debug mode
     * @param enable True to enable debug, false to disable
     */
    public void debug(boolean enable);

    /**
     * Sets the metadata for the stream
     * @param metadata Metadata of the stream
     */
    public void setMetadata(FoMediaPlayerMetadata metadata, String uniqueDeviceIddentifier);

    /**
     * Sets the format for the stream 
     * @param tvFormat TVFormat object
     */
    public void setTvFormat(FoMediaPlayerTVFormat tvFormat);
    
    /**
     * Enables subtitles 
     * @param enable Boolean showing whether the subtitles should be enabled
     */
    public void enableSubtitles(boolean enable);

    /**
     * Gets the subtitles
     * @return List of subtitles
     */
    public List<FoMediaPlayerSubtitle> getSubtitles();

    /**
     * Sets the path to the externa subtitle file
     * @param path Path to subtitle file
     */
    public void setExternalSubtitlePath(final String path);

    /**
     * Set the chosen subtitles
     * @param subtitle Subtitle to set
     */
    public boolean setSubtitles(FoMediaPlayerSubtitle subtitle);

    /**
     * Gets a unique identifier for the DRM encrypted content
     * @param context Context
     * @return unique identifier for the DRM encrypted content
     */
    String getDrmUniqueIdentifier(final Context context);
    
    /**
     * Gets the audio tracks
     * @return List of audio tracks
     */
    public List<FoMediaPlayerAudioTrack> getAudioTracks();

    /**
     * Set the chosen audio track
     * @param audioTrack Audio track to set
     */
    public boolean setAudioTrack(FoMediaPlayerAudioTrack audioTrack);

    /**
     * Checks subtitles supported
     * @return True if supported, else false
     */
    public boolean isSubtitlesSupported();

    /**
     * Checks audio tracks supported
     * @return True if supported, else false
     */
    public boolean isAudioTracksSupported();
}
