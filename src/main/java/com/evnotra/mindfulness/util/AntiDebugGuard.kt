/*
 * Terminates the app when it is built debuggable, has a debugger connected, or is being traced
 * through ptrace. startGuard runs the debuggable and tracer checks once on the calling thread. It
 * also starts a background thread that repeats the debugger and tracer checks every 300 ms for the
 * life of the process. Each detection shows a toast and then goes through killApp, which runs the
 * application's exit preparation before killing its own process.
 */
package com.evnotra.mindfulness.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug
import android.os.Process
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.extension.showToastText
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale
import kotlin.system.exitProcess

object AntiDebugGuard {


    /**
     * The loop has no exit condition. An interrupt only prints its stack trace, and polling
     * carries on.
     */
    private fun guardLoop(context: Context) {
        while (true) {
            try {
                Thread.sleep(300)
                if (Debug.isDebuggerConnected()) {
                    showToastText(context, "已被动态调试")
                    killApp()
                }
                if (isTraced()) {
                    showToastText(context, "已被其他恶意进程跟踪")
                    killApp()
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    private fun killApp() {
        MindfulnessApplication.prepareExit()
        Process.killProcess(Process.myPid())
        // exitProcess runs only if the process is still alive after killProcess.
        exitProcess(1)
    }

    // Reads TracerPid from /proc/<pid>/status; a non-zero value means a tracer is attached
    private fun isTraced(): Boolean {
        val FormatStr = "/proc/%d/status"
        val path = String.format(Locale.US, FormatStr, Process.myPid())
        val file = File(path)
        try {
            val bufferedReader = BufferedReader(FileReader(file))
            var s = ""
            // The also block keeps the last non-null line in s, while the loop tests the raw
            // readLine result, so reading stops at end of file. A line such as "TracerPid:\t1234"
            // splits into two parts, and a non-zero number returns true. Any read or parse error
            // is printed and counted as not traced.
            while (bufferedReader.readLine().also { s = it ?: s } != null) {
                if (s.contains("TracerPid")) {
                    val arr = s.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    if (arr.size == 2) {
                        val lastTracer = arr[1].trim { it <= ' ' }
                        if (lastTracer.toInt() != 0) {
                            return true
                        }
                    }
                }
            }
            bufferedReader.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }


    fun startGuard(context: Context) {
        if (isDebuggable(context)) {
            showToastText(context, "已被动态调试")
            killApp()
        }
        // The guard thread starts before the first tracer check, so polling begins even when that
        // check passes.
        Thread({
            guardLoop(
                context
            )
        }, "SafeGuardThread").start()
        if (isTraced()) {
            showToastText(context, "已被其他恶意进程跟踪")
            killApp()
        }
    }

    fun isDebuggable(context: Context): Boolean {
        return try {
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (_: Exception) {
            false
        }
    }
}
