package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MiPush SDK's message (not served here). Nothing arrives from a push server:
 * a caller builds one and hands it to the app's PushMessageReceiver (see PushMessageReceiver).
 */
public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String messageId;
    private String title;
    private String description;
    private String content;
    private String topic;
    private String alias;
    private int passThrough;
    private boolean notified;
    private HashMap<String, String> extra = new HashMap<>();

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? new HashMap<>() : new HashMap<>(extra);
    }

    @Override
    public String toString() {
        return "messageId={" + messageId + "},passThrough={" + passThrough + "},alias={" + alias
                + "},topic={" + topic + "},content={" + content + "},description={" + description
                + "},title={" + title + "},isNotified={" + notified + "},extra={" + extra + "}";
    }
}
