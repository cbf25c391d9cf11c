package com.evlazo.android.fokusonlibrary.model;

/**
 * State of the connection to a casting device
 */
public enum CastingConnectionState {
	NO_DEVICES_AVAILABLE
}
