// Stand-in for the Getui push SDK (com.getui:gtsdk, not served): a notification message, shown or tapped.
package com.igexin.sdk.message;

/**
 * Only the payload has a getter here, whereas the Getui SDK's message also exposes its title,
 * content and ids.
 */
public class GTNotificationMessage {
    private final String taskId;
    private final String messageId;
    private final String title;
    private final String content;
    private final String payload;

    public GTNotificationMessage(String taskId, String messageId, String title, String content, String payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "GTNotificationMessage{taskId=" + taskId + ", messageId=" + messageId + ", title=" + title
                + ", content=" + content + ", payload=" + payload + "}";
    }
}
