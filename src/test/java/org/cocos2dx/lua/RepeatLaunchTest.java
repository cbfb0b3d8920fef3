/*
 * This test checks that a second AliActivity started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes
 * at once and leaves AppActivity.getInstance() on the first activity. It also checks that the
 * repeat adds no second platform, so one init still gives one InitResult.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RepeatLaunchTest {

	@Test
	public void repeatInstanceFinishesWithoutASecondPlatform() throws Exception {
		Activity first = Game.start(Game.launcherIntent());
		Intent intent = Game.launcherIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		ActivityController<AliActivity> repeat = Robolectric.buildActivity(AliActivity.class, intent).setup();

		assertTrue(repeat.get().isFinishing());
		assertSame(first, AppActivity.getInstance());
		Game.call(100, "");
		// The SDK posts each event to every registered receiver, so a second receiver would have
		// made two answers.
		assertEquals(1, Game.answers("InitResult").size());
		repeat.pause().stop().destroy();
		assertTrue(Game.logged("AliActivity", "onDestroy is repeat activity!"));
	}
}
