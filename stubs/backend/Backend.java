// Replacement for the app's backend at apps.selvorix-backend.example, which can't be had here: it
// keeps each registered device and answers JSON worked out from them. stubs/hosts points that name
// at 127.0.0.1 through -Djdk.net.hosts.file.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {

	// Each registered device: city_name, device_type and device_token, decoded.
	public static final List<Map<String, String>> devices = new CopyOnWriteArrayList<Map<String, String>>();
	private static HttpServer server;

	// Starts the server on 127.0.0.1:80 once; later calls find it running.
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/backend.php/cgws/registercitydevice", exchange -> {
			if (!exchange.getRequestMethod().equals("POST")) {
				exchange.sendResponseHeaders(405, -1);
				exchange.close();
				return;
			}
			Map<String, String> device = new HashMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] field = pair.split("=", 2);
				device.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
						field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
			}
			boolean known = devices.stream()
					.anyMatch(d -> Objects.equals(d.get("device_token"), device.get("device_token")));
			if (!known) {
				devices.add(device);
			}
			byte[] answer = ("{\"status\":\"success\",\"message\":\"device "
					+ (known ? "already registered" : "registered") + ", " + devices.size()
					+ " in all\"}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}
}
