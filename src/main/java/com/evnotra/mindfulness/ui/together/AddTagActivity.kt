/*
 * Lets the user build a tag list in tagViewA and returns it to the caller. The view model's tag
 * result fills tagViewB and tagViewC. Tapping a tag there appends it to tagViewA, while tapping
 * one in tagViewA removes it. A string returned under key_tag with request code 2 is appended too.
 * On back press, the current tagViewA contents are set as an OK result under key_tags.
 */
package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.extension.observeStatus
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.AddTagBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.ui.together.entity.TagsResultEntity
import com.evnotra.mindfulness.ui.together.vm.TagsVModel
import com.evnotra.mindfulness.util.DialogHelper

class AddTagActivity : BaseDataBindingActivity<AddTagBinding>() {
    /**
     * NewInstanceFactory builds TagsVModel through its no-argument constructor, scoped to this
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[TagsVModel::class.java]
    }
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.together_add_tag_activity
    }

    companion object {
        fun start(activity: FragmentActivity?) {
            activity ?: return
            // Launched for a result with request code 1, so the caller receives the key_tags list
            // set in onBackPressed.
            activity.startActivityForResult(
                Intent(activity, AddTagActivity::class.java),
                1
            )
        }
    }

    private fun observeTags() {
        viewModel.tagsLiveData.observeStatus(
            this,
            loadingDialog,
            onSuccess = { data ->
            val tagsResultEntity = data as TagsResultEntity?
            if (tagsResultEntity != null) {
                // tagList fills tagViewB and recommendTagList fills tagViewC; a null result leaves
                // both untouched.
                binding.tagViewB.setData(tagsResultEntity.tagList)
                binding.tagViewC.setData(tagsResultEntity.recommendTagList)
            }
        })
    }

    fun openSearchTag() {
        SearchTagActivity.start(this)
    }

    override fun doBusiness() {
        binding.setVariable(1, this)
        val color = this.getColorCompat(R.color.page_background)
        StatusBarUtils.setStatusBarColor(
            this,
            color,
            color,
            false
        )

        // 标签点击事件
        binding.apply {
            // Each view reports the clicked position and text. tagViewA uses the position to
            // remove a tag, and the other two use the text to append to tagViewA.
            tagViewA.onTagClickAction = { position: Int, _ ->
                this.tagViewA.removeData(
                    position
                )
            }
            tagViewB.onTagClickAction = { _: Int, string: String -> this.tagViewA.addData(string) }
            tagViewC.onTagClickAction = { _: Int, string: String -> this.tagViewA.addData(string) }
        }
        // The observer is registered before the load is requested.
        observeTags()
        viewModel.loadTags()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK are ignored, and a missing or empty key_tag string adds nothing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            2 -> {
                data ?: return
                val contentStr = data.getStringExtra("key_tag")
                if (!contentStr.isNullOrEmpty()) binding.tagViewA.addData(contentStr)
            }
            else -> {}
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putStringArrayListExtra(
            "key_tags",
            binding.tagViewA.getData()
        )
        // setResult must come before super.onBackPressed finishes the activity; otherwise the
        // caller would not receive the list.
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }
}
