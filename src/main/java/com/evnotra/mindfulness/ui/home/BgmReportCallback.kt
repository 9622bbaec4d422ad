/*
 * Adds no members to its base observer; it is the subscriber for the listening-duration upload.
 */
package com.evnotra.mindfulness.ui.home

import com.evnotra.mindfulness.https.LiveDataSingleObserver

class BgmReportCallback : LiveDataSingleObserver<Any>()
