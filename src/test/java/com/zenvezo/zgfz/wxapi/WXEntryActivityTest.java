/*
 * Drives WeChat login end to end under Robolectric. Setup launches AppActivity and asks to log in,
 * capturing the intent sent to WeChat. The WeChatApp stub then answers that intent, and
 * WXEntryActivity is built from the intent the answer started. Every answer must return ReqState
 * to -1 and finish the entry screen. The tests then compare the scripts logged by the bridge stub
 * with what the game should have received.
 */
package com.zenvezo.zgfz.wxapi;

import static org.cocos2dx.javascript.AppActivityTest.game;
import static org.cocos2dx.javascript.AppActivityTest.launcher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.WeChatApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** WeChat login: the game asks, WeChat answers, WXEntryActivity takes the answer. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private Intent request;

    @Before
    public void askToLogIn() {
        launcher().setup();
        AppActivity.loginWeiXin();
        assertEquals(0, AppActivity.ReqState);
        // Taking the next started intent also removes it from the queue, so delivered() later
        // reads WeChat's answer and not this request.
        request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The scope is read back from the request's extras, as WeChat would read it.
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);
    }

    /** WeChat answers as chosen; the intent it starts WXEntryActivity with. */
    private Intent delivered(WeChatApp.Choice choice) {
        assertTrue(WeChatApp.answer(RuntimeEnvironment.getApplication(), request, choice));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** WeChat answers as chosen; Android starts WXEntryActivity with the answer. */
    private Intent answer(WeChatApp.Choice choice) {
        Intent answer = delivered(choice);
        // setup() runs create through resume, so the entry activity handles the answer as it would
        // when Android starts it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertEquals(-1, AppActivity.ReqState);
        assertTrue(entry.isFinishing());
        return answer;
    }

    @Test
    public void approvedLoginPassesTheCodeToTheGame() {
        Intent answer = answer(WeChatApp.Choice.APPROVE);

        String code = new SendAuth.Resp(answer.getExtras()).code;
        // Exactly one script is expected, carrying the random code that the stub put in its
        // response.
        assertEquals(List.of("window.listener_weiXin(\"" + code + "\")"), game());
    }

    @Test
    public void deniedOrCancelledLoginPassesNoCode() {
        answer(WeChatApp.Choice.DENY);
        // The first answer put ReqState back to -1, so a new request is made before the second
        // answer; denial and cancel both pass no code to the game.
        askToLogIn();
        answer(WeChatApp.Choice.CANCEL);

        assertEquals(List.of(), game());
    }

    @Test
    public void approvalWithNoLoginPendingPassesNoCode() {
        answer(WeChatApp.Choice.APPROVE);
        // The same captured request is answered twice; the second approval arrives with ReqState
        // already -1, so only the first code reaches the game.
        answer(WeChatApp.Choice.APPROVE);

        assertEquals(1, game().size());
    }

    @Test
    public void answerBeforeWeChatIsSetUpStillClosesTheScreen() {
        Intent answer = delivered(WeChatApp.Choice.APPROVE);
        // wxApi is cleared after the answer is delivered but before the entry activity is built;
        // tests that follow get a new one, because askToLogIn's setup runs onCreate again.
        AppActivity.wxApi = null;

        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }
}
