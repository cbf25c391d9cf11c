/*
 * Wraps the native streaming player SDK in an Android Fragment that implements the FoMediaPlayer
 * interface, and passes SDK events to a registered FoMediaPlayerCallback. Setup follows the
 * lifecycle. onCreateView inflates the layout. onActivityCreated reads the serialized properties
 * from the arguments, copies device files and calls createPlayer. onDestroy stops, closes and
 * destroys the SDK instance. play() configures DRM once, closes any current stream and opens the
 * new URL asynchronously; the listener then starts playback on the open-finished event and applies
 * any position requested in the meantime. Failures from every path go through playerFailure. Most
 * public methods check the SDK instance for null first, so they do nothing before createPlayer or
 * after onDestroy.
 */
package com.evlazo.fokuson.mediaplayer.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evlazo.fokuson.mediaplayer.FoMediaPlayer;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerAudioTrack;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerCallback;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerError;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerMetadata;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerProperties;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerStreamingProfile;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerSubtitle;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerTVFormat;
import com.evlazo.fokuson.mediaplayer.R;
import com.evlazo.fokuson.mediaplayer.service.PlayerService;
import com.evlazo.fokuson.mediaplayer.service.PlayerUtil;
import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOCommonPlayerAssetSelection.VOOSMPAssetProperty;
import com.visualon.OSMPPlayer.VOCommonPlayerListener;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPOpenParam;
import com.visualon.OSMPPlayer.VOOSMPType;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_PLAYER_ENGINE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE;
import com.visualon.OSMPPlayer.VOOSMPType.VO_OSMP_ZOOM_MODE;
import com.visualon.OSMPPlayer.VOOSMPVerificationInfo;
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FoMediaPlayerFragment extends Fragment implements SurfaceHolder.Callback, FoMediaPlayer {
    private final static String TAG = FoMediaPlayerFragment.class.getSimpleName();

    /**
     * Returned unchanged by getPlayerVersion.
     */
    private final static String SDK_VERSION = "Examplecorp_Verimatrix_V3.31.0_B110422_2019-09-11";
    /**
     * Fallback for getFoPlayerVersion when the properties carry no version of their own.
     */
    private final static String FO_PLAYER_VERSION = "ANDROID_VO_1.0.0";

    /**
     * Minimum gap in milliseconds between two accepted play() calls. With a last accepted call at
     * 1000, a call at 1050 is ignored, because 1050 < 1050 is false, while a call at 1051 opens
     * the stream.
     */
    private static final long DELTA_CHANNEL_SHIFT = 50;
    /**
     * Static, so the gap is measured across every instance of this fragment in the process, not
     * per fragment.
     */
    private static long sLastPlayTimestamp = 0;
    private final static String BUNDLE_KEY_FO_MEDIAPLAYER_PROPERTIES = "BUNDLE_KEY_FO_MEDIAPLAYER_PROPERTIES";
    private FrameLayout mContainerFrameLayoutView;
    private RelativeLayout mContainerRelativeView;
    private View mVisualOnErrorView;
    private View mRootView;
    /**
     * Static; the static initializer clears it when the native client library cannot be loaded,
     * and setDRM returns at once while it is false.
     */
    private static boolean m_benableDRM = true;
    private VOCommonPlayer m_sdkPlayer = null;
    private FoMediaPlayerProperties mFoMediaPlayerProperties = null;
    private PlayerService mPlayerService;
    /**
     * Screen size taken once in onActivityCreated; fullscreen falls back to it when a fresh lookup
     * returns null.
     */
    private int[] mDefaultScreenSize;
    /**
     * Replaced only in createPlayer, from the properties; setStreamingProfile does not change it.
     */
    private FoMediaPlayerStreamingProfile mFoMediaPlayerStreamingProfile = FoMediaPlayerStreamingProfile.AUTOMATIC;
    /**
     * Set at the end of a successful createPlayer and cleared in onDestroy. Position, duration,
     * pause and resume calls require it.
     */
    private boolean mPlayerInitialized = false;
    private boolean mDebugEnabled = false;
    /**
     * Time of the last stream open in play(), used to report open and timeout durations in debug
     * messages.
     */
    private long mDebugPlayDurationTimestamp = 0;
    /**
     * Last subtitle list sent to the callback. updateSubtitleData replaces it only when the new
     * list differs, and play(int) resets it.
     */
    private List<FoMediaPlayerSubtitle> mSubtitles = new ArrayList<>();
    /**
     * -1 means no subtitle is selected.
     */
    private int mSubtitlesSelectedIndex = -1;
    /**
     * Video area last set by setVideo or fullscreen, and read by getVideoViewSize and setTvFormat.
     */
    private int mX = 0, mY = 0;
    private int mWidth = 100, mHeight = 100;
    /**
     * True below API level 18; it chooses both the native client library loaded below and the DRM
     * plugin library name.
     */
    private static final boolean m_bUseOldVersion = Build.VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN_MR2;

    // Load the native DRM client; DRM is disabled when it cannot be loaded
    static {
        Log.d(TAG, "Before loadLibrary, libViewRightWebClient");
        try {
            if (m_bUseOldVersion) {
                System.loadLibrary("ViewRightWebClient");
            } else {
                System.loadLibrary("ViewRightVideoMarkClient");
            }
        } catch (Exception e) {
            m_benableDRM = false;
            Log.e(TAG, "Error loading so viewright: ", e);
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            m_benableDRM = false;
            Log.e(TAG, "Error loading so viewright: ", e);
            e.printStackTrace();
        }
        Log.d(TAG, "After loadLibrary, libViewRightWebClient");
    }

    /**
     * The DRM plugin that setDRM configures. Its native library name depends on the API-level
     * flag, while its entry function name is fixed.
     */
    static final DRMLibrary DRMVerimatrix = new DRMLibrary(m_bUseOldVersion ? "voDRM_Verimatrix_AES128_S42" : "voDRM_Verimatrix_AES128_S43",
            "voGetVerimatrixDRMAPI", DRMLibrary.SERVER_FORM.SERVER_FORM_NEEDED);
    /**
     * Surface the SDK renders into. This fragment is registered as its holder callback, so
     * surfaceChanged reaches the SDK.
     */
    private SurfaceView m_svMain;
    /**
     * Passed to the SDK in createPlayer; nothing else in this class changes it.
     */
    private VOOSMPType.VO_OSMP_ASPECT_RATIO m_nAspectRatio = VOOSMPType.VO_OSMP_ASPECT_RATIO.VO_OSMP_RATIO_AUTO;
    /**
     * Updated from size-change events and only logged by fullscreen.
     */
    private int m_nVideoWidth, m_nVideoHeight;
    private String mCustomerId;
    private FoMediaPlayerCallback mFoMediaPlayerCallback;
    /**
     * Position requested through setPosition while an open is pending; null means none. The
     * open-finished event applies it, and setPlayerPosition, onPause and each play() clear it.
     */
    private Long mPositionOnStreamOpened = null;
    /**
     * True from play() until the open-finished event or onPause. While it is set, setPosition
     * stores the position instead of seeking.
     */
    private boolean mPlayCalledWaitForStreamOpened = false;
    /**
     * Makes play() call setDRM only until it succeeds in setting this; onDestroy resets it.
     */
    private boolean mDRMInitialized = false;
    private String mFokusOnVersion = "undefined";
    /**
     * URL allowed a single retry after a manifest download failure while online. play() sets it
     * and the retry clears it.
     */
    private String mRetryPlaybackUrl = null;
    private DRMLibrary mDRMLibrarySelected = DRMVerimatrix;

    /**
     * setDRM reads the plugin through this package-private getter.
     */
    DRMLibrary getDRMLibraryType() {
        return mDRMLibrarySelected;
    }

    /**
     * Describes a DRM plugin by its native library name, the name of its API entry function and a
     * server form value.
     */
    static class DRMLibrary {
        enum SERVER_FORM {SERVER_FORM_NEEDED, SERVER_FORM_NONE};
        final String mDRMLibName;
        final String mDRMApiName;
        final SERVER_FORM mDRMServerForm;

        DRMLibrary(String drmLibName, String drmApiName, SERVER_FORM drmServerForm) {
            mDRMLibName = drmLibName;
            mDRMApiName = drmApiName;
            mDRMServerForm = drmServerForm;
        }
    }

    /**
     * Stores the properties as a Serializable argument so they survive fragment re-creation, and
     * onActivityCreated reads them back. Create the fragment through this factory, because
     * onActivityCreated expects the argument to be present.
     */
    public static FoMediaPlayerFragment newInstance(FoMediaPlayerProperties foMediaPlayerProperties) {
        FoMediaPlayerFragment fragment = new FoMediaPlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable(FoMediaPlayerFragment.BUNDLE_KEY_FO_MEDIAPLAYER_PROPERTIES, foMediaPlayerProperties);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are kept in fields because fullscreen, setVideo and
        // setCanvasHideLayerVisibility resize or hide them later.
        View rootView = inflater.inflate(R.layout.fragment_player, container, false);
        mContainerFrameLayoutView = rootView.findViewById(R.id.visualOnFrameLayoutContainer);
        mContainerRelativeView = rootView.findViewById(R.id.visualOnContainer);
        mVisualOnErrorView = rootView.findViewById(R.id.visualOnErrorView);
        mRootView = rootView;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service supplies the screen size and the connectivity check used later by fullscreen
        // and the download-failure branch.
        mPlayerService = new PlayerService();
        mDefaultScreenSize = mPlayerService.getScreenSize(getActivity());
        mFoMediaPlayerProperties = (FoMediaPlayerProperties) getArguments().getSerializable(BUNDLE_KEY_FO_MEDIAPLAYER_PROPERTIES);

        // customConfiguration is a JSON string. customerId and fokusOnVersion are read only when
        // present, and a parse error is logged and leaves the defaults in place.
        try {
            if (mFoMediaPlayerProperties.getCustomConfiguration() != null) {
                JSONObject customConfig = new JSONObject(mFoMediaPlayerProperties.getCustomConfiguration());
                if(customConfig.has("customerId")) {
                    mCustomerId = customConfig.getString("customerId");
                }

                if(customConfig.has("fokusOnVersion")) {
                    mFokusOnVersion = customConfig.getString("fokusOnVersion");
                }
            }
        } catch(JSONException e){
            Log.d(TAG, "JSONException", e);
        }

        getActivity().getWindow().setFormat(PixelFormat.UNKNOWN);

        m_svMain = mRootView.findViewById(R.id.svMain);

        // Registering this fragment as the holder callback routes surfaceChanged to the SDK. The
        // RGBA_8888 format is set before createPlayer hands the view to the SDK.
        m_svMain.getHolder().addCallback(this);
        m_svMain.getHolder().setFormat(PixelFormat.RGBA_8888);

        // Both files are placed before createPlayer runs, which points the SDK at cap.xml under
        // the user path.
        PlayerUtil.copyfile(getActivity(), "voVidDec.dat", "voVidDec.dat");
        PlayerUtil.copyfile(getActivity(), "cap.xml", "cap.xml");

        Log.d(TAG, "DRM enable: " + m_benableDRM);
        // Appears only if debug mode and a callback were both set before the activity was created.
        if (mDebugEnabled && mFoMediaPlayerCallback != null) {
            mFoMediaPlayerCallback.onDebug("DRM enabled: " + m_benableDRM);
        }

        // createPlayer needs the properties, the surface view and the copied files from the steps
        // above.
        createPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mFoMediaPlayerCallback != null) {
            mFoMediaPlayerCallback.onPlayerLifeCycleResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config){
        super.onConfigurationChanged(config);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // Clearing the pending-open state stops a stored position from being applied when an open
        // finishes, and lets setPosition seek directly again.
        mPositionOnStreamOpened = null;
        mPlayCalledWaitForStreamOpened = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is dropped first, so stopping and closing the stream below reports nothing
        // to the client.
        mFoMediaPlayerCallback = null;
        mDRMInitialized = false;
        Log.d(TAG, "OnDestroy");

        if (m_sdkPlayer != null) {
            stopPlayer(true);
            m_sdkPlayer.destroy();
            m_sdkPlayer = null;
        }

        // Position, duration, pause and resume calls do nothing after this.
        mPlayerInitialized = false;
    }

    /**
     * Creates and initialises the SDK player on first use, or reuses the existing instance, then
     * attaches the surface, aspect ratio and event listener. If init fails, it reports INTERNAL
     * with the message Init (when a callback exists) and returns before mPlayerInitialized is set.
     */
    private void createPlayer() {

        if (m_sdkPlayer == null) {
            logDebugData("Creating new instance of OSMP+");
            Log.d(TAG, "Creating new instance of OSMP+");
            m_sdkPlayer = new VOCommonPlayerImpl();
            String szLibPath = PlayerUtil.getUserNativeLibPath(getActivity());
            // The trailing slash lets file names be appended directly, as is done for cap.xml
            // below.
            String szLicPath = PlayerUtil.getUserPath(getActivity()) + "/";

            VO_OSMP_PLAYER_ENGINE nEngine = VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;

            VOOSMPInitParam initParam = new VOOSMPInitParam();
            initParam.setContext(getActivity());
            initParam.setLibraryPath(szLibPath);
            if (m_sdkPlayer.init(nEngine, initParam) != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                if (mFoMediaPlayerCallback != null) {
                    mFoMediaPlayerCallback.onPlayerError(FoMediaPlayerError.INTERNAL, "Init");
                }
                return;
            }

            logDebugData("Mediaplayer created successfully");

            String szCapFile = szLicPath + "cap.xml";
            // Device capabilities, a JSON option enabling 302 redirects and the licence folder are
            // configured only for a new instance.
            m_sdkPlayer.setDeviceCapabilityByFile(szCapFile);
            m_sdkPlayer.addConfiguration("{\"http302redirect\": \"true\"}");
            m_sdkPlayer.setLicenseFilePath(szLicPath);
        } else {
            Log.d(TAG, "OSMP+ instance already found. Reusing");
            logDebugData("OSMP+ instance already found. Reusing");
        }

        // These settings run for both new and reused instances, so a reused SDK player is rebound
        // to this fragment's surface and listener.
        m_sdkPlayer.setView(m_svMain);

        // Streaming profile is taken from the player properties
        mFoMediaPlayerStreamingProfile = mFoMediaPlayerProperties.getFoMediaPlayerStreamingProfile();

        m_sdkPlayer.setVideoAspectRatio(m_nAspectRatio);
        m_sdkPlayer.setOnEventListener(mVoCommonPlayerListener);

        mPlayerInitialized = true;
    }

    /**
     * Receives SDK events and maps them to callback notifications. Error events go through
     * playerFailure with a message made of the event id, param1 and param2 joined by dots; for
     * example, id 5, param1 -3 and param2 0 give 5.-3.0. Every event returns ERR_NONE.
     */
    private VOCommonPlayerListener mVoCommonPlayerListener = new VOCommonPlayerListener() {

        public VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID nID, int nParam1, int nParam2, Object obj) {
            switch (nID) {
                case VO_OSMP_CB_VIDEO_RENDER_START:
                    // Rendering has begun, so the overlay shown by play() and stop() is hidden
                    // before the client hears that the stream is open.
                    setCanvasHideLayerVisibility(false);
                    if (mFoMediaPlayerCallback != null) {
                        mFoMediaPlayerCallback.onStreamOpened();
                    }
                    break;
                case VO_OSMP_SRC_CB_OPEN_FINISHED:
                    logDebugData("VO_OSMP_SRC_CB_OPEN_FINISHED");

                    // A result code other than ERR_NONE means the asynchronous open failed. A
                    // playlist download failure is not reported from here, so this event neither
                    // stops the player nor reaches the callback as an error in that case.
                    if (nParam1 != VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue()) {
                        String error = nID.getValue() + "." + nParam1 + "." + nParam2;
                        if (nParam1 != VO_OSMP_RETURN_CODE.VO_OSMP_SRC_ERR_PLAYLIST_DOWNLOAD_FAIL.getValue()) {
                            playerFailure(FoMediaPlayerError.INTERNAL, error + "#2");
                        }
                    } else {
                        Log.v(TAG, "MediaPlayer is opened (async open).");
                        // The open was started asynchronously in play(), so playback is started
                        // here. The subtitle list is refreshed whether or not start succeeded.
                        VOOSMPType.VO_OSMP_RETURN_CODE retStart = m_sdkPlayer.start();
                        if (retStart == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                            logDebugData("Open stream took: " + (System.currentTimeMillis() - mDebugPlayDurationTimestamp) + " ms");
                        } else {
                            playerFailure(FoMediaPlayerError.INTERNAL, nID.getValue() + "." + nParam1 + "." + nParam2 + "." + retStart + ".#1");
                        }
                        updateSubtitleData();

                        // if setPosition has been called before stream was opened finished, set it now
                        if(mPlayCalledWaitForStreamOpened && mPositionOnStreamOpened != null) {
                            Log.d(TAG, "mPositionOnStreamOpened: " + mPositionOnStreamOpened);
                            logDebugData("Setting player position after VO_OSMP_SRC_CB_OPEN_FINISHED");
                            // The seek comes after start. setPlayerPosition clamps the value and
                            // clears the pending position.
                            setPlayerPosition(mPositionOnStreamOpened);
                        }
                    }

                    // Sent for both success and failure, so the buffering that play() started is
                    // ended on either outcome.
                    if(mFoMediaPlayerCallback != null) {
                        mFoMediaPlayerCallback.onPlayerBufferingEnded();
                    }

                    // Clearing both fields ends the pending-open window, so later setPosition
                    // calls seek directly.
                    mPositionOnStreamOpened = null;
                    mPlayCalledWaitForStreamOpened = false;
                    break;
                case VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_INFO:
                    // Adaptive streaming info only produces debug output and changes no state.
                    if(nParam1 == VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_BITRATE_CHANGE.getValue()) {
                        logDebugData("Bitrate changed: " + nParam2);
                    } else if (nParam1 == VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_CHUNK_DROPPED.getValue()) {
                        logDebugData("Chunk dropped");
                    } else if (nParam1 == VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_PROGRAM_TYPE.getValue()) {
                        // Program type 0 is logged as live and 1 as on-demand; any other value
                        // logs nothing.
                        if(nParam2 == 0) {
                            logDebugData("Content seems to be LIVE");
                        } else if (nParam2 == 1) {
                            logDebugData("Content seems to be VOD");
                        }
                    }
                    break;
                case VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR:
                    Log.e(TAG, "VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR: " + nParam1 + ", " + nParam2);

                    if (nParam1 == VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_DRMLICENSEERROR.getValue()) {
                        Log.e(TAG, "VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR - DRMLICENSEERROR: " + nParam1 + ", " + nParam2);
                        String error = "DRMLICENSEERROR." + nParam1 + "." + nParam2;
                        playerFailure(FoMediaPlayerError.ENCRYPTION_ERROR, error);

                    } else if (nParam1 == VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_DOWNLOADFAIL.getValue()) {
                        Log.e(TAG, "VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR - DOWNLOADFAIL: " + nParam1 + ", " + nParam2);

                        // While the device is online, one retry is made 100 ms later if play()
                        // left a URL; a second failure finds it null and reports
                        // TIMEOUT_EXCEPTION. Offline failures report IO_EXCEPTION at once.
                        if(mPlayerService.isOnline(getActivity())) {
                            // online, retry playing once
                            if (mRetryPlaybackUrl != null && !mRetryPlaybackUrl.equals("")) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        logDebugData("Could not download manifest - " + "retrying 1 time");
                                        play(mRetryPlaybackUrl);
                                        // Cleared after play(), because play() stores the URL
                                        // again. Clearing it first would leave the retry armed for
                                        // another failure.
                                        mRetryPlaybackUrl = null;
                                    }
                                }, 100);
                            } else {
                                String error = "DOWNLOADFAIL-1." + nParam1 + "." + nParam2;
                                playerFailure(FoMediaPlayerError.TIMEOUT_EXCEPTION, error);
                            }
                        } else {
                            String error = "DOWNLOADFAIL-2." + nParam1 + "." + nParam2;
                            playerFailure(FoMediaPlayerError.IO_EXCEPTION, error);
                        }

                        // Logged for every download failure, including the retry case, with the
                        // time since the last open.
                        logDebugData("VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_DOWNLOADFAIL. Timout after: " + (System.currentTimeMillis() - mDebugPlayDurationTimestamp) + " ms");
                    } else if (nParam1 == VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_UNSUPPORTED.getValue()) {
                        Log.e(TAG, "VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR - STREAMING_UNSUPPORTED: "  + nParam1 + ", " + nParam2);
                        String error = "STREAMING_UNSUPPORTED." + nParam1 + "." + nParam2;
                        playerFailure(FoMediaPlayerError.STREAMING_FORMAT_ERROR, error);
                    } else if(nParam1 == VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_UNSUPPORTED.getValue()) {
                        Log.e(TAG, "VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR - PLAYLIST_UNSUPPORTED: "  + nParam1 + ", " + nParam2);
                        String error = "PLAYLIST_UNSUPPORTED." + nParam1 + "." + nParam2;
                        playerFailure(FoMediaPlayerError.STREAMING_FORMAT_ERROR, error);
                    } else if(nParam1 == VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_PARSEFAIL.getValue()) {
                        Log.e(TAG, "VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR - PARSEFAIL: "  + nParam1 + ", " + nParam2);
                        String error = "PARSEFAIL." + nParam1 + "." + nParam2;
                        playerFailure(FoMediaPlayerError.STREAMING_FORMAT_ERROR, error);
                    } else if(nParam1 == VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT.VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT_STREAMING_VOLIBLICENSEERROR.getValue()) {
                        Log.e(TAG, "VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR - VOLIBLICENSEERROR: "  + nParam1 + ", " + nParam2);
                        String error = "VOLIBLICENSEERROR." + nParam1 + "." + nParam2;
                        playerFailure(FoMediaPlayerError.STREAMING_FORMAT_ERROR, error);
                    } else {
                        String error = nID.getValue() + "." + nParam1 + "." + nParam2;
                        playerFailure(FoMediaPlayerError.STREAMING_FORMAT_ERROR, error);
                    }
                    break;

                // Warnings are only logged and do not stop playback.
                case VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_WARNING:
                    Log.e(TAG, "VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_WARNING: " + nParam1 + ", " + nParam2);
                    break;
                case VO_OSMP_CB_ERROR:
                    playerFailure(FoMediaPlayerError.INTERNAL, nID.getValue() + "." + nParam1 + "." + nParam2);
                    break;
                case VO_OSMP_SRC_CB_CONNECTION_FAIL:
                    playerFailure(FoMediaPlayerError.INTERNAL, nID.getValue() + "." + nParam1 + "." + nParam2);
                    break;
                case VO_OSMP_SRC_CB_DOWNLOAD_FAIL:
                    playerFailure(FoMediaPlayerError.IO_EXCEPTION, nID.getValue() + "." + nParam1 + "." + nParam2);
                    break;
                case VO_OSMP_SRC_CB_DRM_FAIL:
                    playerFailure(FoMediaPlayerError.ENCRYPTION_ERROR, nID.getValue() + "." + nParam1 + "." + nParam2);
                    break;
                case VO_OSMP_SRC_CB_CONNECTION_REJECTED:
                    playerFailure(FoMediaPlayerError.INTERNAL, nID.getValue() + "." + nParam1 + "." + nParam2);
                    break;
                case VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL:
                    playerFailure(FoMediaPlayerError.ENCRYPTION_ERROR, nID.getValue() + "." + nParam1 + "." + nParam2);
                    break;
                case VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR:
                    playerFailure(FoMediaPlayerError.INTERNAL, nID.getValue() + "." + nParam1 + "." + nParam2);
                    break;
                case VO_OSMP_SRC_CB_DRM_NOT_SECURE:
                    playerFailure(FoMediaPlayerError.ENCRYPTION_ERROR, nID.getValue() + "." + nParam1 + "." + nParam2);
                    break;
                case VO_OSMP_CB_PLAY_COMPLETE:
                    Log.e(TAG, "VO_OSMP_CB_PLAY_COMPLETE");
                    // The stream is paused and rewound to 0 only when a callback is registered, so
                    // a later resume() starts from the beginning. Without a callback the SDK is
                    // left as it is.
                    if(mFoMediaPlayerCallback != null) {
                        if(m_sdkPlayer.canBePaused()) {
                            m_sdkPlayer.pause();
                            m_sdkPlayer.setPosition(0);
                        }
                        mFoMediaPlayerCallback.onPlaybackStopped();
                        mFoMediaPlayerCallback.onCompletion();
                    }
                    break;

                case VO_OSMP_SRC_CB_PROGRAM_CHANGED:
                    // A program change can alter the subtitle tracks, so the list is re-read; the
                    // client is told only if it changed.
                    updateSubtitleData();
                    break;
                case VO_OSMP_CB_LICENSE_FAIL:
                    playerFailure(FoMediaPlayerError.INTERNAL, "VO_OSMP_CB_LICENSE_FAIL " + nID.getValue() + "." + nParam1 + "." + nParam2);
                    break;
                case VO_OSMP_SRC_CB_PD_BUFFERING_PERCENT:
                    if(mFoMediaPlayerCallback != null) {
                        // Buffering progress in param1 is passed straight to the client.
                        mFoMediaPlayerCallback.onPlayerBuffering(nParam1);
                    }
                    break;
                case VO_OSMP_CB_VIDEO_START_BUFFER:
                    if(mFoMediaPlayerCallback != null) {
                        mFoMediaPlayerCallback.onPlayerBuffering(nParam1);
                    }
                    break;
                case VO_OSMP_CB_VIDEO_STOP_BUFFER:
                    setCanvasHideLayerVisibility(false);
                    if(mFoMediaPlayerCallback != null) {
                        mFoMediaPlayerCallback.onPlayerBufferingEnded();
                    }
                    break;
                case VO_OSMP_CB_VIDEO_SIZE_CHANGED:
                    logDebugData("Video size changed: " + nParam1 + ", " + nParam2);
                    // The stored dimensions are only read by the fullscreen log.
                    m_nVideoWidth = nParam1;
                    m_nVideoHeight = nParam2;
                    break;
                default:
                    break;
            }


            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }

        // Synchronous events are only logged. DRM init data parameters go to debug output, and
        // every event returns ERR_NONE.
        public VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID nID_, int nParam1_, int nParam2_, Object obj_) {
            Log.v(TAG, "onVoSyncEvent: " + nID_);
            switch (nID_) {
                case VO_OSMP_SRC_CB_DRM_INIT_DATA:
                    logDebugData("Arg1: " + nParam1_ + ", Arg2: " + nParam2_);
                    break;
                default:
                    break;
            }

            return VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }

    };


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (m_sdkPlayer != null) {
            m_sdkPlayer.setSurfaceChangeFinished();
        }
    }

    /**
     * stop() passes false so the stream is only stopped, while play(), playerFailure and onDestroy
     * pass true to close it as well.
     */
    private void stopPlayer(boolean close) {
        if (m_sdkPlayer != null) {
            m_sdkPlayer.stop();
            if(close) {
                m_sdkPlayer.close();
            }
        }
    }

    /**
     * The client hears stopped, then the error, then buffering ended. The stream is closed even
     * when no callback is registered.
     */
    private void playerFailure(FoMediaPlayerError error, String errorMessage) {
        if(mFoMediaPlayerCallback != null) {
            mFoMediaPlayerCallback.onPlaybackStopped();
            mFoMediaPlayerCallback.onPlayerError(error, errorMessage);
            mFoMediaPlayerCallback.onPlayerBufferingEnded();
        }

        stopPlayer(true);
    }

    /**
     * Shows or hides the layout's error view. With video decoder setting 1, or before the
     * properties are read, the view is left unchanged.
     */
    private void setCanvasHideLayerVisibility(boolean visible) {
        if(mFoMediaPlayerProperties != null && mFoMediaPlayerProperties.getFoMediaPlayerVideoDecoder() != 1) {
            if(visible) {
                mVisualOnErrorView.setVisibility(View.VISIBLE);
            } else {
                mVisualOnErrorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Configures the DRM plugin, licence path and verification string on the SDK when DRM loaded
     * and a CAS URL is given. mDRMInitialized is set even when the URL is missing, so play() does
     * not try again until onDestroy resets it. When the native client failed to load, this returns
     * before setting the flag, so each play() calls it again and returns at once.
     */
    private void setDRM() {
        if (!m_benableDRM) {
            return;
        }

        DRMLibrary selectedDrmLibrary = getDRMLibraryType();
        final String szDRMLib = selectedDrmLibrary.mDRMLibName;
        final String szDRMApi = selectedDrmLibrary.mDRMApiName;
        final String pathLic = PlayerUtil.getUserPath(getActivity());

        if (m_benableDRM && m_sdkPlayer != null && mFoMediaPlayerProperties.getDrmCasUrl() != null && !mFoMediaPlayerProperties.getDrmCasUrl().equalsIgnoreCase("")) {
            long startInitDrm = System.currentTimeMillis();
            m_sdkPlayer.addConfiguration("{\"UUIDPrefix\":\"\"}");
            m_sdkPlayer.setDRMLibrary(szDRMLib, szDRMApi);
            m_sdkPlayer.setDRMFilePath(pathLic);

            // The verification string is the URL and port joined by a colon; for example, URL cas
            // and port 9000 give cas:9000.
            String verifyData = mFoMediaPlayerProperties.getDrmCasUrl() + ":" + mFoMediaPlayerProperties.getDrmCasPort();
            VOOSMPVerificationInfo verificationInfo = new VOOSMPVerificationInfo();
            verificationInfo.setDataFlag(1);
            verificationInfo.setVerificationString(verifyData);
            m_sdkPlayer.setDRMVerificationInfo(verificationInfo);

            // Fetched only for the debug log.
            String drmIdentifier = getDrmUniqueIdentifier(getActivity());
            logDebugData("DRM init took: " + (System.currentTimeMillis() - startInitDrm) + " ms");
            logDebugData("DRM id: " + drmIdentifier);
        } else {
            String drmUniqueIdentifer = getDrmUniqueIdentifier(getActivity());
            logDebugData("Missing DRM params in foMediaPlayerProperties. Encryption not enabled.");
            logDebugData("Error reason: DRM Url: " + mFoMediaPlayerProperties.getDrmCasUrl() + ", " + drmUniqueIdentifer);
        }

        mDRMInitialized = true;
    }

    /**
     * Debug text reaches the client only after debug(true) and while a callback is registered.
     */
    private void logDebugData(String debugValue) {
        if(mDebugEnabled && mFoMediaPlayerCallback != null) {
            mFoMediaPlayerCallback.onDebug(debugValue);
        }
    }

    /**
     * Rebuilds the subtitle list from the SDK. Ids are track indexes as strings, and each label is
     * property value 1 or, for a track without properties, a running counter. The client is
     * notified only when the list differs from the stored one. This method calls the SDK without a
     * null check and runs only from SDK events.
     */
    private void updateSubtitleData() {
        List<FoMediaPlayerSubtitle> subtitles = new ArrayList<>();
        int subtitleIndex = -1;

        // read subtitles
        int subtitleCount = m_sdkPlayer.getSubtitleCount();
        // With no tracks, the selected index stays -1.
        if(subtitleCount == 0) {
            subtitles = new ArrayList<>();
        } else {
            subtitleIndex = m_sdkPlayer.getPlayingAsset().getSubtitleIndex();
            int unknowns = 0;
            for(int i = 0; i < subtitleCount; i++) {
                VOOSMPAssetProperty property = m_sdkPlayer.getSubtitleProperty(i);
                String label;
                if (property.getPropertyCount() == 0) {
                    // The counter only advances on tracks without properties; for example, three
                    // tracks where only the second has properties are labelled 0, that track's
                    // value, and 1.
                    label = Integer.toString(unknowns++);
                } else {
                    label = (String) property.getValue(1);
                }
                subtitles.add(new FoMediaPlayerSubtitle(label, i == subtitleIndex, "" + i, label));
            }
        }

        // find out if there is differences between old subs and new. If there is differences notify fokuson
        boolean subtitlesDifferent = false;
        // A change means a list of another length, or a new entry missing from the old list. Ids
        // are the indexes, so this catches any difference, for example old [a, b] and new [a].
        if(mSubtitles == null ||
                subtitles.size() != mSubtitles.size()) {
            subtitlesDifferent = true;
        }

        for (int i = 0; i < subtitles.size(); i++) {
            FoMediaPlayerSubtitle newSub = subtitles.get(i);
            if(mSubtitles != null && !mSubtitles.contains(newSub)) {
                subtitlesDifferent = true;
            }
        }

        // The selected index is stored only together with a changed list.
        if(subtitlesDifferent) {
            // store new subtitles
            mSubtitles = subtitles;
            mSubtitlesSelectedIndex = subtitleIndex;
        }

        // notify fokuson
        if(mFoMediaPlayerCallback != null && subtitlesDifferent) {
            mFoMediaPlayerCallback.onSubtitlesUpdated(mSubtitles, mSubtitlesSelectedIndex);
        }
    }

    /**
     * Maps the video decoder setting to an SDK decoder flag. Setting 3 gives hardware auto-select.
     * Setting 2 picks by API level: software below 14, IOMX for 14 to 16, and MediaCodec above 16.
     * Setting 1 or any other value gives software.
     */
    private int getVideoDecoderType() {
        if(mFoMediaPlayerProperties.getFoMediaPlayerVideoDecoder() == 3) {
            return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_HARDWARE_AUTO_SELECTED.getValue();
        } if(mFoMediaPlayerProperties.getFoMediaPlayerVideoDecoder() == 2) {
            if(Build.VERSION.SDK_INT < VERSION_CODES.ICE_CREAM_SANDWICH) {
                return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue();
            } else if (Build.VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT <= VERSION_CODES.JELLY_BEAN) {
                return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_IOMX.getValue();
            } else if( Build.VERSION.SDK_INT > VERSION_CODES.JELLY_BEAN) {
                return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_MEDIACODEC.getValue();
            }
            return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue();
        } else if(mFoMediaPlayerProperties.getFoMediaPlayerVideoDecoder() == 1) {
            return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue();
        } else {
            return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue();
        }
    }

    /**
     * Same mapping as getVideoDecoderType, except that setting 3 also gives software. play() ORs
     * the two flags into one decoder type.
     */
    private int getAudioDecoderType() {
        if(mFoMediaPlayerProperties.getFoMediaPlayerAudioDecoder() == 3) {

            return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue();
        } else if(mFoMediaPlayerProperties.getFoMediaPlayerAudioDecoder() == 2) {
            if(Build.VERSION.SDK_INT < VERSION_CODES.ICE_CREAM_SANDWICH) {
                return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue();
            } else  if(Build.VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT <= VERSION_CODES.JELLY_BEAN) {
                return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_IOMX.getValue();
            } else if (Build.VERSION.SDK_INT > VERSION_CODES.JELLY_BEAN) {
                return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_MEDIACODEC.getValue();
            } else {
                return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue();
            }
        } else if(mFoMediaPlayerProperties.getFoMediaPlayerAudioDecoder() == 1) {
            return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue();
        } else {
            return VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue();
        }
    }

    /**
     * Clamps the position to the SDK's current range; for example, with a range of 0 to 60000, a
     * request for 90000 seeks to 60000. The pending position is always cleared, even when no seek
     * is possible.
     */
    private void setPlayerPosition(long position) {
        if(mPlayerInitialized && m_sdkPlayer != null) {
            long maxPosition = m_sdkPlayer.getMaxPosition();
            long minPosition = m_sdkPlayer.getMinPosition();

            if (position > maxPosition) {
                position = maxPosition;
            } else if (position < minPosition) {
                position = minPosition;
            }

            m_sdkPlayer.setPosition(position);
        }

        mPositionOnStreamOpened = null;
    }

    /**
     * Opens url asynchronously after stopping and closing any current stream. The open completes
     * in the listener's open-finished branch, which starts playback. Calls within
     * DELTA_CHANNEL_SHIFT ms of the last accepted one skip the open but still reset the pending
     * position and set the pending-open flag.
     */
    @Override
    public void play(String url) {
        // Stored before the time check, so even an ignored call updates the URL that a
        // download-failure retry would use.
        mRetryPlaybackUrl = url;

        if (!mDRMInitialized) {
            setDRM();
        }

        Log.d(TAG, "mPlayCalledWaitForStreamOpened: " + mPlayCalledWaitForStreamOpened + " Play: " + url + ", m_sdkPlayer != null: " + (m_sdkPlayer != null));
        mPositionOnStreamOpened = null;
        mPlayCalledWaitForStreamOpened = true;
        if (m_sdkPlayer != null && (sLastPlayTimestamp + DELTA_CHANNEL_SHIFT) < System.currentTimeMillis()) {
            sLastPlayTimestamp = System.currentTimeMillis();

            // For a new stream, the DVR position is turned off, the overlay is shown until
            // rendering starts, and the previous stream is stopped and closed.
            m_sdkPlayer.enableLiveStreamingDVRPosition(false);
            setCanvasHideLayerVisibility(true);
            stopPlayer(true);

            Log.d(TAG, "MediaPlayer stopped. Starting playback of the new stream...");
            mDebugPlayDurationTimestamp = System.currentTimeMillis();
            VOOSMPOpenParam openParam = new VOOSMPOpenParam();

            int videoDecoderType = getVideoDecoderType();
            int audioDecoderType = getAudioDecoderType();
            Log.d(TAG, "Decoder types: Audio " + mFoMediaPlayerProperties.getFoMediaPlayerAudioDecoder() + " (" + audioDecoderType + "), Video " + mFoMediaPlayerProperties.getFoMediaPlayerVideoDecoder() + " (" + videoDecoderType + ")");

            // Decoder values are bit flags, so OR combines the video and audio choices into one
            // parameter.
            openParam.setDecoderType(videoDecoderType | audioDecoderType);

            VOOSMPType.VO_OSMP_SRC_FORMAT format = VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT;
            VOOSMPType.VO_OSMP_SRC_FLAG openFlag = VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC;
            VOOSMPType.VO_OSMP_RETURN_CODE openRet = m_sdkPlayer.open(url, openFlag, format, openParam);

            // Sent before the open result is known; an open failure is then followed by
            // playerFailure's notifications.
            if(mFoMediaPlayerCallback != null) {
                mFoMediaPlayerCallback.onPlaybackStarted();
            }

            if (openRet == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                Log.d(TAG, "MediaPlayer is Opened (Async Open).");
                if(mFoMediaPlayerCallback != null) {
                    // Buffering at 0 starts the client's indicator, and the open-finished event
                    // ends it.
                    mFoMediaPlayerCallback.onPlayerBuffering(0);
                }
            } else {
                Log.e(TAG, "Mediaplayer failed.");
                playerFailure(FoMediaPlayerError.IO_EXCEPTION, "Play failure");
            }
        }
    }

    @Override
    public void play(String url, JSONObject playBackpositionInformation) {
        play(url);
    }

    @Override
    public void play(int resId) {
        // local resources are not supported
        mSubtitles = new ArrayList<>();
        mSubtitlesSelectedIndex = -1;
        Log.e(TAG, "Playback of local resources is not implemented for the VisualOn player");
    }

    @Override
    public boolean pause() {
        // Pausing requires an initialized player that the SDK reports as pausable; otherwise this
        // returns false without notifying the client.
        if(mPlayerInitialized && m_sdkPlayer != null && m_sdkPlayer.canBePaused()) {
            m_sdkPlayer.pause();

            if (mFoMediaPlayerCallback != null) {
                mFoMediaPlayerCallback.onPlaybackPaused();
            }
            return true;
        }
        return false;
    }

    @Override
    public void stop() {
        if (m_sdkPlayer != null) {
            // Stops without closing and shows the overlay again; resume() can later call start on
            // the same SDK instance.
            stopPlayer(false);
            setCanvasHideLayerVisibility(true);
            if(mFoMediaPlayerCallback != null) {
                mFoMediaPlayerCallback.onPlaybackStopped();
            }
        }
    }

    @Override
    public void fullscreen() {
        mX = 0;
        mY = 0;
        // The position is reset to the origin and the size taken from the screen. A null lookup
        // falls back to the size read in onActivityCreated.
        int[] screenSize = mPlayerService.getScreenSize(getActivity());
        if(screenSize == null) {
            Log.e(TAG, "Could not fetch screen size - parent activity is null");
            screenSize = mDefaultScreenSize;
        }
        mWidth = screenSize[0];
        mHeight = screenSize[1];

        Log.d(TAG, "fullscreen: " + mX  + ", y:" + mY + ", width: " + mWidth + ", height: " + mHeight + ", m_nVideoWidth: " + m_nVideoWidth + ", m_nVideoHeight: " + m_nVideoHeight);

        // Removing the padding and using MATCH_PARENT undo any offset and size set by setVideo.
        mContainerFrameLayoutView.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContainerRelativeView.setLayoutParams(containerLayoutParams);
    }

    @Override
    public void setVideo(int x, int y, int width, int height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;

        // A y of 0 becomes a top padding of 1. For example, setVideo(10, 0, 640, 360) pads left by
        // 10 and top by 1 and sizes the inner view 640 by 360.
        int top = y == 0 ? 1 : y;
        int left = x;

        // Before onCreateView the values are only stored, and getVideoViewSize and setTvFormat
        // still read them.
        if(mContainerFrameLayoutView != null) {
            mContainerFrameLayoutView.setPadding(left, top, 0, 0);
            FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(mWidth, mHeight);
            mContainerRelativeView.setLayoutParams(containerLayoutParams);
        }
    }

    @Override
    public Rect getVideoViewSize() {
        // Width and height sit in the right and bottom slots of the Rect, so callers must read
        // right as width and bottom as height.
        return new Rect(mX, mY, mWidth, mHeight);
    }

    @Override
    public void registerFoMediaPlayerCallbackListener(FoMediaPlayerCallback fokuspeopleMediaPlayerCallback) {
        // Replaces any previous callback. Every notification in this class checks the callback for
        // null.
        mFoMediaPlayerCallback = fokuspeopleMediaPlayerCallback;
    }

    @Override
    public void unregisterFoMediaPlayerCallbackListener() {
        mFoMediaPlayerCallback = null;
    }

    @Override
    public String getFoPlayerVersion() {
        // A version in the properties overrides the built-in constant.
        if(mFoMediaPlayerProperties != null && mFoMediaPlayerProperties.getFoPlayerVersion() != null) {
            return mFoMediaPlayerProperties.getFoPlayerVersion();
        } else {
            return FO_PLAYER_VERSION;
        }
    }

    @Override
    public String getDrmUniqueIdentifier(Context context) {
        String drmUniqueIdentifier;

        Log.d(TAG, "Build model: " + Build.MODEL);
        if(Build.MODEL.contains("sdk") || Build.MODEL.contains("Emulator")) {
            Log.e(TAG, "WARNING! Runs in emulator! - generating fake DRM id");
            drmUniqueIdentifier = "emulator_drm_identifier";
        } else if(m_sdkPlayer != null) {
            drmUniqueIdentifier = m_sdkPlayer.getDRMUniqueIdentifier();
            Log.d(TAG, "DRM Unique ID: " + drmUniqueIdentifier);
        } else {
            drmUniqueIdentifier = "NOT_INITIALIZED_IN_CLIENT";
        }

        return drmUniqueIdentifier;
    }

    @Override
    public void setStreamingProfile(FoMediaPlayerStreamingProfile profile) {
        // The requested profile is dropped; getStreamingProfile keeps returning the one taken from
        // the properties.
        Log.w(TAG, "Set Streaming profile not implemented!");
    }

    @Override
    public FoMediaPlayerStreamingProfile getStreamingProfile() {
        return mFoMediaPlayerStreamingProfile;
    }

    @Override
    public boolean isPlayerInitialized() {
        return mPlayerInitialized;
    }

    @Override
    public void resume() {
        // Restarts through start(). The client is told that playback started only when the SDK
        // returns ERR_NONE.
        if(mPlayerInitialized && m_sdkPlayer != null) {
            if(m_sdkPlayer.start() == VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
                if(mFoMediaPlayerCallback != null) {
                    mFoMediaPlayerCallback.onPlaybackStarted();
                }
            }
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        if(m_svMain != null) {
            m_svMain.setOnTouchListener(onTouchListener);
        } else {
            Log.e(TAG, "ERROR! Could not add touch listener to player");
        }
    }

    @Override
    public long getDuration() {
        // -1 means no initialized player.
        long duration = -1;
        if(mPlayerInitialized && m_sdkPlayer != null) {
            duration = m_sdkPlayer.getDuration();
        }
        return duration;
    }

    @Override
    public long getPosition() {
        long position = -1;
        if(mPlayerInitialized && m_sdkPlayer != null) {
            position = m_sdkPlayer.getPosition();
        }
        return position;
    }

    @Override
    public void setPosition(long position) {
        // make sure play is not called and is executing at the same time as position is changed
        if(mPlayCalledWaitForStreamOpened) {
            Log.d(TAG, "setPosition Play is called and is currently in process - do not allow setposition before stream is opened (or failed) Save the position to change to, as soon as the stream is opened");
            logDebugData("Set position (" + position + "). Wait for VO_OSMP_SRC_CB_OPEN_FINISHED");
            mPositionOnStreamOpened = position;
        } else {
            // Outside a pending open, a seek happens only while playing or paused; in any other
            // state the request is dropped.
            if(isPlaying() || isPaused()) {
                Log.d(TAG, "setPosition Play is not called. Set player position immediately since we already are playing or paused");
                logDebugData("Set position (" + position + ")");
                setPlayerPosition(position);
            }
        }
    }

    @Override
    public void debug(boolean enabled) {
        mDebugEnabled = enabled;
    }

    @Override
    public List<FoMediaPlayerSubtitle> getSubtitles() {
        // Returns the stored list itself, not a copy.
        return mSubtitles;
    }

    @Override
    public boolean setSubtitles(FoMediaPlayerSubtitle subtitle) {
        if(subtitle != null) {
            // Ids are track indexes as strings, as built by updateSubtitleData; a non-numeric id
            // makes Integer.parseInt throw NumberFormatException.
            int subtitleIndexId = Integer.parseInt(subtitle.getId());

            if(m_sdkPlayer != null && m_sdkPlayer.isSubtitleAvailable(subtitleIndexId)) {
                m_sdkPlayer.selectSubtitle(subtitleIndexId);
                // The selection takes effect only after commitSelection.
                m_sdkPlayer.commitSelection();
                return true;
            }
        }

        return false;
    }

    @Override
    public void enableSubtitles(boolean enable) {
        if(m_sdkPlayer != null) {

            Log.d(TAG, "EnableSubtitles: " + enable);

            // Disabling also clears the selection with index -1 and commits it. Enabling only
            // resets subtitle parameters and leaves the selection to setSubtitles.
            m_sdkPlayer.enableSubtitle(enable);
            if(enable == false) {
                m_sdkPlayer.resetSubtitleParameter();
                m_sdkPlayer.selectSubtitle(-1);
                m_sdkPlayer.commitSelection();

            } else {
                // resets subtitles to default
                m_sdkPlayer.resetSubtitleParameter();
            }
        }
    }

    @Override
    public boolean setAudioTrack(FoMediaPlayerAudioTrack track) {
        if(track != null) {
            // Uses the same index-as-id scheme as subtitles, so ids from getAudioTracks parse back
            // to track indexes.
            int audioIndexId = Integer.parseInt(track.getId());
            if(m_sdkPlayer != null && m_sdkPlayer.isAudioAvailable(audioIndexId)) {
                m_sdkPlayer.selectAudio(audioIndexId);
                m_sdkPlayer.commitSelection();
                return true;
            }
        }
        return false;
    }

    @Override
    public List<FoMediaPlayerAudioTrack> getAudioTracks() {
        // Built fresh on each call from the SDK and not cached; the list is empty when there is no
        // SDK instance or no audio track. Labels follow the same counter rule as subtitles.
        List<FoMediaPlayerAudioTrack> audioTracks = new ArrayList<>();
        if(m_sdkPlayer != null) {
            // read audio tracks
            int audioCount = m_sdkPlayer.getAudioCount();
            if(audioCount == 0) {
                audioTracks = new ArrayList<>();
            } else {
                int audioIndex = m_sdkPlayer.getPlayingAsset().getAudioIndex();
                for(int i = 0, unknowns = 0; i < audioCount; i++) {
                    VOOSMPAssetProperty property = m_sdkPlayer.getAudioProperty(i);
                    String label;
                    if (property.getPropertyCount() == 0) {
                        label = Integer.toString(unknowns++);
                    } else {
                        label = (String) property.getValue(1);
                    }
                    audioTracks.add(new FoMediaPlayerAudioTrack(label, i == audioIndex, "" + i, label));
                }
            }
        }

        return audioTracks;
    }

    @Override
    public void setTvFormat(FoMediaPlayerTVFormat format) {
        if(m_sdkPlayer != null) {
            Rect viewRect = new Rect();
            // Unlike getVideoViewSize(), the last two values are the right and bottom edges.
            viewRect.set(mX, mY, mX + mWidth, mY + mHeight);
            // A null format makes this switch throw NullPointerException, and an unlisted value
            // falls back to letterbox.
            switch (format) {
                case LETTERBOX:
                    m_sdkPlayer.setZoomMode(VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_LETTERBOX, viewRect);
                    break;

                case CENTER_CUT_OUT:
                    m_sdkPlayer.setZoomMode(VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_PANSCAN, viewRect);
                    break;

                case STRETCHED:
                    m_sdkPlayer.setZoomMode(VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_FITWINDOW, viewRect);
                    break;
                default:
                    m_sdkPlayer.setZoomMode(VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_LETTERBOX, viewRect);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // Reads the live SDK state rather than a local flag, and returns false without an SDK
        // instance.
        return m_sdkPlayer != null && m_sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return m_sdkPlayer != null && m_sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED;
    }

    @Override
    public void setExternalSubtitlePath(String path) {
        if(m_sdkPlayer != null) {
            // Subtitles are enabled before the path is set, which also resets subtitle parameters.
            enableSubtitles(true);
            m_sdkPlayer.setSubtitlePath(path);
        }
    }

    @Override
    public void setMetadata(FoMediaPlayerMetadata foMediaPlayerMetadata, String moodId) {
        // metadata not used in Visualon player
    }

    @Override
    public boolean isAudioTracksSupported() {
        return true;
    }

    @Override
    public boolean isSubtitlesSupported() {
        return true;
    }

    @Override
    public boolean isTimeshiftSupported() {
        return false;
    }

    @Override
    public String getPlayerVersion() {
        // Reports the SDK build constant, separate from getFoPlayerVersion.
        return SDK_VERSION;
    }
}
