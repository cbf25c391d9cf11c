/*
 * Declares the hooks a host calls for analytics: seven activity lifecycle events, player creation
 * and teardown, playback start, pause and stop, and media info given either as a Channel or as an
 * XML string.
 */
package com.evlazo.android.fokusonlibrary.service;

import android.app.Activity;
import android.content.Context;

import com.evlazo.android.fokusonlibrary.model.Channel;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayer;

/**
 * Analytics hooks, called from the host's activity lifecycle and from playback
 */
public interface Analytics {

	/**
	 * Only this hook carries a key and a version; the test host calls it from onCreate, before the
	 * resume and stop hooks.
	 */
	void onActivityCreate(Activity activity, String splunkKey, String version);

	void onActivityDestroy(Activity activity);

	void onActivityRestart(Activity activity);

	void onActivityResume(Activity activity);

	void onActivityPause(Activity activity);

	void onActivityStart(Activity activity);

	void onActivityStop(Activity activity);

	void onPlaybackStarted();

	void onPlaybackStopped();

	void onPlaybackPaused();

	void onPlayerCreate(Context context, FoMediaPlayer player);

	void onPlayerDestroy();

	void onSendMediaInfo(Context context, Channel channel);

	void onSendMediaInfo(Context context, String xml);
}
