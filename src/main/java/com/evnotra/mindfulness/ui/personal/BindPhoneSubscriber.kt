/*
 * Observer for captcha requests; adds nothing to LiveDataSingleObserver's behaviour.
 */
package com.evnotra.mindfulness.ui.personal

import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.google.gson.JsonElement

class BindPhoneSubscriber : LiveDataSingleObserver<JsonElement>() {

}
