/*
 * Native entry points for creating a subprocess, setting a window size through the returned
 * descriptor, and waiting on a process id. The library loads on first use of the class.
 */
package com.telrotec.telnet.ase;

import java.io.FileDescriptor;

public class Exec {

    static {
        System.loadLibrary("com_ikaui_telnet_ase_Exec");
    }

    public static FileDescriptor createSubprocess(String cmd, String arg0, String arg1) {
        // Passes null for processId, so the caller gets no process id to wait on.
        return createSubprocess(cmd, arg0, arg1, null);
    }

    public static native FileDescriptor createSubprocess(String cmd, String arg0, String arg1, int[] processId);

    public static native void setPtyWindowSize(FileDescriptor fd, int row, int col, int hpix, int vpix);

    public static native int waitFor(int processId);
}
