/*
 * Holds one GetSpeedTestHostsHandler, which is started when the single instance is built, and
 * hands it out to callers. reInit replaces it with a newly started handler, and callers that kept
 * the old one still hold the old object. isEgg asks whichever handler is current.
 */
package com.obvadex.ecloud.util;

/**
 * Description：测速连接工具类
 */
public class SpeedTestHostUtil {
    private static SpeedTestHostUtil speedTestHostUtil = null;

    private GetSpeedTestHostsHandler getSpeedTestHostsHandler;

    private SpeedTestHostUtil() {
        getSpeedTestHostsHandler = new GetSpeedTestHostsHandler();
        getSpeedTestHostsHandler.start();
    }

    public static SpeedTestHostUtil getInstance() {
        if (null == speedTestHostUtil) {
            speedTestHostUtil = new SpeedTestHostUtil();
        }
        return speedTestHostUtil;
    }

    public GetSpeedTestHostsHandler getGetSpeedTestHostsHandler() {
        return getSpeedTestHostsHandler;
    }

    public GetSpeedTestHostsHandler reInit() {
        getSpeedTestHostsHandler = new GetSpeedTestHostsHandler();
        getSpeedTestHostsHandler.start();
        return getSpeedTestHostsHandler;
    }

    public boolean isEgg() {
        return getSpeedTestHostsHandler.isEgg();
    }
}
