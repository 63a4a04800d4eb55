/*
 * Holds the app's custom permission names as string constants, each prefixed with the app's
 * package name.
 */
package com.obvadex.ecloud;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.obvadex.ecloud.permission.JPUSH_MESSAGE";
        public static final String PROCESS_PUSH_MSG = "com.obvadex.ecloud.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.obvadex.ecloud.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.obvadex.ecloud.permission.PUSH_WRITE_PROVIDER";
    }
}
