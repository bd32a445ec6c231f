package com.elnerex.sy4399.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the game's app server, on 127.0.0.1: get_access_token.php?code= issues a new token
 * for each code, for the account that code signed in (a new account for each new code), and
 * get_user_info.php?access_token= answers the account a token was issued for; an empty code or an unknown
 * token is an HTTP 400 error.
 */
public class AppServer {
	private final HttpServer mServer;
	private final AtomicInteger mNextUid = new AtomicInteger(10001);
	private final Map<String, String> mAccounts = new ConcurrentHashMap<String, String>(); // code → uid
	private final Map<String, String> mTokens = new ConcurrentHashMap<String, String>(); // token → uid

	public AppServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/get_access_token.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String code = param(exchange, "code=");
				if (code.isEmpty()) {
					reply(exchange, 400, "{\"error\":\"no code\"}");
					return;
				}
				String uid = mAccounts.computeIfAbsent(code, c -> String.valueOf(mNextUid.getAndIncrement()));
				String token = UUID.randomUUID().toString().replace("-", "");
				mTokens.put(token, uid);
				reply(exchange, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":3600}");
			}
		});
		mServer.createContext("/get_user_info.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String uid = mTokens.get(param(exchange, "access_token="));
				if (uid == null) {
					reply(exchange, 400, "{\"error\":\"invalid access_token\"}");
				} else {
					reply(exchange, 200, "{\"id\":\"" + uid + "\",\"name\":\"player" + uid + "\"}");
				}
			}
		});
		mServer.start();
	}

	/** The address that the app server's php paths go after. */
	public String url() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	public void stop() {
		mServer.stop(0);
	}

	private static String param(HttpExchange exchange, String prefix) {
		String query = exchange.getRequestURI().getRawQuery();
		return query != null && query.startsWith(prefix) ? URLDecoder.decode(query.substring(prefix.length()), StandardCharsets.UTF_8) : "";
	}

	private static void reply(HttpExchange exchange, int status, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
