// Stand-in for the survey server, for tests and the example; the real server is not part of
// this project. Run from the project's folder: java stubs/SurveyServer.java [port]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SurveyServer {
	/** Each request's parameters and each response taken, as printed. */
	public final List<String> log = new CopyOnWriteArrayList<>();
	public final HttpServer http;

	public SurveyServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/fetch", exchange -> reply(exchange, fetch(exchange.getRequestURI().getRawQuery())));
		http.createContext("/response", exchange -> reply(exchange, response(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
		http.start();
		System.out.println("Survey server stand-in listening on port " + http.getAddress().getPort());
	}

	public static void main(String[] args) throws IOException {
		new SurveyServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	private void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	private String fetch(String query) throws IOException {
		Map<String, String> params = new TreeMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] keyValue = pair.split("=", 2);
			params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
		}
		print("fetch " + params);
		if (params.getOrDefault("publisher_key", "").isEmpty() || params.getOrDefault("app_id", "").isEmpty()) {
			return error("MISSING_PUBLISHER_KEY_OR_APP_ID");
		}
		String surveyId = params.getOrDefault("surveyId", "");
		Path file = Path.of("stubs", "surveys", surveyId + ".json");
		if (!surveyId.matches("\\w+") || !Files.exists(file)) {
			return error("UNKNOWN_SURVEY");
		}
		return "{\"responseId\":\"0\",\"survey\":" + Files.readString(file).trim() + "}";
	}

	private String response(String body) {
		print("response " + body);
		// A response is an object with a survey ID and a list of answers.
		if (!body.matches("(?s)\\s*\\{.*\"surveyId\"\\s*:\\s*\".*\"answers\"\\s*:\\s*\\[.*]\\s*}\\s*")) {
			return error(body.isBlank() ? "EMPTY_RESPONSE" : "UNREADABLE_RESPONSE");
		}
		return "{\"responseId\":\"0\"}";
	}

	private static String error(String code) {
		return "{\"responseId\":\"1\",\"errorCode\":\"" + code + "\"}";
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
