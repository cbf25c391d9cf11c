/*
 * Routes activity lifecycle callbacks into Splunk Mint session reporting. Creation initializes
 * Mint with the given key, resume starts a session, and stop closes the session and flushes
 * pending data. Destroy only writes a debug log, and the playback, player and media info callbacks
 * do nothing.
 */
package com.evlazo.android.service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evlazo.android.fokusonlibrary.model.Channel;
import com.evlazo.android.fokusonlibrary.service.Analytics;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayer;
import com.splunk.mint.Mint;

public class AnalyticsImpl implements Analytics {

	private static final String TAG = AnalyticsImpl.class.getSimpleName();
	
	@Override
	public void onActivityCreate(Activity activity, String splunkKey, String version) {
		// Network monitoring is turned off before initialization, so the session Mint starts is
		// set up without it.
		Mint.disableNetworkMonitoring();
		// Mint receives the Application rather than the Activity, so its state is tied to the
		// process and not to one screen.
		Mint.initAndStartSession(activity.getApplication(), splunkKey);
	}

	@Override
	public void onActivityDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	@Override
	public void onActivityRestart(Activity activity) {
		
	}

	@Override
	public void onActivityResume(Activity activity) {
		Mint.startSession(activity.getApplication());
	}

	@Override
	public void onActivityPause(Activity activity) {
		
	}

	@Override
	public void onActivityStart(Activity activity) {
		
	}

	@Override
	public void onActivityStop(Activity activity) {
		Mint.closeSession(activity.getApplication());
		Mint.flush();
		
	}

	@Override
	public void onPlaybackStarted() {
		
	}

	@Override
	public void onPlaybackStopped() {
		
	}

	@Override
	public void onPlaybackPaused() {
		
	}

	@Override
	public void onPlayerCreate(Context context, FoMediaPlayer player) {
		
	}

	@Override
	public void onPlayerDestroy() {
		
	}

	@Override
	public void onSendMediaInfo(Context context, Channel channel) {
		
	}

	@Override
	public void onSendMediaInfo(Context context, String xml) {
		
	}

}
