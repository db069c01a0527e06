package com.renvevel.aiproforremote.ait.dashcamassist;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * Plain CGI requests to the recorder that go around the OkHttp client.
 */
public class CameraCommand {
    private static final String CGI = "http://203.0.113.1/cgi-bin/Config.cgi?";

    /**
     * Asks for the recorder's file counts, answered as Camera.DBFileNum.* lines.
     */
    public static URL commandGetFileNum() {
        try {
            return new URL(CGI + "action=get&property=Camera.DBFileNum.*");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the reply body, or an empty string when the request fails.
     */
    public static String sendRequest(URL url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                return IOUtils.toString(in, StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
