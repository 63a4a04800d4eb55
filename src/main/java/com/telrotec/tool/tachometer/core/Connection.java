/*
 * The constructor opens a TCP socket with a 2 s connect timeout and an 8 s read timeout. For https
 * it wraps that socket in TLS with HTTPS host name checking. GET and POST only write and flush an
 * ASCII request head. The caller writes any body and parses responses through the streams, so
 * responses to several queued keep-alive GETs arrive back to back on one byte stream. close
 * discards any IOException.
 */
package com.telrotec.tool.tachometer.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * One raw HTTP/1.1 connection to a speed test server. Requests are written by GET and POST; the
 * caller reads the raw response bytes, and writes a POST body, through the streams.
 */
public class Connection {
    /**
     * Milliseconds allowed for the TCP connect.
     */
    private static final int CONNECT_TIMEOUT = 2000;
    /**
     * Milliseconds a read may block before it throws SocketTimeoutException.
     */
    private static final int SO_TIMEOUT = 8000;

    private final Socket socket;
    private final String host;
    private final InputStream in;
    private final OutputStream out;

    /**
     * @param url "http://host[:port]" or "https://host[:port]"
     */
    public Connection(String url) throws IOException {
        URI uri = URI.create(url);
        boolean https = "https".equalsIgnoreCase(uri.getScheme());
        // With no port in the URL, https uses 443 and http uses 80.
        int port = uri.getPort() != -1 ? uri.getPort() : (https ? 443 : 80);
        host = uri.getPort() != -1 ? uri.getHost() + ":" + port : uri.getHost();
        Socket plain = new Socket();
        plain.connect(new InetSocketAddress(uri.getHost(), port), CONNECT_TIMEOUT);
        plain.setSoTimeout(SO_TIMEOUT);
        plain.setTcpNoDelay(true);
        if (https) {
            // With autoClose set to true, closing the TLS socket also closes the plain socket
            // beneath it. The handshake runs on the first read or write.
            SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(plain, uri.getHost(), port, true);
            SSLParameters params = ssl.getSSLParameters();
            // Without this setting, the certificate chain is checked but not whether it names this
            // host.
            params.setEndpointIdentificationAlgorithm("HTTPS");
            ssl.setSSLParameters(params);
            socket = ssl;
        } else {
            socket = plain;
        }
        in = socket.getInputStream();
        out = socket.getOutputStream();
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void GET(String path, boolean keepAlive) throws IOException {
        // Identity encoding asks for uncompressed bytes, so the bytes the caller counts are the
        // bytes that were sent.
        writeHead("GET " + path + " HTTP/1.1\r\n"
                + "Host: " + host + "\r\n"
                + "Accept-Encoding: identity\r\n"
                + "Connection: " + (keepAlive ? "keep-alive" : "close") + "\r\n\r\n");
    }

    /**
     * Writes the request head; the caller then writes exactly length body bytes.
     */
    public void POST(String path, long length) throws IOException {
        writeHead("POST " + path + " HTTP/1.1\r\n"
                + "Host: " + host + "\r\n"
                + "Content-Type: application/octet-stream\r\n"
                + "Content-Length: " + length + "\r\n"
                + "Connection: keep-alive\r\n\r\n");
    }

    private void writeHead(String head) throws IOException {
        // With US_ASCII, any non-ASCII character in the path or host is written as '?'.
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
