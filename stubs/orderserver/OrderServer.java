/*
 * 替身(stand-in):SDK厂商的订单服务器,本机 127.0.0.1 上的 HTTP 服务。
 * 读取 appid、message、sign,用 HD_APPKEY 验签,用 AES256.initkey() 解密 message,
 * 通过时回答 {"status":"1","orderNo":自己生成的订单号},否则 {"status":"0"}。
 * 手动启动: java -cp target/classes orderserver.OrderServer [端口,默认8399]
 */
package orderserver;

import com.hd.hdsdk.Config;
import com.hd.hdsdk.encrypt.AES256;
import com.hd.hdsdk.encrypt.MD5Encrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class OrderServer {
	private static final AtomicLong SEQ = new AtomicLong();

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8399);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(
				"127.0.0.1", port), 0);
		server.createContext("/order", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8");
				HashMap<String, String> p = new HashMap<String, String>();
				for (String pair : in.useDelimiter("\\A").next().split("&")) {
					String[] kv = pair.split("=", 2);
					p.put(kv[0], kv.length > 1 ? kv[1] : "");
				}
				String reply = "{\"status\":\"0\"}";
				String message = p.get("message");
				String sign = MD5Encrypt.MD5Encode(p.get("appid") + message
						+ Config.HD_APPKEY);
				try {
					if (sign.equals(p.get("sign"))
							&& decrypt(message).startsWith("{")) {
						reply = "{\"status\":\"1\",\"orderNo\":\"HD"
								+ System.currentTimeMillis()
								+ SEQ.incrementAndGet() + "\"}";
					}
				} catch (Exception e) {
					// 解不开的message回答 status 0
				}
				byte[] body = reply.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	/**
	 * 还原 %2B、Base64解码后用 AES256.initkey() 解密
	 */
	public static String decrypt(String message) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE,
				new SecretKeySpec(AES256.initkey(), "AES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(
				message.replace("%2B", "+"))), "UTF-8");
	}
}
