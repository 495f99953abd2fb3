/*
 * An SSLSocketFactory that passes every call to a socket factory from a TLS SSLContext. That
 * context is built on the platform's default X509 trust manager. Each createSocket overload hands
 * the delegate's socket to enableTls, which sets the enabled protocols before the socket is
 * returned. The same trust manager is exposed, so a caller can use it together with this factory.
 */
package de.raltebex.android.mrt.api.helper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Makes sockets with TLS 1.1 and 1.2 enabled, which API levels 19-21 support but leave off, and
 * trusts what the system trusts.
 */
class TLSSocketFactory extends SSLSocketFactory {

    /**
     * setEnabledProtocols replaces the socket's whole list and does not add to it, so every socket
     * from this factory offers only these two versions.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final X509TrustManager mTrustManager;
    private final SSLSocketFactory mDelegate;

    TLSSocketFactory() throws GeneralSecurityException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store.
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // There must be exactly one trust manager and it must be an X509TrustManager; otherwise
        // construction fails with GeneralSecurityException.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new GeneralSecurityException("No default X509TrustManager");
        }
        mTrustManager = (X509TrustManager) trustManagers[0];
        SSLContext context = SSLContext.getInstance("TLS");
        // The null key managers mean no client certificate is sent, and the null SecureRandom
        // makes the context use its default source.
        context.init(null, trustManagers, null);
        mDelegate = context.getSocketFactory();
    }

    /**
     * This returns the same trust manager the context was initialised with, so a caller that needs
     * both the factory and its trust manager gets a matching pair.
     */
    X509TrustManager systemDefaultTrustManager() {
        return mTrustManager;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This overload wraps a socket that is already connected, for example through a proxy.
        // autoClose decides whether closing the TLS socket also closes that underlying socket.
        return enableTls(mDelegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(mDelegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(mDelegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * A socket that is not an SSLSocket is returned unchanged, without its protocols being set.
     */
    private Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }
}
