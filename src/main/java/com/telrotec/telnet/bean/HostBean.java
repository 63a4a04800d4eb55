package com.telrotec.telnet.bean;

import android.net.Uri;

import java.util.Objects;

/**
 * A saved (or opened) remote console host: protocol://username@hostname:port/#nickname.
 */
public class HostBean {

    private static final String ENCODING_PARAM = "?encoding=";

    /**
     * -1 marks a host that has not been stored yet. HostDatabase inserts a bean whose id is
     * negative and updates one whose id is not.
     */
    private long id = -1;
    private String nickname;
    private String protocol = "ssh";
    private String username;
    private String hostname;
    private int port = 22;
    private String encoding = "UTF-8";
    private boolean select;

    /**
     * Reads the form the app builds for its console: scheme, optional user info, host, port and a
     * fragment "nickname[?encoding=NAME]".
     */
    public static HostBean fromUri(Uri uri) {
        HostBean host = new HostBean();
        host.setProtocol(uri.getScheme());
        String userInfo = uri.getUserInfo();
        if (userInfo != null) {
            int colon = userInfo.indexOf(':');
            // Keeps only the text before the first colon, so user info "root:secret" gives the
            // username "root".
            host.setUsername(colon < 0 ? userInfo : userInfo.substring(0, colon));
        }
        host.setHostname(uri.getHost());
        if (uri.getPort() > 0) {
            host.setPort(uri.getPort());
        } else if ("telnet".equals(host.getProtocol())) {
            host.setPort(23);
        }
        String fragment = uri.getFragment();
        if (fragment != null) {
            // The fragment "office?encoding=ISO-8859-1" splits into nickname "office" and encoding
            // "ISO-8859-1". Without the marker, the whole fragment is the nickname and the
            // encoding stays UTF-8.
            int at = fragment.indexOf(ENCODING_PARAM);
            if (at >= 0) {
                host.setEncoding(fragment.substring(at + ENCODING_PARAM.length()));
                fragment = fragment.substring(0, at);
            }
        }
        // A missing or empty fragment names the host after its hostname.
        host.setNickname(fragment == null || fragment.isEmpty() ? host.getHostname() : fragment);
        return host;
    }

    public Uri getUri() {
        StringBuilder sb = new StringBuilder();
        sb.append(protocol).append("://");
        if (username != null && !username.isEmpty()) {
            sb.append(Uri.encode(username)).append('@');
        }
        // The username, hostname and nickname are percent-encoded. The encoding name goes in raw
        // after the nickname, inside the fragment, which is where fromUri looks for it.
        sb.append(Uri.encode(hostname)).append(':').append(port).append("/#").append(Uri.encode(nickname));
        if (encoding != null && !encoding.isEmpty()) {
            sb.append(ENCODING_PARAM).append(encoding);
        }
        return Uri.parse(sb.toString());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** Two beans are the same host when they reach the same account on the same address. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HostBean)) return false;
        HostBean other = (HostBean) o;
        // A null username and an empty one compare equal, so a bean read from a uri without user
        // info matches a stored bean whose username is "".
        return port == other.port && Objects.equals(protocol, other.protocol)
                && Objects.equals(emptyToNull(username), emptyToNull(other.username))
                && Objects.equals(hostname, other.hostname);
    }

    @Override
    public int hashCode() {
        // Uses the same fields and the same empty-to-null step as equals, so equal beans hash
        // alike.
        return Objects.hash(protocol, emptyToNull(username), hostname, port);
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
