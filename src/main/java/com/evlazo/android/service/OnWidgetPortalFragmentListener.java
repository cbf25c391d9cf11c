/*
 * Declares the host-side callbacks that a widget portal fragment invokes. They cover playback
 * control and queries, subtitle and audio track choice, downloads, casting, notifications,
 * navigation and menu visibility, orientation, device identity, connectivity and a key-value
 * store. Several operations come as overloads, and implementers must serve each form, such as
 * playing by URL alone or with a data mode, and choosing subtitles by id and name or by subtitle
 * object.
 */
package com.evlazo.android.service;

import android.view.MotionEvent;
import android.view.View;

import com.evlazo.android.fokusonlibrary.model.CastingConnectionState;
import com.evlazo.android.fokusonlibrary.model.CastingDevice;
import com.evlazo.android.fokusonlibrary.model.CastingSession;
import com.evlazo.android.fokusonlibrary.model.ConnectionType;
import com.evlazo.android.fokusonlibrary.model.Download;
import com.evlazo.android.fokusonlibrary.model.Notification;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerAudioTrack;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerSubtitle;

import java.util.List;
import java.util.Map;

public interface OnWidgetPortalFragmentListener {

	/**
	 * Failures are reported as an integer code plus readable text, not as FoMediaPlayerError
	 * values.
	 */
	void onWidgetPortalFragmentError(int errorCode, String description);

	String onWidgetPortalFragmentGetTypeDetail();

	void onWidgetPortalFragmentFinishActivity();

	String onWidgetPortalFragmentGetMacAddress();

	String onWidgetPortalFragmentGetSerial();

	void onWidgetPortalFragmentSetExternalSubtitlePath(String path);

	/**
	 * Position and duration are longs, like FoMediaPlayer.getPosition and getDuration, which that
	 * interface documents in milliseconds.
	 */
	long onWidgetPortalFragmentGetPosition();

	void onWidgetPortalFragmentSetPosition(long position);

	boolean onWidgetPortalFragmentIsPlaying();

	long onWidgetPortalFragmentGetDuration();

	List<Download> onWidgetPortalListDownloads();

	boolean onWidgetPortalIsOnline();

	/**
	 * Chooses a subtitle by id and display name; a later overload takes a FoMediaPlayerSubtitle
	 * object instead.
	 */
	boolean onWidgetPortalFragmentSetSubtitleLanguage(String id, String prettyName);

	void onWidgetPortalSetSystemProperties(String string);

	List<FoMediaPlayerAudioTrack> onWidgetPortalFragmentGetAudioTracks();

	boolean onWidgetPortalFragmentSetClosedCaption(String id);

	boolean onWidgetPortalFragmentHasNotification(String notificationId);

	void onWidgetPortalSetSendPlayerToBack();

	boolean onWidgetPortalFragmentSetAudioLanguage(String id, String prettyName);

	void onWidgetPortalFragmentPause();

	void onWidgetPortalFragmentSubtitleEnable(boolean enable);

	/**
	 * Unlike FoMediaPlayer.resume, this carries a seek time to apply when playback continues.
	 */
	void onWidgetPortalFragmentResume(long seekTime);

	List<FoMediaPlayerSubtitle> onWidgetPortalFragmentGetSubtitles();

	boolean onWidgetPortalFragmentSubtitlesSupported();

	boolean onWidgetPortalFragmentAudioTracksSupported();

	boolean onWidgetPortalFragmentSetSubtitleLanguage(FoMediaPlayerSubtitle item);

	long onWidgetPortalGetDownloadManagerVersion();

	void onWidgetPortalUpdateDownload(Download item);

	/**
	 * Unlike the update and delete callbacks, starting a download hands a Download back to the
	 * caller.
	 */
	Download onWidgetPortalStartDownload(Download item);

	void onWidgetPortalFragmentPlay(String url);

	void onWidgetPortalDeleteDownload(Download item);

	ConnectionType onWidgetPortalGetConnectionType();

	void onWidgetPortalLoadOnlinePortal();

	void onWidgetPortalFragmentCancelNotification(String notificationId);

	void onWidgetPortalSetMetadata(String string);

	void onWidgetPortalFragmentShowNavigationMenu();

	void onWidgetPortalFragmentHideNavigationMenu();

	void onWidgetPortalFragmentHideMenu();

	String onWidgetPortalFragmentGetOTTNetworkID();

	/**
	 * Headers arrive here as a single string, whereas the DRM headers in onWidgetPortalSetDrmInfo
	 * arrive as a key-value map.
	 */
	void onWidgetPortalFragmentLoadExternalUri(String uri, String method,
			String headers);

	/**
	 * The casting getters match what FoCastingController exposes: the current device, the session,
	 * the connection state and the available devices.
	 */
	CastingDevice onWidgetPortalFragmentGetCastingDevice();

	void onWidgetPortalLoadOfflinePortal();

	CastingSession onWidgetPortalFragmentGetCastingSession();

	CastingConnectionState onWidgetPortalFragmentGetCastingConnectionState();

	void onWidgetPortalFragmentDisconnectFromCastingDevice();

	void onWidgetPortalFragmentConnectToCastingDevice(String deviceUuId,
			boolean userWantsToConnect);

	void onWidgetPortalFragmentPlay(String url, String dataMode);

	void onWidgetPortalFragmentOpenDebugSettings();

	void onWidgetPortalFragmentScheduleNotification(Notification notification);

	void onWidgetPortalFragmentSetOrientation(String androidOrientation,
			boolean allowsReverse);

	/**
	 * Has the same shape as View.OnTouchListener.onTouch, where returning true marks the event as
	 * consumed.
	 */
	boolean onWidgetPortalFragmentOnTouch(View view, MotionEvent motionEvent);

	void onWidgetPortalFragmentFullScreen();

	String onWidgetPortalFragmentGetName();

	List<CastingDevice> onWidgetPortalFragmentGetAvailableCastingDevices();

	void onWidgetPortalFragmentShowMenu();

	/**
	 * Argument order differs from FoMediaPlayer.setVideo, which takes left, top, width and height.
	 * Here an index comes first and there is no top, so map the arguments by name when forwarding.
	 */
	void onWidgetPortalFragmentSetVideo(int index, int width, int height,
			int left);

	void onWidgetPortalFragmentStop();

	String onWidgetPortalFragmentGetWebloginPassword();

	boolean onWidgetPortalFragmentSupportsNotifications();

	void onWidgetPortalFragmentOnPortalLoaded();

	void onWidgetPortalFragmentSendMediaInfo(String txt);

	void onWidgetPortalSetDrmInfo(Map<String, String> headerValues);

	void onWidgetPortalSetSendPlayerToFront();

	void onWidgetPortalFragmentSetNativeUILanguage(String languageTag);

	List<Notification> onWidgetPortalFragmentListNotification();

	long onWidgetPortalGetCastingManagerVersion();

	void onWidgetPortalFragmentSetValue(String key, String value);

	/**
	 * Takes a fallback along with the key and is the read counterpart of
	 * onWidgetPortalFragmentSetValue.
	 */
	String onWidgetPortalFragmentGetValue(String key, String defaultValue);
}
