/*
 * Tests the chat dialog opened from the car tab against a local DeepSeekServer. The address from
 * start(0) is passed through the lexingcar.deepseek system property. Sending adds the question and
 * an answer entry to messages and disables send until the reply arrives, so the tests wait for
 * send to be enabled again as the sign the reply landed. Each expected reply quotes the question
 * and gives its character count, so answers are checked exactly.
 */
package com.jaltato.lexingcar.deepseek;

import static com.jaltato.lexingcar.AppTestSupport.app;
import static com.jaltato.lexingcar.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jaltato.lexingcar.AppTestSupport;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.common.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.deepseek.DeepSeekServer;

@RunWith(RobolectricTestRunner.class)
public class AiChatTest {
    @Rule
    public final AppTestSupport.Fleet fleet = new AppTestSupport.Fleet();
    DeepSeekServer chat;

    @Before
    public void start() throws Exception {
        chat = new DeepSeekServer();
        // Set before any activity starts, so the app is pointed at this test's server.
        System.setProperty("lexingcar.deepseek", chat.start(0));
    }

    @After
    public void stop() {
        // Stopped after each test, so every test gets its own server.
        chat.stop();
    }

    @Test
    public void aQuestionFromTheCarTabIsAnsweredAndABlankOneIsNotSent() {
        MainActivity main = startBound();
        main.findViewById(R.id.deepseek_img).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof DeepSeekDialog && shown.isShowing());
        DeepSeekDialog dialog = (DeepSeekDialog) shown;

        dialog.etInput.setText("   ");
        dialog.btnSend.performClick();
        // Whitespace-only input adds no message and leaves send enabled.
        assertTrue(dialog.messages.isEmpty());
        assertTrue(dialog.btnSend.isEnabled());

        dialog.etInput.setText("电量还能跑多远");
        dialog.btnSend.performClick();
        // Right after sending, two messages already exist: the question and the answer still
        // pending.
        assertEquals(2, dialog.messages.size());
        assertFalse(dialog.btnSend.isEnabled());
        waitFor(() -> dialog.btnSend.isEnabled());
        assertEquals(DeepSeekMessage.MessageType.USER, dialog.messages.get(0).getType());
        DeepSeekMessage answer = dialog.messages.get(1);
        // The seven characters of 电量还能跑多远 give the count 7.
        assertEquals("你的问题是「电量还能跑多远」，共 7 个字。", answer.getContent());
        assertFalse(answer.isAnimstate());
    }

    @Test
    public void aChatClosedAndReopenedBeforeTheReplyStaysUsable() {
        // The user asks, closes the chat and opens it again from the car tab before the reply lands: no crash, it still answers.
        MainActivity main = startBound();
        main.findViewById(R.id.deepseek_img).performClick();
        DeepSeekDialog dialog = (DeepSeekDialog) ShadowDialog.getLatestDialog();
        dialog.etInput.setText("电量还能跑多远");
        dialog.btnSend.performClick();
        // Back closes the dialog before the reply arrives. The same button then shows the same
        // dialog instance again, and the later sends use it.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        main.findViewById(R.id.deepseek_img).performClick();
        assertTrue(dialog.isShowing());
        // The first question's reply still arrives and re-enables send after the reopen.
        waitFor(() -> dialog.btnSend.isEnabled());

        dialog.etInput.setText("还能跑");
        dialog.btnSend.performClick();
        waitFor(() -> dialog.btnSend.isEnabled());
        // The three characters of 还能跑 give the count 3 in the last message.
        assertEquals("你的问题是「还能跑」，共 3 个字。", dialog.messages.get(dialog.messages.size() - 1).getContent());
    }

    /** The app started by a user who has bound a controller, on its car tab. */
    static MainActivity startBound() {
        AppTestSupport.login();
        AppTestSupport.bindDevice("DEMOBLE0001");
        // The app starts with a fresh UserInfo instead of the one binding filled in.
        app().mUserInfo = new UserInfo();
        return AppTestSupport.startApp();
    }
}
