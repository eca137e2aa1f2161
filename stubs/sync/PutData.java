/*
 * Sends the field and data pairs as a URL-encoded form with the given method on its own thread;
 * startPut launches it, onComplete waits for it, then getResult gives the response or error body,
 * or "" after an exception.
 */
package sync;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the form-POST helper: sends the fields as an url-encoded form on its own thread and
 * keeps the response body as the result ("" when the request fails).
 */
public class PutData extends Thread {
    private final String url;
    private final String method;
    private final String[] field;
    private final String[] data;
    private volatile String result = "";

    public PutData(String url, String method, String[] field, String[] data) {
        this.url = url;
        this.method = method;
        this.field = field;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < field.length; i++) {
                if (i > 0) form.append('&');
                form.append(URLEncoder.encode(field[i], "UTF-8")).append('=').append(URLEncoder.encode(data[i], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // An error status still has a body (e.g. "Not found"), which is the result too.
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while (in != null && (n = in.read(buf)) != -1) body.write(buf, 0, n);
                result = body.toString("UTF-8");
            }
            conn.disconnect();
        } catch (Exception e) {
            result = "";
        }
    }

    public boolean startPut() {
        start();
        return true;
    }

    public boolean onComplete() {
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    public String getResult() {
        return result;
    }
}
