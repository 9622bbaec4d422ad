/*
 * Shows a user's personal cards in a pager and lets the current card be saved to the gallery or
 * shared. initUserData chooses between two card sets: the stored user's seven card types, or, for
 * another uid, a single card filled from a profile request. Both paths end in initViewPager.
 * Saving and sharing go through createBitmapThenDo, which renders the adapter's current view into
 * a bitmap on an io thread and hands it to the chosen action. Below Android 13 it first asks for
 * storage permission, and the bitmap is recycled as soon as the action returns.
 */
package com.evnotra.mindfulness.ui.personal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.pagerChange
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.share.BottomShareDialog
import com.evnotra.mindfulness.ui.personal.adapter.NewPersonalCardAdapter
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.ShareHelper
import com.evnotra.mindfulness.util.Tools
import app.databinding.GuidePagerBinding
import app.helper.FileUtils
import app.helper.StatusBarUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.io.File

class NewPersonalCardActivity : BaseViewBindingActivity<GuidePagerBinding>() {

    /**
     * start stores the uid in the "app_uid" extra, which appUid reads back. The default 0 selects
     * the stored user's own cards.
     */
    companion object NewPersonalCardLauncher {
        fun start(context: Context?, appUid: Int = 0) {
            context?.startActivity(
                Intent(context, NewPersonalCardActivity::class.java)
                    .putExtra("app_uid", appUid)
            )
        }
    }

    private val appUid: Int by lazy { intent.getIntExtra("app_uid", 0) }


    private val cardDataList by lazy {
        ArrayList<Int>()
    }

    private val personalCardAdapter by lazy {
        NewPersonalCardAdapter(cardDataList)
    }

    private var userInfo: UserInfo? = null

    /**
     * Kept across initViewPager so the pager and the indicator both start on the last page the
     * user selected.
     */
    private var selectedPosition = 0


    override fun getLayoutId(): Int = R.layout.view_guide_pager

    override fun doBusiness() {
        val color = getColorCompat(R.color.color_fbfaf9)
        StatusBarUtils.setStatusBarColor(this, color, color, false)

        initUserData()

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.iconView.setOnClickListener(this::onClick)
        binding.confirmButton.setOnClickListener(this::onClick)
    }


    private fun initUserData() {
        userInfo = PrefsUtil.getUserInfo()
        // A nonzero uid that differs from the stored user's uid, or any nonzero uid when no user
        // is stored, means another user's profile. For example, appUid 42 with stored uid 7 takes
        // this branch, while appUid 0 never does.
        if (appUid != 0 && (userInfo == null || appUid != userInfo?.appUid)) {
            // The indicator is hidden because this path builds only one card.
            binding.pagerIndicator.visibility = View.GONE
            loadUserInfo(appUid)
            return
        }
        // card types, in display order
        cardDataList.add(0)
        cardDataList.add(1)
        cardDataList.add(2)
        cardDataList.add(3)
        cardDataList.add(4)
        cardDataList.add(5)

        cardDataList.add(6)
        // The stored user info is passed as it is, and it can be null when nothing is stored and
        // appUid is 0.
        personalCardAdapter.setUserInfo(userInfo)
        initViewPager()
    }

    private fun loadUserInfo(appUid: Int) {
        // Only card type 6 is added, and only once the profile arrives, so the pager has no
        // adapter until the request returns.
        TServerImpl.getProfile(this, appUid)
            .subscribe(object : LiveDataSingleObserver<UserInfo>() {
                override fun onNext(t: UserInfo) {
                    super.onNext(t)

                    cardDataList.add(6)

                    personalCardAdapter.setUserInfo(t)

                    initViewPager()
                }

            })
    }

    private fun initViewPager() = binding.viewPager.run {
        adapter = personalCardAdapter
        currentItem = selectedPosition
        pagerChange(pageSelected = {
            selectedPosition = it
            binding.pagerIndicator.setSelectedPosition(it)
        })
        // Set to half the card count, using integer division: seven cards give 3, and the
        // single-card path gives 0.
        offscreenPageLimit = cardDataList.size / 2

        binding.pagerIndicator.setIndicatorCount(cardDataList.size)
        binding.pagerIndicator.setSelectedPosition(selectedPosition)
    }


    fun onClick(v: View?) {
        when (v?.id) {
            //view点击事件
            R.id.iconView -> onBackPressed()
            R.id.confirmButton -> showSharePlatforms()
        }
    }

    private fun showSharePlatforms() {
        // 30 enables the channels 2 | 4 | 8 | 16 handled below
        Tools.replaceDialogFragment(
            supportFragmentManager, BottomShareDialog.newInstance(
                30,
                onResult = {
                    when (it) {
                        // Each code maps to one action. Any value other than 2, 4, 8 or 16 is
                        // ignored.
                        4 -> shareCard(Wechat.NAME)
                        8 -> shareCard(WechatMoments.NAME)
                        16 -> shareCard(QQ.NAME)
                        2 -> {
                            saveToAlbum()
                        }
                    }
                }
            ), "BottomShareDialog"
        )


    }

    private fun saveToAlbum() {
        // The block runs on the io thread inside captureBitmap, and the bitmap is recycled right
        // after it, so saving has to finish inside the block.
        createBitmapThenDo { bitmap ->
            val isSuccess = Tools.saveImageToGallery(
                this@NewPersonalCardActivity,
                bitmap,
                createFileName()
            )

            val resultText = getString(
                if (isSuccess) {
                    R.string.card_has_save_to_photo_album
                } else {
                    R.string.fail_to_save
                }
            )
            showToastText(this@NewPersonalCardActivity, resultText)
        }

    }

    private fun shareCard(platformName: String) {

        createBitmapThenDo { bitmap ->
            val saveDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // getExternalFilesDir can return null. In that case File(null, name) treats the name
            // as a plain relative path.
            if (saveDir != null && !saveDir.exists()) {
                saveDir.mkdir()
            }

            val saveFile = File(saveDir, createFileName())

            // Sharing passes the saved file's path rather than the bitmap, because the bitmap is
            // recycled once this block returns.
            val success = FileUtils.saveBitmap(bitmap, saveFile)
            if (success) {
                ShareHelper.shareLink(
                    this@NewPersonalCardActivity,
                    saveFile.absolutePath,
                    listOf(platformName),
                    object : PlatformActionListener {
                        // All three outcomes (complete, error and cancel) delete the temporary
                        // file, so every share attempt removes what it wrote.
                        override fun onComplete(
                            platform: Platform?,
                            action: Int,
                            result: HashMap<String, Any>?
                        ) {
                            FileUtils.deleteFileReturnSize(saveFile)
                        }

                        override fun onError(
                            platform: Platform?,
                            action: Int,
                            error: Throwable?
                        ) {
                            FileUtils.deleteFileReturnSize(saveFile)
                        }

                        override fun onCancel(platform: Platform?, action: Int) {
                            FileUtils.deleteFileReturnSize(saveFile)
                        }
                    })
            } else {
                showToastByType(this@NewPersonalCardActivity, R.string.fail_to_share)
            }
        }
    }

    /** Draws the current card into a bitmap off the main thread and hands it to [block]. */
    private fun createBitmapThenDo(block: (bitmap: Bitmap) -> Unit) {
        // With no current card view, a failure toast is shown and no permission is requested.
        val view = personalCardAdapter.getCurrentView()
        if (view != null) {
            // From Android 13 on, no write-storage permission is requested. Below that, the
            // capture runs only if the permission is granted, and a denial does nothing further.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Completable.fromAction { captureBitmap(view, block) }
                    .subscribeOn(Schedulers.io())
                    .subscribe()
                PushManager.initPush()
            } else {
                PermissionFlowHelper.requestInActivity(
                    this@NewPersonalCardActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PermissionFlowHelper.exportTips
                ) {
                    if (it) {
                        Completable.fromAction { captureBitmap(view, block) }
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                        PushManager.initPush()
                    }
                }
            }
        } else {
            val resultText = getString(R.string.fail_to_save)
            showToastText(this@NewPersonalCardActivity, resultText)
        }
    }

    private inline fun captureBitmap(view: View, block: (bitmap: Bitmap) -> Unit) {
        // The bitmap takes the view's current size. A view that has not been laid out has zero
        // width or height, which createBitmap rejects with an exception.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        block(bitmap)
        // The check avoids recycling a bitmap that the block has already recycled.
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    private fun createFileName(): String {
        // The timestamp is in seconds, so 1700000000123 ms gives
        // "Mindfulness_QrCodeCard1700000000.png". Two captures within the same second get the same
        // name.
        return "Mindfulness_QrCodeCard" + System.currentTimeMillis() / 1000 + ".png"
    }
}
