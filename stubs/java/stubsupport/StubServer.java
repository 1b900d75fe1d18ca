// Stand-in helper: the connection to the Firebase backend, shared by the Firestore and Storage
// stand-ins. Everything is fetched over plain HTTP from the local stub data server.
package stubsupport;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** System property holding the data server's base URL. */
    public static final String URL_PROPERTY = "stub.server.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8090";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stub-server-io");
        thread.setDaemon(true);
        return thread;
    });

    private StubServer() {
    }

    /** The data server's base URL, without a trailing slash. */
    public static String baseUrl() {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** Result conversion run on the I/O thread; an exception fails the task. */
    public interface Parser<T> {
        T parse(byte[] body) throws Exception;
    }

    /**
     * GETs baseUrl() + path off the main thread. A 404 fails the task with FileNotFoundException,
     * another status, an I/O error or a body longer than maxBytes with IOException.
     */
    public static <T> Task<T> get(String path, long maxBytes, Parser<T> parser) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            try {
                source.setResult(parser.parse(fetch(path, maxBytes)));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static byte[] fetch(String path, long maxBytes) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(30_000);
        try {
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new FileNotFoundException("Not found: " + path);
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " for " + path);
            }
            long length = connection.getContentLengthLong();
            if (length > maxBytes) {
                throw new IOException(path + " is " + length + " bytes, more than " + maxBytes);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream()) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (out.size() + (long) read > maxBytes) {
                        throw new IOException(path + " is more than " + maxBytes + " bytes");
                    }
                    out.write(buffer, 0, read);
                }
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
