/*
 * Loads native-lib when the class is first used. runSimpleTest takes the nested IperfCallback, not
 * the package-level interface of the same shape.
 */
package com.telrotec.iperf;

public class IperfWrapper {

    static {
        System.loadLibrary("native-lib");
    }

    public interface IperfCallback {
        void onIperfOutput(String message);
    }

    public native int runSimpleTest(IperfCallback callback, String server_address, int port, int duration, int threads, double json, boolean reverse);

    public native void stopIperfTest();

}
