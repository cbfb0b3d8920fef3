/*
 * This test checks that login answers an error before init, when the SDK throws its
 * not-initialized exception, and after init returns a non-empty loginToken.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void loginFailsBeforeInitAndGivesTheSidAfter() throws Exception {
		Game.start(Game.launcherIntent());
		Game.call(101, "");
		assertEquals("SDK登录失败:未初始化或正在初始化时，异常处理", Game.lastAnswer("LoginResult").getString("error"));

		Game.call(100, "");
		Game.call(101, "");
		JSONObject answer = Game.lastAnswer("LoginResult");
		assertEquals("", answer.getString("error"));
		// The guest sid is a random UUID, so only its presence is checked.
		assertFalse(answer.getJSONObject("result").getString("loginToken").isEmpty());
	}
}
