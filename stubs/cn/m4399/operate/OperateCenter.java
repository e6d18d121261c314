/*
 * 替身(stand-in):渠道的运营SDK由游戏自带,没有仓库提供,这里只有本项目调用的成员。
 * login 登录系统属性 operate.uid、operate.state(token)、operate.name 指定的帐号;
 * recharge 是计费,总是回答未支付。
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateCenter {
	protected static OperateCenter instance;
	private OperateCenterConfig config;
	private User user = new User("", "", "");

	public interface OnInitGloabListener {
		void onInitFinished(boolean isLogin, User userInfo);

		void onUserAccountLogout(boolean fromUserCenter, int resultCode);

		void onSwitchUserAccountFinished(User userInfo);
	}

	public interface OnLoginFinishedListener {
		void onLoginFinished(boolean isLogin, int resultCode, User userInfo);
	}

	public interface OnRechargeFinishedListener {
		void onRechargeFinished(boolean success, int resultCode,
				String recommendContent);
	}

	protected OperateCenter() {
	}

	public static OperateCenter getInstance() {
		if (instance == null) {
			instance = new OperateCenter();
		}
		return instance;
	}

	public void setConfig(OperateCenterConfig config) {
		this.config = config;
	}

	public void init(Context context, OnInitGloabListener listener) {
		listener.onInitFinished(isLogin(), user);
	}

	public void login(Context context, OnLoginFinishedListener listener) {
		// Login reads system properties here; the 4399 SDK shows a login screen.
		user = new User(System.getProperty("operate.uid", ""),
				System.getProperty("operate.state", ""),
				System.getProperty("operate.name", ""));
		listener.onLoginFinished(isLogin(), isLogin() ? 0 : 1, user);
	}

	public boolean isLogin() {
		return !user.getUid().isEmpty();
	}

	public void recharge(Context context, int price, String orderNo,
			String subject, OnRechargeFinishedListener listener) {
		// Recharge fails at once here; the 4399 SDK shows a payment screen.
		listener.onRechargeFinished(false, 1, "未支付");
	}
}
