/*
 * A static facade that checks each health-data, profile, sport, wearable and sensor request, then
 * hands it to one of two API singletons. Each public method follows the same order, directly or
 * through the method it delegates to. A null callback is only logged. A null context or a missing
 * "com.huawei.health" package, and then bad arguments, are reported through the callback with a
 * numeric code and a message. Calls that pass all checks go to HiHealthKitExtendApi when the
 * context is a HiHealthKitContext and to HiHealthKitApi otherwise. The class keeps no state, so
 * calls need no particular order.
 */
package com.huawei.hihealthkit.data.store;

import android.content.Context;
import android.util.Log;

import com.huawei.hihealth.HiHealthAggregateQuery;
import com.huawei.hihealth.HiHealthKitApi;
import com.huawei.hihealth.HiHealthKitExtendApi;
import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.HiHealthDataQueryOption;
import com.huawei.hihealthkit.context.HiHealthKitContext;
import com.huawei.hihealthkit.data.HiHealthData;
import com.huawei.hihealthkit.util.CheckAppUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static entry points; each call resolves its API object from the given context at the
 * time of the call.
 */
public class HiHealthDataStore {
    /**
     * Private so the class is never instantiated; all access goes through the static methods.
     */
    private HiHealthDataStore() {
    }

    /**
     * Stores one HiHealthData through the chosen API. Results and validation failures both arrive
     * only through saveCallback, so callers must treat the callback as the single outcome channel.
     */
    public static void saveSample(Context context, HiHealthData hiHealthData, ResultCallback saveCallback) {
        Log.i("HiHealthDataStore", "enter saveSample");
        // The callback is checked first because every later failure is reported through it; with a
        // null callback the method logs and returns without touching the API.
        if (saveCallback == null) {
            Log.w("HiHealthDataStore", "saveSample callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "saveSample context is null");
            saveCallback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            saveCallback.onResult(1, "Health application does not exist");
        } else if (hiHealthData == null) {
            Log.w("HiHealthDataStore", "saveSample hiHealthDataQuery is null");
            saveCallback.onResult(4, "hiHealthData is null");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).saveSample(hiHealthData, saveCallback);
        } else {
            HiHealthKitApi.getInstance(context).saveSample(hiHealthData, saveCallback);
        }
    }

    /**
     * Batch form of saveSample. It applies the same check order, but an empty list is rejected as
     * well as a null one, so the API is never called with zero items.
     */
    public static void saveSamples(Context context, List<HiHealthData> dataList, ResultCallback saveListCallback) {
        Log.i("HiHealthDataStore", "enter saveSamples");
        if (saveListCallback == null) {
            Log.w("HiHealthDataStore", "saveSamples callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "saveSamples context is null");
            saveListCallback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            saveListCallback.onResult(1, "Health application does not exist");
        } else if (dataList == null || dataList.isEmpty()) {
            Log.w("HiHealthDataStore", "saveSamples hiHealthDataList is null or empty");
            saveListCallback.onResult(4, "hiHealthDataList is null or empty");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).saveSamples(dataList, saveListCallback);
        } else {
            HiHealthKitApi.getInstance(context).saveSamples(dataList, saveListCallback);
        }
    }

    /**
     * Deletes a single sample by wrapping it in a list and calling deleteSamples on the chosen
     * API, because no single-item delete is used at that layer.
     */
    public static void deleteSample(Context context, HiHealthData data, ResultCallback deleteCallback) {
        Log.i("HiHealthDataStore", "enter deleteSample");
        if (deleteCallback == null) {
            Log.w("HiHealthDataStore", "deleteSample callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "deleteSample context is null");
            deleteCallback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            deleteCallback.onResult(1, "Health application does not exist");
        } else if (data == null) {
            Log.w("HiHealthDataStore", "deleteSample hiHealthData is null or empty");
            deleteCallback.onResult(4, "hiHealthData is null or empty");
        } else {
            // A fresh one-element list is built on each call, so the caller's object is only
            // referenced, not copied. For example, deleting sample s sends [s] to deleteSamples.
            List<HiHealthData> deleteDataList = new ArrayList();
            deleteDataList.add(data);
            if (context instanceof HiHealthKitContext) {
                HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).deleteSamples(deleteDataList, deleteCallback);
            } else {
                HiHealthKitApi.getInstance(context).deleteSamples(deleteDataList, deleteCallback);
            }
        }
    }

    /**
     * List form of deleteSample with the same validation; null or empty lists get code 4 before
     * any API call.
     */
    public static void deleteSamples(Context context, List<HiHealthData> dataList, ResultCallback deleteListCallback) {
        Log.i("HiHealthDataStore", "enter deleteSamples");
        if (deleteListCallback == null) {
            Log.w("HiHealthDataStore", "deleteSamples callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "deleteSamples context is null");
            deleteListCallback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            deleteListCallback.onResult(1, "Health application does not exist");
        } else if (dataList == null || dataList.isEmpty()) {
            Log.w("HiHealthDataStore", "deleteSamples hiHealthDataList is null or empty");
            deleteListCallback.onResult(4, "hiHealthDataList is null or empty");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).deleteSamples(dataList, deleteListCallback);
        } else {
            HiHealthKitApi.getInstance(context).deleteSamples(dataList, deleteListCallback);
        }
    }

    /**
     * Runs a data query and delivers the results through execQueryCallback. The query option
     * decides between the plain query path and the aggregate path, and that choice also depends on
     * the context type.
     */
    public static void execQuery(Context context, HiHealthDataQuery hiHealthDataQuery, int limit, ResultCallback execQueryCallback) {
        Log.i("HiHealthDataStore", "enter execQuery");
        if (execQueryCallback == null) {
            Log.w("HiHealthDataStore", "execQuery callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "execQuery context is null");
            execQueryCallback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            execQueryCallback.onResult(1, "Health application does not exist");
        } else if (hiHealthDataQuery == null) {
            Log.w("HiHealthDataStore", "execQuery hiHealthDataQuery is null");
            execQueryCallback.onResult(4, "hiHealthDataQuery is null");
        } else {
            // The option may be null; in that case the plain query path below is taken.
            HiHealthDataQueryOption hiHealthDataQueryOption = hiHealthDataQuery.getHiHealthDataQueryOption();
            // Aggregated or device-filtered queries are only served by the extended API
            if (hiHealthDataQueryOption != null && (hiHealthDataQueryOption.getAggregateType() != null || !hiHealthDataQueryOption.getDeviceUuid().isEmpty())) {
                // The app-level query is wrapped into an HiHealthAggregateQuery, which is the type
                // the extended API's execAggregateQuery accepts.
                HiHealthAggregateQuery hiHealthAggregateQuery = new HiHealthAggregateQuery(hiHealthDataQuery);
                if (context instanceof HiHealthKitContext) {
                    HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).execAggregateQuery(hiHealthAggregateQuery, limit, execQueryCallback);
                } else {
                    // A plain Context cannot serve aggregate or device-filtered queries, so the
                    // caller receives code 2 with "unsupported query option" instead of a silent
                    // fallback to the plain query.
                    execQueryCallback.onResult(2, "unsupported query option");
                }
            } else {
                // Converts the app-level query into the com.huawei.hihealth query type by passing
                // the whole object to its constructor, unlike toHealthQuery, which copies fields.
                com.huawei.hihealth.HiHealthDataQuery healthQuery = new com.huawei.hihealth.HiHealthDataQuery(hiHealthDataQuery);
                if (context instanceof HiHealthKitContext) {
                    HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).execQuery(healthQuery, limit, execQueryCallback);
                } else {
                    HiHealthKitApi.getInstance(context).execQuery(healthQuery, limit, execQueryCallback);
                }
            }
        }
    }

    /**
     * Streams query results into streamOutput rather than returning them through the callback.
     * This path exists only on the extended API, so a HiHealthKitContext is required.
     */
    public static void execQuery(Context context, HiHealthDataQuery hiHealthDataQuery, int limit, OutputStream streamOutput, ResultCallback execQueryCallback) {
        Log.i("HiHealthDataStore", "enter execQuery");
        com.huawei.hihealth.HiHealthDataQueryOption hiHealthQueryOption;
        if (execQueryCallback == null) {
            Log.w("HiHealthDataStore", "execQuery callback is null");
        } else if (context == null || !(context instanceof HiHealthKitContext)) {
            Log.w("HiHealthDataStore", "execQuery context error");
            execQueryCallback.onResult(4, "unsupported context type");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            execQueryCallback.onResult(1, "Health application does not exist");
        } else if (hiHealthDataQuery == null) {
            Log.w("HiHealthDataStore", "execQuery hiHealthDataQuery is null");
            execQueryCallback.onResult(4, "hiHealthDataQuery is null");
        } else if (streamOutput == null) {
            Log.w("HiHealthDataStore", "execQuery outputStream is null");
            execQueryCallback.onResult(4, "outputStream is null");
        } else {
            // Only limit, offset and order are copied into the new option. Any aggregate type or
            // device UUID set on the app-level option is not passed to the stream query.
            HiHealthDataQueryOption queryOption = hiHealthDataQuery.getHiHealthDataQueryOption();
            if (queryOption != null) {
                hiHealthQueryOption = new com.huawei.hihealth.HiHealthDataQueryOption(queryOption.getLimit(), queryOption.getOffset(), queryOption.getOrder());
            } else {
                hiHealthQueryOption = null;
            }
            // The query is rebuilt field by field: sample type, start time, end time and the
            // reduced option, which may be null. This matches what toHealthQuery produces.
            com.huawei.hihealth.HiHealthDataQuery healthQuery = new com.huawei.hihealth.HiHealthDataQuery(hiHealthDataQuery.getSampleType(), hiHealthDataQuery.getStartTime(), hiHealthDataQuery.getEndTime(), hiHealthQueryOption);
            // The cast is known to succeed because non-HiHealthKitContext values were rejected
            // above.
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).execQueryToStream(healthQuery, limit, streamOutput, execQueryCallback);
        }
    }

    /**
     * Builds a com.huawei.hihealth query from the app-level one by copying sample type, time
     * range, and limit/offset/order from the option. The argument must be non-null, which callers
     * ensure before calling. A null option gives a query with a null option, not an empty one.
     */
    private static com.huawei.hihealth.HiHealthDataQuery toHealthQuery(HiHealthDataQuery hiHealthDataQuery) {
        com.huawei.hihealth.HiHealthDataQuery healthQuery;
        com.huawei.hihealth.HiHealthDataQueryOption hiHealthQueryOption;
        HiHealthDataQueryOption queryOption = hiHealthDataQuery.getHiHealthDataQueryOption();
        if (queryOption != null) {
            hiHealthQueryOption = new com.huawei.hihealth.HiHealthDataQueryOption(queryOption.getLimit(), queryOption.getOffset(), queryOption.getOrder());
        } else {
            hiHealthQueryOption = null;
        }
        healthQuery = new com.huawei.hihealth.HiHealthDataQuery(hiHealthDataQuery.getSampleType(), hiHealthDataQuery.getStartTime(), hiHealthDataQuery.getEndTime(), hiHealthQueryOption);
        return healthQuery;
    }

    /**
     * Asks the chosen API for a count of records matching the query. The query is reduced through
     * toHealthQuery, so only type, time range, limit, offset and order reach the API.
     */
    public static void getCount(Context context, HiHealthDataQuery hiHealthDataQuery, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter getCount");
        if (callback == null) {
            Log.w("HiHealthDataStore", "getCount callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "getCount context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else if (hiHealthDataQuery == null) {
            Log.w("HiHealthDataStore", "getCount hiHealthDataQuery is null");
            callback.onResult(4, "hiHealthDataQuery is null");
        } else {
            // Conversion happens once, before the context split, so both API branches receive the
            // same reduced query.
            com.huawei.hihealth.HiHealthDataQuery healthQuery = toHealthQuery(hiHealthDataQuery);
            if (context instanceof HiHealthKitContext) {
                HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).getCount(healthQuery, callback);
            } else {
                HiHealthKitApi.getInstance(context).getCount(healthQuery, callback);
            }
        }
    }

    /**
     * Reads a switch value by key from the chosen API. A null key is rejected, but an empty string
     * is passed on unchanged.
     */
    public static void getSwitch(Context context, String calorieSwitch, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter getSwitch");
        if (callback == null) {
            Log.w("HiHealthDataStore", "getSwitch weightCallback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "getSwitch context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else if (calorieSwitch == null) {
            Log.w("HiHealthDataStore", "getSwitch key is null");
            // This rejection uses code 2 and takes its message from
            // HiHealthError.getErrorMessage(2), rather than the code 4 with a literal message used
            // for other null arguments.
            callback.onResult(2, HiHealthError.getErrorMessage(2));
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).getSwitch(calorieSwitch, callback);
        } else {
            HiHealthKitApi.getInstance(context).getSwitch(calorieSwitch, callback);
        }
    }

    /**
     * Requests the user's birthday. Only the callback and context need checking because the call
     * takes no further arguments.
     */
    public static void getBirthday(Context context, ResultCallback birthdayStartCallback) {
        Log.i("HiHealthDataStore", "enter getBirthday");
        if (birthdayStartCallback == null) {
            Log.w("HiHealthDataStore", "getBirthday birthdayCallback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "getBirthday context is null");
            birthdayStartCallback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            birthdayStartCallback.onResult(1, "Health application does not exist");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).getBirthday(birthdayStartCallback);
        } else {
            HiHealthKitApi.getInstance(context).getBirthday(birthdayStartCallback);
        }
    }

    /**
     * Requests the device list from the chosen API after the usual callback, context and install
     * checks.
     */
    public static void getDeviceList(Context context, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter getDeviceList");
        if (callback == null) {
            Log.w("HiHealthDataStore", "getDeviceList deviceListCallback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "getDeviceList context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).getDeviceList(callback);
        } else {
            HiHealthKitApi.getInstance(context).getDeviceList(callback);
        }
    }

    /**
     * Requests the user's height; the value arrives only through the callback.
     */
    public static void getHeight(Context context, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter getHeight");
        if (callback == null) {
            Log.w("HiHealthDataStore", "getHeight heightCallback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "getHeight context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).getHeight(callback);
        } else {
            HiHealthKitApi.getInstance(context).getHeight(callback);
        }
    }

    /**
     * Requests the user's weight; the value arrives only through the callback.
     */
    public static void getWeight(Context context, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter getWeight");
        if (callback == null) {
            Log.w("HiHealthDataStore", "getWeight weightCallback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "getWeight context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).getWeight(callback);
        } else {
            HiHealthKitApi.getInstance(context).getWeight(callback);
        }
    }

    /**
     * Requests the user's gender; the value arrives only through the callback.
     */
    public static void getGender(Context context, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter getGender");
        if (callback == null) {
            Log.w("HiHealthDataStore", "getGender genderCallback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "getGender context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).getGender(callback);
        } else {
            HiHealthKitApi.getInstance(context).getGender(callback);
        }
    }

    /**
     * Requests the API level. It always uses HiHealthKitApi, even for a HiHealthKitContext, since
     * no extended branch exists here.
     */
    public static void getApiLevel(Context context, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter getApiLevel");
        if (callback == null) {
            Log.w("HiHealthDataStore", "callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "context is null");
            // A null context is reported here with code 2, while the other methods in this class
            // report it with code 4.
            callback.onResult(2, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else {
            // No instanceof dispatch occurs, so a HiHealthKitContext is treated like any plain
            // Context on this call.
            HiHealthKitApi.getInstance(context).getApiLevel(callback);
        }
    }

    /**
     * Sends the contents of input to a wearable path for the given package. packageName, path and
     * input are passed on as given, with no null checks at this layer.
     */
    public static void writeToWearable(Context context, String packageName, String path, InputStream input, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter writeToWearable");
        if (callback == null) {
            Log.w("HiHealthDataStore", "writeToWearable writeCallback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "writeToWearable context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else if (context instanceof HiHealthKitContext) {
            // The stream is handed over as is; nothing here opens, reads or closes it, so its
            // lifetime stays with the caller.
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).writeToWearable(packageName, path, input, callback);
        } else {
            HiHealthKitApi.getInstance(context).writeToWearable(packageName, path, input, callback);
        }
    }

    /**
     * Reads data from a wearable path into output. As with writeToWearable, packageName, path and
     * output are passed on without checks here, and the stream is not closed by this method.
     */
    public static void readFromWearable(Context context, String packageName, String path, OutputStream output, ResultCallback readWearableCallback) {
        Log.i("HiHealthDataStore", "enter readFromWearable");
        if (readWearableCallback == null) {
            Log.w("HiHealthDataStore", "readFromWearable writeCallback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "readFromWearable context is null");
            readWearableCallback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            readWearableCallback.onResult(1, "Health application does not exist");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).readFromWearable(packageName, path, output, readWearableCallback);
        } else {
            HiHealthKitApi.getInstance(context).readFromWearable(packageName, path, output, readWearableCallback);
        }
    }

    /**
     * Pushes a text message to a wearable path. path and message are not validated here; only the
     * callback, context and install checks apply.
     */
    public static void pushMsgToWearable(Context context, String path, String message, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter pushMsgToWearable");
        if (callback == null) {
            Log.w("HiHealthDataStore", "pushMsgToWearable callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "pushMsgToWearable context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).pushMsgToWearable(path, message, callback);
        } else {
            HiHealthKitApi.getInstance(context).pushMsgToWearable(path, message, callback);
        }
    }

    /**
     * Sends a device command string to the chosen API. A null commandOptions gets code 4, while an
     * empty string is passed on as is.
     */
    public static void sendDeviceCommand(Context context, String commandOptions, ResultCallback requestCallback) {
        Log.i("HiHealthDataStore", "enter sendDeviceCommand");
        if (requestCallback == null) {
            Log.w("HiHealthDataStore", "sendDeviceCommand callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "sendDeviceCommand context is null");
            requestCallback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            requestCallback.onResult(1, "Health application does not exist");
        } else if (commandOptions == null) {
            Log.w("HiHealthDataStore", "sendDeviceCommand commandOptions is null");
            requestCallback.onResult(4, "commandOptions is null");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).sendDeviceCommand(commandOptions, requestCallback);
        } else {
            HiHealthKitApi.getInstance(context).sendDeviceCommand(commandOptions, requestCallback);
        }
    }

    /**
     * Starts the atrial reading on the chosen API; the outcome is reported through callback.
     */
    public static void startReadingAtrial(Context context, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter startReadingAtrial");
        if (callback == null) {
            Log.w("HiHealthDataStore", "startReadingAtrial callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "startReadingAtrial context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).startReadingAtrial(callback);
        } else {
            HiHealthKitApi.getInstance(context).startReadingAtrial(callback);
        }
    }

    /**
     * Stops the atrial reading through the same API choice as the start call. Because the choice
     * comes from the context type, start and stop should use the same kind of context to reach the
     * same API object.
     */
    public static void stopReadingAtrial(Context context, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter stopReadingAtrial");
        if (callback == null) {
            Log.w("HiHealthDataStore", "stopReadingAtrial callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "stopReadingAtrial context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).stopReadingAtrial(callback);
        } else {
            HiHealthKitApi.getInstance(context).stopReadingAtrial(callback);
        }
    }

    /**
     * Starts a sport session of the given sportType. It always goes to HiHealthKitApi; sportType
     * is passed on without range checks.
     */
    public static void startSport(Context context, int sportType, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter start sport");
        if (callback == null) {
            Log.w("HiHealthDataStore", "callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else {
            // There is no HiHealthKitContext branch, so an extended context is still served by the
            // plain API.
            HiHealthKitApi.getInstance(context).startSport(sportType, callback);
        }
    }

    /**
     * Stops a sport session. Like startSport, it always goes to HiHealthKitApi.
     */
    public static void stopSport(Context context, ResultCallback callback) {
        Log.i("HiHealthDataStore", "enter stop sport");
        if (callback == null) {
            Log.w("HiHealthDataStore", "callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "context is null");
            callback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            callback.onResult(1, "Health application does not exist");
        } else {
            HiHealthKitApi.getInstance(context).stopSport(callback);
        }
    }

    /**
     * Starts real-time sport data delivery to sportDataCallback. Validation failures are reported
     * with a code only, through onResult(int), since this callback type is called here without a
     * message.
     */
    public static void startRealTimeSportData(Context context, HiSportDataCallback sportDataCallback) {
        Log.i("HiHealthDataStore", "enter startRealTimeSportData");
        if (sportDataCallback == null) {
            Log.w("HiHealthDataStore", "startRealTimeSportData sportDataCallback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "startRealTimeSportData context is null");
            // The code-only result mirrors the (code, message) convention elsewhere: 4 for a null
            // context here and 1 for a missing Health app below.
            sportDataCallback.onResult(4);
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            sportDataCallback.onResult(1);
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).startRealTimeSportData(sportDataCallback);
        } else {
            HiHealthKitApi.getInstance(context).startRealTimeSportData(sportDataCallback);
        }
    }

    /**
     * Stops real-time sport data delivery. The same sportDataCallback passed to the start call is
     * handed back to the API.
     */
    public static void stopRealTimeSportData(Context context, HiSportDataCallback sportDataCallback) {
        Log.i("HiHealthDataStore", "enter stopRealTimeSportData");
        if (sportDataCallback == null) {
            Log.w("HiHealthDataStore", "stopRealTimeSportData sportDataCallback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "stopRealTimeSportData context is null");
            sportDataCallback.onResult(4);
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            sportDataCallback.onResult(1);
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).stopRealTimeSportData(sportDataCallback);
        } else {
            HiHealthKitApi.getInstance(context).stopRealTimeSportData(sportDataCallback);
        }
    }

    /**
     * Alias for startRealTimeSportData; it adds no checks of its own, so its behaviour follows
     * that method exactly.
     */
    public static void registerSportData(Context context, HiSportDataCallback sportDataCallback) {
        startRealTimeSportData(context, sportDataCallback);
    }

    /**
     * Alias for stopRealTimeSportData with identical checks and dispatch.
     */
    public static void unregisterSportData(Context context, HiSportDataCallback sportDataCallback) {
        stopRealTimeSportData(context, sportDataCallback);
    }

    /**
     * Starts real-time heart-rate delivery to hiRealTimeListener. Failures are reported as codes
     * through onResult(int), in the same pattern as the sport data methods.
     */
    public static void startReadingHeartRate(Context context, HiRealTimeListener hiRealTimeListener) {
        Log.i("HiHealthDataStore", "enter startReadingHeartRate");
        if (hiRealTimeListener == null) {
            Log.w("HiHealthDataStore", "startReadingHeartRate hiRealTimeListener is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "startReadingHeartRate context is null");
            hiRealTimeListener.onResult(4);
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            hiRealTimeListener.onResult(1);
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).startReadingHeartRate(hiRealTimeListener);
        } else {
            HiHealthKitApi.getInstance(context).startReadingHeartRate(hiRealTimeListener);
        }
    }

    /**
     * Stops heart-rate delivery for the given listener through the API matching the context type.
     */
    public static void stopReadingHeartRate(Context context, HiRealTimeListener hiRealTimeListener) {
        Log.i("HiHealthDataStore", "enter stopReadingHeartRate");
        if (hiRealTimeListener == null) {
            Log.w("HiHealthDataStore", "stopReadingHeartRate hiRealTimeListener is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "stopReadingHeartRate context is null");
            hiRealTimeListener.onResult(4);
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            hiRealTimeListener.onResult(1);
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).stopReadingHeartRate(hiRealTimeListener);
        } else {
            HiHealthKitApi.getInstance(context).stopReadingHeartRate(hiRealTimeListener);
        }
    }

    /**
     * Starts real-time RRI delivery to hiRealTimeListener with the same checks and code-only error
     * reporting as startReadingHeartRate.
     */
    public static void startReadingRri(Context context, HiRealTimeListener hiRealTimeListener) {
        Log.i("HiHealthDataStore", "enter startReadingRri");
        if (hiRealTimeListener == null) {
            Log.w("HiHealthDataStore", "startReadingRri hiRealTimeListener is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "startReadingRri context is null");
            hiRealTimeListener.onResult(4);
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            hiRealTimeListener.onResult(1);
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).startReadingRri(hiRealTimeListener);
        } else {
            HiHealthKitApi.getInstance(context).startReadingRri(hiRealTimeListener);
        }
    }

    /**
     * Stops RRI delivery for the given listener. The API choice depends on the context type, as in
     * startReadingRri.
     */
    public static void stopReadingRri(Context context, HiRealTimeListener hiRealTimeListener) {
        Log.i("HiHealthDataStore", "enter stopReadingRri");
        if (hiRealTimeListener == null) {
            Log.w("HiHealthDataStore", "stopReadingRri hiRealTimeListener is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "stopReadingRri context is null");
            hiRealTimeListener.onResult(4);
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            hiRealTimeListener.onResult(1);
        } else if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).stopReadingRri(hiRealTimeListener);
        } else {
            HiHealthKitApi.getInstance(context).stopReadingRri(hiRealTimeListener);
        }
    }

    /**
     * Queries sleep and wake times for the query's time range, up to limit results. The null-query
     * message here repeats the method name, unlike the messages in the other query methods.
     */
    public static void querySleepWakeTime(Context context, HiHealthDataQuery hiHealthDataQuery, int limit, ResultCallback sleepWakeTimeStartCallback) {
        Log.i("HiHealthDataStore", "enter querySleepWakeTime");
        if (sleepWakeTimeStartCallback == null) {
            Log.w("HiHealthDataStore", "querySleepWakeTime callback is null");
        } else if (context == null) {
            Log.w("HiHealthDataStore", "querySleepWakeTime context is null");
            sleepWakeTimeStartCallback.onResult(4, "context is null");
        } else if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            sleepWakeTimeStartCallback.onResult(1, "Health application does not exist");
        } else if (hiHealthDataQuery == null) {
            Log.w("HiHealthDataStore", "querySleepWakeTime hiHealthDataQuery is null");
            sleepWakeTimeStartCallback.onResult(4, "querySleepWakeTime hiHealthDataQuery is null");
        } else {
            // Like getCount, this passes only type, time range, limit, offset and order to the API
            // through toHealthQuery.
            com.huawei.hihealth.HiHealthDataQuery healthQuery = toHealthQuery(hiHealthDataQuery);
            if (context instanceof HiHealthKitContext) {
                HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).querySleepWakeTime(healthQuery, limit, sleepWakeTimeStartCallback);
            } else {
                HiHealthKitApi.getInstance(context).querySleepWakeTime(healthQuery, limit, sleepWakeTimeStartCallback);
            }
        }
    }
}
