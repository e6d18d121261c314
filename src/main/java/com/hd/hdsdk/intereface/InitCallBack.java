/*
 * Single-method callback for account events; the string it receives may be null.
 */
package com.hd.hdsdk.intereface;

public interface InitCallBack {
	// 切换或注销帐号
	void switchCount(String result);
}
