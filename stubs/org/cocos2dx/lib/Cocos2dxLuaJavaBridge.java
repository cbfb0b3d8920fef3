/*
 * Stand-in for the cocos2d-x engine's Lua-Java bridge. There is no Lua here, so a call to a Lua
 * global function logs the function's name and the value that the game would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	private static final String TAG = Cocos2dxLuaJavaBridge.class.getSimpleName();

	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i(TAG, luaFunctionName + " " + value);
	}
}
