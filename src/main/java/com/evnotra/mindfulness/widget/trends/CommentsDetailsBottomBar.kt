/*
 * A bottom bar for a comment detail screen that sends a reply to the comment, a reply to a user,
 * or an edit of a comment or reply, with text and up to nine photos. setData supplies the comment
 * and thread IDs, and the photo picker fills PhotoAdapter. postComments uploads local photos, then
 * sends the request chosen by `type`. On success the bar clears itself and tells
 * OnPostOutListener. A keyboard listener keeps isShowKeyboard current and decides when the send
 * controls show. showPostOut(false) returns `type` to TYPE_REPLY, so the edit and reply-to-user
 * modes last only while the bar is in use.
 */
package com.evnotra.mindfulness.widget.trends

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.lib.bznettools.NetObserver
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.ui.together.entity.CommentEntity
import com.evnotra.mindfulness.ui.together.entity.ReplyEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.ImageSelector
import com.evnotra.mindfulness.util.SoftKeyboardUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.LoadingDialog
import app.databinding.FilterDialogBinding
import app.helper.DimenUtil
import app.helper.ToastUtils
import io.reactivex.Observable as ApiObservable
import java.io.File

/**
 * 评论的底部bar
 */
class CommentsDetailsBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds one of the four TYPE_ constants. postComments reads it only when the upload finishes,
     * and sends TYPE_EDIT_COMMENT to postOutComment and every other value to postOutReply.
     */
    internal var type: Int = TYPE_REPLY

    /**
     * Inflates filter_dialog into this layout, so the bar's views are reached through the IDs of
     * that layout.
     */
    private val binding: FilterDialogBinding = FilterDialogBinding.bind(inflate(getContext(), R.layout.filter_dialog, this))

    /**
     * Set only by the keyboard listener in init, which is registered only when the context is an
     * Activity. Otherwise it stays false.
     */
    internal var isShowKeyboard: Boolean = false //软键盘是否显示

    /**
     * A one-shot flag. It is set just before the keyboard is hidden after a send or reset, passed
     * once to IKeyboardListener on the next keyboard change, then cleared.
     */
    private var isEditComplete: Boolean = false //是否编辑完成（发送完毕）

    /**
     * A one-shot flag like isEditComplete. pickPhoto, postCommentSuccess and reset set it so the
     * listener can tell that these hides came from the bar itself.
     */
    private var isAutoHideKeyboard: Boolean = false //是否自动隐藏键盘，没有发送，没有重新输入等

    private var onKeyboardShowListener: IKeyboardListener? = null

    private var onPostOutListener: OnPostOutListener? = null

    private var onPraiseListener: IPraiseListener? = null

    /**
     * Taken from commentDetails.thread_data in setData. Forwarding and comment edits use its tid.
     */
    private var threadData: TrendsEntity? = null

    private var commentDetails: CommentEntity? = null

    /**
     * The reply being answered (TYPE_REPLY_USER) or edited (TYPE_EDIT_REPLY). Its rid goes into
     * postOutReply.
     */
    private var replyEntity: ReplyEntity? = null

    /**
     * The list position passed in by editReply. It is handed back through postOutSuccess, and -1
     * means no position.
     */
    private var replyPosition: Int = -1

    /**
     * Shown while posting. It is dismissed in onError if the upload fails, or in onFinal of the
     * post request.
     */
    internal val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(context, cancelable = true)
    }

    private val photoAdapter by lazy {
        PhotoAdapter()
    }

    //编辑评论
    private val editCommentRunnable = object : Runnable {
        // Polls every 100 ms, showing the keyboard each time, until the keyboard listener reports
        // it open, then loads the comment into the editor. If the keyboard opens 250 ms after
        // editComment, the checks run at about 100, 200 and 300 ms, and the third one fills the
        // editor.
        override fun run() {
            if (!isShowKeyboard) {
                showKeyboard()
                handler.postDelayed(this, 100)
            } else {
                type = TYPE_EDIT_COMMENT
                photoAdapter.clearItems()
                binding.list.visibility = View.GONE
                // A missing comment leaves the input empty instead of failing.
                binding.searchInput.setText(commentDetails?.text_content ?: "")
                val img = commentDetails?.file_content?.img
                if (img != null) {
                    photoAdapter.addAll(img)
                    binding.list.visibility = View.VISIBLE
                }
            }
        }
    }

    //编辑回复
    private val editReplyRunnable = object : Runnable {
        override fun run() {
            if (!isShowKeyboard) {
                showKeyboard()
                handler.postDelayed(this, 100)
            } else {
                val view = binding
                // A missing reply stops here: the keyboard has been asked to show, but the mode
                // does not change.
                val data = replyEntity ?: return
                type = TYPE_EDIT_REPLY
                photoAdapter.clearItems()
                view.list.visibility = View.GONE
                view.searchInput.setText(data.text_content)

                val img = data.file_content.img
                if (img != null) {
                    photoAdapter.addAll(img)
                    view.list.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each keyboard change first reports the flags, then clears them. It then keeps the send
     * controls shown while the keyboard is open or there is text or a photo. Hiding the keyboard
     * over an empty editor calls showPostOut(false), which drops any edit or reply-to-user mode.
     */
    init {
        binding.apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_white))
            setPadding(resources.getDimensionPixelOffset(R.dimen.dp_16), resources.getDimensionPixelOffset(R.dimen.dp_12), resources.getDimensionPixelOffset(R.dimen.dp_16), resources.getDimensionPixelOffset(R.dimen.dp_12))

            checkAll.visibility = View.GONE
            (context as? Activity)?.let {
                SoftKeyboardUtil().registerKeyboardListener(it) { _, isShowKeyboard ->
                    this@CommentsDetailsBottomBar.isShowKeyboard = isShowKeyboard
                    onKeyboardShowListener?.onKeyboardShow(isShowKeyboard, isEditComplete, isAutoHideKeyboard)
                    isEditComplete = false
                    isAutoHideKeyboard = false
                    showPostOut(searchInput.text.isNotEmpty() || !photoAdapter.isEmpty() || isShowKeyboard)
                }
            }
        }

        // Runs after binding is ready, because both methods reach views through it.
        initPhotoRv()
        setListener()
    }

    private fun initPhotoRv() {
        binding.run {
            list.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(Tools.createRecyclerDivider(context, ContextCompat.getColor(context, R.color.color_E1E1E1), DimenUtil.dpToPx(5f), 0))
                photoAdapter.apply {
                    onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            // Passes the image view at each path's adapter position together with
                            // every path, so the browser can open at the tapped position.
                            val list = photoAdapter.data.indices.filter { photoAdapter.data[it] is String }.map {
                                // A path whose row is off screen has no view holder, so its entry
                                // in this list is null.
                                findViewHolderForAdapterPosition(it)?.itemView?.let(photoAdapter::findImageView)
                            }

                            // `position` indexes the filtered list of paths. It matches the
                            // adapter position as long as every item is a String, which onBindItem
                            // already requires.
                            ImageBrowerActivity.launchWithLists(context, ArrayList(list), ArrayList(photoAdapter.data.filterIsInstance<String>()), position)
                        }
                    }

                    setEmptyCallback(object : IEmptyCallback {
                        override fun empty() {
                            binding.list.visibility = View.GONE
                            // Runs after the last photo is deleted. The controls stay only if text
                            // remains or the keyboard is open; otherwise `type` is reset as well.
                            showPostOut(!this@CommentsDetailsBottomBar.findViewById<EditText>(R.id.search_input).text.isNullOrEmpty() || isShowKeyboard)
                        }
                    })
                }
                adapter = photoAdapter
            }
        }
    }

    private fun onForward() {
        // Forwarding needs both the thread and the comment. If either is missing, nothing happens.
        val trendsEntity = threadData ?: return

        SendTrendsActivity.forwardComment(context, trendsEntity, commentDetails ?: return)
    }

    private fun pickPhoto() {
        // Does nothing unless the host is an FRxAppCompatActivity.
        if (context is FRxAppCompatActivity) {
            val context = context as FRxAppCompatActivity
            // The number of free slots is also the gallery limit: with 4 photos attached, 9 - 4 =
            // 5 more may be picked.
            if (MAX_PHOTO_COUNT - photoAdapter.itemCount > 0) {
                // The gallery takes over the screen and hides the keyboard, so this hide is marked
                // as automatic.
                isAutoHideKeyboard = true
                ImageSelector.create(context)
                        .setCallBack {
                            binding.list.visibility = View.VISIBLE
                            showPostOut(true)
                            val list = ImageSelector.getFilesByPath(it)
                            photoAdapter.addAll(list)
                        }
                        .setMaxSelectNum(MAX_PHOTO_COUNT - photoAdapter.itemCount)
                        .requestImageGallery()
            } else {
                ToastUtils.postShortToast(context.getString(R.string.select_photo_limit, MAX_PHOTO_COUNT))
            }
        }
    }

    /**
     * 发送成功
     */
    private fun postCommentSuccess(replyEntity: ReplyEntity?, commentDetails: CommentEntity?) {
        // The flags are set before the keyboard is hidden, so the listener reports this hide as a
        // finished send. The listener gets `type` before showPostOut(false) resets it to
        // TYPE_REPLY. replyPosition is cleared only after the listener has received it.
        binding.run {
            isEditComplete = true
            isAutoHideKeyboard = true
            SoftKeyboardUtil.hideKeyboard(context, searchInput)
            searchInput.setText("")
            photoAdapter.clearItems()
            list.visibility = View.GONE
            onPostOutListener?.postOutSuccess(type, replyPosition, replyEntity, commentDetails)
            showPostOut(false)
            replyPosition = -1
        }
    }

    /**
     * 发送评论/回复/修改评论
     */
    private fun postComments() {
        // The text is trimmed, so whitespace alone with no photo is rejected, while whitespace
        // with a photo is allowed.
        if (TextUtils.isEmpty(binding.searchInput.text.toString().trim()) && photoAdapter.data.isEmpty()) {
            ToastUtils.postShortToast("内容不能为空")
            return
        }
        DialogHelper.showDialog(loadingDialog)
        //原始的图片list
        val initImgs: MutableList<String> = ArrayList<String>().also {
            it.addAll(photoAdapter.data.filterIsInstance<String>())
        }
        //本地的图片List，需要重新上传进行操作
        val localImgs: List<String> = initImgs.filter { !it.startsWith("http") }
        initImgs.removeAll(localImgs)
        // concatMap uploads one file at a time in order. toList emits a single list, an empty one
        // when nothing is local, so the post still runs.
        ApiObservable.fromIterable(localImgs)
                .concatMap {
                    TServerImpl.uploadFile(context, File(it))
                }
                .map {
                    it.url
                }
                .toList()
                .toObservable()
                .compose(RxSchedulers.ioMain())
                .subscribe(object : LiveDataSingleObserver<List<String>>() {
                    override fun onNext(t: List<String>) {
                        super.onNext(t)
                        initImgs.addAll(t)
                        if (type == TYPE_EDIT_COMMENT) {
                            postOutComment(initImgs).subscribe(object : LiveDataSingleObserver<CommentEntity>() {
                                override fun onFinal() {
                                    super.onFinal()
                                    DialogHelper.dismissDialog(loadingDialog)
                                }

                                override fun onNext(t: CommentEntity) {
                                    super.onNext(t)
                                    postCommentSuccess(null, t)
                                }
                            })
                        } else {
                            postOutReply(initImgs).subscribe(object : LiveDataSingleObserver<ReplyEntity>() {
                                override fun onFinal() {
                                    super.onFinal()
                                    DialogHelper.dismissDialog(loadingDialog)
                                }

                                override fun onNext(t: ReplyEntity) {
                                    super.onNext(t)
                                    postCommentSuccess(t, null)
                                }
                            })
                        }
                    }

                    // Covers upload failures. Failures of the post itself dismiss the dialog
                    // through onFinal.
                    override fun onError(code: Int, errorMsg: String?) {
                        DialogHelper.dismissDialog(loadingDialog)
                        super.onError(code, errorMsg)
                    }
                })
    }

    internal fun postOutComment(imgs: List<String>): ApiObservable<CommentEntity> {
        // Always an "edit" of the comment stored in setData. An empty image list is sent as null.
        // When checkOne is checked, forwardTid is the thread's tid; otherwise it is 0.
        return TServerImpl.postComments("edit", threadData?.tid ?: 0, binding.searchInput.text.toString().trim(), imgs.ifEmpty {
            null
        }, forwardTid = if (binding.checkOne.isChecked) {
            threadData?.tid ?: 0
        } else {
            0
        }, cid = commentDetails?.cid ?: 0)
    }

    /**
     * 回复评论或修改回复
     */
    internal fun postOutReply(imgs: List<String>): ApiObservable<ReplyEntity> {
        val content = binding.searchInput.text.toString().trim()

        // Forwarding here uses the comment's own tid, not threadData.
        val forward = if (binding.checkOne.isChecked) {
            commentDetails?.tid ?: 0
        } else {
            0
        }

        val operation: String
        val reply_id: Int
        val comment_reply_id: Int
        // TYPE_REPLY sends "new" with both IDs 0. TYPE_REPLY_USER sends "new" with
        // comment_reply_id set to the target's rid. TYPE_EDIT_REPLY sends "edit" with reply_id set
        // to the reply's rid. Unlike postOutComment, an empty image list is passed as it is.
        when (type) {
            TYPE_REPLY -> {//回复评论
                operation = "new"
                reply_id = 0
                comment_reply_id = 0
            }

            TYPE_REPLY_USER -> {//回复用户
                operation = "new"
                reply_id = 0
                comment_reply_id = replyEntity?.rid ?: 0
            }

            TYPE_EDIT_REPLY -> {//修改回复
                operation = "edit"
                reply_id = replyEntity?.rid ?: 0
                comment_reply_id = 0
            }

            else -> throw IllegalStateException("this type is invalid.")
        }
        return TServerImpl.postReplys(operation, commentDetails?.tid ?: 0, commentDetails?.cid ?: 0, content, imgs, forwardTid = forward, reply_id = reply_id, comment_reply_id = comment_reply_id)
    }

    private fun setListener() {
        binding.run {
            checkTwo.setOnCheckedChangeListener { compoundButton, b ->
                if (compoundButton.isPressed) {
                    // Runs only for user presses, so setData and setPraise do not send requests. A
                    // check sends 0 and an uncheck sends 1. The listener is told at once, without
                    // waiting for the result.
                    TServerImpl.postPraises(if (b) 0 else 1, 1, commentDetails?.cid ?: 0, commentDetails?.tid ?: 0).subscribe(PraiseObserver())
                    onPraiseListener?.onPraise(b)
                }
            }
            iconLeft.setOnClickListener { onForward() }
            confirmView.setOnClickListener { postComments() }
            // titleView and iconRight both open the photo picker.
            titleView.setOnClickListener { pickPhoto() }
            iconRight.setOnClickListener { pickPhoto() }
        }
    }

    /**
     * 显示提交的页面
     */
    internal fun showPostOut(isPostOut: Boolean) {
        binding.run {
            // The true branch leaves iconLeft and checkAll as they are. The false branch shows
            // iconLeft, hides checkAll and drops any edit mode.
            if (isPostOut) {
                tagFlow.visibility = View.GONE
                confirmView.visibility = View.VISIBLE
                checkOne.visibility = View.VISIBLE
                titleView.visibility = View.VISIBLE
            } else {
                tagFlow.visibility = View.VISIBLE
                iconLeft.visibility = View.VISIBLE
                checkAll.visibility = View.GONE
                confirmView.visibility = View.GONE
                checkOne.visibility = View.GONE
                titleView.visibility = View.GONE
                // Every path that hides the controls returns to plain reply mode: a keyboard
                // hidden over empty input, the last photo deleted, a successful send, or reset.
                type = TYPE_REPLY
            }
        }
    }

    /**
     * 编辑评论
     */
    fun editComment() {
        // Uses the view's handler, so the first check runs after 100 ms.
        handler.postDelayed(editCommentRunnable, 100)
    }

    /**
     * 编辑回复
     */
    fun editReply(replyEntity: ReplyEntity?, position: Int) {
        // Stored before the runnable is posted, because the runnable reads replyEntity.
        replyPosition = position
        this.replyEntity = replyEntity
        handler.postDelayed(editReplyRunnable, 100)
    }

    /**
     * 是否没有文字和图片
     */
    fun isDataEmpty(): Boolean {
        // The text is not trimmed here, so whitespace counts as content, unlike the check in
        // postComments.
        return binding.searchInput.text.isEmpty() && photoAdapter.isEmpty()
    }

    /**
     * 是否在编辑评论或者回复
     */
    fun isEdit(): Boolean {
        return when (type) {
            TYPE_EDIT_REPLY,
            TYPE_EDIT_COMMENT -> {
                true
            }
            TYPE_REPLY,
            TYPE_REPLY_USER -> {
                false
            }
            else -> {
                false
            }
        }
    }


    /**
     * 回复用户
     */
    fun replyComment(replyName: String? = null, replyEntity: ReplyEntity? = null) {
        binding.apply {
            // The nickname prefix stays in the input and is sent as part of the reply content. The
            // cursor is moved to its end.
            type = TYPE_REPLY_USER
            this@CommentsDetailsBottomBar.replyEntity = replyEntity
            searchInput.setText(context.getString(R.string.reply_nickname, replyName))
            searchInput.setSelection(searchInput.text.toString().length)
            showKeyboard()
        }
    }

    /**
     * 重置状态
     */
    fun reset() {
        binding.run {
            // Clears the bar like a successful send but does not notify OnPostOutListener. It also
            // drops the reply target. showPostOut(false) resets `type`.
            isAutoHideKeyboard = true
            isEditComplete = true
            SoftKeyboardUtil.hideKeyboard(context, searchInput)
            photoAdapter.clearItems()
            list.visibility = View.GONE
            searchInput.setText("")
            showPostOut(false)
            replyPosition = -1
            replyEntity = null
        }
    }

    fun getCommentTextContent(): String {
        return binding.searchInput.text.toString()
    }

    fun setCommentDraft(content: String?) {
        // A draft is applied only while the keyboard is open; otherwise it is ignored.
        if (content != null && isShowKeyboard) {
            binding.run {
                searchInput.setText(content)
                searchInput.setSelection(searchInput.text.toString().length)
            }
        }
    }

    fun setData(commentDetails: CommentEntity?) {
        // Always returns to reply mode. A null comment clears the stored IDs but leaves the hint
        // and praise state as they were.
        type = TYPE_REPLY
        this.threadData = commentDetails?.thread_data
        this.commentDetails = commentDetails
        binding.run {
            commentDetails?.let {
                searchInput.hint = context.getString(R.string.reply_nickname, it.nickname)
                checkTwo.isChecked = it.isPraised
            }
        }
    }

    fun setKeyboardListener(keyboardListener: IKeyboardListener) {
        this.onKeyboardShowListener = keyboardListener
    }

    fun setOnPostOutListener(onPostOutListener: OnPostOutListener) {
        this.onPostOutListener = onPostOutListener
    }

    fun setOnPraiseListener(onPraiseListener: IPraiseListener?) {
        this.onPraiseListener = onPraiseListener
    }

    fun setPraise(isPraise: Boolean) {
        // Not a press, so the checkTwo listener sends nothing.
        binding.checkTwo.isChecked = isPraise
    }

    fun showKeyboard() {
        binding.apply {
            // Focusability is set before requestFocus so that the input can take focus and the
            // keyboard attaches to it.
            searchInput.isFocusable = true
            searchInput.isFocusableInTouchMode = true
            searchInput.requestFocus()
            SoftKeyboardUtil.showKeyboard(context, searchInput)
        }
    }

    /**
     * Holds photo paths and URLs as Strings, local and remote mixed. Being inner, it can use the
     * bar's members.
     */
    inner class PhotoAdapter : BaseRVAdapter() {
        private var emptyCallback: IEmptyCallback? = null

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_edit_photo
        }

        override fun onBindItem(holder: BaseRVAdapter.SimpleViewHolder, position: Int) {
            val info = getItem(position) as String
            GlideUtils.withView(holder.itemView)
                    .load(info)
                    .into(holder.findViewById(R.id.ivPhoto) as ImageView)
            (holder.findViewById(R.id.delete) as ImageView?)?.setOnClick {
                // Disables the delete button right away so repeated taps cannot remove a second
                // item. The full refresh rebinds every row, so the positions captured by the
                // delete listeners match the shortened list.
                it.isClickable = false
                data.removeAt(position)
                if (data.isEmpty()) {
                    emptyCallback?.empty()
                }
                notifyDataSetChanged()
            }
        }

        /**
         * Gives the image browser the view for the photo on each row.
         */
        fun findImageView(itemView: View): ImageView {
            return itemView.findViewById(R.id.ivPhoto)
        }

        fun setEmptyCallback(iEmptyCallback: IEmptyCallback) {
            emptyCallback = iEmptyCallback
        }
    }

    interface IEmptyCallback {
        fun empty()
    }

    interface OnPostOutListener {

        /**
         * For comment edits, replyEntity is null and commentDetails is the server's result. For
         * replies it is the other way round.
         */
        fun postOutSuccess(type: Int, position: Int, replyEntity: ReplyEntity?, commentDetails: CommentEntity?)
    }

    interface IPraiseListener {
        fun onPraise(isPraise: Boolean)
    }

    interface IKeyboardListener {
        /**
         * isEditComplete and isAutoHideKeyboard are true only for the first change after the bar
         * itself hid the keyboard.
         */
        fun onKeyboardShow(isShow: Boolean, isEditComplete: Boolean, isAutoHideKeyboard: Boolean)
    }

    companion object {
        //回复
        const val TYPE_REPLY = 0

        //回复用户
        const val TYPE_REPLY_USER = 1

        //编辑评论
        const val TYPE_EDIT_COMMENT = 2

        //编辑回复
        const val TYPE_EDIT_REPLY = 3

        /**
         * Caps the photos per post. pickPhoto uses it both for the free slots and for the limit
         * toast.
         */
        private const val MAX_PHOTO_COUNT = 9
    }
}
