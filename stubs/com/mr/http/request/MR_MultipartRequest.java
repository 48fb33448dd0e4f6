// Small working replacement for the "mr" HTTP layer (com.mr.http), which no registry serves: it hands
// requests to Volley (com.android.volley). Only the members the pay SDK calls.
package com.mr.http.request;

import com.mr.http.MR_Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads files as multipart/form-data: each param as a text part, each file as a part named
 * partName. The reply is read as in MR_JsonObjectPostRequest.
 */
public class MR_MultipartRequest extends MR_JsonObjectPostRequest {
    private final String boundary = UUID.randomUUID().toString();
    private final String partName;
    private final List<File> files;

    public MR_MultipartRequest(String url, MR_Response.Listener<org.json.JSONObject> listener,
                               MR_Response.ErrorListener errorListener, String partName, File file,
                               Map<String, String> params) {
        this(url, listener, errorListener, partName, Collections.singletonList(file), params);
    }

    public MR_MultipartRequest(String url, MR_Response.Listener<org.json.JSONObject> listener,
                               MR_Response.ErrorListener errorListener, String partName, List<File> files,
                               Map<String, String> params) {
        super(url, listener, errorListener, params);
        this.partName = partName;
        this.files = files;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n");
            }
            for (File file : files) {
                write(body, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + partName
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                body.write(Files.readAllBytes(file.toPath()));
                write(body, "\r\n");
            }
            write(body, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read upload file", e);
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
