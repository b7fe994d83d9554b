/*
 * Checks the rewarded video through AppActivity.showVideoAd and the scripts the game receives. A
 * show with nothing cached loads first. A play reports show, finish, reward and close, and then a
 * new load follows, so the next show can start at once. The SDK stub fills loads from its networks
 * in turn, which is how a first fill (platform 1, 120.00) is told apart from the next (platform 2,
 * 95.50).
 */
package org.cocos2dx.javascript.ad;

import static org.cocos2dx.javascript.AppActivityTest.disconnect;
import static org.cocos2dx.javascript.AppActivityTest.game;
import static org.cocos2dx.javascript.AppActivityTest.idle;
import static org.cocos2dx.javascript.AppActivityTest.launcher;
import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rewarded video, as the game shows it through AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class MRewardVideoTest {
    private static final String LOAD_SUCCESS = "window.listenerMSDK_Video(\"loadSuccess\")";

    /** What the game gets from one play of an ad filled by the given network, its preload after. */
    private static List<String> play(String ecpm, int platformId) {
        // The trailing loadSuccess is the preload that is answered after the close.
        return Arrays.asList(
                "window.listenerMSDK_Video(\"show\",\"{'adId':'" + AppConfig.ARewardedVideoID
                        + "','ecpm':'" + ecpm + "','platformId':" + platformId + "}\")",
                "window.listenerMSDK_Video(\"finish\")",
                "window.listenerMSDK_Video(\"reward\")",
                "window.listenerMSDK_Video(\"close\")",
                LOAD_SUCCESS);
    }

    @Test
    public void showWithNothingCachedLoadsPlaysOnceAndPreloads() {
        launcher().setup();

        AppActivity.showVideoAd("user-7", "level=3");
        idle();

        List<String> expected = new ArrayList<>(List.of(LOAD_SUCCESS));
        // The single loadSuccess before the play shows that onCreate made no load of its own; the
        // one load here is the show's.
        expected.addAll(play("120.00", 1));
        assertEquals(expected, game());
        String slot = "userID=user-7, customData={gdt=level=3, pangle=level=3}, orientation=1}";
        assertTrue(logs("TTMediationSdk").get(2).endsWith(slot));
    }

    @Test
    public void showWithACachedAdPlaysItAtOnce() {
        launcher().setup();
        AppActivity.showVideoAd("user-7", "level=3");
        idle();
        // Counts the first play together with its preload, so that only the second show's scripts
        // are compared below.
        int before = game().size();

        // The preload from the first play is cached, so this show plays it without a new load; it
        // was the second fill, from platform 2 at 95.50.
        AppActivity.showVideoAd("user-7", "level=4");
        idle();

        assertEquals(play("95.50", 2), game().subList(before, game().size()));
        // The reward verification is logged together with the name of the network that filled the
        // ad.
        assertTrue(logs(AppConfig.TAG).stream().anyMatch(line -> line.startsWith("rewardItem gdt: ")));
    }

    @Test
    public void showBeforeTheConfigArrivesLoadsWhenItArrives() {
        // create() alone does not idle the looper, so the SDK config has not arrived yet when the
        // show is called.
        launcher().create();

        AppActivity.showVideoAd("user-7", "");
        // Nothing reaches the game before the config arrives; the show waits for it.
        assertEquals(List.of(), game());
        // Idling delivers the config, then the waiting load, then the play and its preload, all in
        // one pass; the empty media extra does not stop the play.
        idle();

        List<String> expected = new ArrayList<>(List.of(LOAD_SUCCESS));
        expected.addAll(play("120.00", 1));
        assertEquals(expected, game());
    }

    @Test
    public void showWithNoNetworkFailsToLoad() {
        launcher().setup();
        // The network is removed after launch, so the show's own load fails with code -2 and
        // nothing plays.
        disconnect();

        AppActivity.showVideoAd("user-7", "level=3");
        idle();

        assertEquals(List.of("window.listenerMSDK_Video(\"loadFail\","
                + "\"{'code':'-2','message':'no network connection'}\")"), game());
    }
}
