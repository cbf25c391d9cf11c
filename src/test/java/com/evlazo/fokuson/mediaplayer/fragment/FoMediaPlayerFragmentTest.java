/*
 * Drives FoMediaPlayerFragment against small HLS playlists written to temporary files, and checks
 * through RecordingHost the callbacks each action produces. Helpers write a playlist, build a
 * fragment with the host registered, and optionally start a stream and drain the events up to that
 * point. Tests call waitForNextPlay() before play() because a play within 50 ms of the last one is
 * not taken. play() reports some events at once, and idleFor() delivers the rest.
 */
package com.evlazo.fokuson.mediaplayer.fragment;

import static com.evlazo.fokuson.mediaplayer.RecordingHost.idleFor;
import static com.evlazo.fokuson.mediaplayer.RecordingHost.waitForNextPlay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evlazo.fokuson.mediaplayer.FoMediaPlayerAudioTrack;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerProperties;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerSubtitle;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerTVFormat;
import com.evlazo.fokuson.mediaplayer.R;
import com.evlazo.fokuson.mediaplayer.RecordingHost;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FoMediaPlayerFragmentTest {
    /**
     * Default subtitle rendition; the subtitles test expects it listed as name eng, selected, id
     * 0.
     */
    private static final String ENG = "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"English\",LANGUAGE=\"eng\",DEFAULT=YES,URI=\"eng.m3u8\"";
    /**
     * Has no NAME or LANGUAGE; the subtitles test expects it listed with name 0 and id 1.
     */
    private static final String UNNAMED = "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",URI=\"other.m3u8\"";
    /**
     * Two audio renditions, which the audio test expects as ids 0 and 1.
     */
    private static final String AUDIO = "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"Main\",LANGUAGE=\"fin\",DEFAULT=YES,URI=\"a.m3u8\"\n"
            + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"Commentary\",URI=\"c.m3u8\"";
    /**
     * Two 10 s segments make a 20000 ms duration; EXT-X-ENDLIST marks the stream as VOD, and the
     * live test leaves it out.
     */
    private static final String SEGMENTS = "#EXTINF:10.0,\nseg0.ts\n#EXTINF:10.0,\nseg1.ts\n#EXT-X-ENDLIST";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity and an empty event
     * list.
     */
    private final RecordingHost host = new RecordingHost();

    /**
     * newFile gives a unique empty file; its path serves as the stream url.
     */
    private String write(String... lines) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), Arrays.asList(lines));
        return file.getPath();
    }

    /** A 20 s VOD stream with subtitles [eng (default), unnamed] and two audio tracks. */
    private String vod() throws Exception {
        return write("#EXTM3U", ENG, UNNAMED, AUDIO, SEGMENTS);
    }

    private FoMediaPlayerFragment player(FoMediaPlayerProperties properties) {
        FoMediaPlayerFragment fragment = FoMediaPlayerFragment.newInstance(properties);
        // Registered before add, so the resume event sent on attaching is recorded (see
        // createInitialises...).
        fragment.registerFoMediaPlayerCallbackListener(host);
        return host.add(fragment);
    }

    private FoMediaPlayerFragment playing(String url) {
        FoMediaPlayerFragment fragment = player(new FoMediaPlayerProperties());
        fragment.play(url);
        // idleFor(0) delivers the open events, and take() drains them so the test starts from an
        // empty log.
        idleFor(0);
        host.take();
        return fragment;
    }

    @Test
    public void createInitialisesTheEngineFromTheProperties() {
        FoMediaPlayerProperties properties = new FoMediaPlayerProperties();
        properties.setCustomConfiguration("{\"customerId\": \"c1\", \"fokusOnVersion\": \"2\"}");
        // The fragment's own default is AUTOMATIC, so an unset profile shows where it comes from.
        properties.setFoMediaPlayerStreamingProfile(null);
        FoMediaPlayerFragment fragment = player(properties);

        assertTrue(fragment.isPlayerInitialized());
        // A null profile comes back as null, so the fragment keeps the property's value rather
        // than its own AUTOMATIC.
        assertNull(fragment.getStreamingProfile());
        assertEquals(Arrays.asList("resume"), host.take());
        Context context = host.controller.get();
        // Creating the fragment copies cap.xml into the files folder; with the default video
        // decoder 1, no voVidDec.dat is written.
        assertTrue(new File(context.getFilesDir(), "cap.xml").exists());
        assertFalse(new File(context.getFilesDir(), "voVidDec.dat").exists());
    }

    @Test
    public void playOpensAndStartsTheStream() throws Exception {
        FoMediaPlayerProperties properties = new FoMediaPlayerProperties();
        properties.setFoMediaPlayerVideoDecoder(2);
        FoMediaPlayerFragment fragment = player(properties);
        View cover = fragment.getView().findViewById(R.id.visualOnErrorView);
        host.take();

        waitForNextPlay();
        fragment.play(vod());
        // play() reports started and buffering 0 at once, and the error cover stays visible until
        // the stream opens.
        assertEquals(Arrays.asList("started", "buffering 0"), host.take());
        assertEquals(View.VISIBLE, cover.getVisibility());

        idleFor(0);
        // Opening lists the two subtitles with index 0 selected, then ends buffering and reports
        // opened, which hides the cover.
        assertEquals(Arrays.asList("subtitles 2 0", "bufferingEnded", "opened"), host.take());
        assertTrue(fragment.isPlaying());
        assertEquals(View.GONE, cover.getVisibility());

        String other = vod();
        waitForNextPlay();
        fragment.play("");
        // A second play within 50 ms is not taken.
        fragment.play(other);
        idleFor(0);
        // The empty url is taken and fails without a buffering event, while the dropped second
        // play adds nothing.
        assertEquals(Arrays.asList("started", "stopped", "error IO_EXCEPTION Play failure", "bufferingEnded"), host.take());
        assertFalse(fragment.isPlaying());
    }

    @Test
    public void engineErrorsMapToPlayerErrors() throws Exception {
        String missing = new File(folder.getRoot(), "missing.m3u8").getPath();
        FoMediaPlayerFragment fragment = player(new FoMediaPlayerProperties());
        host.take();

        // Online, a missing playlist is tried once more after 100 ms, then reported.
        waitForNextPlay();
        fragment.play(missing);
        idleFor(0);
        // The first attempt only opens and stops buffering; the failure waits for the retry.
        assertEquals(Arrays.asList("started", "buffering 0", "bufferingEnded"), host.take());
        waitForNextPlay();
        idleFor(100);
        // The retry repeats the three open events, then adds stopped, a TIMEOUT_EXCEPTION with
        // DOWNLOADFAIL-1, and a last bufferingEnded.
        assertEquals(Arrays.asList("started", "buffering 0", "bufferingEnded",
                "stopped", "error TIMEOUT_EXCEPTION DOWNLOADFAIL-1", "bufferingEnded"), host.take());

        waitForNextPlay();
        fragment.play(write("<html>not a playlist</html>"));
        idleFor(0);
        // Index 3 is the first event after the three open events; a file that is not a playlist
        // gives a format error.
        assertEquals("error STREAMING_FORMAT_ERROR PARSEFAIL", host.take().get(3));

        // Offline, it fails at once.
        ConnectivityManager connectivity = (ConnectivityManager) host.controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, PlayerService.isOnline returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        waitForNextPlay();
        fragment.play(missing);
        idleFor(0);
        // Offline, there is no retry: the IO_EXCEPTION with DOWNLOADFAIL-2 arrives within
        // idleFor(0).
        assertEquals(Arrays.asList("started", "buffering 0", "bufferingEnded",
                "stopped", "error IO_EXCEPTION DOWNLOADFAIL-2", "bufferingEnded"), host.take());
    }

    @Test
    public void transportPausesResumesStopsAndRewindsAtTheEnd() throws Exception {
        waitForNextPlay();
        FoMediaPlayerFragment fragment = playing(vod());

        // A VOD stream can be paused; resume reports started again.
        assertTrue(fragment.pause());
        assertTrue(fragment.isPaused());
        fragment.resume();
        assertTrue(fragment.isPlaying());
        assertEquals(Arrays.asList("paused", "started"), host.take());

        // 20 s of looper time plays both segments to the end, and the position rewinds to 0.
        idleFor(20000);
        assertEquals(Arrays.asList("stopped", "completion"), host.take());
        assertEquals(0, fragment.getPosition());

        // After completion, resume starts playback again, and stop leaves the player neither
        // playing nor paused.
        fragment.resume();
        fragment.stop();
        assertFalse(fragment.isPlaying() || fragment.isPaused());
        assertEquals(Arrays.asList("started", "stopped"), host.take());
    }

    @Test
    public void liveStreamCannotBePaused() throws Exception {
        waitForNextPlay();
        FoMediaPlayerFragment fragment = playing(write("#EXTM3U", "#EXTINF:10.0,", "seg0.ts"));

        // Without EXT-X-ENDLIST the stream is live, so pause returns false and playback goes on.
        assertFalse(fragment.pause());
        assertTrue(fragment.isPlaying());
    }

    @Test
    public void seekBeforeOpenIsKeptAndWhilePlayingIsClamped() throws Exception {
        FoMediaPlayerFragment fragment = FoMediaPlayerFragment.newInstance(new FoMediaPlayerProperties());
        // Before the fragment is attached, position and duration are both -1.
        assertEquals(-1, fragment.getPosition());
        assertEquals(-1, fragment.getDuration());
        host.add(fragment);

        waitForNextPlay();
        fragment.play(vod());
        fragment.setPosition(5000);
        // The seek is held until the stream opens, so the position still reads 0 here.
        assertEquals(0, fragment.getPosition());
        idleFor(0);
        assertEquals(5000, fragment.getPosition());
        assertEquals(20000, fragment.getDuration());
        idleFor(1000);
        // Position follows looper time: the 5000 ms seek plus 1000 ms of idle gives 6000.
        assertEquals(6000, fragment.getPosition());

        fragment.setPosition(-500);
        // Seeks are clamped to 0 and the 20000 ms duration: -500 gives 0 and 90000 gives 20000.
        assertEquals(0, fragment.getPosition());
        fragment.setPosition(90000);
        assertEquals(20000, fragment.getPosition());

        // Pausing the activity drops a pending seek.
        waitForNextPlay();
        fragment.play(vod());
        fragment.setPosition(5000);
        host.controller.pause().resume();
        idleFor(0);
        assertEquals(0, fragment.getPosition());
    }

    @Test
    public void subtitlesAreListedSelectedAndReportedOnChange() throws Exception {
        waitForNextPlay();
        FoMediaPlayerFragment fragment = player(new FoMediaPlayerProperties());
        fragment.play(vod());
        idleFor(0);
        List<FoMediaPlayerSubtitle> two = Arrays.asList(
                new FoMediaPlayerSubtitle("eng", true, "0", "eng"), new FoMediaPlayerSubtitle("0", false, "1", "0"));
        // List equality uses FoMediaPlayerSubtitle.equals over all four fields, for the fragment's
        // list and the one the callback delivered alike.
        assertEquals(two, fragment.getSubtitles());
        assertEquals(two, host.subtitles);

        // Only a track in the current list is accepted; id 2 does not exist.
        assertTrue(fragment.setSubtitles(two.get(1)));
        assertFalse(fragment.setSubtitles(new FoMediaPlayerSubtitle("x", false, "2", "x")));

        // A shorter list is a change too; the same list again is not.
        String oneTrack = write("#EXTM3U", ENG, SEGMENTS);
        for (int i = 0; i < 2; i++) {
            waitForNextPlay();
            fragment.play(oneTrack);
            idleFor(0);
        }
        assertEquals(Arrays.asList(two.get(0)), fragment.getSubtitles());
        // No take() runs in this test, so events holds every subtitles report: one for the first
        // vod and one for the change to a single track. The identical second play adds none.
        assertEquals(2, host.events.stream().filter(e -> e.startsWith("subtitles")).count());

        // The int overload of play empties the subtitle list at once, without idling.
        fragment.play(0);
        assertTrue(fragment.getSubtitles().isEmpty());
    }

    @Test
    public void audioTracksAreListedAndSelected() throws Exception {
        waitForNextPlay();
        FoMediaPlayerFragment fragment = playing(vod());

        List<FoMediaPlayerAudioTrack> tracks = fragment.getAudioTracks();
        assertEquals(2, tracks.size());
        assertEquals("1", tracks.get(1).getId());
        // Selection succeeds for a listed track and fails for an id that is not listed.
        assertTrue(fragment.setAudioTrack(tracks.get(1)));
        assertFalse(fragment.setAudioTrack(new FoMediaPlayerAudioTrack("x", false, "2", "x")));
    }

    @Test
    public void videoLayoutFollowsSetVideoAndFullscreen() {
        FoMediaPlayerFragment fragment = player(new FoMediaPlayerProperties());
        View frame = fragment.getView().findViewById(R.id.visualOnFrameLayoutContainer);
        View container = fragment.getView().findViewById(R.id.visualOnContainer);

        fragment.setVideo(10, 0, 300, 200);
        // setVideo(10, 0, 300, 200) sets left padding 10 but top padding 1, so a top of 0 becomes
        // 1.
        assertEquals(Arrays.asList(10, 1), Arrays.asList(frame.getPaddingLeft(), frame.getPaddingTop()));
        assertEquals(Arrays.asList(300, 200), Arrays.asList(container.getLayoutParams().width, container.getLayoutParams().height));
        // getVideoViewSize returns the arguments as given, with width and height in the right and
        // bottom slots.
        assertEquals(new Rect(10, 0, 300, 200), fragment.getVideoViewSize());
        fragment.setTvFormat(FoMediaPlayerTVFormat.STRETCHED);
        List<ShadowLog.LogItem> engine = ShadowLog.getLogsForTag("VOCommonPlayerImpl");
        // The engine gets right = 10 + 300 = 310 and bottom = 0 + 200 = 200; STRETCHED maps to
        // FITWINDOW.
        assertEquals("setZoomMode [VO_OSMP_ZOOM_FITWINDOW, Rect(10, 0 - 310, 200)]", engine.get(engine.size() - 1).msg);

        fragment.fullscreen();
        DisplayMetrics screen = host.controller.get().getResources().getDisplayMetrics();
        // Fullscreen uses the display size, drops the top padding and makes the container match
        // its parent.
        assertEquals(new Rect(0, 0, screen.widthPixels, screen.heightPixels), fragment.getVideoViewSize());
        assertEquals(0, frame.getPaddingTop());
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);

        // A one-element array lets the lambda record the touch that reaches the svMain view.
        boolean[] touched = {false};
        fragment.setOnTouchListener((view, event) -> touched[0] = true);
        fragment.getView().findViewById(R.id.svMain).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(touched[0]);
    }

    @Test
    public void infoVersionsDebugAndDrm() throws Exception {
        String encrypted = write("#EXTM3U", "#EXT-X-KEY:METHOD=AES-128,URI=\"key\"", SEGMENTS);
        FoMediaPlayerFragment clear = player(new FoMediaPlayerProperties());
        // Without a version property the fragment reports its own; a set property replaces it, as
        // with withDrm below.
        assertEquals("ANDROID_VO_1.0.0", clear.getFoPlayerVersion());
        assertTrue(clear.getPlayerVersion().contains("Verimatrix"));
        assertNotNull(clear.getDrmUniqueIdentifier(host.controller.get()));

        waitForNextPlay();
        clear.play(encrypted);
        idleFor(0);
        // Without CAS settings, an AES-128 playlist fails with a DRM license error.
        assertTrue(host.take().contains("error ENCRYPTION_ERROR DRMLICENSEERROR"));

        FoMediaPlayerProperties properties = new FoMediaPlayerProperties();
        properties.setDrmCasUrl("cas.example");
        properties.setDrmCasPort(12686);
        properties.setFoPlayerVersion("host-2");
        FoMediaPlayerFragment withDrm = player(properties);
        // With debugging on, the fragment reports its DRM id and the content type through onDebug.
        withDrm.debug(true);
        assertEquals("host-2", withDrm.getFoPlayerVersion());

        waitForNextPlay();
        withDrm.play(encrypted);
        idleFor(0);
        assertTrue(withDrm.isPlaying());
        // Both fragments share one host, so the check looks for the debug lines anywhere in the
        // log.
        assertTrue(host.events.contains("debug DRM id: " + withDrm.getDrmUniqueIdentifier(host.controller.get())));
        assertTrue(host.events.contains("debug Content seems to be VOD"));
    }

    @Test
    public void removingTheFragmentReleasesTheEngine() throws Exception {
        FoMediaPlayerFragment fragment = player(new FoMediaPlayerProperties());
        waitForNextPlay();
        fragment.play(vod());
        host.take();

        host.remove(fragment);
        // Idling past the stream's 20 s would deliver events if the engine were still attached;
        // removal must leave none.
        idleFor(30000);
        assertFalse(fragment.isPlayerInitialized());
        assertFalse(fragment.isPlaying());
        assertTrue(host.events.isEmpty());
    }
}
