/*
 * Sends a byte array to the recorder's firmware upload CGI as a multipart form field named file.
 * It blocks for the reply and judges success from the HTTP status and the body text.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Pushes one piece of a firmware package to the recorder as a multipart upload.
 */
public class UploadUtil {
    private static final String UPLOAD_URL = "http://203.0.113.1/cgi-bin/FWupload.cgi";

    /**
     * Blocks until the recorder answers; true when it accepted the piece.
     */
    public boolean upload(MutipartFile file) throws IOException {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.originalFilename,
                        RequestBody.create(file.file, MediaType.get("application/octet-stream")))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        try (Response response = NetworkManager.getOkHttpClient().newCall(request).execute()) {
            // Success needs both a 2xx status and a body containing OK. Try-with-resources closes
            // the response either way.
            return response.isSuccessful() && response.body().string().contains("OK");
        }
    }

    /**
     * Both fields are read when the part is built, so set them before calling upload.
     */
    public static class MutipartFile {
        private byte[] file;
        private String originalFilename;

        public void setFile(byte[] file) {
            this.file = file;
        }

        public void setOriginalFilename(String originalFilename) {
            this.originalFilename = originalFilename;
        }
    }
}
