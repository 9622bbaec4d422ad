package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Stand-in for the MiPush SDK's PushMessageReceiver (not served here). The app's subclass is
 * declared in the manifest for ACTION. MiPushClient sends it its command results; a push message
 * reaches it only when a caller sends one in: an Intent with ACTION, the app's package, EXTRA_PAYLOAD
 * (a MiPushMessage) and EXTRA_EVENT (EVENT_ARRIVED, EVENT_CLICKED or EVENT_PASS_THROUGH).
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_PAYLOAD = "mipush_payload";
    public static final String EXTRA_EVENT = "mipush_event";
    public static final String EVENT_ARRIVED = "arrived";
    public static final String EVENT_CLICKED = "clicked";
    public static final String EVENT_PASS_THROUGH = "pass_through";

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable payload = intent.getSerializableExtra(EXTRA_PAYLOAD);
        if (payload instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) payload;
            if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        } else if (payload instanceof MiPushMessage) {
            MiPushMessage message = (MiPushMessage) payload;
            String event = intent.getStringExtra(EXTRA_EVENT);
            if (EVENT_CLICKED.equals(event)) {
                onNotificationMessageClicked(context, message);
            } else if (EVENT_PASS_THROUGH.equals(event)) {
                onReceivePassThroughMessage(context, message);
            } else {
                onNotificationMessageArrived(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
