package com.telrotec.iperf3;

public final class R {
    private R() {}
}
