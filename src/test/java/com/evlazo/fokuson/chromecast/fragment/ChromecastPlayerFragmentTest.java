/*
 * Checks that ChromecastPlayerFragment.newInstance stores the given properties in the fragment's
 * arguments. Once added to a plain activity, the fragment must report NO_DEVICES_AVAILABLE and an
 * empty device list.
 */
package com.evlazo.fokuson.chromecast.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evlazo.android.fokusonlibrary.model.CastingConnectionState;
import com.evlazo.fokuson.mediaplayer.FoMediaPlayerProperties;
import com.evlazo.fokuson.mediaplayer.RecordingHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChromecastPlayerFragmentTest {

    @Test
    public void newInstanceInAnActivityAnswersWithNoDevices() {
        FoMediaPlayerProperties properties = new FoMediaPlayerProperties();
        ChromecastPlayerFragment fragment = new RecordingHost().add(ChromecastPlayerFragment.newInstance(properties));

        // assertSame requires the arguments to return the very properties object that was passed
        // in, not an equal copy.
        assertSame(properties, fragment.getArguments().getSerializable("BUNDLE_KEY_FO_MEDIAPLAYER_PROPERTIES"));
        assertEquals(CastingConnectionState.NO_DEVICES_AVAILABLE, fragment.getCastingConnectionState());
        assertTrue(fragment.getAvailableDevices().isEmpty());
    }
}
