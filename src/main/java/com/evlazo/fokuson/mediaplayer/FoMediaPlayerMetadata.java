package com.evlazo.fokuson.mediaplayer;

/**
 * Metadata of a stream, handed to FoMediaPlayer.setMetadata()
 */
public class FoMediaPlayerMetadata {
}
