package com.evlazo.fokuson.mediaplayer;

/** @brief Various error codes
 *
 * Error codes reported by the mediaplayer.
 *
 */
public enum FoMediaPlayerError {

    // The mediaplayer was unable to initialize.
    INITIALIZING_FAILED,

    // An error (other than the ones below) happened in the mediaplayer itself.
    INTERNAL,
    
    // An IO exception occurred in the Input/Output stream
    IO_EXCEPTION,

    // A network timeout occurred. This may or may not affect the stream. 
    TIMEOUT_EXCEPTION,

    // The streaming format is not supported.
    STREAMING_FORMAT_ERROR,

    // The device does not support the requested streaming format.
    MISSING_PLAYER_SUPPORT,

    // An unknown error, or the player was used the wrong way.
    UNKNOWN,
    
    // An encryption error occurred in the playback stream
    ENCRYPTION_ERROR,

    // A problem was encountered when using MediaDrm
    ENCRYPTION_ERROR_IO_EXCEPTION,
    
    // Seeking behind the live window
    BEHIND_LIVE_WINDOW_EXCEPTION
}
