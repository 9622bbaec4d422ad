/*
 * Sends profile edits to the server and reports progress through two LiveData flags. loading is
 * true while a request runs, and saveResult turns true once the server returns the updated user,
 * which is then stored in preferences.
 */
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

    /**
     * Both flags start as false so observers get an initial value, and postValue delivers it on
     * the main thread later.
     */
    init {
        loadingData.postValue(false)
        saveResultData.postValue(false)
    }

    fun updateProfile(
        gender: Int? = null,
        birthday: String? = null,
        showType: Int? = null,
        country: String? = null,
        province: String? = null,
        city: String? = null,
        longitude: Double? = null,
        latitude: Double? = null,
        regionId: Int? = null,
        isAbroad: Int? = null,
        occupation: Int? = null,
        introduce: String? = null
    ) {
        loadingData.postValue(true)
        TServerImpl.updateProfile(
            gender, birthday, showType, country, province, city,
            longitude, latitude, regionId, isAbroad, occupation, introduce
        )
            .subscribe(object : LiveDataSingleObserver<UserInfo>() {
                // Clears the loading flag once the base observer signals that the request has
                // finished.
                override fun onFinal() {
                    super.onFinal()
                    loadingData.postValue(false)
                }

                override fun onNext(t: UserInfo) {
                    super.onNext(t)
                    // Stores the returned user before flagging success, so observers reacting to
                    // saveResult read the new data.
                    PrefsUtil.setUserInfo(t)
                    saveResultData.postValue(true)
                }
            })
    }

}
