/*
 * The game's platform layer. The game's Lua calls DoProcess through the engine's Lua-Java bridge;
 * the platform made by CreatePlatform carries the process out, on the UI thread when its number is
 * in m_uiThreadProcess. Answers go to the Lua global function of the same name, on the GL thread.
 */
package com.rennoro.platform;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses implement one method per process number and put into m_uiThreadProcess the numbers
 * whose work must run on the UI thread.
 */
public abstract class PlatformBase {

	/**
	 * Lua passes these numbers to DoProcess, and a number outside 100 to 106 matches no case, so
	 * its task does nothing.
	 */
	public static final int PROCESS_INIT = 100;
	public static final int PROCESS_LOGIN = 101;
	public static final int PROCESS_LOGOUT = 102;
	public static final int PROCESS_ACCOUNT_CENTER = 103;
	public static final int PROCESS_USER_INFO = 104;
	public static final int PROCESS_PAY = 105;
	public static final int PROCESS_EXIT = 106;

	/**
	 * This is null until CreatePlatform succeeds, and DoProcess dereferences it on every call, so
	 * CreatePlatform must come first.
	 */
	private static PlatformBase m_platform;

	// 需在UI线程执行的流程号
	protected Set<Integer> m_uiThreadProcess = new HashSet<Integer>();

	public abstract void Init(Map<String, Object> config);
	public abstract void Login(Map<String, Object> config);
	public abstract void Logout();
	public abstract void AccountCenter();
	public abstract void UserInfo(Map<String, Object> config);
	public abstract void Pay(Map<String, Object> config);
	public abstract void Exit();

	public static void CreatePlatform(Class<? extends PlatformBase> platformClass) {
		try {
			// The class needs an accessible no-argument constructor; otherwise the exception is
			// printed and m_platform keeps its previous value.
			m_platform = platformClass.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Lua 调用入口
	public static void DoProcess(final int process, String params) {
		// Top-level keys are copied unchanged, so {"roleId":"1001","roleLevel":12} gives the
		// String "1001" and the Integer 12.
		final Map<String, Object> config = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(params)) {
			try {
				JSONObject json = new JSONObject(params);
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					config.put(key, json.get(key));
				}
			} catch (JSONException e) {
				// Malformed JSON fails in the constructor before any key is copied, so the process
				// still runs with an empty config, as for null or empty params.
				e.printStackTrace();
			}
		}
		Runnable task = new Runnable() {
			@Override
			public void run() {
				switch (process) {
				case PROCESS_INIT:
					m_platform.Init(config);
					break;
				case PROCESS_LOGIN:
					m_platform.Login(config);
					break;
				case PROCESS_LOGOUT:
					m_platform.Logout();
					break;
				case PROCESS_ACCOUNT_CENTER:
					m_platform.AccountCenter();
					break;
				case PROCESS_USER_INFO:
					m_platform.UserInfo(config);
					break;
				case PROCESS_PAY:
					m_platform.Pay(config);
					break;
				case PROCESS_EXIT:
					m_platform.Exit();
					break;
				}
			}
		};
		// Off the UI thread, runOnUiThread posts the task and DoProcess returns before the work
		// runs; otherwise the work finishes on the calling thread first.
		if (m_platform.m_uiThreadProcess.contains(process)) {
			AppActivity.getInstance().runOnUiThread(task);
		} else {
			task.run();
		}
	}

	public static void InitResult(String error, Map<String, Object> result) {
		CallLua("InitResult", error, result);
	}

	public static void LoginResult(String error, Map<String, Object> result) {
		CallLua("LoginResult", error, result);
	}

	public static void PayResult(String error, Map<String, Object> result) {
		CallLua("PayResult", error, result);
	}

	public static void LogoutResult(String error, Map<String, Object> result) {
		CallLua("LogoutResult", error, result);
	}

	// 在GL线程把结果交给同名的Lua全局函数
	private static void CallLua(final String funcName, String error, Map<String, Object> result) {
		final JSONObject json = new JSONObject();
		try {
			// JSONObject.put removes the key for a null value, so a null error leaves no "error"
			// field, and a null result gives {"error":"","result":{}} for error "".
			json.put("error", error);
			json.put("result", new JSONObject(result == null ? new HashMap<String, Object>() : result));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AppActivity.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funcName, json.toString());
			}
		});
	}

	// 对config的每一项，以键和值调用target的公有方法funcName
	public static void SetClassParamByFuncName(Object target, Map<String, Object> config, String funcName, Class<?>... paramTypes) {
		try {
			// getMethod finds only public methods, inherited ones too, whose parameter types match
			// paramTypes exactly; invoke passes a key and a value, so two types are needed.
			Method method = target.getClass().getMethod(funcName, paramTypes);
			for (Map.Entry<String, Object> entry : config.entrySet()) {
				// Any failure, even one thrown inside the method, is printed and ends the loop,
				// keeping entries already applied.
				method.invoke(target, entry.getKey(), entry.getValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
