// Stand-in for the satellite-data server, on 127.0.0.1 as the JVM's HTTP proxy:
// <satdata> from s (satellite longitude), l, b (site longitude, latitude).
package satdata;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Locale;

public class SatDataServer {
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			double g = Math.toRadians(param(query, "s") - param(query, "l"));
			double b = Math.toRadians(param(query, "b"));
			double c = Math.cos(g) * Math.cos(b);
			byte[] body = String.format(Locale.ROOT, "<satdata elev=\"%.1f\" dskew=\"%.1f\">",
					Math.toDegrees(Math.atan((c - 0.1512) / Math.sqrt(1 - c * c))),
					Math.toDegrees(Math.atan(Math.sin(g) / Math.tan(b)))).getBytes();
			exchange.getResponseHeaders().set("Content-Type", "text/xml");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		return server;
	}

	private static double param(String query, String name) {
		return Double.parseDouble(query.replaceAll(".*(^|&)" + name + "=([^&]*).*", "$2"));
	}
}
