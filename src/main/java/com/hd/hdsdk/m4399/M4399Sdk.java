/*
 * Connects a game to the 4399 operate center for setup, login and payment. initSdk saves the
 * Activity and callback and checks the network, then configures and starts OperateCenter on the UI
 * thread, storing it in the static mOpeCenter. doLogin starts the platform login and turns the
 * returned user state and uid into an AES-encrypted, Base64 payload for the game's login callback.
 * pay turns a JSON order into a PayModel and starts a TaskThread, which posts the order to the
 * server and then calls mOpeCenter.recharge. initSdk must have finished its UI-thread setup before
 * doLogin or pay, since both rely on pContext and mOpeCenter.
 */
package com.hd.hdsdk.m4399;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.hd.hdsdk.Config;
import com.hd.hdsdk.encrypt.AES256;
import com.hd.hdsdk.encrypt.Base64;
import com.hd.hdsdk.intereface.GameLoginCallBack;
import com.hd.hdsdk.intereface.InitCallBack;
import com.hd.hdsdk.intereface.PayCallBack;
import com.hd.hdsdk.model.LoginRuslutModel;
import com.hd.hdsdk.model.PayModel;
import com.hd.hdsdk.net.TaskThread;
import com.hd.hdsdk.utils.APNUtil;
import com.hd.hdsdk.utils.Logger;
import com.hd.hdsdk.utils.Utils;

import org.json.JSONObject;

public class M4399Sdk {
	private static final String TAG = "Sdk";
	/**
	 * Created lazily on the first getInstance call and then reused.
	 */
	private static M4399Sdk m4399;

	private M4399Sdk() {

	}

	public static M4399Sdk getInstance() {
		if (m4399 == null) {
			m4399 = new M4399Sdk();
		}
		return m4399;
	}

	/**
	 * Set only by initSdk and used later by doLogin, so it is null until initSdk has been called.
	 */
	private Activity pContext;
	private InitCallBack initCallBack;

	// 初始化SDK
	public void initSdk(Activity context, InitCallBack initCallBack) {
		this.pContext = context;
		this.initCallBack = initCallBack;
		
		// With no network, this shows the settings-or-exit dialog and returns before SdkInit, so
		// mOpeCenter is not set by this call.
		if (!APNUtil.isNetworkAvailable(pContext)) {
			Utils.DialogNoNet(pContext);
			return;
		}
		// SdkInit is posted to the UI thread, so mOpeCenter may still be unset when initSdk
		// returns.
		pContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SdkInit();
			}
		});

	}

	/**
	 * Static so TaskThread can start the recharge through it; it is assigned only in SdkInit.
	 */
	public static OperateCenter mOpeCenter;

	@SuppressLint("InlinedApi")
	private void SdkInit() {
		Log.i(TAG, "SdkInit init....");
		mOpeCenter = OperateCenter.getInstance();
		OperateCenterConfig.Builder builder = new OperateCenterConfig.Builder(
				pContext);
		// The game key comes from Config.APPID, and the platform UI is locked to sensor landscape.
		OperateCenterConfig opeConfig = builder
				.setDebugEnabled(false)
				.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
				.setPopLogoStyle(
						OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
				.setPopWinPosition(
						OperateCenterConfig.PopWinPosition.POS_LEFT)
				.setSupportExcess(true)
				.setGameKey(Config.APPID).build();
				
		mOpeCenter.setConfig(opeConfig);
		mOpeCenter.init(pContext, new OperateCenter.OnInitGloabListener() {

			@Override
			public void onUserAccountLogout(boolean fromUserCenter,
					int resultCode) {
				Log.d(TAG, "注销帐号");
				// Both logout and account switch report switchCount(null), so the game sees either
				// one as leaving the current account.
				initCallBack.switchCount(null);
			}

			@Override
			public void onSwitchUserAccountFinished(User userInfo) {
				Log.d(TAG, "Switch Account: " + userInfo.toString());
				initCallBack.switchCount(null);
			}

			@Override
			public void onInitFinished(boolean isLogin, User userInfo) {
				Log.i(TAG, "init success");
			}

		});

	}

	private GameLoginCallBack gameLoginCallBack;

	/**
	 * 4399登录
	 * 
	 * @param model
	 */
	private void gameLogin(LoginRuslutModel model) {
		// The token is the user's state string; when Utils.isEmpty treats it as empty (null, "" or
		// "null"), the login callback is never called.
		if (Utils.isEmpty(model.getToken()))
			return;
		try {
			JSONObject data = new JSONObject();
			JSONObject re = new JSONObject();
			data.put("token", model.getToken());
			data.put("userid", model.getUserId());
			data.put("channel", Config.CHANNELID);
			// The JSON holding token, userid and channel is encrypted with the key from
			// AES256.initkey and then Base64-encoded.
			byte[] after = AES256.encrypt(data.toString().getBytes(),
					AES256.initkey());
			String message = Base64.encode(after);
			// Only '+' is percent-encoded as "%2B"; every other Base64 character is left as it is.
			message = message.replace("+", "%2B");
			re.put("data", message);
			re.put("appId", Config.HD_APPID);
			re.put("time", System.currentTimeMillis() + "");
			Logger.i(TAG, "-----" + re.toString());
			// The game receives a JSON string with data, appId and a millisecond time string; if
			// any step throws, the exception is only printed and the callback is skipped.
			gameLoginCallBack.login(re.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 充值
	 * 
	 * @param extendsParams
	 * @param json
	 * @param payCallBack
	 */
	public void pay(Context context,String extendsParams, String json, PayCallBack payCallBack) {
		try {
			JSONObject object = new JSONObject(json);
			PayModel payModel = new PayModel();
			// getString throws when a key is missing, so any one absent field sends the whole
			// order to the catch block and a failure result.
			payModel.setOrderNo(object.getString("paramBillNo")); // 订单号
			payModel.setPrice(object.getString("paramPrice"));
			payModel.setOrderTile(object.getString("paramBillTitle"));
			payModel.setUserId(object.getString("paramUserId"));
			payModel.setRoleId(object.getString("paramRoleId"));
			payModel.setServerId(object.getString("paramZoneId")); // 服务器ID
			payModel.setRoleLevel(object.getString("paramRoleLevel")); // 角色等级
			payModel.setHdAppId(object.getString("paramAppId"));
			payModel.setOrignalPrice(object
					.getString("paramProductOrignalPrice"));
			payModel.setProductCount(object.getString("paramProductCount"));
			payModel.setProductId(object.getString("paramProductId"));
			// extendsParams becomes note one, which AsycTask sends as both note1 and extend.
			payModel.setNoteOne(extendsParams);
			payModel.setNoteTwo(object.getString("paramNoteTwo"));
			payModel.setUserName(object.getString("paramUserName")); // 角色名称
			payModel.setProductDes(object.getString("paramProductDes"));

			TaskThread task = new TaskThread(context, payModel, payCallBack);
			// AsycTask.getData reads the model from params[0], so it must be passed here as well
			// as to the constructor.
			task.execute(payModel);

		} catch (Exception e) {
			e.printStackTrace();
			// The caller gets the failure JSON from Utils.isPaySuccess(false), with state "0".
			payCallBack.result(Utils.isPaySuccess(false));
		}
	}
	
	/**
	 * 登录
	 */
	public void doLogin(GameLoginCallBack loginCallBack) {
		this.gameLoginCallBack = loginCallBack;
		// The listener runs whatever the login outcome and always turns userInfo's state and uid
		// into the login payload.
		mOpeCenter.login(pContext, new OperateCenter.OnLoginFinishedListener() {

			@Override
			public void onLoginFinished(boolean isLogin, int resultCode,
					final User userInfo) {
				Log.d(TAG, "Login: " + userInfo.toString());
				try {
					String name = userInfo.getName();
					String nick = userInfo.getNick();
					String state = userInfo.getState();
					String uid = userInfo.getUid();
					Log.i(TAG, "Name:" + name + ",Nick:" + nick + ",State:"
							+ state + ",Uid" + uid);
					LoginRuslutModel model = new LoginRuslutModel();
					// The platform's state string is sent as the token, and the uid as the user
					// id.
					model.setToken(userInfo.getState());
					model.setUserId(userInfo.getUid());
					gameLogin(model);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// This reads the login flag straight after starting the login flow, before the listener
		// has necessarily run.
		Log.d(TAG, "isLogin: " + mOpeCenter.isLogin());

	}

}
