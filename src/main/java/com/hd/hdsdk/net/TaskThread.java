/*
 * Handles the server's order reply on the UI thread and, when its status is "1", starts a 4399
 * recharge for that order number at the model's price. Any other status, an unparsable reply, or a
 * failed recharge reports the failure JSON to the PayCallBack. It relies on M4399Sdk.mOpeCenter
 * having been set by initSdk.
 */
package com.hd.hdsdk.net;

import android.content.Context;
import android.util.Log;

import cn.m4399.operate.OperateCenter;

import com.hd.hdsdk.intereface.PayCallBack;
import com.hd.hdsdk.m4399.M4399Sdk;
import com.hd.hdsdk.model.PayModel;
import com.hd.hdsdk.utils.Utils;

import org.json.JSONObject;

public class TaskThread extends AsycTask{
	
	private PayModel model;
	private Context context;
	private PayCallBack payCallBack;
	private static final String SUCCESS = "1";
	protected static final String TAG ="TaskThread";

	public TaskThread(Context context ,PayModel model,PayCallBack payCallBack) {
		this.model = model;
		this.context = context;
		this.payCallBack = payCallBack;
	}
	
	@Override
	protected void onPostExecute(String result) {
		Log.i(TAG, "pay result...." + result);
		sdkPay(result);
	}

	
	/**
	 * 返回的result
	 * 
	 * @param json
	 */
	private void sdkPay(String json) {
		try {
			// A null or malformed reply throws here and falls to the catch block, which reports
			// failure.
			JSONObject obj = new JSONObject(json);
			// optString yields "" when status is missing, so that case is reported as failure.
			String status = obj.optString("status");
			if (status.equals(SUCCESS)) {
				String orderNo = obj.optString("orderNo");

				payReslut(orderNo);

			} else {
				payCallBack.result(Utils.isPaySuccess(false));
			}
		} catch (Exception e) {
			Log.i(TAG, "获取订单号失败");
			e.printStackTrace();
			payCallBack.result(Utils.isPaySuccess(false));
		}

	}

	/**
	 * 获取订单号支付
	 * @param orderNo
	 */
	private void payReslut(String orderNo) {
		// The price must be a whole number: "6" becomes 6, but "6.00" throws
		// NumberFormatException, which sdkPay's catch reports as failure.
		M4399Sdk.mOpeCenter.recharge(context, Integer.valueOf(model.getPrice()),
				orderNo, "", new OperateCenter.OnRechargeFinishedListener() {

					@Override
					public void onRechargeFinished(boolean success,
							int resultCode, String recommendContent) {
						Log.d(TAG, "Pay: [" + success + ", " + resultCode
								+ ", " + recommendContent + "]");
						// success alone decides the result; resultCode and recommendContent are
						// only logged.
						if(success){
							Log.i(TAG, "支付成功");
							payCallBack.result(Utils.isPaySuccess(true));
						}else{
							payCallBack.result(Utils.isPaySuccess(false));
						}
					}

				});

	}
	
}
