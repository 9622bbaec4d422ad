/*
 * Lets the user edit a tag list. Tags passed in through the intent fill trendsTagView, and tags
 * loaded by TagsVModel fill tagListView as choices. Tapping a chosen tag removes it, and tapping a
 * choice appends it, up to 15. Pressing back does not close the screen directly: it sends the
 * chosen tags through addTags, and the screen finishes only when addTagLiveData reports a non-null
 * success. titleView is shown only while both lists are empty.
 */
package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.ui.together.entity.TagsResultEntity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.together.vm.TagsVModel
import com.evnotra.mindfulness.util.DialogHelper
import app.databinding.TrendsTagBinding
import app.helper.StatusBarUtils

class MyTagActivity : BaseDataBindingActivity<TrendsTagBinding>() {

    private val viewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TagsVModel::class.java) }
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.together_my_tag_activity
    }

    override fun doBusiness() {
        binding.setVariable(1, this)
        val color = getColorCompat(R.color.white)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        initView()
        initObserver()
        viewModel.loadTags()
    }

    private fun initView() {
        // A missing extra leaves the chosen list empty.
        val myTags = intent.getStringArrayListExtra(KEY_TAGS)
        myTags?.forEach {
            binding.trendsTagView.addData(it)
        }
        binding.trendsTagView.onTagClickAction = { position, _ ->
            binding.trendsTagView.removeData(position)
            updateEmptyView()
        }
        binding.tagListView.onTagClickAction = { _, text ->
            if (binding.trendsTagView.getData().size >= 15) {
                showToastText(this@MyTagActivity, getString(R.string.my_tags_more_than_15_tip))
            } else {
                binding.trendsTagView.addData(text)
            }
            updateEmptyView()
        }
    }

    private fun initObserver() {
        // Both observers share one loading dialog. A null success result leaves the choice list as
        // it was, and an error still refreshes the empty state.
        viewModel.tagsLiveData.observeStatus(this, loadingDialog, onSuccess = {
            if (it != null) {
                binding.tagListView.setData((it as TagsResultEntity).tagList)
            }
            updateEmptyView()
        }, onError = { _, _ -> updateEmptyView() })
        viewModel.addTagLiveData.observeStatus(this, loadingDialog, onSuccess = {
            if (it != null) {
                finish()
            }
        })
    }

    private fun updateEmptyView() {
        if (binding.tagListView.getData().isEmpty() && binding.trendsTagView.getData().isEmpty()) {
            binding.titleView.visibility = View.VISIBLE
        } else {
            binding.titleView.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Replaces the default back handling, so leaving waits for the save result observed in
        // initObserver.
        viewModel.addTags(binding.trendsTagView.getData().toTypedArray())
    }

    companion object Launcher {
        private const val KEY_TAGS = "key_tags"

        fun launch(activity: FragmentActivity?, myTags: ArrayList<String>) {
            // A null activity starts nothing.
            activity ?: return
            val intent = Intent(activity, MyTagActivity::class.java)
                .putStringArrayListExtra(KEY_TAGS, myTags)
            activity.startActivity(intent)
        }
    }
}
