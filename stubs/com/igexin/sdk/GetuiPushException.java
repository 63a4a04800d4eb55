// Stand-in for the Getui push SDK (com.getui:gtsdk, not served): thrown when the manifest lacks the push services.
package com.igexin.sdk;

public class GetuiPushException extends Exception {
    public GetuiPushException(String message) {
        super(message);
    }
}
