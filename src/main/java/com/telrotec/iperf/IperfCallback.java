/*
 * One-method callback that receives each piece of output as a String.
 */
package com.telrotec.iperf;

public interface IperfCallback {
    void onIperfOutput(String s);
}
