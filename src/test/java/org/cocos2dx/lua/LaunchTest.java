/*
 * These tests check how launch data reaches the SDK. The manifest's launcher activity must be
 * AliActivity, and the pullup info logged at init comes from the intent's data URI or, without
 * one, from its "data" extra.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherIntentStartsTheGameWithTheDataUriAsPullupInfo() throws Exception {
		Intent intent = Game.launcherIntent();
		assertEquals(AliActivity.class.getName(), intent.getComponent().getClassName());
		intent.setData(Uri.parse("game://pullup?from=uc"));
		Game.start(intent);

		Game.call(100, "");
		// The SDK logs its init params as a map, so the entry shows as key=value.
		assertTrue(Game.logged("UCGameSdk", "pullup_info=game://pullup?from=uc"));
		assertEquals("", Game.lastAnswer("InitResult").getString("error"));
	}

	@Test
	public void pullupInfoFallsBackToTheDataExtra() throws Exception {
		Game.start(Game.launcherIntent().putExtra("data", "from-extra"));

		Game.call(100, "");
		assertTrue(Game.logged("UCGameSdk", "pullup_info=from-extra"));
	}
}
