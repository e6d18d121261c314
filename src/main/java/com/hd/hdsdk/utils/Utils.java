/*
 * Static helpers for the SDK. They read manifest meta-data, test strings for emptiness, and build
 * the pay result JSON given to PayCallBack. They also show a no-network dialog that leads either
 * to system settings or to process exit.
 */
package com.hd.hdsdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

public class Utils {
	
	/**
	 * 获取Metadata对象
	 * 
	 * @return
	 */
	public static Bundle getMetaData(Context context) {
		// Stays null if the package lookup fails, so callers must handle a null Bundle.
		Bundle bundle = null;
		try {
			PackageManager pkm = context.getPackageManager();
			ApplicationInfo app = pkm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			bundle = app.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return bundle;
	}

	/**
	 * 根据key获取对应的value
	 * 
	 * @param metaName
	 * @return
	 */
	public static String getStringMetaData(Context context, String metaName) {
		Bundle bundle = getMetaData(context);
		if (bundle == null) {
			return null;
		}
		// Null when the key is absent or its value is not a string.
		return bundle.getString(metaName);
	}

	public static boolean isEmpty(String str) {
		// For example null, "", "null" and " null " all count as empty, but "  " does not, because
		// only the "null" check trims.
		return str == null || "".equals(str) || "null".equals(str.trim());
	}
	
	/**
	 * 充值状态
	 * 
	 * @param success
	 * @return
	 */
	public static String isPaySuccess(boolean success) {
		// For example, true yields {"message":"充值成功","state":"1"} and false yields state "0".
		try {
			JSONObject object = new JSONObject();
			if (success) {
				object.put("message", "充值成功");
				object.put("state", "1");
			} else {
				object.put("message", "充值取消或失败");
				object.put("state", "0");
			}
			return object.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Null only if building the JSON throws.
			return null;
		}

	}

	// 提示没有网络
	public static void DialogNoNet(final Activity pContext) {
		AlertDialog.Builder ab = new AlertDialog.Builder(pContext);
		ab.setMessage("网络未连接,请设置网络");
		ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(
						android.provider.Settings.ACTION_SETTINGS);
				// Opens the system settings screen with request code 0.
				pContext.startActivityForResult(intent, 0);
			}
		});
		ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Ends the whole process at once instead of closing only the dialog.
				System.exit(0);
			}
		});
		ab.show();

	}
	
}
