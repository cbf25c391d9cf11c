/*
 * Checks that AnalyticsImpl, driven from a host activity's onCreate, onResume and onStop, reaches
 * the Mint session calls in the right order. It reads back the messages Mint logs under its tag.
 */
package com.evlazo.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsImplTest {

    /** A host activity that reports its lifecycle, as the README shows. */
    public static class HostActivity extends Activity {
        private final AnalyticsImpl mAnalytics = new AnalyticsImpl();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mAnalytics.onActivityCreate(this, "key-1", "1.0");
        }

        @Override
        protected void onResume() {
            super.onResume();
            mAnalytics.onActivityResume(this);
        }

        @Override
        protected void onStop() {
            super.onStop();
            mAnalytics.onActivityStop(this);
        }
    }

    @Test
    public void activityLifecycleReachesMint() {
        // setup() runs create, start and resume, which gives logs 0 to 3: init logs three lines,
        // and the resume hook finds the session open. pause() and start() reach no hook. stop()
        // closes and flushes one session (logs 4 and 5), and the last resume opens a new one (log
        // 6).
        Robolectric.buildActivity(HostActivity.class).setup().pause().stop().start().resume();

        List<String> log = ShadowLog.getLogsForTag("Mint").stream().map(item -> item.msg).collect(Collectors.toList());
        assertEquals("Network monitoring off", log.get(0));
        assertTrue(log.get(1).startsWith("Initialised with api key key-1"));
        assertEquals("Session started for key-1", log.get(2));
        assertEquals("Session already open", log.get(3));
        assertTrue(log.get(4).startsWith("Session closed after"));
        assertTrue(log.get(5).startsWith("Flushed session of"));
        assertEquals("Session started for key-1", log.get(6));
        // Seven entries in all, so no lifecycle step logs anything beyond those checked above.
        assertEquals(7, log.size());
    }
}
