package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the MiPush SDK's MiPushClient (not served here). There is no push server: the
 * registration id, topics and aliases are kept in this app's SharedPreferences, and each command
 * answers success (result code 0) to the app's PushMessageReceiver by a broadcast, as the real
 * SDK's results arrive. Push messages are never generated here (see PushMessageReceiver).
 */
public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";

    private static final String PREFS = "mipush_stand_in";
    private static final String KEY_REG_ID = "reg_id";
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_TOPICS = "topics";
    private static final String KEY_ALIASES = "aliases";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString(KEY_REG_ID, null);
        // The registration id is made here as a random UUID with its dashes removed, and is kept
        // until a different app id is passed; appKey is ignored, whereas the MiPush SDK sends the
        // app id and key to its push server, which issues the id.
        if (regId == null || !appId.equals(prefs.getString(KEY_APP_ID, null))) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REG_ID, regId).putString(KEY_APP_ID, appId).apply();
        }
        Logger.log("register: " + regId);
        answer(context, COMMAND_REGISTER, regId, null);
    }

    /** The registration id, or null before registerPush. */
    public static String getRegId(Context context) {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    public static void subscribe(Context context, String topic, String category) {
        change(context, KEY_TOPICS, topic, true);
        answer(context, COMMAND_SUBSCRIBE_TOPIC, topic, category);
    }

    public static void setAlias(Context context, String alias, String category) {
        change(context, KEY_ALIASES, alias, true);
        answer(context, COMMAND_SET_ALIAS, alias, category);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        change(context, KEY_ALIASES, alias, false);
        answer(context, COMMAND_UNSET_ALIAS, alias, category);
    }

    public static List<String> getAllTopic(Context context) {
        return sorted(prefs(context).getStringSet(KEY_TOPICS, Collections.emptySet()));
    }

    public static List<String> getAllAlias(Context context) {
        return sorted(prefs(context).getStringSet(KEY_ALIASES, Collections.emptySet()));
    }

    /** The stand-in shows no push notifications, so there is none to clear. */
    public static void clearNotification(Context context) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void change(Context context, String key, String value, boolean add) {
        SharedPreferences prefs = prefs(context);
        Set<String> values = new HashSet<>(prefs.getStringSet(key, Collections.emptySet()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs.edit().putStringSet(key, values).apply();
    }

    private static List<String> sorted(Set<String> values) {
        List<String> list = new ArrayList<>(values);
        Collections.sort(list);
        return list;
    }

    private static void answer(Context context, String command, String argument, String category) {
        List<String> arguments = new ArrayList<>();
        arguments.add(argument);
        MiPushCommandMessage result = new MiPushCommandMessage(command, 0L, null, arguments, category);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_PAYLOAD, result));
    }
}
