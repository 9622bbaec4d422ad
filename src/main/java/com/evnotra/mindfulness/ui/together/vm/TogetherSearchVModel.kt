/*
 * Runs three kinds of search through TServerImpl (combined keyword, tags by page, users by page),
 * each writing into its own StatusResult LiveData through its own observer class and exposed to
 * screens as read-only LiveData.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.TServerImpl

class TogetherSearchVModel : ViewModel() {

    // 用户搜索关键字
    private val searchLiveData = MutableLiveData<StatusResult>()
    val searchLiveDataPub: LiveData<StatusResult> get() = searchLiveData

    // 搜索类型-标签
    private val _tagsLiveData: MutableLiveData<StatusResult> by lazy { MutableLiveData<StatusResult>() }
    val tagsLiveDataPub: LiveData<StatusResult> get() = _tagsLiveData

    // 搜索类型-用户
    private val _usersLiveData: MutableLiveData<StatusResult> by lazy { MutableLiveData<StatusResult>() }
    val usersLiveDataPub: LiveData<StatusResult> get() = _usersLiveData

    // 搜索标签
    fun searchTags(keyword: String, page: Int) {
        // Every page subscribes a new TagsObserver over the same LiveData, so all pages of a
        // keyword arrive on one stream.
        TServerImpl.searchTagsWithPage(keyword, page).subscribe(TagsObserver(_tagsLiveData))
    }

    // 搜索关键字
    fun searchByKeyword(keyword: String) {
        TServerImpl.searchTogether(keyword).subscribe(KeywordObserver(searchLiveData))
    }

    // 搜索用户
    fun searchUsers(keyword: String, page: Int) {
        // Like searchTags, the page is passed through unchanged and each call adds a new observer.
        TServerImpl.searchUser(keyword, page).subscribe(UsersObserver(_usersLiveData))
    }

}
