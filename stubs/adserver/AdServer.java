package adserver;

import com.ad.myad.DataConstant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the ad servers of DataConstant.PREFIX_HOSTS, which can't be had here: an HTTP
 * server on this machine at that host's port, serving the files of one folder. GET
 * /liststartad?package=P answers app P's ad list, the file P.json; any other path answers the
 * file of that name (the ad icons); a missing file answers 404.
 */
public class AdServer {

	private final HttpServer server;

	public AdServer(final File folder) throws IOException {
		URI host = URI.create(DataConstant.PREFIX_HOSTS[0]);
		server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				URI uri = exchange.getRequestURI();
				String name = uri.getPath().substring(1);
				String query = uri.getQuery();
				if (name.equals("liststartad") && query != null && query.startsWith("package="))
					name = query.substring("package=".length()) + ".json";
				File file = new File(folder, name);
				if (file.isFile()) {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}
