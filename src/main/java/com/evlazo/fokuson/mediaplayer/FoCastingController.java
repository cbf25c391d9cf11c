/*
 * Lets the host watch and drive casting: it registers a listener for state changes, connects to a
 * device by id, disconnects, and reads the current state, device, session and available devices.
 */
package com.evlazo.fokuson.mediaplayer;

import com.evlazo.android.fokusonlibrary.model.CastingConnectionState;
import com.evlazo.android.fokusonlibrary.model.CastingDevice;
import com.evlazo.android.fokusonlibrary.model.CastingSession;

import java.util.List;

/**
 * Controls casting to another device
 */
public interface FoCastingController {

    void registerCastingStateListener(FoCastingListener listener);

    void unregisterCastingStateListener();

    CastingConnectionState getCastingConnectionState();

    void connect(String uuId);

    void disconnect();

    CastingDevice getCastingDevice();

    CastingSession getCastingSession();

    List<CastingDevice> getAvailableDevices();
}
