package com.evlazo.android.fokusonlibrary.model;

/**
 * Model of the host library; this library only passes it on.
 */
public class CastingDevice {
}
