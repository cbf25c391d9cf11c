package com.splunk.mint;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Splunk MINT analytics SDK, which no registry here serves. It keeps the session
 * state that the calls imply and logs under the tag "Mint" what it does; it sends nothing anywhere.
 */
public final class Mint {
    private static final String TAG = "Mint";

    private static boolean sNetworkMonitoring = true;
    private static String sApiKey;
    /** Start of the open session (elapsed realtime), or -1 when none is open. */
    private static long sSessionStart = -1;
    /** Lengths in ms of the closed sessions not yet flushed. */
    private static final List<Long> sClosedSessions = new ArrayList<>();

    private Mint() {
    }

    public static synchronized void disableNetworkMonitoring() {
        sNetworkMonitoring = false;
        Log.i(TAG, "Network monitoring off");
    }

    public static synchronized void initAndStartSession(Application application, String apiKey) {
        if (application == null || TextUtils.isEmpty(apiKey)) {
            Log.e(TAG, "initAndStartSession needs an application and an api key");
            return;
        }
        sApiKey = apiKey;
        Log.i(TAG, "Initialised with api key " + apiKey + ", network monitoring " + (sNetworkMonitoring ? "on" : "off"));
        startSession(application);
    }

    public static synchronized void startSession(Context context) {
        if (!initialised("startSession")) {
            return;
        }
        if (sSessionStart >= 0) {
            Log.i(TAG, "Session already open");
            return;
        }
        sSessionStart = SystemClock.elapsedRealtime();
        Log.i(TAG, "Session started for " + sApiKey);
    }

    public static synchronized void closeSession(Context context) {
        if (!initialised("closeSession")) {
            return;
        }
        if (sSessionStart < 0) {
            Log.i(TAG, "No open session to close");
            return;
        }
        long length = SystemClock.elapsedRealtime() - sSessionStart;
        sSessionStart = -1;
        sClosedSessions.add(length);
        Log.i(TAG, "Session closed after " + length + " ms");
    }

    public static synchronized void flush() {
        if (!initialised("flush")) {
            return;
        }
        for (Long length : sClosedSessions) {
            Log.i(TAG, "Flushed session of " + length + " ms");
        }
        sClosedSessions.clear();
    }

    private static boolean initialised(String call) {
        if (sApiKey == null) {
            Log.e(TAG, call + " before initAndStartSession");
            return false;
        }
        return true;
    }
}
