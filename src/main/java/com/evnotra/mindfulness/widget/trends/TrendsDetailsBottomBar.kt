/*
 * A bottom bar for a trend's detail page that lets the user praise, collect and forward the trend,
 * and write or edit a comment with up to nine photos. showPostOut switches the bar between an idle
 * row and send mode, driven by the keyboard listener set up in init, by photo picking and by the
 * photo adapter's empty callback. postComments uploads local photo paths in order, merges the
 * returned URLs with remote ones and sends them through postOut, whose action depends on type.
 * Every request reads tid and collection_id from trendsEntity, falling back to 0 when setData has
 * not supplied one.
 */
package com.evnotra.mindfulness.widget.trends

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FilterDialogBinding
import app.helper.DimenUtil
import app.helper.ToastUtils
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.room.RoomSelectActivity
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.ui.together.entity.CommentEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.ImageSelector
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.SoftKeyboardUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.LoadingDialog
import io.reactivex.Observable as ApiObservable
import java.io.File

class TrendsDetailsBottomBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * type holds one of these two values; postOut maps them to the actions new and edit and throws
     * for anything else.
     */
    companion object {

        //回复动态和评论动态
        const val TYPE_REPLY_TRENDS = 0

        //编辑评论
        const val TYPE_EDIT_COMMENT = 1

        private const val MAX_PHOTO_COUNT = 9
    }

    private val binding: FilterDialogBinding

    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(context, cancelable = true)
    }

    private val photoAdapter: PhotoAdapter by lazy {
        PhotoAdapter()
    }

    /**
     * The order matters: the forward dialog returns the index of the tapped row, where 0 forwards
     * the trend and 1 shares it to a room.
     */
    private val forwardList: ArrayList<String> by lazy {
        arrayListOf(
            context.getString(R.string.share_dept),
            context.getString(R.string.f_sign_share_to_room)
        )
    }

    /**
     * Code sets both flags just before it hides the keyboard. The keyboard listener forwards them
     * once and clears them, so they describe only the next keyboard change.
     */
    private var isEditComplete = false
    private var isAutoHideKeyboard = false

    private var type = TYPE_REPLY_TRENDS
    /**
     * -1 while no existing comment is selected; handed to OnPostOutListener and reset after a
     * successful send or reset().
     */
    private var commentPosition = -1 //当前点击的评论的位置
    private var editCommentEntity: CommentEntity? = null

    private var onKeyboardShowListener: IKeyboardListener? = null
    private var onPostOutListener: OnPostOutListener? = null

    internal var isShowKeyboard = false
    internal var trendsEntity: TrendsEntity? = null

    init {
        // View.inflate attaches the layout to this bar and returns the bar itself, which is what
        // gets bound.
        binding = FilterDialogBinding.bind(View.inflate(context, R.layout.layout_bottom_bar, this))

        setBackgroundColor(ContextCompat.getColor(context, R.color.color_white))
        val padding = resources.getDimensionPixelOffset(R.dimen.dp_10)
        val bottomPadding = resources.getDimensionPixelOffset(R.dimen.dp_12)
        setPadding(padding, bottomPadding, padding, bottomPadding)

        // The listener is registered only for an Activity context; with any other context
        // isShowKeyboard stays false.
        if (context is Activity) {
            SoftKeyboardUtil().registerKeyboardListener(context) { height, show ->
                isShowKeyboard = show
                onKeyboardShowListener?.onKeyboardShow(show, isEditComplete, isAutoHideKeyboard)
                isEditComplete = false
                isAutoHideKeyboard = false

                // Send mode stays on after the keyboard hides while there is text or a photo; with
                // neither and the keyboard hidden, the bar goes back to its idle row.
                showPostOut(binding.searchInput.text.isNotEmpty() || !photoAdapter.isEmpty() || show)
            }
        }
        initPhotoRv()
        setListener()
    }

    private fun initPhotoRv() {
        with(binding) {
            // Photos scroll horizontally with a 5 dp divider between them.
            list.layoutManager = LinearLayoutManager(
                list.context,
                LinearLayoutManager.HORIZONTAL, false
            )
            list.addItemDecoration(
                Tools.createRecyclerDivider(
                    list.context,
                    ContextCompat.getColor(list.context, R.color.color_divider),
                    DimenUtil.dpToPx(5f),
                    0
                )
            )
            photoAdapter.run {
                onItemClickListener = (
                    PhotoItemClickListener(binding, list, photoAdapter)
                )
                setEmptyCallback(PhotoEmptyListener(binding, this@TrendsDetailsBottomBar))
            }
            list.adapter = photoAdapter
        }
    }

    private fun setListener() {

        with(binding) {
            // isPressed is true only for a user tap, so setting isChecked in setData sends no
            // request. The first argument is 1 when the box ends unchecked and 0 when it ends
            // checked.
            checkTwo.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    //点赞
                    TServerImpl.postPraises(
                        if (!isChecked) 1 else 0,
                        0,
                        trendsEntity?.tid ?: 0
                    )
                        .subscribe(PraiseObserver())
                }
            }

            checkAll.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    // Collecting returns an id that CollectionIdObserver saves; cancelling sends
                    // the saved collection_id, or 0 when no trend is set.
                    if (isChecked) {
                        //收藏
                        TServerImpl.postCollect(id = trendsEntity?.tid ?: 0)
                            .subscribe(CollectionIdObserver(this@TrendsDetailsBottomBar))
                    } else {
                        //取消收藏
                        TServerImpl.deleteCollect(trendsEntity?.collection_id ?: 0)
                            .subscribe(CancelCollectionObserver())
                    }
                }
            }

            iconLeft.setOnClickListener {
                onShowForwardDialog()
            }

            confirmView.setOnClickListener {
                postComments()
            }

            titleView.setOnClickListener {
                pickPhoto()
            }
            iconRight.setOnClickListener {
                pickPhoto()
            }
        }
    }

    //转发弹窗
    private fun onShowForwardDialog() {
        // The dialog needs a FragmentManager, so with any other context the tap does nothing.
        val activity = context
        if (activity !is FragmentActivity) return
        Tools.replaceDialogFragment(
            activity.supportFragmentManager,
            CommonBottomListDialogFragment.newInstance(
                context.getString(R.string.forward_to),
                forwardList,
                {
                    trendsEntity?.run {
                        when (it) {
                            //转发到部落
                            0 -> SendTrendsActivity.forwardStatus(context, trendsEntity!!)
                            //分享到房间
                            1 -> RoomSelectActivity.start(context, tid)
                        }
                    }
                },
                textColor = R.color.color_green
            ), "ForwardDialog"
        )
    }

    //选择图片
    private fun pickPhoto() {
        val activity = context as? FRxAppCompatActivity ?: return
        // Example: with 4 photos the gap is 5, so at most 5 more can be picked; with 9 photos the
        // toast is shown instead.
        val gap = MAX_PHOTO_COUNT - photoAdapter.itemCount
        if (gap > 0) {
            // Set before the gallery opens so the keyboard hide it causes is reported as
            // automatic.
            isAutoHideKeyboard = true
            ImageSelector.create(activity)
                .setCallBack { images ->
                    with(binding) {
                        list.visibility = View.VISIBLE
                        showPostOut(true)
                    }
                    val paths = ImageSelector.getFilesByPath(images)
                    photoAdapter.addAll(paths)
                }
                .setMaxSelectNum(gap)
                .requestImageGallery()
        } else {
            ToastUtils.postShortToast(context.getString(R.string.f_max_send_topic_photo_number, MAX_PHOTO_COUNT))
        }
    }

    //评论部落动态、回复评论
    private fun postComments() {
        with(binding) {
            // The text is trimmed, so input of only spaces counts as empty, while photos with no
            // text are accepted.
            if (TextUtils.isEmpty(searchInput.text.toString().trim()) && photoAdapter.data.isEmpty()) {
                ToastUtils.postShortToast("内容不能为空")
                return
            }
            DialogHelper.showDialog(loadingDialog)

            //处理本地图片
            val imgList = ArrayList<String>().apply { addAll(photoAdapter.data.filterIsInstance<String>()) }
            val files = imgList.filter {
                !it.startsWith("http")
            }
            imgList.removeAll(files)
            // concatMap uploads one file at a time and keeps their order; with no local files
            // toList emits an empty list and the comment is still posted.
            ApiObservable.fromIterable(files)
                .concatMap { file ->
                    TServerImpl.uploadFile(context, File(file))
                }
                .map { it.url }
                .toList()
                .toObservable()
                .flatMap { list ->
                    imgList.addAll(list)
                    // postOut reads the input text and type only after all uploads finish, not at
                    // the moment of the tap.
                    postOut(imgList)
                }
                .compose(RxSchedulers.ioMain())
                .subscribe(object : LiveDataSingleObserver<CommentEntity>() {
                    override fun onNext(t: CommentEntity) {
                        super.onNext(t)
                        postCommentSuccess(t)
                    }

                    override fun onFinal() {
                        super.onFinal()
                        DialogHelper.dismissDialog(loadingDialog)
                    }
                })
        }
    }

    //提交评论
    internal fun postOut(imgList: List<String>): ApiObservable<CommentEntity> {
        val content = binding.searchInput.text.toString()
        val method = when (type) {
            TYPE_REPLY_TRENDS -> "new"
            TYPE_EDIT_COMMENT -> "edit"
            else -> throw IllegalStateException("this type is invalid.")
        }
        val tid = trendsEntity?.tid ?: 0
        // With checkOne ticked the comment is also forwarded using the trend's own tid; otherwise
        // 0 is sent.
        val shareTid = if (binding.checkOne.isChecked && trendsEntity != null) trendsEntity!!.tid else 0
        val img = if (imgList.isEmpty()) null else imgList
        // cid is non-zero only in edit mode with a stored comment; a new comment sends 0.
        val cid = if (method == "edit" && editCommentEntity != null) editCommentEntity!!.cid else 0
        return TServerImpl.postComments(
            action = method,
            tid = tid,
            textContent = content,
            imgs = img,
            cid = cid,
            forwardTid = shareTid
        )
    }

    //设置草稿
    fun setCommentDraft(content: String) {
        // A draft is applied only while the keyboard is up; otherwise the call does nothing.
        if (isShowKeyboard) {
            binding.searchInput.setText(content)
            val length = binding.searchInput.text.toString().length
            binding.searchInput.setSelection(length)
        }
    }


    //评论发送成功
    private fun postCommentSuccess(replyCommentEntity: CommentEntity) {
        // Set before the keyboard is hidden so the resulting keyboard event tells the listener
        // that the edit is done and the hide was automatic.
        isEditComplete = true
        isAutoHideKeyboard = true
        with(binding) {
            SoftKeyboardUtil.hideKeyboard(context, searchInput)
            searchInput.setText("")
            photoAdapter.clearItems()
            list.visibility = View.GONE
            // Called before showPostOut(false), which resets type to TYPE_REPLY_TRENDS, so the
            // listener still receives the mode the comment was sent in.
            onPostOutListener?.postOutSuccess(type, commentPosition, replyCommentEntity)
            showPostOut(false)
            commentPosition = -1
        }
    }

    //切换到发送模式
    internal fun showPostOut(isPostOut: Boolean) {
        with(binding) {
            if (isPostOut) {
                tagFlow.visibility = View.GONE
                confirmView.visibility = View.VISIBLE
                checkOne.visibility = View.VISIBLE
                titleView.visibility = View.VISIBLE
            } else {
                tagFlow.visibility = View.VISIBLE
                iconLeft.visibility = View.VISIBLE
                confirmView.visibility = View.GONE
                checkOne.visibility = View.GONE
                titleView.visibility = View.GONE

                // Leaving send mode always ends edit mode and restores the reply hint.
                type = TYPE_REPLY_TRENDS
                searchInput.hint = context.getString(R.string.f_reply_details_example)
            }
        }
    }


    //点击的是现有的评论，此种情况只能做编辑操作
    fun editComment(editCommentEntity: CommentEntity?, position: Int) {
        commentPosition = position
        this.editCommentEntity = editCommentEntity
        handler.postDelayed(editCommentRunnable, 100)
    }

    //单纯输个文字
    fun getCommentTextContent(): String {
        return binding.searchInput.text.toString()
    }

    /**
     * Unlike postComments this check does not trim, so text of only spaces counts as data.
     */
    fun isDataEmpty(): Boolean {
        return binding.searchInput.text.isEmpty() && photoAdapter.isEmpty()
    }

    fun isEdit(): Boolean {
        return type == TYPE_EDIT_COMMENT
    }

    /**
     * Runs every 100 ms while the keyboard is hidden: it focuses the input, asks for the keyboard
     * and posts itself again. Once isShowKeyboard is true it switches to edit mode, loads the
     * comment's text and images, and stops; a null entity ends it with no change.
     */
    private val editCommentRunnable =
        object : Runnable {
            override fun run() {
                if (isShowKeyboard) {
                    val entity = editCommentEntity
                    if (entity != null) {
                        type = TYPE_EDIT_COMMENT
                        // Photos from any earlier draft are dropped before the comment's own
                        // images are loaded.
                        photoAdapter.clearItems()
                        binding.list.visibility = View.GONE
                        with(binding.searchInput) {
                            hint = context.getString(R.string.f_reply_details_example)
                            setText(entity.text_content)
                        }

                        val images = entity.file_content.img
                        if (images != null) {
                            photoAdapter.addAll(images)
                            binding.list.visibility = View.VISIBLE
                        }
                    }

                } else {
                    with(binding.searchInput) {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                        SoftKeyboardUtil.showKeyboard(context, this)
                    }
                    handler.postDelayed(this, 100)
                }
            }
        }

    fun showKeyboard() {
        with(binding.searchInput) {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            SoftKeyboardUtil.showKeyboard(context, this)
        }
    }

    fun setData(trendsEntity: TrendsEntity?) {
        this.trendsEntity = trendsEntity
        type = TYPE_REPLY_TRENDS
        trendsEntity?.run {
            // These isChecked changes do not trigger the request listeners, which react only to
            // pressed buttons.
            binding.checkTwo.isChecked = isPraised()
            binding.checkAll.isChecked = isCollection()
        }
    }

    /**
     * Does the same cleanup as a successful send but does not notify OnPostOutListener; the flags
     * make the resulting keyboard hide count as completed and automatic.
     */
    fun reset() {
        isAutoHideKeyboard = true
        isEditComplete = true
        SoftKeyboardUtil.hideKeyboard(context, binding.searchInput)
        photoAdapter.clearItems()
        binding.list.visibility = View.GONE
        binding.searchInput.setText("")
        showPostOut(false)
        commentPosition = -1
    }

    /**
     * Items are Strings, either local paths or remote URLs, which onBindItem casts and loads with
     * Glide.
     */
    inner class PhotoAdapter : BaseRVAdapter() {

        private var emptyCallback: IEmptyCallback? = null

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_bottom_bar_photo
        }

        override fun onBindItem(holder: SimpleViewHolder, position: Int) {
            val photo = getItem(position) as String
            GlideUtils.withView(holder.itemView)
                .load(photo)
                .into(holder.findViewById(R.id.ivPhoto) as ImageView)

            (holder.findViewById(R.id.iv_del) as ImageView?)?.setOnClick {
                // Disabled at once so a second tap cannot remove another item before the rows are
                // rebound.
                it.isClickable = false
                // Removes the item at the position this row was bound with; notifyDataSetChanged
                // then rebinds every row, so each delete button gets its current position.
                data.removeAt(position)
                if (data.isEmpty()) {
                    emptyCallback?.empty()
                }
                notifyDataSetChanged()
            }
        }

        fun findPhotoView(itemView: View): ImageView {
            return itemView.findViewById(R.id.ivPhoto)
        }

        fun setEmptyCallback(emptyCallback: IEmptyCallback) {
            this.emptyCallback = emptyCallback
        }

    }

    interface IEmptyCallback {
        fun empty()
    }

    fun setKeyboardListener(keyboardListener: IKeyboardListener) {
        onKeyboardShowListener = keyboardListener
    }

    fun setOnPostOutListener(onPostOutListener: OnPostOutListener) {
        this.onPostOutListener = onPostOutListener
    }

    interface OnPostOutListener {
        /**
         * 发送评论成功
         * @param type 当前是编辑评论模式还是回复动态模式
         * @param replyCommentEntity 发送成功后的评论结果
         * @param position 当前被评论项的列表位置
         */
        fun postOutSuccess(type: Int, position: Int, replyCommentEntity: CommentEntity)
    }

    interface IKeyboardListener {
        /**
         * 监听键盘弹出
         * @param isShow 键盘是否被呼出
         * @param isEditComplete 编辑状态是否完成
         * @param isAutoHideKeyboard 键盘是否是程序自动收起
         */
        fun onKeyboardShow(isShow: Boolean, isEditComplete: Boolean, isAutoHideKeyboard: Boolean)
    }
}
