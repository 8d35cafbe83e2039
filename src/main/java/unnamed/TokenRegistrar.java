/*
 * Posts the token as a form-encoded field to the register endpoint under the plugin's base URL.
 * The calling thread blocks until the server answers or a connection error occurs.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the push registration token to the app's server.
 */
public class TokenRegistrar {
    public static void register(String token) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(PluginManager.baseUrl + "register").openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(("token=" + URLEncoder.encode(token, "UTF-8")).getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // Reading the status waits for the reply, and its value is ignored.
            connection.getResponseCode();
        } catch (IOException e) {
            // Failures are only printed, so the caller never learns whether registration worked.
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
