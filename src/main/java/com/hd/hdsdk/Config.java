package com.hd.hdsdk;

/**
 * 游戏的配置,接入时换成游戏自己的参数
 */
public class Config {
	// 4399运营SDK的gamekey
	public static final String APPID = "100000";
	// 渠道ID
	public static final String CHANNELID = "4399";
	// 订单服务器分配的appid
	public static final String HD_APPID = "10001";
	// 订单服务器分配的密钥,32位,也是AES256的密钥
	public static final String HD_APPKEY = "0123456789abcdef0123456789abcdef";
}
