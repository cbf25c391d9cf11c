/*
 * Presents a Fragment that answers both the media player and casting controller interfaces with
 * fixed results. Subtitle and audio track support are reported and timeshift is not, and the
 * player is never playing, paused or initialized. Position, duration and the available casting
 * devices are all zero or empty. Control calls such as play, stop, seek and connect return without
 * action, and lookups for tracks, the current device, the session, versions and video size yield
 * null. Instances come from newInstance, which stores the player properties in the fragment
 * arguments.
 */
package com.evlazo.fokuson.chromecast.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.evlazo.android.fokusonlibrary.model.CastingConnectionState;
import com.evlazo.android.fokusonlibrary.model.CastingDevice;
import com.evlazo.android.fokusonlibrary.model.CastingSession;
import com.evlazo.fokuson.mediaplayer.FoCastingController;
import com.evlazo.fokuson.mediaplayer.FoCastingListener;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayer;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerAudioTrack;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerCallback;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerMetadata;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerProperties;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerStreamingProfile;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerSubtitle;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerTVFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One object serves as both player and casting controller, so the same fragment can be passed
 * wherever either interface is expected.
 */
public class ChromecastPlayerFragment extends Fragment implements FoMediaPlayer, FoCastingController {
	
	private static final String BUNDLE_KEY_FO_MEDIAPLAYER_PROPERTIES = "BUNDLE_KEY_FO_MEDIAPLAYER_PROPERTIES";
	
	// ----------------------------------- //
	// ----------------------------------- //
	// ------------- INITIALIZE ---------- //
	// ----------------------------------- //
	// ----------------------------------- //
	
	public static ChromecastPlayerFragment newInstance(FoMediaPlayerProperties properties) {
		// The properties go into the arguments Bundle because Android restores fragment arguments
		// when it recreates a fragment. putSerializable requires FoMediaPlayerProperties to be
		// Serializable.
		final ChromecastPlayerFragment fragment = new ChromecastPlayerFragment();
		final Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_KEY_FO_MEDIAPLAYER_PROPERTIES, properties);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	// ----------------------------------- //
	// ----------------------------------- //
	// --------- PUBLIC METHODS ---------- //
	// ----------------------------------- //
	// ----------------------------------- //
	
	@Override
	public boolean isSubtitlesSupported() {
		// A true result does not promise a list: getSubtitles returns null, so callers must check
		// for null.
		return true;
	}

	@Override
	public boolean isAudioTracksSupported() {
		// Likewise paired with getAudioTracks, which returns null.
		return true;
	}

	@Override
	public boolean isTimeshiftSupported() {
		return false;
	}

	@Override
	public void debug(boolean enable) {

	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public boolean isPaused() {
		return false;
	}

	@Override
	public void stop() {

	}

	@Override
	public boolean pause() {
		// Returns false, which FoMediaPlayer documents as meaning pause is unsupported.
		return false;
	}

	@Override
	public void resume() {

	}

	@Override
	public void play(String url) {

	}

	@Override
	public void play(int pos) {

	}

	@Override
	public void registerFoMediaPlayerCallbackListener(
			FoMediaPlayerCallback callback) {

	}

	@Override
	public void unregisterFoMediaPlayerCallbackListener() {

	}

	@Override
	public boolean isPlayerInitialized() {
		return false;
	}

	@Override
	public FoMediaPlayerStreamingProfile getStreamingProfile() {
		return null;
	}

	@Override
	public void setStreamingProfile(FoMediaPlayerStreamingProfile profile) {

	}

	@Override
	public void setPosition(long pos) {

	}

	@Override
	public long getPosition() {
		return 0;
	}

	@Override
	public long getDuration() {
		// Returns zero, which FoMediaPlayer documents as the value when no duration is available.
		return 0;
	}

	@Override
	public void setMetadata(FoMediaPlayerMetadata metadata, String uniqueId) {

	}

	@Override
	public void setTvFormat(FoMediaPlayerTVFormat tvFormat) {

	}

	@Override
	public void enableSubtitles(boolean enable) {

	}

	@Override
	public List<FoMediaPlayerSubtitle> getSubtitles() {
		return null;
	}

	@Override
	public void setExternalSubtitlePath(String path) {

	}

	@Override
	public boolean setSubtitles(FoMediaPlayerSubtitle subtitle) {
		return false;
	}

	@Override
	public String getDrmUniqueIdentifier(Context context) {
		return null;
	}

	@Override
	public List<FoMediaPlayerAudioTrack> getAudioTracks() {
		return null;
	}

	@Override
	public boolean setAudioTrack(FoMediaPlayerAudioTrack audioTrack) {
		return false;
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener listener) {

	}

	@Override
	public void registerCastingStateListener(FoCastingListener listener) {

	}

	@Override
	public void unregisterCastingStateListener() {

	}

	@Override
	public CastingConnectionState getCastingConnectionState() {
		// This state stays fixed whatever connect or disconnect are called with, since both do
		// nothing.
		return CastingConnectionState.NO_DEVICES_AVAILABLE;
	}

	@Override
	public void connect(String uuId) {

	}

	@Override
	public void disconnect() {

	}

	@Override
	public CastingDevice getCastingDevice() {
		return null;
	}

	@Override
	public CastingSession getCastingSession() {
		return null;
	}

	@Override
	public List<CastingDevice> getAvailableDevices() {
		// Returns a new empty list instead of null, so callers can iterate it directly.
		return new ArrayList<CastingDevice>();
	}

	@Override
	public String getPlayerVersion() {
		return null;
	}

	@Override
	public String getFoPlayerVersion() {
		return null;
	}

	@Override
	public void setVideo(int left, int top, int width, int height) {

	}

	@Override
	public Rect getVideoViewSize() {
		return null;
	}

	@Override
	public void fullscreen() {

	}

	@Override
	public void play(String url, JSONObject options) {
		// The options are dropped and only the URL is passed on, so any drm info, media info or
		// streaming profile given here has no effect, and play(url) itself does nothing.
		play(url);
	}
}
