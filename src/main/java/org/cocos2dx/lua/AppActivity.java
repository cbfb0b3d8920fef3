/*
 * The game's activity. getInstance() is the running one; a repeat instance that AliActivity
 * finishes does not take its place.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	private static AppActivity m_instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
			m_instance = this;
		}
	}

	public static AppActivity getInstance() {
		return m_instance;
	}
}
