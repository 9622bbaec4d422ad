/*
 * Composes a new post, or edits or forwards an existing one. The post can hold tag-coloured text,
 * up to 9 images or one video, an optional link or forwarded-post preview, a circle and a read
 * permission. The companion start helpers pack every setting into Intent extras. Lazy fields and
 * handleIntent turn those extras into the initial state: circleId, readPerm, videoUrl and
 * videoCoverUrl, which the click handlers later change. doBusiness builds the screen from that
 * state, so handleIntent must fill it first. submit passes the state to
 * SendTrendsViewModel.sendTrends, and the result comes back through trendsLiveData to
 * handleSendResult, which closes the screen and either opens the post detail or posts EventBus
 * events.
 */
package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.extension.hideKeyboard
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity
import com.evnotra.mindfulness.ui.together.adapter.SendTrendsPhotoPickerAdapter
import com.evnotra.mindfulness.ui.together.dialog.SelectCircleDialog
import com.evnotra.mindfulness.ui.together.entity.CommentEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.vm.SendTrendsViewModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.ImageSelector
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.ReplacementSpanWatcher
import com.evnotra.mindfulness.util.SoftKeyboardUtil
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.TrendsContentFormat
import app.databinding.PersonalInfoBinding
import event.RefreshEvent
import event.TransferTrendsEvent
import app.helper.FileUtils
import app.helper.StatusBarUtils
import org.greenrobot.eventbus.EventBus

class SendTrendsActivity : BaseViewBindingActivity<PersonalInfoBinding>() {

    /**
     * 艾特或话题的颜色
     */
    private val spanColor by lazy { getColorCompat(R.color.colorPrimary) }

    /**
     * 传入的动态文字内容
     */
    private val originTxtContent by lazy { intent.getStringExtra("EXTRA_TEXT_CONTENT") }

    /**
     * 传入的动态图片
     */
    private val originImgs by lazy {
        // Null when the extra is missing; startInternal always stores a list, so screens opened
        // through it get an empty list rather than null.
        intent.getStringArrayListExtra("EXTRA_IMAGES")
    }

    /**
     * 传入的外链的标题、图片、链接、视频
     */
    private val urlTitle by lazy { intent.getStringExtra("EXTRA_SHARE_URL_TITLE") }
    private val urlImg by lazy { intent.getStringExtra("EXTRA_SHARE_URL_IMG") }
    /**
     * Sent by submit only when isForwardData is false, together with urlImg and urlTitle.
     */
    private val urlUrl by lazy { intent.getStringExtra("EXTRA_SHARE_URL_URL") }
    private val urlVideo by lazy { intent.getStringExtra("EXTRA_SHARE_URL_VIDEO") }

    /**
     * 传入的外链是不是来自转发的动态
     */
    private val isForwardData by lazy {
        // Defaults to true, so if the extra is absent submit drops the link title, image and URL.
        intent.getBooleanExtra("EXTRA_is_URL_FORWARD_DATA", true)
    }

    /**
     * 传入的情绪id
     */
    private val mind by lazy { intent.getIntExtra("EXTRA_MIND", 0) }

    /**
     * 传入的转发动态id
     */
    private val forwardTid by lazy { intent.getIntExtra("EXTRA_FORWARD_TID", 0) }

    /**
     * 传入的编辑动态id
     */
    private val editTid by lazy { intent.getIntExtra("EXTRA_EDIT_TID", 0) }
    /**
     * Edit mode keeps the circle button visible, stops the suggested-circle hint, and sets the
     * flag in TransferTrendsEvent.
     */
    private val isEdit by lazy { editTid > 0 }
    private val isForward by lazy { forwardTid > 0 }
    /**
     * Set from the intent in handleIntent and changed only through handleSelectCircleResult;
     * submit sends 0 instead of it when the post is private.
     */
    private var circleId: Int = 0 //关联圈子ID
    private val originCircleName by lazy { nullToEmpty(intent.getStringExtra("EXTRA_CIRCLE_NAME")) } //关联圈子名称
    /**
     * Toggled by label2. While it is 1, both circle buttons show a toast instead of letting the
     * user choose a circle.
     */
    private var readPerm: Int = 0 //谁可以看，0代表公开，1代表自己可见

    /**
     * 传入的转发动态内容是否已被删除或不可见
     */
    private val isTrendsDeleted by lazy {
        // When true, the preview bar is hidden.
        intent.getBooleanExtra("EXTRA_IS_TRENDS_DELETED", false)
    }

    /**
     * 传入的标识该动态发布是否需要跳转至动态详情页
     */
    private val goToDetail by lazy { intent.getBooleanExtra("EXTRA_GO_TO_DETAIL", true) }

    /**
     * 传入的标识该动态是否是跟随话题所发起
     */
    private val isFromTag by lazy { intent.getBooleanExtra("EXTRA_FROM_TAG", false) }

    /**
     * 传入的视频链接和图片
     */
    private val originVideo by lazy {
        // Copied into videoUrl by handleIntent and kept as the baseline that hasContentChanged
        // compares against.
        intent.getStringExtra("EXTRA_VIDEO")
    }
    private val originVideoCover by lazy {
        intent.getStringExtra("EXTRA_VIDEO_COVER")
    }
    /**
     * Working copy of the video. A non-empty value shows the video preview instead of the image
     * grid and blocks image picking; the remove button sets it back to null.
     */
    private var videoUrl: String? = null
    private var videoCoverUrl: String? = null

    private val forwardStatusText by lazy {
        // A non-empty value replaces the preview bar: the bar is hidden and this text is shown in
        // label4.
        intent.getStringExtra("EXTRA_TRENDS_FORWARD_STATUS_TEXT") ?: ""
    }

    /** 动态图片列表适配器 */
    private val mAdapter by lazy { SendTrendsPhotoPickerAdapter() }

    /** 是否为选择话题来源插入的文本 */
    private var isTagPicking: Boolean = false

    /**
     * Shown by submit and dismissed by handleSendResult on success or error.
     */
    private val loadingDialog by lazy { DialogHelper.createDialog(context = this) }

    private val viewModel by lazy {
        ViewModelProvider(this).get(SendTrendsViewModel::class.java)
    }
    /**
     * Built once, with the circleId value at first access. openCircleSelect and label7 update
     * selectedCircleId before it is used again. The listener's circleId parameter shadows the
     * field, and handleSelectCircleResult copies it into the field.
     */
    private val selectCircleDialog: SelectCircleDialog by lazy {
        SelectCircleDialog.newInstance(circleId).apply {
            onSelectListener = { circleId, circleName ->
                dismiss()
                handleSelectCircleResult(circleId, circleName, true)
            }
        }
    }

    /**
     * Lays the images out in 3 columns. Tapping an image opens the image browser with
     * findPhotoView applied to each attached child, all image paths and the tapped position.
     */
    private fun initPhotoList() {
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mAdapter.apply {
                onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        ImageBrowerActivity.launchWithLists(
                            view.context,
                            ArrayList(binding.recyclerView.children.toList().map { findPhotoView(it) }),
                            ArrayList(data.map { it as String }),
                            position
                        )
                    }
                }
            }
            // Prefills the grid with the images passed to the screen; later picks are added after
            // them.
            originImgs?.apply { mAdapter.addAll(this) }
        }
    }

    /**
     * Shows either the video preview or the image grid, never both. The preview loads the cover
     * when it is non-empty and falls back to the video URL otherwise; for example, a cover of ""
     * with the URL "a.mp4" loads "a.mp4".
     */
    private fun bindVideo() {
        binding.run {
            if (videoUrl.isNullOrEmpty()) {
                includedItem.root.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.GONE
                includedItem.root.visibility = View.VISIBLE
                GlideUtils.with(this@SendTrendsActivity).load(videoCoverUrl.takeUnless { it.isNullOrEmpty() } ?: videoUrl).into(includedItem.imageOne)
            }
        }

    }

    private fun initViews() {
        binding.run {
            // The remove-video button clears both fields, so bindVideo shows the image grid again.
            includedItem.imageTwo.setOnClick {
                videoUrl = null
                videoCoverUrl = null
                bindVideo()
            }
            label5.setOnClick {
                // A post cannot hold images and a video together, so the picker is refused while a
                // video is attached.
                if (videoUrl != null && videoUrl!!.isNotEmpty()) {
                    val string = getString(R.string.cannot_post_image_and_video)
                    showToastText(this@SendTrendsActivity, string)
                } else {
                    pickImages()
                }
            }
            label1.setOnClick {
                // Opened from the toolbar, so fromEdit is false and every returned tag keeps its
                // first character.
                openTagPicker(false)
            }
            label8.setOnClick {
                // The submit button is disabled for 1000 ms so a double tap cannot send the post
                // twice.
                it.isEnabled = false
                it.postDelayed({ it.isEnabled = true }, 1000)
                SoftKeyboardUtil.hideKeyboard(this@SendTrendsActivity, editText)
                submit()
            }
            avatarView.setOnClick {
                onBackPressed()
            }
            // Shows the circle passed in the intent; circleId already holds that same value from
            // handleIntent.
            handleSelectCircleResult(circleId, originCircleName, true)
            // A circle preset by the launcher for a new post hides this button, so that circle
            // cannot be changed there.
            label6.isVisible = circleId <= 0 || isEdit
            label6.setOnClick {
                if (readPerm == 1) {
                    showToastText(this@SendTrendsActivity, getString(R.string.private_trends_cannot_join_circle))
                } else {
                    openCircleSelect()
                }
            }
            // The suggested-circle chip stays hidden until the circle LiveData emits in
            // observeData.
            label7.isVisible = false
            label7.setOnClick {
                if (readPerm == 1) {
                    showToastText(this@SendTrendsActivity, getString(R.string.private_trends_cannot_join_circle))
                } else {
                    // Accepts the suggestion from the ViewModel's current circle. A null value
                    // gives id 0 and an empty name, which clears the selection.
                    val value = viewModel.getCircleLiveData().value
                    val circleId = value?.id ?: 0
                    val circleName = value?.title ?: ""
                    selectCircleDialog.selectedCircleId = circleId
                    label7.isVisible = false
                    handleSelectCircleResult(circleId, circleName, true)
                }
            }
            // Read-permission toggle, starting from readPerm. Making the post private clears the
            // circle label. The circleId field is reset only when label6 is visible, and submit
            // sends 0 for a private post either way. Switching back to public does not restore the
            // circle.
            label2.run {
                isSelected = readPerm == 1
                setOnClick {
                    isSelected = !isSelected
                    if (isSelected) {
                        readPerm = 1
                        handleSelectCircleResult(0, "", label6.isVisible)
                        showToastText(this@SendTrendsActivity, getString(R.string.trends_is_private))
                    } else {
                        readPerm = 0
                        showToastText(this@SendTrendsActivity, getString(R.string.trends_is_public))
                    }
                }
            }
        }
        // Sends back presses to onBackConfirm so that unsaved changes are confirmed before
        // leaving.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackConfirm()
            }
        })
    }

    /**
     * The label always follows the circleId parameter, while the field changes only when
     * isResetCircleId is true. Passing false therefore updates the label and leaves the stored id
     * unchanged. Choosing a real circle also hides the suggestion chip.
     */
    private fun handleSelectCircleResult(circleId: Int, circleName: String, isResetCircleId: Boolean = true) {
        binding.run {
            if (isResetCircleId) {
                this@SendTrendsActivity.circleId = circleId
            }
            if (circleId == 0) {
                label6.isSelected = false
                label6.text = label6.getViewString(R.string.send_trends_circle_empty)
            } else {
                label7.isVisible = false
                label6.isSelected = true
                label6.text = getString(R.string.send_trends_circle_alert, circleName)
            }
        }
    }

    private fun pickImages() {
        // The cap is 9 images in total. For example, with 7 already in the grid at most 2 more can
        // be picked; with 9 a tip is shown and the picker is not opened.
        val leftImageNum = 9 - mAdapter.itemCount
        if (leftImageNum > 0) {
            ImageSelector.create(this)
                .setCallBack { data ->
                    mAdapter.addAll(ImageSelector.getFilesByPath(data))
                }
                .setMaxSelectNum(leftImageNum)
                .requestImageGallery()
        } else {
            val string = getString(R.string.pick_photo_max_count_tip, 9)
            showToastText(this@SendTrendsActivity, string)
        }
    }

    private fun submit() {
        // The link fields are sent only for link posts; for forwards they are replaced by
        // forwardTid.
        val imgUrl = if (isForwardData) null else urlImg //传连接来源的图片url
        val title = if (isForwardData) null else urlTitle //传连接来源的标题
        val url = if (isForwardData) null else urlUrl //传连接来源的链接
        val textContent = binding.editText.text.toString()
        // The post is dropped silently, with no message, only when there is no link, no image, no
        // forward, no video and the text is blank.
        if (url.isNullOrBlank() && mAdapter.data.isEmpty() && !isForward && textContent.isBlank()) {
            if (videoUrl.isNullOrEmpty()) {
                //没有链接、图片、转发动态和视频，并且文本为空，不允许发送
                return
            }
        }
        DialogHelper.showDialog(loadingDialog)
        // Sends circle 0 for a private post whatever circle is selected; the result arrives
        // through trendsLiveData.
        viewModel.sendTrends(
            textContent, mAdapter.data.map { it as String }, imgUrl, title, url, mind, forwardTid, editTid,
            if (readPerm == 1) 0 else circleId, videoUrl, videoCoverUrl, readPerm
        )
    }

    private fun openCircleSelect() {
        // Syncs the dialog's highlighted circle with the current field, because the dialog
        // instance is reused between openings.
        selectCircleDialog.selectedCircleId = circleId
        Tools.replaceDialogFragment(
            supportFragmentManager,
            selectCircleDialog,
            "SelectCircleDialog"
        )
    }

    /**
     * The order matters. The views are bound from state that handleIntent has already set.
     * initViews runs after initContent and bindVideo, and observers are attached before
     * loadCircleList asks for data.
     */
    override fun doBusiness() {
        val color = getColorCompat(R.color.white)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        initContent()
        initPhotoList()
        bindVideo()
        bindForwardStatus()
        initViews()
        observeData()
        viewModel.loadCircleList()
    }

    /**
     * On success, the screenshot cache is cleared and the screen is finished. The post detail is
     * then opened, or, when goToDetail is false, a RefreshEvent(0) is posted. The post is also
     * broadcast in a TransferTrendsEvent whose flag is true in edit mode. Statuses other than
     * SUCCESS and ERROR are ignored, so the loading dialog stays up.
     */
    private fun handleSendResult(sendResult: StatusResult) {
        when (sendResult.status) {
            StatusResult.Status.SUCCESS -> {
                clearScreenshotCache()
                finish()
                DialogHelper.dismissDialog(loadingDialog)
                if (goToDetail) {
                    TrendsDetailsActivity.start(
                        context = this,
                        trends = sendResult.data as TrendsEntity,
                        fromNewTrendsCircle = !isEdit && circleId == 0 && readPerm == 0
                    )
                } else {
                    EventBus.getDefault().post(RefreshEvent(0))
                }
                (sendResult.data as? TrendsEntity)?.run {
                    //通知更新detail页面的动态内容
                    EventBus.getDefault().post(TransferTrendsEvent(editTid > 0, this))
                }
            }
            StatusResult.Status.ERROR -> DialogHelper.dismissDialog(loadingDialog)
            else -> Unit
        }
    }

    private fun observeData() {
        viewModel.trendsLiveData.observe(this) { result -> handleSendResult(result) }
        // Shows the suggested circle only for a new post that has no circle chosen at the moment
        // of emission.
        viewModel.getCircleLiveData().reobserve(this) {
            binding.run {
                if (!isEdit && circleId <= 0) {
                    label7.isVisible = true
                    label7.text = getString(R.string.send_trends_circle_choice_alert, it.title)
                }
            }
        }
    }

    /**
     * 查看本次编辑内容相较原始内容是否有变化
     */
    private fun hasContentChanged(): Boolean {
        // Text counts as changed when the editor text differs from the raw original; a null
        // original counts as "".
        if (originTxtContent.orEmpty() != binding.editText.text.toString()) {
            return true
        }
        // Images count as changed only when the grid holds a path that is not in the original
        // list. For example, originals [a, b] against a grid of [a] reports no change, while [a,
        // c] reports a change.
        if (!(originImgs ?: arrayListOf<String>()).containsAll(mAdapter.data)) {
            return true
        }
        // Video counts as changed when videoUrl differs from the original, with null treated as
        // "", so removing a passed-in video counts.
        if (!(originVideo ?: "").contentEquals(videoUrl ?: "")) {
            return true
        }
        return false
    }

    private fun onBackConfirm() {
        SoftKeyboardUtil.hideKeyboard(this, binding.editText)
        if (hasContentChanged()) {
            // Only the quit button is given an action, finish(); the continue button has no
            // handler here.
            CommonDialogFragment.factory.create()
                .setTitleRes(R.string.dialog_default_title).setInfoRes(R.string.back_confirm_alert)
                .setRightButtonRes(R.string.dialog_continue)
                .setLeftButtonRes(R.string.dialog_quit) { finish() }
                .show(supportFragmentManager, "confirmDialog")
        } else {
            finish()
        }
    }

    private fun initContent() {
        // Must come before addSpanWatcher and initContentWatcher. setText replaces the Editable
        // that the span watcher attaches to, and registering the TextWatcher afterwards stops the
        // prefilled text, such as a tag, from opening the tag picker.
        binding.editText.setText(TrendsContentFormat.formatContent(originTxtContent))
        // Posted so the cursor and focus are set after the new text has been applied.
        binding.editText.post { binding.editText.run { setSelection(if (isFromTag) text.length else 0); requestFocus() } }
        addSpanWatcher(binding.editText.text)
        initContentWatcher()
    }

    private fun bindForwardStatus() {
        binding.run {
            linearLayout.visibility =
                if (forwardStatusText.isNotEmpty() || isTrendsDeleted || urlTitle.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            if (linearLayout.isVisible) {
                // A non-empty urlVideo is loaded into the thumbnail and the play icon is shown; a
                // null or empty one loads urlImg with the icon hidden.
                if (urlVideo != null) {
                    if (urlVideo!!.isNotEmpty()) {
                        GlideUtils.withView(roundedAvatar).load(urlVideo)
                            .placeholder(R.drawable.shape_default_avatar)
                            .into(roundedAvatar)
                        iconView.visibility = View.VISIBLE
                    } else {
                        GlideUtils.withView(roundedAvatar).load(urlImg)
                            .placeholder(R.drawable.shape_default_avatar)
                            .into(roundedAvatar)
                        iconView.visibility = View.GONE
                    }
                } else {
                    GlideUtils.withView(roundedAvatar).load(urlImg)
                        .placeholder(R.drawable.shape_default_avatar)
                        .into(roundedAvatar)
                    iconView.visibility = View.GONE
                }
                // Shows the title with its links replaced by formatReplacingLinks.
                label3.text = TrendsContentFormat.formatReplacingLinks(urlTitle)
            }
            label4.text = forwardStatusText
            label4.visibility = if (forwardStatusText.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * 是否从编辑框正文内选择话题
     */
    private fun openTagPicker(fromEdit: Boolean) {
        // Records where the picker was opened from; onActivityResult reads the chosen tags for
        // request code 1.
        isTagPicking = fromEdit
        AddTagActivity.start(this)
    }

    /**
     * 插入话题、艾特等内容
     */
    private fun insertTags(tags: List<String>?) {
        if (tags.isNullOrEmpty()) {
            return
        }
        val spannableStringBuilder = SpannableStringBuilder()
        // Every tag is followed by a space. For example, ["#a", "#b"] after a typed '#' becomes "a
        // #b ", which completes the typed "#" to "#a".
        tags.forEachIndexed { index, s ->
            if (index == 0 && isTagPicking) {
                val string = s.substring(1) // remove first '#' character
                spannableStringBuilder.append(string)
                isTagPicking = false
            } else {
                spannableStringBuilder.append(s)
            }
            spannableStringBuilder.append(" ")
        }
        // A single span covers the whole batch, including the spaces between the tags.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(spanColor),
            0,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val index = binding.editText.selectionEnd
        val editable = binding.editText.editableText
        // Inserts at the cursor when the cursor lies within the text; otherwise the tags are
        // appended at the end.
        if (index in 0..editable.length) {
            editable.insert(index, spannableStringBuilder)
        } else {
            editable.append(spannableStringBuilder)
        }
    }

    /**
     * 编辑文字内容变动监听，包括判断是否插入话题
     */
    private fun initContentWatcher() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    // Fires only when characters were added and the character before the cursor is
                    // '#'. The cursor must also be past position 1, so "hi#" with the cursor at 3
                    // opens the picker while a '#' typed as the first character does not.
                    if (count > 0 && binding.editText.selectionEnd > 1 &&
                        "#".contentEquals(s[binding.editText.selectionEnd - 1].toString())
                    ) {
                        openTagPicker(true)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * 为整段文本添加span监听
     */
    private fun addSpanWatcher(editable: Editable?) {
        // Covers the whole current text with one ReplacementSpanWatcher; a null Editable is
        // skipped.
        editable?.setSpan(
            ReplacementSpanWatcher(editable),
            0,
            editable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    override fun getLayoutId(): Int = R.layout.personal_info

    /**
     * Seeds the mutable state from the intent. videoUrl starts as the passed video, so removing it
     * can later be detected against originVideo.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        circleId = intent.getIntExtra("EXTRA_CIRCLE_ID", 0)
        videoUrl = originVideo //如果有加入视频预览，会在插入-删除视频中以这个为主
        videoCoverUrl = originVideoCover
        readPerm = intent.getIntExtra("EXTRA_TRENDS_READPERM", 0)
    }

    /**
     * 删除截图缓存文件
     */
    private fun clearScreenshotCache() {
        // getExternalFilesDir returns null when external storage is unavailable, in which case
        // nothing is deleted. Each entry has its contents removed first and is then deleted
        // itself.
        getExternalFilesDir("screenshotCache")?.listFiles()?.forEach { file ->
            FileUtils.deleteDirectoryContents(file)
            FileUtils.deleteFileReturnSize(file)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, and only request code 1 carrying "key_tags" is handled.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                if (data == null) return
                insertTags(data.getStringArrayListExtra("key_tags"))
            }
            else -> Unit
        }
    }

    companion object {

        /**
         * 启动页面
         *
         * @param mContext 传入的上下文
         * @param textContent 要显示的文本内容
         * @param imgs 要上传的图片列表
         * @param urlTitle 外链标题
         * @param urlImg 外链图片
         * @param urlUrl 外链地址
         * @param urlVideo 外链视频，为空则加载urlImg
         * @param isForwardData 是通过转发进来的?
         * @param forwardTid 被转发动态id
         * @param isTrendsDeleted 转发动态已删除？
         * @param editTid 被编辑动态id
         * @param circleId 关联圈子ID
         * @param circleName 关联圈子名称
         * @param goToDetail 是否跳转至对应动态的详情页
         * @param isFromTag 为true时光标置于文本末尾
         * @param forwardStatusText 转发栏上显示的描述
         */
        private fun startInternal(
            mContext: Context?,
            textContent: String? = "",
            imgs: List<String>? = null,
            urlTitle: String? = null,
            urlImg: String? = null,
            urlUrl: String? = null,
            urlVideo: String? = null,
            isForwardData: Boolean,
            mind: Int = 0,
            forwardTid: Int = 0,
            isTrendsDeleted: Boolean = false,
            editTid: Int = 0,
            circleId: Int = 0,
            circleName: String? = "",
            goToDetail: Boolean = true,
            isFromTag: Boolean = false,
            video: String? = null,
            videoCover: String? = null,
            readPerm: Int = 0,
            forwardStatusText: String? = null
        ) {
            // With a null context, the intent is null, every putExtra below is skipped and no
            // activity is started.
            val intent = mContext?.let { Intent(it, SendTrendsActivity::class.java) }
            intent?.putExtra("EXTRA_TEXT_CONTENT", textContent)
            // A null image list is stored as an empty list.
            intent?.putStringArrayListExtra("EXTRA_IMAGES", ArrayList(imgs ?: emptyList()))
            intent?.putExtra("EXTRA_SHARE_URL_TITLE", urlTitle)
            intent?.putExtra("EXTRA_SHARE_URL_IMG", urlImg)
            intent?.putExtra("EXTRA_SHARE_URL_URL", urlUrl)
            intent?.putExtra("EXTRA_SHARE_URL_VIDEO", urlVideo)
            intent?.putExtra("EXTRA_is_URL_FORWARD_DATA", isForwardData)
            intent?.putExtra("EXTRA_MIND", mind)
            intent?.putExtra("EXTRA_FORWARD_TID", forwardTid)
            intent?.putExtra("EXTRA_IS_TRENDS_DELETED", isTrendsDeleted)
            intent?.putExtra("EXTRA_EDIT_TID", editTid)
            intent?.putExtra("EXTRA_GO_TO_DETAIL", goToDetail)
            intent?.putExtra("EXTRA_CIRCLE_ID", circleId)
            intent?.putExtra("EXTRA_CIRCLE_NAME", circleName)
            intent?.putExtra("EXTRA_FROM_TAG", isFromTag)
            intent?.putExtra("EXTRA_VIDEO", video)
            intent?.putExtra("EXTRA_VIDEO_COVER", videoCover)
            intent?.putExtra("EXTRA_TRENDS_READPERM", readPerm)
            intent?.putExtra("EXTRA_TRENDS_FORWARD_STATUS_TEXT", forwardStatusText)
            mContext?.startActivity(intent)
        }

        @JvmStatic
        fun startWithTag(context: Context?, tag: String) {
            // Opens with the tag as the text and the cursor after it, since isFromTag is true.
            startInternal(
                context,
                textContent = tag,
                imgs = null,
                urlTitle = null,
                urlImg = null,
                urlUrl = null,
                urlVideo = null,
                isForwardData = false,
                mind = 0,
                forwardTid = 0,
                isTrendsDeleted = false,
                editTid = 0,
                circleId = 0,
                circleName = "",
                goToDetail = true,
                isFromTag = true,
                video = null,
                videoCover = null,
                readPerm = 0,
                forwardStatusText = null
            )
        }

        fun startWithMind(
            context: Context?,
            mind: Int,
            images: List<String>? = null,
            textContent: String = "",
            video: String? = null,
        ) {
            // isFromTag is true here as well, so the cursor starts after any passed text.
            startInternal(
                context,
                textContent = textContent,
                imgs = images,
                urlTitle = null,
                urlImg = null,
                urlUrl = null,
                urlVideo = null,
                isForwardData = false,
                mind = mind,
                forwardTid = 0,
                isTrendsDeleted = false,
                editTid = 0,
                circleId = 0,
                circleName = "",
                goToDetail = true,
                isFromTag = true,
                video = video,
                videoCover = null,
                readPerm = 0,
                forwardStatusText = null
            )
        }

        /**
         * 显示空的动态编辑页面
         */
        fun startEmpty(context: Context?) {
            // Opens a blank editor with no media, link, forward or circle.
            startInternal(
                context,
                textContent = "",
                imgs = null,
                urlTitle = null,
                urlImg = null,
                urlUrl = null,
                urlVideo = null,
                isForwardData = false,
                mind = 0,
                forwardTid = 0,
                isTrendsDeleted = false,
                editTid = 0,
                circleId = 0,
                circleName = "",
                goToDetail = true,
                isFromTag = false,
                video = null,
                videoCover = null,
                readPerm = 0,
                forwardStatusText = null
            )
        }

        fun startWithImages(context: Context?, images: List<String>?) {
            // Prefills the grid with the given image paths; nothing is posted until the user
            // submits.
            startInternal(
                context,
                textContent = "",
                imgs = images,
                urlTitle = null,
                urlImg = null,
                urlUrl = null,
                urlVideo = null,
                isForwardData = false,
                mind = 0,
                forwardTid = 0,
                isTrendsDeleted = false,
                editTid = 0,
                circleId = 0,
                circleName = "",
                goToDetail = true,
                isFromTag = false,
                video = null,
                videoCover = null,
                readPerm = 0,
                forwardStatusText = null
            )

        }

        fun startWithLink(context: Context?, linkUrl: String, title: String?) {
            startInternal(
                context,
                textContent = "",
                imgs = null,
                urlTitle = if (title.isNullOrBlank()) linkUrl else title,
                urlImg = null,
                urlUrl = linkUrl,
                urlVideo = null,
                isForwardData = false,
                mind = 0,
                forwardTid = 0,
                isTrendsDeleted = false,
                editTid = 0,
                circleId = 0,
                circleName = "",
                goToDetail = true,
                isFromTag = false,
                video = null,
                videoCover = null,
                readPerm = 0,
                forwardStatusText = null
            )
        }

        fun startWithCircle(context: Context?, circleId: Int) {
            startInternal(
                context,
                textContent = "",
                imgs = null,
                urlTitle = null,
                urlImg = null,
                urlUrl = null,
                urlVideo = null,
                isForwardData = false,
                mind = 0,
                forwardTid = 0,
                isTrendsDeleted = false,
                editTid = 0,
                circleId = circleId,
                circleName = "",
                goToDetail = true,
                isFromTag = false,
                video = null,
                videoCover = null,
                readPerm = 0,
                forwardStatusText = null
            )
        }

        /**
         * 转发一个动态
         */
        fun forwardComment(
            mContent: Context?,
            itemData: TrendsEntity,
            comment: CommentEntity // 被回复的评论
        ) {
            // 被转发动态的用户名、动态内容、被转发用户头像、被转发视频封面、被转发动态内容
            val forwardData = itemData.forward_data ?: itemData
            // forwardData is the innermost post: the forwarded original when itemData is itself a
            // forward, otherwise itemData.
            val linkTitle = "${forwardData.nickname}：${forwardData.text_content}"
            // Uses the first image and falls back to the author's avatar.
            val urlImg = forwardData.file_content.img?.firstOrNull() ?: forwardData.avatar
            // Holds the video's cover image, not its URL, so the preview shows it as a thumbnail
            // with a play icon.
            val urlVideo: String? = forwardData.file_content.video?.firstOrNull()?.cover
            val detailText =
                TrendsContentFormat.formatWithTags(comment.text_content, comment.file_content.img)
                    .toString()
            val note: String =
                if (detailText.isNotBlank()) " //@${comment.nickname}: $detailText" else detailText
            val goToDetail = true
            // Null when the current user wrote the post or it is visible. Otherwise it holds the
            // raw text, which shows as the forward status and hides the preview bar.
            val pureText = if (PrefsUtil.getUid() == forwardData.app_uid || forwardData.isVisible()) null else forwardData.text_content
            // Positional arguments follow startInternal's parameter order: the comment's tid
            // becomes forwardTid and isForwardData is true.
            startInternal(
                mContent,
                note,
                null,
                linkTitle,
                urlImg,
                null,
                urlVideo,
                true,
                0,
                comment.tid,
                forwardData.isDeleted(),
                0,
                0,
                "",
                goToDetail,
                false,
                null,
                null,
                0,
                pureText
            )
        }

        fun forwardStatus(
            mContent: Context?,
            itemData: TrendsEntity
        ) {
            val forwardData = itemData.forward_data ?: itemData
            val url = "${forwardData.nickname}：${forwardData.text_content}"
            val urlImg = forwardData.file_content.img?.firstOrNull() ?: forwardData.avatar
            val urlVideo: String? = forwardData.file_content.video?.firstOrNull()?.cover
            // A post that is not a forward starts with empty text. A forward keeps its own text,
            // prefixed as "  //@nick: text" for a non-blank value.
            var textContent = if (itemData.forward_data == null) {
                ""
            } else {
                TrendsContentFormat.formatWithTags(itemData.text_content, itemData.file_content.img).toString()
            }
            if (textContent.isNotBlank()) {
                textContent = " ${if (itemData.forward_data == null) "" else " //@${itemData.nickname}: "}$textContent"
            }
            val pureText = if (PrefsUtil.getUid() == forwardData.app_uid || forwardData.isVisible()) null else forwardData.text_content
            // Passes itemData.tid as forwardTid, not the innermost post's id.
            startInternal(
                mContent,
                textContent,
                null,
                url,
                urlImg,
                null,
                urlVideo,
                true,
                0,
                itemData.tid,
                forwardData.isDeleted(),
                0,
                0,
                "",
                true,
                false,
                null,
                null,
                0,
                pureText
            )
        }

        /**
         * Reopens an existing post for editing, with editTid set to itemData.tid and its text,
         * images, mood, video, circle and readperm prefilled.
         */
        fun forwardTrends(
            mContent: Context?,
            itemData: TrendsEntity,
            toDetail: Boolean = true
        ) {
            val forwardData = itemData.forward_data
            // A plain post with a link is not a forward, so isForwardData is false and submit
            // sends its link fields again.
            val isForward = forwardData != null
            val urlTitle =
                if (forwardData == null) itemData.file_content.url?.title else "${forwardData.nickname}：${forwardData.text_content}"
            val urlImg = if (forwardData == null) {
                itemData.file_content.url?.img
            } else {
                forwardData.file_content.img?.firstOrNull() ?: forwardData.avatar
            }
            val urlUrl = if (forwardData == null) itemData.file_content.url?.url else null
            val urlVideo = forwardData?.file_content?.video?.firstOrNull()?.cover
            val note = itemData.text_content
            val images: List<String>? = itemData.file_content.img
            val mind: Int = itemData.file_content.mind?.id ?: 0
            val forwardTid: Int = forwardData?.tid ?: 0
            val isTrendsDeleted: Boolean = forwardData?.isDeleted() ?: false
            val editTid: Int = itemData.tid
            val video = itemData.file_content.video?.firstOrNull()?.url
            val videoCover = itemData.file_content.video?.firstOrNull()?.cover
            val circleId = itemData.circle_id
            val circleName = itemData.circle?.title ?: ""
            // Always null for a post that is not a forward.
            val pureText = if (forwardData == null || PrefsUtil.getUid() == forwardData.app_uid || forwardData.isVisible()) null else forwardData.text_content
            startInternal(
                mContent,
                note,
                images,
                urlTitle,
                urlImg,
                urlUrl,
                urlVideo,
                isForward,
                mind,
                forwardTid,
                isTrendsDeleted,
                editTid,
                circleId,
                circleName,
                toDetail,
                false,
                video,
                videoCover,
                itemData.readperm,
                pureText
            )
        }
    }

}
