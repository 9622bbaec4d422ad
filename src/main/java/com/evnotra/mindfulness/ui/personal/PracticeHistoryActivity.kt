/*
 * Shows the user's practice history as a paged list that loads more pages on scroll, with a
 * placeholder row when there is nothing to show. setupList wires the RecyclerView and calls
 * refreshList for the first page, and loadNextPage fetches later pages. Both pass the response to
 * renderPage, which stores last_id in dataAdapter.selectedPosition as the cursor for the next
 * request. listGeneration ties each load-more response to its refresh, EventBus events edit rows
 * in place, and the two result launchers either redraw one row or reload everything.
 */
package com.evnotra.mindfulness.ui.personal

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.appwidget.CalendarWidgetBlack
import com.evnotra.mindfulness.appwidget.CalendarWidgetWhite
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.https.DialogTransformer
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.AppWidgetQuickEntryDialog
import com.evnotra.mindfulness.ui.meditation.AddMeditationRecordActivity
import com.evnotra.mindfulness.ui.personal.adapter.DataHistoryAdapter
import com.evnotra.mindfulness.ui.personal.adapter.HistoryDataState
import com.evnotra.mindfulness.ui.personal.adapter.IDataState
import com.evnotra.mindfulness.ui.personal.adapter.PersonalDataState
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessPageEntity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.LoadMoreView
import com.evnotra.mindfulness.widget.SeparatorDecoration
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import app.databinding.PracticeHistoryActivityBinding
import event.MindfulnessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.helper.StatusBarUtils

class PracticeHistoryActivity : BaseViewBindingActivity<PracticeHistoryActivityBinding>() {

    private val dataAdapter by lazy { DataHistoryAdapter() }

    private val rvAdapter by lazy { LuRecyclerViewAdapter(dataAdapter) }

    /**
     * Incremented by every refresh, so a load-more response is dropped when the value it captured
     * no longer matches.
     */
    private var listGeneration = 0
    /**
     * On RESULT_OK only the row at dataAdapter.clickedPosition is redrawn, without reloading the
     * list.
     */
    val reloadLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
      ::onItemEditedResult
    )
    /**
     * Used for adding a record; on RESULT_OK the whole list is reloaded from the first page
     * instead of inserting one row.
     */
    private val addRecordLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
      ::onReloadResult
    )

    override fun doBusiness() {
        val color = getColorCompat(R.color.page_background)
        StatusBarUtils.setStatusBarColor(this, color, color, false)

        // Paired with unregister in onDestroy, so EventBus does not keep delivering to, and
        // holding, a destroyed activity.
        EventBus.getDefault().register(this)
        setupList()
        showWidgetPrompt()
        binding.iconImage.setOnClickListener(::onBackClicked)
        binding.titleText.setOnClickListener(::onAddRecordClicked)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int = R.layout.recycler_list3

    /**
     * The dialog appears only when neither the black nor the white calendar widget is placed and
     * the "Calendar" key is unmarked; that same key is then marked, which the check reads on later
     * visits.
     */
    private fun showWidgetPrompt() {
        val ids = AppWidgetManager.getInstance(this)
          .getAppWidgetIds(ComponentName(this, CalendarWidgetBlack::class.java))
        if (ids.isNotEmpty()) return
        val whiteIds = AppWidgetManager.getInstance(this)
          .getAppWidgetIds(ComponentName(this, CalendarWidgetWhite::class.java))
        if (whiteIds.isNotEmpty()) return
        val prefsUtil = PrefsUtil
        if (!prefsUtil.isAppWidgetQuickEntry("Calendar")) {
            Tools.replaceDialogFragment(
              supportFragmentManager,
              AppWidgetQuickEntryDialog.newInstance(1),
              "AppWidgetQuickEntry"
            )
            prefsUtil.setAppWidgetQuickEntry("Calendar")
        }
    }

    private fun setupList() {
        val recyclerView = binding.recyclerView
        val layoutManager =
          LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = rvAdapter
        recyclerView.setLoadMoreEnabled(true)
        recyclerView.setLoadMoreFooter(LoadMoreView(this), true)
        recyclerView.setOnLoadMoreListener(::onLoadMoreTriggered)

        val separatorDecoration = SeparatorDecoration().apply {
            setLineWidth(recyclerView
              .resources.getDimensionPixelSize(R.dimen.activity_horizontal_space).toFloat())
            setPosition(0)
            setColor(Color.TRANSPARENT)
        }
        recyclerView.addItemDecoration(separatorDecoration)
        refreshList()
    }

    private fun onItemEditedResult(result: ActivityResult) {
        if (RESULT_OK == result.resultCode) {
            dataAdapter.notifyItemChanged(dataAdapter.clickedPosition)
        }
    }

    private fun onReloadResult(result: ActivityResult) {
        if (RESULT_OK == result.resultCode) {
            refreshList()
        }
    }

    private fun onLoadMoreTriggered() {
        loadNextPage()
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    private fun onAddRecordClicked(ignored: View?) {
        AddMeditationRecordActivity.launch(this, addRecordLauncher)
    }

    /**
     * Finds the history item of the record with the given id, together with its position.
     */
    private fun findStateById(list: List<Any?>, id: Int): IndexedValue<IDataState>? {
        // Only HistoryDataState rows match, so placeholder rows are skipped; the first match wins,
        // and null makes notifyData ignore the event.
        list.forEachIndexed { index, state ->
            if (state is HistoryDataState && state.id == id) {
                return IndexedValue(index, state)
            }
        }
        return null
    }

    // Type 1 removes the record from the list, type 2 replaces it with the updated one.
    @Subscribe
    fun notifyData(event: MindfulnessEvent) {
        when (event.type) {
            1 -> event.mindfulness?.let { mindfulness ->
                findStateById(dataAdapter.data, mindfulness.id)?.let { (index, _) ->
                    dataAdapter.data.removeAt(index)
                    rvAdapter.notifyItemRemoved(index)
                    // Removing the last row would leave a blank list, so the empty-state
                    // placeholder is added back.
                    if (dataAdapter.data.isEmpty()) dataAdapter.addItem(PersonalDataState())
                }
            }

            2 -> event.mindfulness?.let { mindfulness ->
                findStateById(dataAdapter.data, mindfulness.id)?.let { (index, state) ->
                    dataAdapter.data[index] = (state as HistoryDataState).copy(mindfulness = mindfulness)
                    rvAdapter.notifyItemChanged(index)
                }
            }

            else -> Unit
        }
    }

    private fun refreshList() {
        dataAdapter.clearItems()
        // Bumped before the request, so a pending load-more from the old list is discarded instead
        // of appending after the new first page.
        listGeneration++
        dataAdapter.selectedPosition = -1
        // The -1 cursor requests the first page; renderPage then replaces it with that page's
        // last_id.
        TServerImpl.getPersonalMindfulnessList(this, dataAdapter.selectedPosition)
          .compose(DialogTransformer(this))
          .subscribe(object : LiveDataSingleObserver<MindfulnessPageEntity>() {
              override fun onNext(entity: MindfulnessPageEntity) {
                  super.onNext(entity)
                  // Cleared again so the first page replaces anything added while the request was
                  // in flight.
                  dataAdapter.clearItems()
                  renderPage(entity)
              }
          })
    }

    private fun loadNextPage() {
        // Example: a load-more sent in generation 1 that returns after an added record triggered a
        // refresh (generation 2) is ignored.
        val generation = listGeneration
        TServerImpl.getPersonalMindfulnessList(this, dataAdapter.selectedPosition)
          .subscribe(object : LiveDataSingleObserver<MindfulnessPageEntity>() {
              override fun onNext(entity: MindfulnessPageEntity) {
                  super.onNext(entity)
                  if (generation != listGeneration) return
                  renderPage(entity)
              }
          })
    }

    /**
     * A placeholder is added only for a null response or an empty first page (last_id 0, no rows,
     * adapter empty). Otherwise last_id becomes the cursor: a page with last_id 57 and 20 rows
     * appends them and re-enables load-more, so the next scroll sends 57, and an empty later page
     * just sets setNoMore(true).
     */
    private fun renderPage(pageEntity: MindfulnessPageEntity?) {
        if (pageEntity == null) {
            dataAdapter.addItem(PersonalDataState())
            binding.recyclerView.setNoMore(true)
        } else if (pageEntity.last_id == 0 && pageEntity.list.isNullOrEmpty() && dataAdapter.data.isEmpty()) {
            dataAdapter.addItem(PersonalDataState())
            binding.recyclerView.setNoMore(true)
        } else {
            dataAdapter.selectedPosition = pageEntity.last_id
            if (pageEntity.list.isNullOrEmpty()) {
                binding.recyclerView.setNoMore(true)
            } else {
                binding.recyclerView.setNoMore(false)
                dataAdapter.addAll(pageEntity.list.map { HistoryDataState(it.id, it) })
            }
        }
    }

    companion object {

        fun start(context: Context?) {
            context?.startActivity(Intent(context, PracticeHistoryActivity::class.java))
        }

    }
}
