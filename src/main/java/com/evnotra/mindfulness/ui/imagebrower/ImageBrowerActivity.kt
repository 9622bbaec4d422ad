/*
 * Shows a full-screen, swipeable pager of images opened from thumbnails, and animates each image
 * out of, and back into, the screen rectangle of the thumbnail it came from. The Launcher
 * companion puts URLs, optional original URLs and sizes, and thumbnail locations into Intent
 * extras, and the activity reads them lazily. initPager builds one page per URL, and each page is
 * loaded on a worker thread that checks Glide's cache for the original before choosing which URL
 * to show. photoViews, imageUrls and imageBeans share one index, and the pager's current item
 * selects from all three. When no original is cached, a panel lets the user download it with
 * progress, finished by OriginImageTarget.
 */
package com.evnotra.mindfulness.ui.imagebrower

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import app.databinding.ImagePagerBinding
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import app.helper.ToastUtils
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.formatFileSize
import com.evnotra.mindfulness.extension.setHeight
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.ProgressInterceptor
import com.evnotra.mindfulness.util.ProgressListener
import com.evnotra.mindfulness.util.Tools
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.wc.dragphoto.widget.DragPhotoView
import java.io.File
import kotlin.concurrent.thread

class ImageBrowerActivity : BaseViewBindingActivity<ImagePagerBinding>() {
    /**
     * Page shown first; 0 when the extra is absent.
     */
    private val initPosition by lazy { intent.getIntExtra("init_position", 0) }
    /**
     * An empty list when the extra is absent, which gives the pager no pages.
     */
    private val imageUrls by lazy { intent.getStringArrayListExtra("image_urls") ?: arrayListOf() }
    /**
     * May be null or shorter than imageUrls; reads go through getOriginUrlAt, which returns null
     * in those cases.
     */
    private val originUrls by lazy { intent.getStringArrayListExtra("image_origin_urls") }
    private val originSizes by lazy { intent.getStringArrayListExtra("image_origin_sizes") }
    /**
     * One entry per launched ImageView, in imageUrls order; it is the start rectangle of the enter
     * animation and the end rectangle of the exit and close animations.
     */
    private val imageBeans by lazy { intent.getParcelableArrayListExtra<ImageBrowserLocation>("image_beans") ?: arrayListOf() } //图片位置
    /**
     * Filled by initPager, so index i is the DragPhotoView of page i.
     */
    private val photoViews by lazy { arrayListOf<DragPhotoView>() }
    /**
     * True while FLAG_FULLSCREEN is cleared (status bar shown); starts false.
     */
    private var barVisible = false

    /**
     * 设置显隐StatusBar
     */
    private fun setUiVisible(visible: Boolean) {
        // Assigning window.attributes back is what applies the changed flag; clearing
        // FLAG_FULLSCREEN shows the status bar and setting it hides it.
        if (visible) {
            window.attributes = window.attributes.apply {
                flags = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            }
            barVisible = true
        } else {
            window.attributes = window.attributes.apply {
                flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
            barVisible = false
        }
    }

    /**
     * Pairs URL i with the original URL and size at the same index and records each page's
     * DragPhotoView, keeping photoViews aligned with the pages.
     */
    private fun initPager(initPosition: Int) {
        val tempViews = arrayListOf<View>()
        for (i in imageUrls.indices) {
            tempViews.add(
                createPageView(
                    imageUrls[i],
                    getOriginUrlAt(i),
                    getOriginSizeAt(i)
                )
            )
            photoViews.add(tempViews[i].findViewById(R.id.dpv_1))
        }
        binding.imagePager.adapter = PhotoPagerAdapter(tempViews)
        // Set after the adapter so the pager opens on the requested page.
        binding.imagePager.currentItem = initPosition
    }

    private fun createPageView(imgUrl: String, originUrl: String?, originSize: String?): View {
        // The pager is passed for layout params only; the page is not attached here, and
        // PhotoPagerAdapter receives it in tempViews.
        val view = LayoutInflater.from(this).inflate(R.layout.image_browser_item, binding.imagePager, false)
        val photoView = view.findViewById<DragPhotoView>(R.id.dpv_1)
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        loadImage(imgUrl, originUrl, originSize, photoView, progress)
        photoView.setOnClickListener {
            closeViewer()
        }
        photoView.setOnLongClickListener {
            // Only a BitmapDrawable yields a bitmap; anything else passes null, and showSaveDialog
            // then does nothing.
            showSaveDialog(((it as ImageView).drawable as? BitmapDrawable)?.bitmap)
            true
        }
        // Dragging shows the status bar and a tap hides it; each acts only when barVisible
        // differs.
        photoView.setOnDragListener { _, _, _ ->
            if (!barVisible) {
                setUiVisible(true)
            }
        }
        photoView.setOnTapListener {
            if (barVisible) {
                setUiVisible(false)
            }
        }
        photoView.setOnExitListener { _, _, _, _, _, _ -> exitWithAnimation() }
        return view
    }

    /**
     * onlyRetrieveFromCache keeps Glide off the network, and submit().get() blocks the calling
     * thread, which is why loadImage calls this from its worker thread. Any exception, a cache
     * miss included, gives false.
     */
    private fun hasCachedFile(url: String): Boolean {
        var file: File? = null
        try {
            file = Glide.with(this).downloadOnly().load(url).apply(RequestOptions().onlyRetrieveFromCache(true)).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file != null
    }

    private fun loadImage(imgUrl: String, originUrl: String?, originSize: String?, imageView: ImageView, progressBar: ProgressBar) {
        // Blank or whitespace-only URLs leave the page empty and its progress bar untouched.
        if (TextUtils.isEmpty(imgUrl.replace(" ".toRegex(), ""))) {
            return
        }
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.adjustViewBounds = true
        // The blocking cache check runs here; the Glide request and all view changes are posted
        // back to the UI thread.
        thread {
            val bestUrl: String
            if (!originUrl.isNullOrEmpty()) {
                val hasCache = hasCachedFile(originUrl)
                Logger.info("是否有原图缓存 = $hasCache")
                // Without a cached original, the preview URL is shown and the load-original panel
                // is offered only when originSize is known and this is the page shown.
                bestUrl = if (hasCache) originUrl else imgUrl.also {
                    // indexOf gives this page's index, so only the page on screen opens the panel:
                    // page 2 finishing its check while page 0 is shown gets none.
                    if (originSize != null) runOnUiThread { if (photoViews.indexOf(imageView) == binding.imagePager.currentItem) showOriginLoading(originUrl, originSize, imageView) }
                }
            } else {
                bestUrl = imgUrl
            }
            // e.g. a cached original is loaded directly; otherwise the preview imgUrl is loaded.
            runOnUiThread {
                GlideUtils.with(this)
                    .load(bestUrl)
                    .dontAnimate()
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                            progressBar.visibility = View.GONE
                            // Returning false leaves Glide's default handling in place, so the
                            // target still gets the image or error; the listener only hides the
                            // spinner.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            progressBar.visibility = View.GONE
                            return false
                        }
                    }).into(imageView)
            }
        }
    }

    /**
     * A null bitmap shows nothing. The dialog cannot be dismissed by back or outside touch, and
     * only the right button saves.
     */
    private fun showSaveDialog(bitmap: Bitmap?) {
        if (bitmap != null) {
            Tools.showDialog(
                supportFragmentManager,
                CommonDialogFragment.newInstance()
                    .setTitle("保存图片")
                    .setInfo("要保存图片吗?")
                    .setLeftButton("取消")
                    .setRightButton("确定") {
                        saveBitmap(bitmap)
                    }
                    .apply { isCancelable = false },
                "SaveImageDialog"
            )
        }
    }

    /**
     * Gives null when the list is null or empty or the index is outside it, so such pages get no
     * original.
     */
    private fun getOriginSizeAt(initPosition: Int): String? {
        if (!originSizes.isNullOrEmpty() && initPosition >= 0 && initPosition < originSizes!!.size) {
            return originSizes!![initPosition]
        }
        return null
    }

    private fun getOriginUrlAt(initPosition: Int): String? {
        if (!originUrls.isNullOrEmpty() && initPosition >= 0 && initPosition < originUrls!!.size) {
            return originUrls!![initPosition]
        }
        return null
    }

    /**
     * Shows the status bar before animating and hides the origin panel, then shrinks the current
     * page back to its thumbnail rectangle. The size check skips the animation when no page exists
     * at the current index.
     */
    private fun closeViewer() {
        if (!barVisible) {
            setUiVisible(true)
        }
        binding.contentLayout.visibility = View.GONE
        if (photoViews.size > binding.imagePager.currentItem) {
            val bean = imageBeans[binding.imagePager.currentItem]
            photoViews[binding.imagePager.currentItem].finishWithAnimation(this, bean.left, bean.top, bean.width, bean.height)
        }
    }

    /**
     * Fills the panel with the size prompt. Tapping the prompt starts the download, and tapping
     * the cover pauses it.
     */
    private fun showOriginLoading(originUrl: String, originSize: String, imageView: ImageView) {
        binding.contentLayout.visibility = View.VISIBLE
        binding.counterText.text = getString(R.string.origin_size_tips, originSize)
        val target = OriginImageTarget(imageView, originUrl, binding, this)
        // Disabling the prompt blocks a second start while a download runs, and resumeRequests
        // undoes an earlier pause from the cover.
        binding.counterText.setOnClick {
            binding.counterText.isClickable = false
            binding.coverImage.visibility = View.VISIBLE
            GlideUtils.with(this).resumeRequests()
            // The listener is keyed by originUrl, and OriginImageTarget unregisters it on success
            // or failure; progress shows as text such as "42%".
            ProgressInterceptor.register(
                originUrl,
                object : ProgressListener {
                    override fun onProgress(progress: Int) {
                        runOnUiThread {
                            binding.counterText.text = "$progress%"
                        }
                    }
                }
            )
            // The current preview is the placeholder, so the page keeps an image while the
            // original downloads.
            GlideUtils.with(this).load(originUrl).dontAnimate().placeholder(imageView.drawable).into(target)
        }
        // Pauses every Glide request of this activity; after 100 ms the prompt is restored and
        // clickable again, so a later tap resumes.
        binding.coverImage.setOnClick { view ->
            view.postDelayed(
                {
                    binding.counterText.isClickable = true
                    binding.counterText.text = getString(R.string.origin_size_tips, originSize)
                    binding.coverImage.visibility = View.GONE
                },
                100
            )
            GlideUtils.with(this).pauseRequests()
        }
    }

    /**
     * Like closeViewer, but it uses the drag view's exit animation, with no bounds check and no
     * status bar change.
     */
    private fun exitWithAnimation() {
        val bean = imageBeans[binding.imagePager.currentItem]
        photoViews[binding.imagePager.currentItem].performExitAnimation(this, bean.left, bean.top, bean.width, bean.height)
    }

    private fun saveBitmap(bitmap: Bitmap) {
        // The name uses whole seconds since the epoch, so two saves in the same second get the
        // same name.
        val saveResult = Tools.saveImageToGallery(this, bitmap, "mindfulness_" + System.currentTimeMillis() / 1000 + ".png")
        if (!saveResult) {
            ToastUtils.postShortToast("导出失败!请确保程序有足够权限!")
        } else {
            ToastUtils.postShortToast("已成功导出到相册!")
        }
    }

    override fun getLayoutId(): Int = R.layout.image_pager

    /**
     * Removing the system transition leaves the custom enter animation as the only one; the spacer
     * is sized to the navigation bar in a post, after the root is laid out.
     */
    override fun doBusiness() {
        overridePendingTransition(0, 0)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        initPager(initPosition)
        binding.root.post {
            binding.spacer.setHeight(getNavigationBarHeight())
        }
        // Runs once after the first layout, when the view's size and screen position are known;
        // removing the listener stops later layouts from rerunning it.
        binding.imagePager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.imagePager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                //获取图片的起始坐标、宽、高，以便做动画过渡
                val locationBean = imageBeans[initPosition]
                val dragPhotoView = photoViews[initPosition]
                val point = IntArray(2)
                dragPhotoView.getLocationOnScreen(point)
                val h = dragPhotoView.height.toFloat()
                val w = dragPhotoView.width.toFloat()
                //图片起始比例
                val scaleStartX = locationBean.width / w
                val scaleStartY = locationBean.height / h
                //图片中心坐标
                val screenX = point[0] + w / 2.0f
                val screenY = point[1] + h / 2.0f
                //记录偏移
                val moveStartX = (locationBean.left + locationBean.width / 2.0f - screenX)
                val moveStartY = (locationBean.top + locationBean.height / 2.0f - screenY)
                //偏移动画
                dragPhotoView.translationX = moveStartX
                dragPhotoView.translationY = moveStartY
                dragPhotoView.scaleX = scaleStartX
                dragPhotoView.scaleY = scaleStartY
                dragPhotoView.performEnterAnimation(scaleStartX, scaleStartY)
                // Every page takes the first page's X start ratio as its minimum scale.
                for (photoView in photoViews) {
                    photoView.setMinScale(scaleStartX)
                }
            }
        })
    }

    private var lastBackPressTime: Long = 0
    /**
     * A back key within 3000 ms of the last one that passed is consumed here; only the first in
     * that window reaches super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime <= 3000) return true
            lastBackPressTime = System.currentTimeMillis()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Back runs the close animation instead of the default finish.
     */
    override fun onBackPressed() {
        closeViewer()
    }

    companion object Launcher {
        /**
         * Single-image shortcut; the byte count becomes display text with formatFileSize before it
         * goes into the size list.
         */
        fun launch(context: Context?, view: ImageView? = null, imageUrl: String, originUrl: String? = null, originSize: Long? = null) {
            launchWithLists(context, arrayListOf(view), arrayListOf(imageUrl), 0, originUrl?.let { arrayListOf(it) }, originSize?.let { arrayListOf(formatFileSize(it)) })
        }

        fun launchWithLists(
            context: Context?,
            imageViews: ArrayList<ImageView?>,
            imageUrls: ArrayList<String>,
            initPosition: Int,
            originUrls: ArrayList<String>? = null,
            originSize: ArrayList<String>? = null
        ) {
            // Launches only with non-empty, equal-length view and URL lists and initPosition below
            // their size, and does nothing for a null context; the origin lists are not
            // length-checked, since the getters handle short lists.
            if (imageViews.isNotEmpty() && imageUrls.isNotEmpty() && imageViews.size == imageUrls.size && initPosition < imageUrls.size) {
                context?.run {
                    val intent = Intent(this, ImageBrowerActivity::class.java)
                    // Each view, null included, becomes an ImageBrowserLocation through fromView,
                    // in imageUrls order.
                    intent.putParcelableArrayListExtra("image_beans", ArrayList<Parcelable>().apply {
                        imageViews.forEach {
                            add(ImageBrowserLocation.fromView(it))
                        }
                    })
                    intent.putExtra("init_position", initPosition)
                    intent.putStringArrayListExtra("image_urls", imageUrls)
                    intent.putStringArrayListExtra("image_origin_urls", originUrls)
                    intent.putStringArrayListExtra("image_origin_sizes", originSize)
                    startActivity(intent)
                }
            }
        }
    }
}
