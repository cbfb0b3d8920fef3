/*
 * Stand-in for the UC game SDK. A guest signs in, and pay answers unpaid, with no paid path. Each
 * outcome is an event, posted to the main Looper for the receivers' @Subscribe methods.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {

	private static final String TAG = UCGameSdk.class.getSimpleName();
	private static final UCGameSdk SDK = new UCGameSdk();

	private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean inited;
	private String sid;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException("activity is null");
		}
		Log.i(TAG, "initSdk params " + params);
		inited = true;
		post(1, null);
	}

	public void login(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(activity);
		// 游客登录
		sid = UUID.randomUUID().toString();
		// Login here finishes at once with a random sid and shows no screen, unlike the UC SDK,
		// whose login opens its own sign-in interface before the success event arrives.
		post(4, sid);
	}

	public void logout(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(activity);
		if (sid == null) {
			post(14, null);
		} else {
			sid = null;
			post(13, null);
		}
	}

	public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(activity);
		if (params == null || params.isEmpty()) {
			throw new IllegalArgumentException("role data is empty");
		}
		Log.i(TAG, "submitRoleData " + params);
	}

	public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(activity);
		if (params == null || params.isEmpty()) {
			throw new IllegalArgumentException("pay params are empty");
		}
		OrderInfo order = new OrderInfo(UUID.randomUUID().toString(), String.valueOf(params.get("amount")));
		post(7, order);
		// 玩家关闭支付界面，未支付
		post(8, order);
	}

	public void exit(final Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(activity);
		handler.post(() -> new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> post(15, null))
				.setNegativeButton("取消", (dialog, which) -> post(16, null))
				.show());
	}

	private void check(Activity activity) throws AliNotInitException, AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException("activity is null");
		}
		if (!inited) {
			throw new AliNotInitException("sdk is not initialized");
		}
	}

	private void post(final int event, final Object arg) {
		handler.post(() -> {
			for (SDKEventReceiver receiver : receivers) {
				for (Method method : receiver.getClass().getDeclaredMethods()) {
					Subscribe subscribe = method.getAnnotation(Subscribe.class);
					if (subscribe == null || subscribe.event() != event) {
						continue;
					}
					try {
						method.setAccessible(true);
						if (method.getParameterTypes().length == 0) {
							method.invoke(receiver);
						} else {
							method.invoke(receiver, arg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
