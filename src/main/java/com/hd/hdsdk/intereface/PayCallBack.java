/*
 * Single-method callback that gives the game the payment outcome as one JSON string.
 */
package com.hd.hdsdk.intereface;

public interface PayCallBack {
	// 充值状态
	void result(String result);
}
