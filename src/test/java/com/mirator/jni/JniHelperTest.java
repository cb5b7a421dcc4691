/*
 * Checks that device id, screen size and build version code are read from the context that an
 * activity start hands to JniHelper.
 */
package com.mirator.jni;

import android.provider.Settings;

import com.mirator.cocos2dx.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JniHelperTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void deviceInfoComesFromTheStartedActivity() {
        // Clearing the context first shows that the id below comes from this activity start, not
        // from an earlier one.
        JniHelper.setContext(null);
        assertNull(JniHelper.getDeviceId());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a4e1f0c9b2d3e7f");

        Robolectric.buildActivity(AppActivity.class).setup();

        // The screen size is the diagonal: sqrt(2.25² + 4²) = sqrt(21.0625) ≈ 4.589 inches.
        assertEquals("5a4e1f0c9b2d3e7f", JniHelper.getDeviceId());
        // 1080 x 1920 px at 480 dpi: 2.25 x 4 inches.
        assertEquals(4.589, JniHelper.getScreenSizeInches(), 0.001);
        assertEquals(47, JniHelper.getBuildVersionCode());
    }
}
