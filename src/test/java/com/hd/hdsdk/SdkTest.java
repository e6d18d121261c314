/*
 * Robolectric tests drive the M4399Sdk singleton through metadata lookup, the offline dialog, init
 * wiring, login tickets and payment against a local OrderServer. Every SDK callback appends its
 * string to results, so assertions check the list's size and its entries in arrival order. Tests
 * swap the static M4399Sdk.mOpeCenter and GlobalParams.URL to route calls to fakes or to the local
 * server.
 */
package com.hd.hdsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.hd.hdsdk.m4399.M4399Sdk;
import com.hd.hdsdk.net.GlobalParams;
import com.hd.hdsdk.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import orderserver.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	private Activity activity;
	private final M4399Sdk sdk = M4399Sdk.getInstance();
	/**
	 * Collects every string passed to the init, login and pay callbacks, in arrival order.
	 */
	private final List<String> results = new ArrayList<String>();

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so it can show dialogs and
		// start other activities.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void metaDataGivesValueOrNull() throws Exception {
		Bundle metaData = new Bundle();
		metaData.putString("HD_CHANNEL", "4399");
		// Writes the Bundle straight into the package's ApplicationInfo, so metadata reads see
		// HD_CHANNEL without any manifest entry.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
				activity.getPackageName()).applicationInfo.metaData = metaData;
		assertEquals("4399", Utils.getStringMetaData(activity, "HD_CHANNEL"));
		assertNull(Utils.getStringMetaData(activity, "HD_OTHER"));
	}

	@Test
	public void noNetworkShowsDialogAndSettings() {
		// With no active network, init is expected to stop at the dialog instead of reaching the
		// operate center.
		shadowOf((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// Cleared first, so the final assertNull proves that this call left it unset and not an
		// earlier test.
		M4399Sdk.mOpeCenter = null;
		sdk.initSdk(activity, results::add);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Drains work posted to the main looper, so anything the click scheduled has run before
		// the started activity is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity)
				.getNextStartedActivityForResult().intent.getAction());
		assertNull(M4399Sdk.mOpeCenter);
	}

	@Test
	public void initReachesSdkAndAccountChangesReachGame() {
		final AtomicReference<OperateCenter.OnInitGloabListener> listener = new AtomicReference<>();
		OperateCenter center = new OperateCenter() {
			{
				// The instance initializer stores this subclass in the protected static field, so
				// OperateCenter.getInstance hands it to the SDK.
				instance = this;
			}

			@Override
			public void init(Context context, OnInitGloabListener l) {
				// Captures the listener the SDK registers, so account events can be fired at it
				// directly; super.init still reports init finished at once.
				listener.set(l);
				super.init(context, l);
			}
		};
		sdk.initSdk(activity, results::add);
		assertSame(center, M4399Sdk.mOpeCenter);
		// A logout and then a switch to user 2 are together expected to give exactly two results,
		// the second of them null.
		listener.get().onUserAccountLogout(true, 0);
		listener.get().onSwitchUserAccountFinished(new User("2", "t", "n"));
		assertEquals(2, results.size());
		assertNull(results.get(1));
	}

	@Test
	public void loginHandsEncryptedTicket() throws Exception {
		// The stub login reads these properties as the uid and the token.
		System.setProperty("operate.uid", "1001");
		System.setProperty("operate.state", "token-1");
		// Null init callback, because this test only watches the login callback.
		sdk.initSdk(activity, null);
		sdk.doLogin(results::add);
		JSONObject ticket = new JSONObject(results.get(0));
		assertEquals(Config.HD_APPID, ticket.getString("appId"));
		// The data field decrypts with the order server's decrypt to JSON holding token, userid
		// and channel.
		JSONObject data = new JSONObject(OrderServer.decrypt(ticket
				.getString("data")));
		assertEquals("token-1", data.getString("token"));
		assertEquals("1001", data.getString("userid"));
		assertEquals(Config.CHANNELID, data.getString("channel"));

		// With uid still set, the stub reports a login with an empty token; no ticket is expected,
		// so results stays at one.
		System.clearProperty("operate.state");
		sdk.doLogin(results::add);
		// Cleared so the account does not linger into later tests in the same JVM.
		System.clearProperty("operate.uid");
		assertEquals(1, results.size());
	}

	@Test
	public void payChargesOrderFromServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server address to
		// build the URL.
		HttpServer server = OrderServer.start(0);
		GlobalParams.URL = "http://127.0.0.1:" + server.getAddress().getPort()
				+ "/order";
		sdk.initSdk(activity, null);
		try {
			// The stub recharge always reports unpaid, so the first order is expected to end with
			// state 0.
			pay(order("6"));
			assertEquals("0", new JSONObject(results.get(0)).getString("state"));

			final List<String> charged = new ArrayList<String>();
			// Replaces the operate center with one whose recharge succeeds at once and records the
			// price and order number it was given.
			M4399Sdk.mOpeCenter = new OperateCenter() {
				@Override
				public void recharge(Context context, int price, String orderNo,
						String subject, OnRechargeFinishedListener listener) {
					charged.add(price + " " + orderNo);
					listener.onRechargeFinished(true, 0, "");
				}
			};
			pay(order("6"));
			assertEquals("1", new JSONObject(results.get(1)).getString("state"));
			// The string price "6" is expected to arrive as int 6, together with the server-issued
			// order number "HD" plus digits, for example "6 HD123".
			assertTrue(charged.get(0).matches("6 HD\\d+"));

			JSONObject lacking = order("6");
			lacking.remove("paramProductDes");
			// Without paramProductDes a callback is still expected, with state 0 as checked below.
			pay(lacking);
			// 下单失败、应答为空也回调失败
			server.createContext("/no", e -> {
				// 14 is the exact byte length of {"status":"0"}, a well-formed refusal.
				e.sendResponseHeaders(200, 14);
				e.getResponseBody().write("{\"status\":\"0\"}".getBytes());
				e.close();
			});
			for (String path : new String[] { "/no", "/x" }) {
				// Only the last path segment is swapped: .../order becomes .../no, then .../no
				// becomes .../x, which no context serves, so the server answers 404.
				GlobalParams.URL = GlobalParams.URL.replaceAll("/[a-z]*$", path);
				pay(order("6"));
			}
			// Five callbacks in all: the two charges plus three failures (missing field, refusal,
			// 404).
			assertEquals(5, results.size());
			for (String result : results.subList(2, 5)) {
				assertEquals("0", new JSONObject(result).getString("state"));
			}
		} finally {
			// Stopped in finally, so the port is released even when an assertion fails.
			server.stop(0);
		}
	}

	/**
	 * Every field carries its own name as its value and only paramPrice is real; the order server
	 * checks only the signature and the decrypted JSON shape.
	 */
	private JSONObject order(String price) throws Exception {
		JSONObject json = new JSONObject();
		for (String name : new String[] { "paramBillNo", "paramBillTitle",
				"paramUserId", "paramRoleId", "paramZoneId", "paramRoleLevel",
				"paramAppId", "paramProductOrignalPrice", "paramProductCount",
				"paramProductId", "paramNoteTwo", "paramUserName",
				"paramProductDes" }) {
			json.put(name, name);
		}
		// JSONObject.put returns the same object, so the filled order is returned directly.
		return json.put("paramPrice", price);
	}

	// 下单并等待回调
	private void pay(JSONObject json) throws Exception {
		// Snapshot of the count, so the loop below waits for exactly one new result.
		int count = results.size();
		sdk.pay(activity, "extend", json.toString(), results::add);
		// Polls at most 100 times at 30 ms each, about 3 s, idling the main looper each round so
		// callbacks posted there can run. On timeout it returns silently and the caller's
		// assertions fail.
		for (int i = 0; i < 100 && results.size() == count; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
