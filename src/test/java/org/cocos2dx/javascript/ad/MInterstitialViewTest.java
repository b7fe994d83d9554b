/*
 * Checks how the interstitial reports its load, show and close, going through AppActivity's static
 * calls and reading the scripts logged by the bridge stub. Each test launches a new activity
 * first, which also re-initializes the SDK stub, so fills start again from its first network.
 * Loads are answered only when idle() runs the main looper.
 */
package org.cocos2dx.javascript.ad;

import static org.cocos2dx.javascript.AppActivityTest.disconnect;
import static org.cocos2dx.javascript.AppActivityTest.game;
import static org.cocos2dx.javascript.AppActivityTest.idle;
import static org.cocos2dx.javascript.AppActivityTest.launcher;
import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The interstitial, as the game loads and shows it through AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class MInterstitialViewTest {
    private static final String LOAD_SUCCESS = "window.listenerMSDK_InsertAd(\"loadSuccess\")";
    private static final String SHOW =
            "window.listenerMSDK_InsertAd(\"show\",\"{'adId':'946706173','ecpm':'120.00','platformId':1}\")";
    private static final String CLOSE = "window.listenerMSDK_InsertAd(\"close\")";

    @Before
    public void launch() {
        launcher().setup();
    }

    @Test
    public void loadWithAutoShowShowsAndCloses() {
        AppActivity.loadInsertAd(true);
        idle();

        assertEquals(Arrays.asList(LOAD_SUCCESS, SHOW, CLOSE), game());
    }

    @Test
    public void loadWithoutAutoShowWaitsForShowAndShowsOnce() {
        AppActivity.loadInsertAd(false);
        idle();
        // Without autoShow, a successful load reports loadSuccess and then waits.
        assertEquals(List.of(LOAD_SUCCESS), game());

        AppActivity.showInsertAd();
        // No idle() is needed here: the test runs on the UI thread, where runOnUiThread runs the
        // task at once. The second call shows nothing, because the first show left the ad not
        // ready.
        AppActivity.showInsertAd();

        assertEquals(Arrays.asList(LOAD_SUCCESS, SHOW, CLOSE), game());
    }

    @Test
    public void showBeforeAnyLoadShowsNothing() {
        AppActivity.showInsertAd();
        idle();

        assertEquals(List.of(), game());
    }

    @Test
    public void loadWithNoNetworkFails() {
        // The network is removed before the load, so the posted load sees no connection and
        // reports code -2 together with its message.
        disconnect();

        AppActivity.loadInsertAd(true);
        idle();

        assertEquals(List.of("window.listenerMSDK_InsertAd(\"loadFail\","
                + "\"{'code':'-2','message':'no network connection'}\")"), game());
    }

    @Test
    public void loadAnsweredAfterANewerLoadFailsAndTheNewerOneShows() {
        AppActivity.loadInsertAd(true);
        // Both loads are queued before either is answered. The older one is reported as a plain
        // loadFail, yet it still used up the first fill. So the newer load is filled second, from
        // platform 2 at 95.50.
        AppActivity.loadInsertAd(true);
        idle();

        assertEquals(Arrays.asList("window.listenerMSDK_InsertAd(\"loadFail\")", LOAD_SUCCESS,
                "window.listenerMSDK_InsertAd(\"show\",\"{'adId':'946706173','ecpm':'95.50','platformId':2}\")",
                CLOSE), game());
    }
}
