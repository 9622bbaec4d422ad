/*
 * Shows the user's profile header followed by a paged list of mindfulness session records.
 * loadData clears the adapter, bumps listGeneration and requests user info together with the first
 * history page, rebuilding the header and first page from both results. Scrolling to the end calls
 * fetchNextPage, which asks for the page after the adapter's stored last id and drops responses
 * from before a reload. A RefreshProfileEvent on the default EventBus, registered in doBusiness
 * and unregistered in onDestroy, triggers a full reload. setHistoryDatas turns each page into
 * history rows and switches the list's no-more footer on or off.
 */
package com.evnotra.mindfulness.ui.personal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.event.RefreshProfileEvent
import com.evnotra.mindfulness.https.ApiRequests
import com.evnotra.mindfulness.https.BaseObserver
import com.evnotra.mindfulness.https.HttpTransformer
import com.evnotra.mindfulness.ui.meditation.NewEndMeditateActivity
import com.evnotra.mindfulness.ui.meditation.entity.MoodConfig
import com.evnotra.mindfulness.ui.personal.adapter.DataHistoryAdapter
import com.evnotra.mindfulness.ui.personal.adapter.EmptyHistoryState
import com.evnotra.mindfulness.ui.personal.adapter.HistoryDataState
import com.evnotra.mindfulness.ui.personal.adapter.UserInfoState
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessPageEntity
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.UserInfoHelper
import com.evnotra.mindfulness.widget.LoadMoreView
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

import io.reactivex.e_2
import io.reactivex.functions.BiFunction

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DataHistoryActivity : BaseActivity() {
    companion object Launcher {

        fun start(context: Context?) {
            context?.let {
                it.startActivity(Intent(it, DataHistoryActivity::class.java))
            }
        }

        fun startClearTask(context: Context?) {
            context?.let {
                val intent = Intent(it, DataHistoryActivity::class.java)
                // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task has the
                // activities above it cleared and is reused, instead of a second copy being
                // stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                it.startActivity(intent)
            }
        }
    }

    private val dataAdapter: DataHistoryAdapter by lazy { DataHistoryAdapter() }
    private val rvAdapter: LuRecyclerViewAdapter by lazy { LuRecyclerViewAdapter(dataAdapter) }

    /**
     * Written by a history row's click handler with the tapped record and its one-based position,
     * so the first row of a page gives index 1.
     */
    private var mindfulness: Mindfulness? = null
    private var index = 0
    /**
     * Raised on every full reload; fetchNextPage captures it so a page that arrives after a reload
     * is ignored rather than appended to the new list.
     */
    private var listGeneration = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_data_history
    }

    private fun initRecyclerView() {
        val rvData = findViewById<LuRecyclerView>(R.id.rvData)

        rvData.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvData.adapter = rvAdapter
        rvData.setLoadMoreEnabled(true)
        rvData.setLoadMoreFooter(LoadMoreView(this) ,true)

        // Each load-more request continues from the last id stored by the previous setHistoryDatas
        // call.
        rvData.setOnLoadMoreListener {
            fetchNextPage()
        }

        loadData()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        dataAdapter.clearAll()
        listGeneration++
        dataAdapter.setLastId(-1)
        // The first page is requested with the -1 set just above; the callback below receives the
        // user info and that page and returns a placeholder value.
        e_2.b(ApiRequests.getUserInfo(this), ApiRequests.getMindfulnessList(this, dataAdapter.getLastId()), BiFunction<UserInfo, MindfulnessPageEntity, Int> { userInfo, mindfulnessPageEntity ->
            dataAdapter.clearAll()
            // The header goes in before the page because setHistoryDatas treats an adapter holding
            // exactly one item, the header, as having no history yet.
            updateUserInfoState(userInfo)
            setHistoryDatas(mindfulnessPageEntity)
            UserInfoHelper.saveUserInfo(userInfo)
            -1
        })
                .a(HttpTransformer(this))
                .subscribe(object : BaseObserver<Int>() {
                    // On failure the list is rebuilt as a logged-out header plus the empty-history
                    // row, and paging stops.
                    override fun onError(id: Int, message: String?) {
                        super.onError(id, message)
                        dataAdapter.clearAll()
                        dataAdapter.addItem(UserInfoState(false))
                        setHistoryDatas(null)
                    }
                })
    }

    private fun fetchNextPage() {
        val generation = listGeneration
        ApiRequests.getMindfulnessList(this, dataAdapter.getLastId()).subscribe(object : BaseObserver<MindfulnessPageEntity>() {
            override fun onNext(data: MindfulnessPageEntity) {
                super.onNext(data)
                // Example: a reload between request and response makes listGeneration differ from
                // the captured value, so the stale page is skipped.
                if (generation != listGeneration) return
                setHistoryDatas(data)
            }
        })
    }

    override fun doBusiness() {
        EventBus.getDefault().register(this)
        initRecyclerView()
    }

    fun onClick(view: View?) {
        when (view?.id) {
            R.id.imgBack -> onBackPressed()
            R.id.imgSettings -> SettingsActivity.start(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun refreshData(refreshProfileEvent: RefreshProfileEvent) {
        loadData()
    }

    /**
     * 更新用户数据信息
     */
    private fun updateUserInfoState(info: UserInfo) {
        val isLogin = Tools.isLogin()

        // The nickname is passed only when isChangeNickname is set, otherwise null.
        val state = UserInfoState(isLogin, info.avatar, if (info.isChangeNickname) info.nickname else null,info.lengthOfTime, info.lengthOfDay)

        // Inserting at position 0 keeps the header first when rows are already present.
        if (dataAdapter.isEmpty()) {
            dataAdapter.addItem(state)
        }else {
            dataAdapter.addItem(0, state)
        }
    }

    private fun setHistoryDatas(mindfulnessPageEntity: MindfulnessPageEntity?) {

        // The empty row is shown for a missing page, or for last_id 0 with no items while only the
        // header is present; a first page with last_id 0 and an empty list after the header gives
        // size 1 and takes this branch.
        if (mindfulnessPageEntity == null || (mindfulnessPageEntity.last_id == 0 && (mindfulnessPageEntity.list.isNullOrEmpty() && dataAdapter.getData().size == 1))) {
            dataAdapter.addItem(EmptyHistoryState())
            findViewById<LuRecyclerView>(R.id.rvData).setNoMore(true)
            return
        }

        // The last id is stored before the empty-list check so the cursor still advances when a
        // page holds no items.
        dataAdapter.setLastId(mindfulnessPageEntity.last_id)

        // A later page with no items stops paging without adding the empty row.
        if (mindfulnessPageEntity.list.isNullOrEmpty()) {
            findViewById<LuRecyclerView>(R.id.rvData).setNoMore(true)
            return
        }

        findViewById<LuRecyclerView>(R.id.rvData).setNoMore(false)

        val historyList = arrayListOf<HistoryDataState>()

        var indexVal = 0

        mindfulnessPageEntity.list.forEach { mindfulnessData ->
            // the click handler keeps the position this item had when it was built
            val itemIndex = indexVal
            // type 0 and is_assistant 1 become the two boolean flags; mood 0 means no mood icon,
            // otherwise mood is shifted to zero-based, so mood 3 asks MoodConfig for entry 2.
            val historyModel = HistoryDataState(
                    mindfulnessData.id,
                    mindfulnessData.start_time,
                    mindfulnessData.length_of_time,
                    mindfulnessData.title,
                    mindfulnessData.type == 0,
                    if (mindfulnessData.mood == 0) null else MoodConfig.getMoodRes(mindfulnessData.mood - 1),
                    mindfulnessData.mood_text,
                    mindfulnessData.is_assistant == 1,
                    {
                        mindfulness = mindfulnessData
                        index = itemIndex + 1
                        NewEndMeditateActivity.start(this, mindfulness)
                    })

            historyList.add(historyModel)

            indexVal++
        }

        // New rows are appended after the header and any rows from earlier pages.
        dataAdapter.addItems(historyList)
    }
}
