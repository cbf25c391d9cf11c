package com.evlazo.fokuson.mediaplayer;

/**
 * Listener of casting state changes, handed in by the host
 */
public interface FoCastingListener {
}
