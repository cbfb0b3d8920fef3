package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rennoro.platform.PlatformBase;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Drives the app as Android and the game's Lua do, and reads what the game hears back. */
final class Game {

	/** The launcher intent that PackageManager resolves from the app's manifest. */
	static Intent launcherIntent() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Calls the platform from another thread, as the game's GL thread does, then lets the main thread run. */
	static void call(int process, String params) throws InterruptedException {
		Thread gl = new Thread(() -> PlatformBase.DoProcess(process, params));
		gl.start();
		gl.join();
		shadowOf(getMainLooper()).idle();
	}

	/** Each value that reached the Lua function, oldest first. */
	static List<String> answers(String function) {
		return ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").stream()
				.filter(item -> item.msg.startsWith(function + " "))
				.map(item -> item.msg.substring(function.length() + 1))
				.collect(Collectors.toList());
	}

	static JSONObject lastAnswer(String function) throws Exception {
		List<String> answers = answers(function);
		return new JSONObject(answers.get(answers.size() - 1));
	}

	static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}
}
