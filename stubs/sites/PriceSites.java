package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the price sites that FetchPricesTask reads (www.fibazar.ir and www.car.ir), which
 * can't be reached here. A small HTTP server on this machine that the app reaches as its HTTP
 * proxy: it serves the file {@code <pages folder>/<host><path>} ({@code index.html} for "/") as
 * text/html, and 404 when there is none. The app's URLs stay as they are.
 */
public final class PriceSites implements HttpHandler {

	private final File pages;
	private final HttpServer server;

	private PriceSites(final File pages) throws IOException {
		this.pages = pages;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/**
	 * Serves the pages under the given folder and points this JVM's HTTP proxy settings at them.
	 */
	public static PriceSites startAsProxy(final File pages) throws IOException {
		final PriceSites sites = new PriceSites(pages);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(sites.server.getAddress().getPort()));
		return sites;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(final HttpExchange exchange) throws IOException {
		// A proxy is asked for the whole URL, host included.
		final URI uri = exchange.getRequestURI();
		final String path = "/".equals(uri.getPath()) ? "/index.html" : uri.getPath();
		final File page = new File(pages, uri.getHost() + path);
		if (page.isFile()) {
			final byte[] body = Files.readAllBytes(page.toPath());
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}
}
