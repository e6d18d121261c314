/*
 * A background task that builds an order JSON from a PayModel and encrypts it. It signs the
 * encrypted message and posts appid, message and sign to GlobalParams.URL. It passes the raw
 * response string, or null on any error, to the subclass's onPostExecute.
 */
package com.hd.hdsdk.net;

import android.os.AsyncTask;

import com.hd.hdsdk.Config;
import com.hd.hdsdk.encrypt.AES256;
import com.hd.hdsdk.encrypt.Base64;
import com.hd.hdsdk.encrypt.MD5Encrypt;
import com.hd.hdsdk.model.PayModel;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class AsycTask extends AsyncTask<Object, Void, String>{

	@Override
	protected abstract void onPostExecute(String result);

	@Override
	protected String doInBackground(Object... params) {
		return getData(params);
	}
	
	/**
	 * One map per task instance, cleared at the start of each getData call so no earlier entries
	 * remain.
	 */
	private HashMap<String, String> param =  new  HashMap<String, String>();

	private  String getData(Object[] params) {
		String result = null;
	    try {
	    	param.clear();
	    	
			HttpClientUtil util = new HttpClientUtil();
			JSONObject data = new JSONObject();
			data.put("channelid", Config.CHANNELID);
			// The first execute argument must be a PayModel; anything else throws, is caught, and
			// the result is null.
			PayModel model = (PayModel) params[0];
			data.put("userId", model.getUserId());
			data.put("goodstNo", model.getProductId());
			data.put("price", model.getPrice());
			data.put("note1", model.getNoteOne());
			data.put("note2", model.getNoteTwo());
			data.put("appSerialNumber", model.getOrderNo());
			data.put("nickname", model.getUserName());
			data.put("serverid", model.getServerId());
			data.put("goodsName", "");
			data.put("goodsNumber", model.getProductCount());
			data.put("extend", model.getNoteOne());
			
			String message = data.toString();
			byte[] after = AES256.encrypt(message.getBytes(), AES256.initkey());
			message = Base64.encode(after);
			message = message.replace("+", "%2B");
			// The sign is the MD5 of appid, the "+"-replaced message and the app key joined in
			// that order.
			String preSign = Config.HD_APPID + message + Config.HD_APPKEY;
			String sign = MD5Encrypt.MD5Encode(preSign);

			param.put("appid", Config.HD_APPID);
			param.put("message", message);
			param.put("sign", sign);

			result = util.sendPost(GlobalParams.URL, param);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null when any step throws, and the subclass then receives null.
		return result;
		
	}
}
