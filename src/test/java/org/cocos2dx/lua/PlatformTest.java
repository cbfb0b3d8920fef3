/*
 * These tests drive each process number through DoProcess after a fresh launch, reading answers
 * from the bridge's log and SDK calls from UCGameSdk's log. Most of them init first, since every
 * SDK call except initSdk throws before init.
 */
package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.rennoro.platform.PlatformBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	private Activity activity;

	@Before
	public void launch() throws Exception {
		activity = Game.start(Game.launcherIntent());
	}

	@Test
	public void initAnswersSupportAndName() throws Exception {
		Game.call(100, "");
		JSONObject answer = Game.lastAnswer("InitResult");
		assertEquals("", answer.getString("error"));
		assertEquals(5, answer.getJSONObject("result").getLong("platSupport"));
		assertEquals("ali", answer.getJSONObject("result").getString("platName"));
	}

	@Test
	public void initRunsOnTheUiThreadWhenCalledFromAnother() throws Exception {
		Thread gl = new Thread(() -> PlatformBase.DoProcess(100, ""));
		gl.start();
		gl.join();
		// The posted task has not run before the main looper idles, so nothing is logged yet,
		// which shows that init is in m_uiThreadProcess.
		assertFalse(Game.logged("UCGameSdk", "initSdk"));
		shadowOf(getMainLooper()).idle();
		assertTrue(Game.logged("UCGameSdk", "initSdk"));
	}

	@Test
	public void logoutSucceedsOnlyWhenSomeoneIsSignedIn() throws Exception {
		Game.call(100, "");
		Game.call(101, "");
		Game.call(102, "");
		assertEquals("", Game.lastAnswer("LogoutResult").getString("error"));
		Game.call(102, "");
		// The first logout clears the SDK's sid, so the second one reports failure.
		assertEquals("退出账号失败", Game.lastAnswer("LogoutResult").getString("error"));
	}

	@Test
	public void userInfoHandsEachEntryToTheRoleDataAndAnswersNothing() throws Exception {
		Game.call(100, "");
		// Clearing the log drops the InitResult answer, so the check below sees only what user
		// info produced.
		ShadowLog.clear();
		Game.call(104, "{\"roleId\":\"1001\",\"roleLevel\":12}");
		assertTrue(Game.logged("UCGameSdk", "roleId=1001"));
		assertTrue(Game.logged("UCGameSdk", "roleLevel=12"));
		assertTrue(ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").isEmpty());
	}

	@Test
	public void payCreatesTheOrderThenAnswersAndRefusesEmptyParams() throws Exception {
		Game.call(100, "");
		Game.call(105, "{\"amount\":6}");
		// The SDK's OrderInfo holds the amount as a string, hence '6'.
		assertTrue(Game.logged("PlatformInterface", "'orderAmount':'6'"));
		assertEquals("", Game.lastAnswer("PayResult").getString("error"));
		Game.call(105, "");
		// Empty params leave config empty, and the SDK rejects empty pay params.
		assertEquals("支付失败:传入参数错误异常处理", Game.lastAnswer("PayResult").getString("error"));
	}

	@Test
	public void exitCancelledKeepsTheGameRunning() throws Exception {
		Game.call(100, "");
		Game.call(106, "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button posts the SDK's cancel event, which runs only once the main looper
		// idles.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(Game.logged("PlatformInterface", "放弃退出，继续游戏"));
		assertFalse(activity.isFinishing());
	}
}
