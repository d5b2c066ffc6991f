// Stand-in for the promotion server that the settings screen asks for its app list: serves a given
// JSON file at /get_app_list.php and the files of a given folder (the icons) at /NAME.
// Usage: java -cp target/classes appserver.AppListServer PORT APP_LIST.json ICON_FOLDER
// The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so requests are routed by
// the path of the request URI, which then is absolute (http://apps.example/get_app_list.php).
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AppListServer implements HttpHandler {
    private final HttpServer server;
    private final File appList;
    private final File iconFolder;

    public AppListServer(int port, File appList, File iconFolder) throws IOException {
        this.appList = appList;
        this.iconFolder = iconFolder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = "/get_app_list.php".equals(path) ? appList : new File(iconFolder, new File(path).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", file == appList ? "application/json" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        AppListServer server = new AppListServer(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        System.out.println("App list stand-in on 127.0.0.1:" + server.port());
    }
}
