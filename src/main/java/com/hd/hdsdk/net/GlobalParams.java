/*
 * Holds the order-server address in a mutable static field; the tests reassign it at run time.
 */
package com.hd.hdsdk.net;

public class GlobalParams {
	// 订单服务器地址,默认是本机的订单服务器替身
	public static String URL = "http://127.0.0.1:8399/order";
}
