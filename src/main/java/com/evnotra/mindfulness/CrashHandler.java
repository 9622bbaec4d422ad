/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it shows a
 * toast, writes a report of package info and Build fields plus the stack trace to a crash-*.txt
 * file, passes the error to MobclickAgent and keeps at most five such files. init must run first
 * so that the context and the previous default handler are set. handleException fills deviceInfo
 * before buildCrashReport reads it. The process is killed after a three second wait, unless the
 * throwable is null and a previous handler exists, in which case that handler receives it.
 */
package com.evnotra.mindfulness;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import app.helper.FileUtils;

import com.evnotra.mindfulness.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,
 * 并记录发送错误报告.
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    private final Map deviceInfo = new HashMap();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {}

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Keeps the application context so this process-long handler does not hold an activity.
        // The previous default handler is saved before it is replaced, so crashes can still be
        // handed on to it.
        this.context = context.getApplicationContext();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable. That case goes to the saved
        // handler when one exists, and every other case ends in exitApp.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The wait gives the toast thread time to show its message before the process is
                // killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            exitApp();
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) return false;
        // The toast is shown on a new thread with its own Looper, because the crashing thread
        // cannot be relied on to keep a message loop running. Looper.loop then blocks that thread
        // until the process dies.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(context,
                        isExceptionNotifyEnabled() ? "程序出现异常,即将退出,稍后将弹出错误报告" : "很抱歉,程序出现异常,即将退出",
                        Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();

        // Device info is gathered before the log is written so that the report includes it. Old
        // files are pruned after the new one is saved, so the newest report counts among the five
        // kept.
        collectDeviceInfo(context);
        saveCrashLog(ex);
        cleanOldCrashFiles();

        return true;
    }

    public static boolean isExceptionNotifyEnabled() {
        return false;
    }

    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // For static Build fields, get ignores the object passed to it; a field that
                // cannot be read is logged and skipped.
                deviceInfo.put(field.getName(), field.get("").toString());
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 最多保留5个crash日志文件
     */
    private void cleanOldCrashFiles() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File[] files = context.getExternalFilesDir("Crash")
                    .listFiles(CrashHandler::isCrashLogFile);

            //判断数量
            if (files.length > 5) {
                Arrays.sort(files, CrashHandler::compareCrashFiles); //排序（按照时间从小到大排列）
                // Deletes the surplus, oldest first. With 8 matching files, count is 3, and the
                // first three after sorting are removed.
                int count = files.length - 5;
                for (int i = 0; i < count; i++) {
                    //noinspection ResultOfMethodCallIgnored
                    files[i].delete();
                }
            }
        }
    }

    private static boolean isCrashLogFile(File file, String name) {
        return name.startsWith("crash-") && name.endsWith("txt");
    }

    private static int compareCrashFiles(File a, File b) {
        String atime = a.getName().replace(".txt", "");
        String btime = b.getName().replace(".txt", "");
        String[] afrags = atime.split("-");
        String[] bfrags = btime.split("-");

        // 文件名的最后一段是毫秒时间戳
        if (afrags.length == bfrags.length && afrags.length > 0) {
            // Names built by saveCrashLog split on hyphens into "crash", six date-time parts and
            // the millisecond timestamp, so the last part is the one compared. Compared as
            // strings, timestamps sort in numeric order while they have the same number of digits.
            // Names that split into different part counts compare as equal.
            return afrags[afrags.length - 1].compareTo(bfrags[bfrags.length - 1]);
        }
        return 0;
    }

    /**
     * 将异常相关信息保存到本地，并上传到服务器
     */
    private String saveCrashLog(Throwable ex) {
        ex.printStackTrace();

        StringBuilder sb = buildCrashReport(ex);

        MobclickAgent.reportError(context, ex);

        long timestamp = System.currentTimeMillis();
        String time = dateFormat.format(new Date());
        // Both the formatted time and the raw millisecond timestamp go into the name;
        // compareCrashFiles sorts on the timestamp part.
        String fileName = "crash-" + time + "-" + timestamp + ".txt";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                FileUtils.writeCrashLog(context, sb.toString(), fileName);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return fileName;
        }
        return null;
    }

    private StringBuilder buildCrashReport(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        Iterator iter = deviceInfo.entrySet().iterator();
        while (iter.hasNext()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\r\n");
        }
        sb.append(getStackTraceString(ex));
        return sb;
    }

    private String getStackTraceString(Throwable ex) {
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);

        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        String error = info.toString();

        // The latest stack trace text is also stored through PrefsUtil before it is returned.
        PrefsUtil.INSTANCE.setError(error);

        return error;
    }

    /**
     * 退出app
     */
    private void exitApp() {
        MindfulnessApplication.Companion.prepareExit();
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

}
