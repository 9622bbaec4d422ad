package com.xiaomi.channel.commonutils.logger;

/** Stand-in for the MiPush SDK's logger hook (not served here). */
public interface LoggerInterface {
    void log(String content);

    void log(String content, Throwable t);

    void setTag(String tag);
}
