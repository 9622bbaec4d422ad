package com.evnotra.mindfulness;

import android.os.Process;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * The system's part in AppTest: the app's process id is this test process's own, from the application's
 * start on and in every test, so /proc/&lt;pid&gt;/status is a real one (the app's guard reads it and finds no
 * tracer). Java: a Kotlin static cannot hide ShadowProcess.myPid.
 */
@Implements(Process.class)
public class OwnPid extends ShadowProcess {
  @Implementation
  protected static int myPid() {
    return (int) ProcessHandle.current().pid();
  }
}
