/*
 * Hosts fragments under test in an activity that Robolectric has taken through setup. Each player
 * callback is recorded as a short string, so tests can compare event sequences with a plain list.
 * Tests add a fragment, act on it, drain events with take(), run the main looper with idleFor(),
 * and space play() calls apart with waitForNextPlay().
 */
package com.evlazo.fokuson.mediaplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: a plain host activity, and a callback that records what the player tells it.
 */
public class RecordingHost implements FoMediaPlayerCallback {
    /**
     * setup() runs create, start and resume, so a fragment added later moves straight to the
     * resumed state.
     */
    public final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    public final List<String> events = new ArrayList<>();
    public List<FoMediaPlayerSubtitle> subtitles;

    public <F extends Fragment> F add(F fragment) {
        // commitNow finishes the transaction before returning, so the fragment's view exists as
        // soon as add returns.
        controller.get().getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public void remove(Fragment fragment) {
        controller.get().getFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    /** The events recorded since the last call. */
    public List<String> take() {
        // Copies before clearing, so the returned list survives the clear.
        List<String> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    /** Delivers the engine's events, and those due within the given time. */
    public static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** play() takes one call per 50 ms of the wall clock. */
    public static void waitForNextPlay() throws InterruptedException {
        Thread.sleep(60);
    }

    @Override public void onDebug(String debugValue) { events.add("debug " + debugValue); }
    @Override public void onPlayerLifeCycleResume() { events.add("resume"); }
    /**
     * Keeps only the text before the first dot, so tests match stable prefixes such as Play
     * failure or DOWNLOADFAIL-1.
     */
    @Override public void onPlayerError(FoMediaPlayerError error, String message) { events.add("error " + error + " " + message.replaceFirst("\\..*", "")); }
    @Override public void onStreamOpened() { events.add("opened"); }
    @Override public void onPlayerBuffering(int percent) { events.add("buffering " + percent); }
    @Override public void onPlayerBufferingEnded() { events.add("bufferingEnded"); }
    @Override public void onPlaybackStarted() { events.add("started"); }
    @Override public void onPlaybackPaused() { events.add("paused"); }
    @Override public void onPlaybackStopped() { events.add("stopped"); }
    @Override public void onCompletion() { events.add("completion"); }

    @Override
    public void onSubtitlesUpdated(List<FoMediaPlayerSubtitle> subtitles, int selectedIndex) {
        // Keeps the latest list, so tests can compare it with the fragment's own getSubtitles().
        this.subtitles = subtitles;
        events.add("subtitles " + subtitles.size() + " " + selectedIndex);
    }
}
