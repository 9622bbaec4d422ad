package com.evnotra.mindfulness.energyalarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/** Base of the alarm, reminder and receiver tests: the system services they check, the policy agreed. */
abstract class AlarmAreaTest : AppTest() {

    protected val app get() = RuntimeEnvironment.getApplication()
    protected val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    protected val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before fun policy() {
        PrefsUtil.isAgreePolicy = true
    }
}
