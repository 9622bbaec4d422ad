/*
 * Shows a shareable profile card and can save it to the gallery as a PNG image. doBusiness
 * compares the app_uid intent extra with the stored user to choose between the stored user's own
 * card and another user's profile fetched from the server. showUserInfo renders either case from
 * the isOwnCard flag, which toggleCardView flips. saveCardToAlbum gets storage permission where
 * needed, then saveCardImage draws the container view into a bitmap and writes it out. Progress
 * and the save result are reported with toasts.
 */
package com.evnotra.mindfulness.ui.personal

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.formatCountWan
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.TimeFormatter
import com.evnotra.mindfulness.util.Tools
import app.databinding.ShareDetailBinding
import app.helper.StatusBarUtils
import app.helper.ToastUtils

@Suppress("DEPRECATION")
class PersonalCardActivity : BaseViewBindingActivity<ShareDetailBinding>() {

    companion object

    /**
     * Read once from the intent. It is 0 when the extra is absent, and 0 always leads to the
     * stored user's own card.
     */
    private val appUid: Int by lazy { intent.getIntExtra("app_uid", 0) }

    /**
     * Stored user from PrefsUtil, set in doBusiness. Users fetched by loadUserInfo are never
     * assigned here.
     */
    private var userInfo: UserInfo? = null

    /**
     * Chooses which layout showUserInfo fills, so it must be set before each showUserInfo call.
     */
    private var isOwnCard: Boolean = false

    @SuppressLint("SetTextI18n")
    private fun loadUserInfo(appUid: Int) {

        // The card renders only from onNext. The fetched user is passed straight to showUserInfo
        // and is not kept in userInfo.
        TServerImpl.getUserInfo(this, appUid).subscribe(object :
            LiveDataSingleObserver<UserInfo>() {
            override fun onNext(data: UserInfo) {
                super.onNext(data)
                showUserInfo(data)
            }

        })
    }

    @SuppressLint("SetTextI18n")
    private fun showUserInfo(userInfo: UserInfo?) = with(binding) {
        // A null user leaves every view unchanged.
        userInfo?.let { data ->
            GlideUtils
                .with(image)
                .load(data.avatar)
                .placeholder(R.mipmap.ic_avatar)
                .into(image)

            unitText.text = data.nickname
            footerText.text = "ID:${data.appUid}"

            // Own card shows meditation durations, otherwise community counts and the introduction
            if (isOwnCard) {
                detailText.text = data.todayLengthOfTime.toString()
                extraText.text = resources.getString(R.string.unit_minute)

                captionText.text = data.thisWeekLengthOfTime.toString()
                hintText.text = resources.getString(R.string.personal_unit_month)

                timeText.text = data.thisMonthLengthOfTime.toString()
                valueText.text = resources.getString(R.string.share_center_unit_day)

                // Cleared first so subtitle text left from the other mode does not stay on screen
                // when lastTimeAxis is null.
                subtitleText.text = ""

                val lastTimeAxis = data.lastTimeAxis
                if (lastTimeAxis != null) {
                    subtitleText.text =
                        getString(
                            R.string.last_time_content,
                            TimeFormatter.formatDateLabel(lastTimeAxis.startTime),
                            lastTimeAxis.lengthOfTime.toString()
                        )
                }

            } else {
                // In this mode the three slots show the thread, like and fan counts as formatted
                // by formatCountWan, in place of durations.
                detailText.text = formatCountWan(this@PersonalCardActivity, data.threadNum)
                extraText.text = resources.getString(R.string.personal_unit_dairy)

                captionText.text = formatCountWan(this@PersonalCardActivity, data.laudNum)
                hintText.text = resources.getString(R.string.share_center_unit_like)

                timeText.text = formatCountWan(this@PersonalCardActivity, data.fansNum)
                valueText.text = resources.getString(R.string.personal_unit_people)

                subtitleText.text = data.introduce
            }
            GlideUtils.with(rightImage)
                .load(data.qrCode)
                .into(rightImage)
        }
    }

    override fun doBusiness() {
        val color = ContextCompat.getColor(this, R.color.color_100050)

        StatusBarUtils.setStatusBarColor(this, color, color, false)

        userInfo = PrefsUtil.getUserInfo()

        // Another user's card is shown only for a nonzero id that differs from the stored one, or
        // when no user is stored. For example, id 42 with stored user 42 gives the own card, while
        // id 42 with stored user 7 fetches user 42.
        if (appUid != 0 && (userInfo == null || appUid != userInfo!!.appUid)) {
            isOwnCard = false
            // The toggle label is hidden for other users, so toggleCardView can only be reached
            // from the own card.
            binding.labelText.visibility = View.GONE
            loadUserInfo(appUid)
        } else {
            isOwnCard = true
            binding.labelText.visibility = View.VISIBLE
            showUserInfo(userInfo)
        }

        binding.apply {
            labelText.setOnClickListener {
                toggleCardView()
            }
            button.setOnClickListener {
                saveCardToAlbum()
            }
            leftImage.setOnClickListener {
                onBackPressed()
            }
        }
    }


    fun toggleCardView() {
        // Re-renders the stored userInfo in the opposite layout, so the same data switches between
        // durations and community counts.
        isOwnCard = !isOwnCard
        showUserInfo(userInfo)
    }

    fun saveCardToAlbum() {
        // From TIRAMISU on, the save runs without requesting WRITE_EXTERNAL_STORAGE. Older
        // versions start it only after the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Render and save the card on a background scheduler
            x7.a_2.i { saveCardImage() }.p(f8.a_2.c()).l()
            PushManager.initPush()
        } else {
            PermissionFlowHelper.requestInActivity(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PermissionFlowHelper.getExportTips()) { granted ->
                if (granted) {
                    x7.a_2.i { saveCardImage() }.p(f8.a_2.c()).l()
                    PushManager.initPush()
                }
            }
        }
    }

    private fun saveCardImage() {
        ToastUtils.postShortToast("正在保存到相册……")

        // The bitmap matches the container's current size, and drawing the container into it
        // captures exactly what is shown on screen.
        val bitmap = Bitmap.createBitmap(binding.container.width,
            binding.container.height,
            Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        binding.container.draw(canvas)
        // The name uses whole seconds, so two saves within the same second get the same file name.
        val saveImageToGallery =
            Tools.saveImageToGallery(this,
                bitmap,
                "Mindfulness_QrCodeCard${System.currentTimeMillis() / 1000}.png")

        // The bitmap is not used after saving, so its pixel memory is freed at once.
        if (bitmap.isRecycled.not()) bitmap.recycle()

        ToastUtils.postShortToast(if (saveImageToGallery.not()) "保存失败" else "保存成功")

    }

    override val layoutId: Int
        get() = R.layout.share_detail

}
