/*
 * Sends the app's Volley requests and gives a MultiPartRequest its own path: its string parts and
 * files become a multipart/form-data POST written straight to an HttpURLConnection. The reply is
 * rebuilt as an Apache HttpResponse, the same shape HurlStack returns, so Volley's network layer
 * reads both paths alike. performRequest builds the body first with buildBody, then opens and sets
 * up the connection, writes the body, and wraps the reply with entityFrom. Requests of any other
 * class go to the parent untouched.
 */
package com.taltalia.base;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The HttpStack of the app's request queue. A request that is a MultiPartRequest is sent as a
 * multipart/form-data POST holding its string parts and its files; every other request goes
 * through HurlStack unchanged.
 */
public class MultiPartStack extends HurlStack {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Anything that is not a MultiPartRequest keeps HurlStack's own handling of method,
        // headers and body.
        if (!(request instanceof MultiPartRequest)) {
            return super.performRequest(request, additionalHeaders);
        }
        // The body is built before the connection opens because its content type carries the
        // multipart boundary that the header below must repeat.
        HttpEntity body = buildBody((MultiPartRequest) request);

        HttpURLConnection connection = createConnection(new URL(request.getUrl()));
        // One value serves both timeouts; Volley's getTimeoutMs reads it from the request's retry
        // policy.
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // Output must be enabled before getOutputStream, and POST is set whatever method the
        // request declares.
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");

        Map<String, String> headers = new HashMap<String, String>();
        headers.putAll(request.getHeaders());
        // Added after the request's own headers, so on a shared key the additional header wins.
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        // Replaces any Content-Type from the merged headers; without the body's boundary the
        // server could not split the parts.
        connection.setRequestProperty("Content-Type", body.getContentType().getValue());

        OutputStream out = connection.getOutputStream();
        try {
            body.writeTo(out);
        } finally {
            // Closed in finally so the stream is released even when writeTo throws; the
            // IOException still reaches Volley.
            out.close();
        }

        int responseCode = connection.getResponseCode();
        // getResponseCode gives -1 when the reply is not valid HTTP, which is turned into an
        // IOException as in HurlStack.
        if (responseCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
        response.setEntity(entityFrom(connection, responseCode));
        // HttpURLConnection lists the status line under a null key, which is skipped; of repeated
        // headers only the first value is kept.
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
            }
        }
        return response;
    }

    private static HttpEntity buildBody(MultiPartRequest request) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                .setMode(HttpMultipartMode.BROWSER_COMPATIBLE)
                .setCharset(UTF_8);
        ContentType text = ContentType.create("text/plain", UTF_8);
        for (Map.Entry<String, String> part : request.getStringUploads().entrySet()) {
            // A null value is sent as empty text, so the field still appears in the form.
            builder.addTextBody(part.getKey(), part.getValue() == null ? "" : part.getValue(), text);
        }
        for (Map.Entry<String, File> part : request.getFileUploads().entrySet()) {
            File file = part.getValue();
            // A null or absent file is left out without error, so that field is missing from the
            // body.
            if (file != null && file.exists()) {
                builder.addBinaryBody(part.getKey(), file, ContentType.DEFAULT_BINARY, file.getName());
            }
        }
        return builder.build();
    }

    private static HttpEntity entityFrom(HttpURLConnection connection, int responseCode) {
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream in;
        try {
            in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        entity.setContent(in);
        // getContentLength gives -1 when the length is unknown.
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        return entity;
    }
}
