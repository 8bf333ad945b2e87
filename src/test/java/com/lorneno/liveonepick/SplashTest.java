/*
 * Tests the splash screen in Robolectric after Fixture.reset: the consent dialog, what confirming
 * and cancelling it leave in SpUtil, the countdown and skip to LoginActivity, and a later launch.
 * The later-launch test saves the consent flag and a cached launch-image response beforehand, so
 * the splash shows no dialog and loads that image from StubServer.
 */
package com.lorneno.liveonepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneno.liveonepick.ui.LoginActivity;
import com.lorneno.liveonepick.ui.SplashActivity;
import com.lorneno.liveonepick.util.SpUtil;
import com.mob.MobSDK;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** The app's start: privacy consent on the first launch, the countdown, the cached launch image. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        Fixture.reset();
    }

    @Test
    public void agreeingSavesConsentStartsMobAndCountsDownToLogin() throws Exception {
        SplashActivity splash = Fixture.launch();
        // Confirming the dialog is what saves consent, starts MobSDK and lets the countdown begin.
        Fixture.consentDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(SpUtil.getBoolean("is_first"));
        assertTrue(MobSDK.isInitialized());
        TextView count = splash.findViewById(R.id.tv_count);
        // A shown value of "4" proves at least one tick has happened.
        Wait.until("a countdown tick", 3000, () -> "4".equals(count.getText().toString()));
        // the launch images were fetched and cached for the next launch
        Wait.until("the cached launch images", 3000, () -> !SpUtil.getString("pic_splash", "").isEmpty());

        splash.findViewById(R.id.ll_skip).performClick();
        // Skip does not wait for the countdown: it opens LoginActivity at once and finishes the
        // splash.
        Fixture.next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingFinishes() {
        SplashActivity splash = Fixture.launch();
        Fixture.consentDialog().findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.isFinishing());
        // Cancelling saves no consent, so the dialog will appear again on the next launch.
        assertFalse(SpUtil.getBoolean("is_first"));
        assertNotNull(splash);
    }

    @Test
    public void laterLaunchSkipsTheDialogAndShowsTheCachedImage() throws Exception {
        SpUtil.saveBoolean("is_first", true);
        // The cached response points at an image on StubServer, so the splash can load it without
        // fetching the list again.
        SpUtil.saveString("pic_splash", "{\"code\":200,\"success\":true,\"resultObject\":{\"urlList\":[\""
                + StubServer.get().url("/img/splash1.png") + "\"]}}");
        SplashActivity splash = Fixture.launch();
        // Runs 250 ms of the main looper so that a dialog, if one were going to open, would have
        // done so.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(null, ShadowDialog.getLatestDialog());

        ImageView img = splash.findViewById(R.id.iv_img);
        // Waits up to 5000 ms until the cached image has been set on the ImageView.
        Wait.untilWithClock("the launch image", 5000, () -> img.getDrawable() != null);
    }
}
