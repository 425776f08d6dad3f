/*
 * Stand-in backend (not part of the app): the front door of the stand-in's plain-http port. The JDK HttpServer rejects
 * a request target that starts with "//" ("Bad request URI"), but the app's face-match call is sent exactly so
 * (FbtApi.face = "http://m.parking-service.example/" + "/prs/auth/baidu/verify"). This relay accepts each connection,
 * rewrites such a target to a single leading slash, asks for "Connection: close" (one request per connection, so every
 * request line passes here) and pipes the bytes to the stand-in's HttpServer on an internal port.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class HttpFront {
    private HttpFront() {}

    static void start(int port, final int backendPort) throws IOException {
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon("standin-http-front", () -> {
            while (!server.isClosed()) {
                try {
                    final Socket client = server.accept();
                    daemon("standin-http-conn", () -> relay(client, backendPort));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void relay(Socket client, int backendPort) {
        try (Socket c = client; Socket backend = new Socket(InetAddress.getByName("127.0.0.1"), backendPort)) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, state = 0;
            while (state < 4 && (b = in.read()) >= 0) {      // read up to the blank line ending the request head
                head.write(b);
                state = (b == '\r' && (state == 0 || state == 2)) || (b == '\n' && (state == 1 || state == 3)) ? state + 1
                        : (b == '\r' ? 1 : 0);
                if (head.size() > 65536) return;
            }
            if (head.size() == 0) return;
            OutputStream toBackend = backend.getOutputStream();
            toBackend.write(rewrite(head.toString("ISO-8859-1")).getBytes(StandardCharsets.ISO_8859_1));
            toBackend.flush();
            final InputStream rest = in;
            final OutputStream up = toBackend;
            daemon("standin-http-up", () -> {
                try {
                    pipe(rest, up);
                } catch (IOException ignored) {
                    // client or backend closed
                }
            });
            pipe(backend.getInputStream(), c.getOutputStream());
        } catch (IOException ignored) {
            // connection ended
        }
    }

    /** "METHOD //x HTTP/1.1" -> "METHOD /x HTTP/1.1"; Connection header replaced by "Connection: close". */
    static String rewrite(String head) {
        String[] lines = head.split("\r\n", -1);
        StringBuilder out = new StringBuilder();
        String[] first = lines[0].split(" ", 3);
        if (first.length == 3 && first[1].startsWith("//")) {
            String target = first[1].replaceFirst("^/+", "/");
            out.append(first[0]).append(' ').append(target).append(' ').append(first[2]);
        } else {
            out.append(lines[0]);
        }
        out.append("\r\n");
        for (int i = 1; i < lines.length; i++) {
            String l = lines[i];
            if (l.isEmpty()) continue;
            if (l.toLowerCase().startsWith("connection:")) continue;
            out.append(l).append("\r\n");
        }
        return out.append("Connection: close\r\n\r\n").toString();
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }
}
