/*
 * Saves a fetched user profile to preferences, then has the dialog refresh its bulletin and
 * reports success through the dialog's callback.
 */
package com.evnotra.mindfulness.ui.vip.dialog

import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.util.PrefsUtil

class UserInfoSubscriber(private val dialog: VipRightsAndInterestsDialog) : LiveDataSingleObserver<UserInfo>() {

    override fun onNext(response: UserInfo) {
        super.onNext(response)
        PrefsUtil.setUserInfo(userInfo = response)
        dialog.onUserInfoUpdated()
        dialog.resultCallback?.invoke(true)
    }
}
