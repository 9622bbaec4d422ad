/*
 * Runs a paged user search by keyword and publishes the results through LiveData. The first page
 * goes to searchResults and later pages go to moreResults, and both are requested with the last
 * key passed to search.
 */
package com.evnotra.mindfulness.ui.personal.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.entity.SearchResultEntity
import com.evnotra.mindfulness.ui.personal.entity.SearchUserEntity
import com.evnotra.mindfulness.util.StatusResult

class SearchUserViewModel(application: Application) : AndroidViewModel(application) {

    private val searchResultsSource = MutableLiveData<StatusResult>()
    val searchResults: LiveData<StatusResult> = searchResultsSource
    private val moreResultsSource = MutableLiveData<StatusResult>()
    val moreResults: LiveData<StatusResult> = moreResultsSource
    private val pageSize = 15
    /**
     * Remembered so loadMoreUsers repeats the last keyword; it stays empty until search is called.
     */
    private var searchKey = ""

    fun search(searchKey: String) {
        this.searchKey = searchKey
        // A new search always starts at page 0, while load-more uses whatever page number the
        // caller supplies.
        requestUsers(searchResultsSource, 0)
    }

    fun loadMoreUsers(page: Int) {
        requestUsers(moreResultsSource, page)
    }

    private fun requestUsers(target: MutableLiveData<StatusResult>, page: Int) {
        TServerImpl.getUserSearchResult(searchKey, page, pageSize).subscribe(SearchUserObserver(target))
    }

    inner class SearchUserObserver(private val target: MutableLiveData<StatusResult>)
        : LiveDataSingleObserver<SearchResultEntity>() {

        override fun onNext(entity: SearchResultEntity) {
            super.onNext(entity)
            // A null list becomes an empty one, so observers always receive a list; errors are
            // left to the base observer and post nothing here.
            val list = entity.list ?: emptyList()
            target.postValue(StatusResult.success(list))
        }
    }

}
