// Stand-in for the game's ad server (http://ads.example), run on this machine: GET / answers the
// first line of a file (monetizerName=<Name>#<top link>#<bottom link>), and /top.png and
// /bottom.png the placeholder banners beside it, as application/octet-stream.
// Start: java stubs/java/adserver/AdServer.java [port] [line file]
// (defaults: 80 and stubs/adserver/monetizer.txt; the images come from stubs/adserver)
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdServer {
	public static void main(String[] args) throws IOException {
		Path dir = Path.of("stubs", "adserver");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port, args.length > 1 ? Path.of(args[1]) : dir.resolve("monetizer.txt"), dir);
		System.out.println("Ad server on 127.0.0.1:" + port);
	}

	public static HttpServer start(int port, Path lineFile, Path imageDir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body;
			if (path.equals("/top.png") || path.equals("/bottom.png")) {
				body = Files.readAllBytes(imageDir.resolve(path.substring(1)));
				exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			} else {
				body = Files.readAllLines(lineFile).get(0).trim().getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/plain");
			}
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
