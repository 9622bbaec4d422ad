package com.evnotra.mindfulness.ui.personal.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.PrefsUtil

class ProfileVModel : ViewModel() {
    private val loadingData by lazy { MutableLiveData<Boolean>() }
    val loadingLiveData: LiveData<Boolean> get() = loadingData
    private val saveResultData by lazy { MutableLiveData<Boolean>() }
    val saveResultLiveData: LiveData<Boolean> get() = saveResultData

    init {
        loadingData.m(false)
        saveResultData.m(false)
    }

    fun updateProfile(
        gender: Int? = null,
        nickname: String? = null,
        age: Int? = null,
        birthday: String? = null,
        avatar: String? = null,
        bio: String? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        province_id: Int? = null,
        city_id: Int? = null,
        district_id: Int? = null,
        address: String? = null
    ) {
        loadingData.m(true)
        TServerImpl.updateUserInfo(
            gender, nickname, age, birthday, avatar, bio,
            latitude, longitude, province_id, city_id, district_id, address
        )
            .subscribe(object : LiveDataSingleObserver<UserInfo>() {
                // The loading flag is cleared here, not in onNext, so clearing it does not depend
                // on a successful result.
                override fun onFinal() {
                    super.onFinal()
                    loadingData.m(false)
                }

                override fun onNext(t: UserInfo) {
                    super.onNext(t)
                    // The stored user info is replaced before saveResult turns true, so observers
                    // that react to it see the new profile.
                    PrefsUtil.userInfo = t
                    saveResultData.m(true)
                }
            })
    }

}
