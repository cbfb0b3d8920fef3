/*
 * Connects the game's platform calls to the UC game SDK. The constructor captures the launch
 * parameters and registers an event receiver, and Init passes those parameters to the SDK. Login,
 * Logout, UserInfo, Pay and Exit forward to the matching SDK calls. Outcomes arrive later through
 * the subscribed receiver methods, which report to the inherited InitResult, LoginResult,
 * PayResult and LogoutResult. Exceptions thrown at call time are reported through the same methods
 * with a message, and an empty first argument always means success.
 */
package com.rennoro.platform;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;

public class PlatformInterface extends PlatformBase {
	
	private SDKEventReceiver m_eventReceiver;
	private static final String CLASS_NAME = PlatformInterface.class.getSimpleName();
	/**
	 * Set once in the constructor from the launching intent and forwarded unchanged by Init as the
	 * pullup_info SDK parameter; it may be null when the intent has neither a data URI nor a data
	 * extra.
	 */
	private String pullupInfo;
	
	public PlatformInterface() {
		// 拉起参数：优先取 Intent 的 data，为空时取 extra "data"
	    Intent intent = AppActivity.getInstance().getIntent();
		pullupInfo = intent.getDataString();
        System.out.println("Platform pullupInfo = " + pullupInfo);
        if (TextUtils.isEmpty(pullupInfo)) {
            pullupInfo = intent.getStringExtra("data");
            System.out.println("Platform pullupInfo data = " + pullupInfo);
        }

		// Each private method below is reached only through the SDK event matching its @Subscribe
		// number and parameter type. Nothing arrives until the receiver is registered at the end
		// of the constructor.
		m_eventReceiver = new SDKEventReceiver() {

			@Subscribe(event = 1)
			private void onInitSucc() {
				// SDK初始化成功
				Map<String, Object> map = new HashMap<String, Object>();
				// Stored as a Long, not an Integer, so code reading platSupport from the map must
				// expect a long value.
				map.put("platSupport", 5L);
				map.put("platName", "ali");
				InitResult("", map);
			}

			@Subscribe(event = 2)
			private void onInitFailed(String msg) {
				// SDK初始化失败
				InitResult("SDK初始化失败:" + msg, null);
			}

			@Subscribe(event = 4)
			private void onLoginSucc(String sid) {
				// 登录成功，将SID作为登录令牌返回
				Map<String, Object> map = new HashMap<String, Object>();
				// The SID is passed on as the token without any check, so an empty or null sid
				// still goes out as a success.
				map.put("loginToken", sid);
				LoginResult("", map);
			}

			@Subscribe(event = 5)
			private void onLoginFailed(String msg) {
				// 登录失败
				LoginResult("SDK登录失败:" + msg, null);

			}

			// Only logs the order and calls no result method; a null orderInfo is ignored without
			// any log.
			@Subscribe(event = 7)
			private void onCreateOrderSucc(OrderInfo orderInfo) {

				// 判断参数是否为空
				if (null != orderInfo) {
					StringBuilder sb = new StringBuilder();

					// The four fields are appended with no separator, producing text such as
					// 'orderId':'A1''orderAmount':'6.00'… for the log only.
					sb.append(String.format("'orderId':'%s'",
							orderInfo.getOrderId()));
					sb.append(String.format("'orderAmount':'%s'",
							orderInfo.getOrderAmount()));
					sb.append(String.format("'payWay':'%s'",
							orderInfo.getPayWay()));
					sb.append(String.format("'payWayName':'%s'",
							orderInfo.getPayWayName()));

					Log.i(CLASS_NAME,
							"此处为订单生成回调，客户端无支付成功回调，订单是否成功以服务端回调为准:callback orderInfo = "
									+ sb);

				}
			}

			// Logs the order in the same format as onCreateOrderSucc, then reports through
			// PayResult; when orderInfo is null the event is dropped and no result is sent.
			@Subscribe(event = 8)
			private void onPayUserExit(OrderInfo orderInfo) {

				// 判断参数是否为空
				if (null != orderInfo) {

					StringBuilder sb = new StringBuilder();
					sb.append(String.format("'orderId':'%s'",
							orderInfo.getOrderId()));
					sb.append(String.format("'orderAmount':'%s'",
							orderInfo.getOrderAmount()));
					sb.append(String.format("'payWay':'%s'",
							orderInfo.getPayWay()));
					sb.append(String.format("'payWayName':'%s'",
							orderInfo.getPayWayName()));

					Log.i(CLASS_NAME,
							"支付界面关闭:callback orderInfo = " + sb);
					PayResult("", null);
				}
			}


			@Subscribe(event = 13)
			private void onLogoutSucc() {
				// 退出账号成功
				LogoutResult("", null);
			}

			@Subscribe(event = 14)
			private void onLogoutFailed() {
				// 退出账号失败
				LogoutResult("退出账号失败", null);
			}

			
			
			// finish() alone would close the activity but leave the process running, so
			// System.exit follows to end it.
			@Subscribe(event = 15)
			private void onExitSucc() {
				// 退出游戏
				Log.i(CLASS_NAME, "SDK退出");
				AppActivity.getInstance().finish();
	            System.exit(0);
			}

			@Subscribe(event = 16)
			private void onExitCanceled() {
				// 放弃退出
				Log.i(CLASS_NAME, "放弃退出，继续游戏");
			}

		};
		// 注册事件监听
		UCGameSdk.defaultSdk().registerSDKEventReceiver(m_eventReceiver);
		
		m_uiThreadProcess.add(PROCESS_INIT);
		
	}
	
	/**
	 * The config argument is ignored, because the SDK identifiers, landscape orientation and user
	 * switching are fixed here. Initialisation completes asynchronously through onInitSucc or
	 * onInitFailed.
	 */
	@Override
	public void Init(Map<String, Object> config){
		// 调用SDK初始化方法
		// 创建GameParamInfo对象，传入游戏传递的参数
		GameParamInfo gameParamInfo = new GameParamInfo();
		gameParamInfo.setCpId(25622);
		gameParamInfo.setGameId(734106);
		gameParamInfo.setServerId(0);
		gameParamInfo.setEnableUserChange(true);
		// 横屏
		gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("debugMode", false);// 关闭sdk调试模式
		sdkParams.put("gameParams", gameParamInfo);
		sdkParams.put("pullup_info",pullupInfo);
        System.out.println("Platform pullupInfo " +pullupInfo);
		try{
			UCGameSdk.defaultSdk().initSdk(AppActivity.getInstance(), sdkParams);
		} catch (AliLackActivityException e) {
			// 初始化SDK时activity没有传入
			e.printStackTrace();
		}
	}

	/**
	 * config is not used. A normal return only starts the SDK login, and the token arrives later
	 * in onLoginSucc or a failure in onLoginFailed.
	 */
	@Override
	public void Login(Map<String, Object> config){
		try {
			// 调用sdk登录
			UCGameSdk.defaultSdk().login(AppActivity.getInstance(), null);
		} catch (AliNotInitException e) {
			// 未调用初始化或正在初始化时，异常处理
			LoginResult("SDK登录失败:未初始化或正在初始化时，异常处理", null);
		} catch (AliLackActivityException e) {
			// 传入activity为空的情况下，异常处理
			LoginResult("SDK登录失败:activity为空，异常处理", null);
		}
	}

	/**
	 * Only failures thrown at call time are reported here; the normal outcome comes through
	 * onLogoutSucc or onLogoutFailed.
	 */
	@Override
	public void Logout(){
		
		try {
			// 调用sdk退出账号
			UCGameSdk.defaultSdk().logout(AppActivity.getInstance(), null);
		} catch (AliNotInitException e) {
			// 未调用初始化或正在初始化时，异常处理
			LogoutResult("未初始化或正在初始化时，异常处理", null);
		} catch (AliLackActivityException e) {
			// 传入activity为空的情况下，异常处理
			LogoutResult("activity为空，异常处理", null);
		}
	}
	
	@Override
	public void AccountCenter(){
	}

	@Override
	public void UserInfo(Map<String, Object> config){
		// 提交角色数据
        SDKParams sdkParams = new SDKParams();
        // sdkParams is filled from config through its put(String, Object) method. config must not
        // be null, since the loop below iterates it.
        SetClassParamByFuncName(sdkParams, config, "put", String.class, Object.class);

        for(Map.Entry<String,Object> entry : config.entrySet())
        {
            System.out.println("Platform UserInfo param " + entry.getKey() +" = "+ entry.getValue());
        }


		// Every failure here is only printed and no result method is called, so the caller gets no
		// answer about the submitted role data.
		try {
			UCGameSdk.defaultSdk().submitRoleData(AppActivity.getInstance(), sdkParams);
		} catch (IllegalArgumentException e) {
            System.out.println("Platform UserInfo IllegalArgumentException " + e.getMessage());
		} catch (AliNotInitException e) {
			// 未调用初始化或正在初始化时，异常处理
            System.out.println("Platform UserInfo AliNotInitException " + e.getMessage());
		} catch (AliLackActivityException e) {
			// 传入activity为空的情况下，异常处理
            System.out.println("Platform UserInfo AliLackActivityException " + e.getMessage());
		} catch (Exception e) {
            System.out.println("Platform UserInfo Exception " + e.getMessage());
            e.printStackTrace();
        }
		
	}

	/**
	 * The parameters are built as in UserInfo. The three SDK exceptions go to PayResult with a
	 * message, but any other exception is only printed and produces no PayResult.
	 */
	@Override
	public void Pay(Map<String, Object> config){
		SDKParams sdkParams = new SDKParams();
		SetClassParamByFuncName(sdkParams, config, "put", String.class, Object.class);
		for(Map.Entry<String,Object> entry : config.entrySet())
        {
            System.out.println("Platform pay params " + entry.getKey() +" = "+ entry.getValue());
        }
		try {
			UCGameSdk.defaultSdk().pay(AppActivity.getInstance(), sdkParams);
		} catch (IllegalArgumentException e) {
			// 传入参数错误异常处理
			PayResult("支付失败:传入参数错误异常处理", null);
		} catch (AliNotInitException e) {
			//未初始化或正在初始化时，异常处理
			PayResult("支付失败:未初始化或正在初始化时，异常处理", null);
		} catch (AliLackActivityException e) {
			//传入activity为空的情况下，异常处理
			PayResult("支付失败:activity为空，异常处理", null);
		}   catch (Exception e) {
            System.out.println("Platform pay Exception " + e.getMessage());
            e.printStackTrace();
        }
		
	}
	/**
	 * Any outcome comes later through onExitSucc, which ends the process, or onExitCanceled.
	 * Exceptions thrown here are caught and produce no result.
	 */
	@Override
	public void Exit(){
		try {
			UCGameSdk.defaultSdk().exit(AppActivity.getInstance(), null);
		} catch (AliNotInitException e) {
		} catch (AliLackActivityException e) {
		}
	}

	
	
}
