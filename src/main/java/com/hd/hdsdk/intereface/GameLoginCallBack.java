/*
 * Single-method callback that hands the game the login result as one string.
 */
package com.hd.hdsdk.intereface;

public interface GameLoginCallBack {
	// 登录票据
	void login(String result);
}
