// Stand-in for the Getui push SDK (com.getui:gtsdk, not served): result of a push command.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
