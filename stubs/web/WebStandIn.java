// Stand-in for every web site and server the app fetches (video sites, the plugin and update
// host, the app's own server), which cannot be reached from here. One HTTP server on ports 80 and
// 9050 and one HTTPS server on 443 serve the files under <root>/<host name>/<path>; a file named
// "<path>?<query>" answers that query. HEAD gives the length, Range a 206 part, and each POST is
// appended to <records>/<host>/<path>. Bodies go out 4 KB at a time with a short pause, as on a
// slow line, so that a download can be stopped midway. Runs map the host names to 127.0.0.1 with
// the JVM's jdk.net.hosts.file (web/hosts) and trust the build's certificate with
// javax.net.ssl.trustStore.
package web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebStandIn implements HttpHandler {
    private final File root;
    private final File records;

    private WebStandIn(File root, File records) {
        this.root = root;
        this.records = records;
    }

    /**
     * Starts the servers unless they already run in this process (or another one holds the
     * ports). keyStore is a PKCS12 file with the server's key, password "changeit".
     */
    public static synchronized void start(File root, File records, File keyStore) throws Exception {
        WebStandIn handler = new WebStandIn(root, records);
        try {
            for (int port : new int[]{80, 9050}) {
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                http.createContext("/", handler);
                http.setExecutor(Executors.newCachedThreadPool());
                http.start();
            }
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", handler);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        } catch (BindException alreadyRunning) {
            // the ports are taken by servers started earlier
        }
    }

    public static void main(String[] args) throws Exception {
        start(new File(args[0]), new File(args[1]), new File(args[2]));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "");
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String method = exchange.getRequestMethod();
            if ("POST".equals(method)) {
                File record = new File(new File(records, host), path);
                record.getParentFile().mkdirs();
                try (InputStream in = exchange.getRequestBody(); OutputStream out = new FileOutputStream(record, true)) {
                    copy(in, out, Long.MAX_VALUE, 0);
                    out.write('\n');
                }
            }
            File file = new File(new File(root, host), path + (query != null ? "?" + query : ""));
            if (!file.isFile()) {
                file = new File(new File(root, host), path);
            }
            if (file.isDirectory()) {
                file = new File(file, "index.html");
            }
            if (!file.isFile()) {
                exchange.sendResponseHeaders("POST".equals(method) ? 200 : 404, -1);
                return;
            }
            long length = file.length();
            long first = 0;
            long last = length - 1;
            int status = 200;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                String[] ends = range.substring(6).split("-", 2);
                first = Long.parseLong(ends[0]);
                if (ends.length > 1 && !ends[1].isEmpty()) {
                    last = Math.min(last, Long.parseLong(ends[1]));
                }
                if (first > last) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + length);
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            long count = last - first + 1;
            if ("HEAD".equals(method)) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(count));
                exchange.sendResponseHeaders(status, -1);
                return;
            }
            exchange.sendResponseHeaders(status, count == 0 ? -1 : count);
            try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
                in.seek(first);
                copy(new FileInputStream(in.getFD()), out, count, 50);
            }
        } finally {
            exchange.close();
        }
    }

    /** Copies count bytes, pausing pauseMillis after each 4 KB as a slow line would. */
    private static void copy(InputStream in, OutputStream out, long count, long pauseMillis) throws IOException {
        byte[] buffer = new byte[4096];
        int n;
        while (count > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, count))) != -1) {
            out.write(buffer, 0, n);
            out.flush();
            count -= n;
            if (pauseMillis > 0 && count > 0) {
                try {
                    Thread.sleep(pauseMillis);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".html") || n.endsWith(".htm") || !n.contains(".")) return "text/html; charset=utf-8";
        if (n.endsWith(".json") || n.contains("config")) return "application/json";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".m4a")) return "audio/mp4";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }
}
