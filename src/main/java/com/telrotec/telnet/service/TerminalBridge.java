/*
 * Runs one telnet console session. connect starts a daemon reader thread, which opens the socket,
 * removes telnet commands from the incoming bytes, refuses each option request and decodes the
 * remaining bytes into a shared transcript. Typed keys go out through a single-threaded writer, so
 * they leave in order. Listener callbacks and the final dispatchDisconnect are posted to the main
 * thread. disconnected is set once, under the object lock, so the reader, the writer and
 * dispatchDisconnect agree on when the session is over.
 */
package com.telrotec.telnet.service;

import android.os.Handler;
import android.os.Looper;

import com.telrotec.telnet.bean.HostBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownServiceException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One console connection: a telnet session over a socket (RFC 854; every option the peer offers
 * or asks for is refused), its text so far, and the keys typed into it.
 */
public class TerminalBridge {

    private static final int IAC = 255, DONT = 254, DO = 253, WONT = 252, WILL = 251, SB = 250, SE = 240;
    private static final int CONNECT_TIMEOUT_MS = 10000;

    public final HostBean host;

    private final TerminalManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final StringBuilder transcript = new StringBuilder();
    private final Charset charset;
    private Socket socket;
    private volatile boolean disconnected;
    private OnOutputListener outputListener;

    /** Told on the main thread when the text grows or the connection closes. */
    public interface OnOutputListener {
        void onOutput(TerminalBridge bridge);
    }

    TerminalBridge(TerminalManager manager, HostBean host) {
        this.manager = manager;
        this.host = host;
        // Charset.forName throws on an unknown, illegal or null name, and the session then falls
        // back to UTF-8.
        Charset cs;
        try {
            cs = Charset.forName(host.getEncoding());
        } catch (RuntimeException e) {
            cs = StandardCharsets.UTF_8;
        }
        charset = cs;
    }

    void connect() {
        Thread reader = new Thread(this::run, "telnet-" + host.getHostname());
        reader.setDaemon(true);
        reader.start();
    }

    private void run() {
        try {
            // Only telnet is spoken. Any other protocol ends the session at once, with the
            // exception text in the transcript.
            if (!"telnet".equals(host.getProtocol())) {
                throw new UnknownServiceException(host.getProtocol());
            }
            Socket s = new Socket();
            // dispatchDisconnect takes the same lock. Either an earlier disconnect stops the
            // session here, or the socket is stored before disconnected can be set, so closeSocket
            // will find it and close it.
            synchronized (this) {
                if (disconnected) return;
                socket = s;
            }
            s.connect(new InetSocketAddress(host.getHostname(), host.getPort()), CONNECT_TIMEOUT_MS);
            read(s.getInputStream(), s.getOutputStream());
        } catch (IOException e) {
            // After a local disconnect, the exception caused by closing the socket is not shown.
            if (!disconnected) append("\n" + e + "\n");
        } finally {
            // Every exit path ends the session. If it was already closed, dispatchDisconnect
            // returns at once.
            main.post(() -> dispatchDisconnect(false));
        }
    }

    private void read(InputStream in, OutputStream out) throws IOException {
        CharsetDecoder decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        ByteBuffer data = ByteBuffer.allocate(8192);
        CharBuffer text = CharBuffer.allocate(8192);
        byte[] buf = new byte[4096];
        // command is 0 for plain data, IAC after an IAC byte, or a DO/DONT/WILL/WONT verb waiting
        // for its option byte. sub is true inside a subnegotiation, and the bytes there are
        // dropped.
        int command = 0;
        boolean sub = false;
        for (int n; (n = in.read(buf)) != -1; ) {
            for (int i = 0; i < n; i++) {
                int b = buf[i] & 0xff;
                if (command == IAC) {
                    command = 0;
                    // IAC IAC stands for a data byte 255. Other commands are discarded.
                    if (b == IAC && !sub) {
                        data.put((byte) b);
                    } else if (b == SB) {
                        sub = true;
                    } else if (b == SE) {
                        sub = false;
                    } else if (b == DO || b == DONT || b == WILL || b == WONT) {
                        command = b;
                    }
                } else if (command != 0) {
                    // For example, FF FD 18 (DO 24) is answered with FF FC 18 (WONT 24). DONT and
                    // WONT get no reply.
                    if (command == DO) out.write(new byte[]{(byte) IAC, (byte) WONT, (byte) b});
                    if (command == WILL) out.write(new byte[]{(byte) IAC, (byte) DONT, (byte) b});
                    command = 0;
                } else if (b == IAC) {
                    command = IAC;
                } else if (!sub) {
                    data.put((byte) b);
                }
                // Decodes as soon as the byte buffer fills, so the next put has room.
                if (!data.hasRemaining()) {
                    decode(decoder, data, text);
                }
            }
            // Replies are flushed once per read, and the bytes received so far are decoded, so
            // text appears without waiting for more input.
            out.flush();
            decode(decoder, data, text);
        }
    }

    private void decode(CharsetDecoder decoder, ByteBuffer data, CharBuffer text) {
        data.flip();
        // With endOfInput false, an incomplete multibyte sequence stays in data and compact keeps
        // it for the next pass. A UTF-8 character split across reads therefore decodes whole.
        // Malformed bytes become the replacement character.
        decoder.decode(data, text, false);
        data.compact();
        text.flip();
        if (text.hasRemaining()) append(text.toString());
        text.clear();
    }

    private void append(String s) {
        synchronized (transcript) {
            transcript.append(s);
        }
        // The transcript has its own lock, so getTranscript may run on any thread. The listener
        // runs on the main thread.
        main.post(() -> {
            if (outputListener != null) outputListener.onOutput(this);
        });
    }

    /** What the peer has sent so far (and why the connection closed, if it did). */
    public String getTranscript() {
        synchronized (transcript) {
            return transcript.toString();
        }
    }

    public void setOnOutputListener(OnOutputListener listener) {
        outputListener = listener;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    /** Sends what the user typed, as the host's encoding. */
    public void write(String keys) {
        if (disconnected) return;
        byte[] bytes = keys.getBytes(charset);
        writer.execute(() -> {
            try {
                Socket s = socket;
                // Without a connected socket, the queued keys are discarded.
                if (s == null || !s.isConnected()) return;
                OutputStream out = s.getOutputStream();
                for (byte b : bytes) {
                    out.write(b);
                    // A data byte 255 is sent twice so that the peer does not read it as IAC.
                    if ((b & 0xff) == IAC) out.write(b);
                }
                out.flush();
            } catch (IOException e) {
                append("\n" + e + "\n");
            }
        });
    }

    /** Closes the connection (immediate: without waiting for keys still being sent); the manager then lists the host as disconnected. */
    public void dispatchDisconnect(boolean immediate) {
        // Only the first call acts.
        synchronized (this) {
            if (disconnected) return;
            disconnected = true;
        }
        if (immediate) {
            closeSocket();
        } else {
            // Queued behind any pending writes, so keys already typed go out before the socket
            // closes. shutdown lets queued tasks finish but refuses new ones.
            writer.execute(this::closeSocket);
        }
        writer.shutdown();
        manager.onDisconnected(this);
        // Called directly, not posted, so the listener sees isDisconnected already true.
        if (outputListener != null) outputListener.onOutput(this);
    }

    private void closeSocket() {
        Socket s = socket;
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
