/*
 * Calls MyGsonParser.getData against a local HTTP server with a 500 ms timeout and checks each
 * outcome. A 200 answer is parsed into a MessageResult. A 404, a slow answer and a refused
 * connection each give null, with the server-error or the timeout toast.
 */
package parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.selvorix.gcm.MessageResult;
import com.selvorix.puri.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyGsonParserTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which url() reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "{\"status\":\"ok\",\"message\":\"hello\"}".getBytes(StandardCharsets.UTF_8);
			// /slow sleeps 1.5 s, three times the 500 ms timeout, so the read times out.
			if (exchange.getRequestURI().getPath().equals("/slow")) {
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
				}
			}
			// Every path gets the same JSON, and only /missing is answered with 404.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Object get(String url, Object object) {
		Object result = new MyGsonParser().getData(url, object, 500, app);
		// Idling runs any toast posted to the main looper before the caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void getDataParsesTheAnswerOrRaisesTheAlert() throws Exception {
		MessageResult given = new MessageResult();
		MessageResult result = (MessageResult) get(url("/ok"), given);
		assertEquals("ok", result.status);
		assertEquals("hello", result.message);
		assertNull(ShadowToast.getLatestToast());

		assertNull(get(url("/missing"), given));
		assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());

		assertNull(get(url("/slow"), given));
		assertEquals(app.getString(R.string.timeout), ShadowToast.getTextOfLatestToast());

		// Binding then closing a socket leaves a free port with no listener, so connecting there
		// is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		assertNull(get("http://127.0.0.1:" + closed.getLocalPort() + "/", given));
		assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
	}
}
