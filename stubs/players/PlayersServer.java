/*
 * Stand-in for the game's online players server, which can't be had here. Run with the JDK alone:
 *   java stubs/players/PlayersServer.java [port]      (port 8765 unless given)
 * GET /players?app=APP&mode=MODE&score=N keeps, per app and mode, every score of 0 or more, and
 * answers "N players" (the scores kept for that app and mode), then the best five, best first,
 * as "1. 12". Without app or mode the answer is 400.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayersServer {
	static final Map<String, List<Integer>> scores = new HashMap<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/players", PlayersServer::players);
		server.start();
		System.out.println("players server on http://localhost:" + port + "/players");
	}

	static void players(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		int status = 200;
		StringBuilder answer = new StringBuilder();
		try {
			String app = query.get("app"), mode = query.get("mode");
			if (app == null || mode == null) throw new IllegalArgumentException("app and mode are needed");
			int score = Integer.parseInt(query.getOrDefault("score", "-1"));
			synchronized (scores) {
				List<Integer> kept = scores.computeIfAbsent(app + "\n" + mode, k -> new ArrayList<>());
				if (score >= 0) kept.add(score);
				List<Integer> best = new ArrayList<>(kept);
				best.sort(Collections.reverseOrder());
				answer.append(kept.size()).append(" players\n");
				for (int i = 0; i < Math.min(5, best.size()); i++) answer.append(i + 1).append(". ").append(best.get(i)).append('\n');
			}
		} catch (IllegalArgumentException e) {
			status = 400;
			answer.append(e.getMessage()).append('\n');
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
