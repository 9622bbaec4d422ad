/*
 * Renders a shared trend post into a layout that the BaseShareImageActivity base turns into an
 * image file: the author's avatar and nickname, a QR code of the profile link, an optional course
 * line, and the post's text and images. handleIntent reads the TrendsEntity that bindTrendsData
 * then draws from, and once the image is ready its path is handed to SendTrendsActivity.
 */
package com.evnotra.mindfulness.ui.together

import android.content.Intent
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.setHeight
import com.evnotra.mindfulness.ui.base.BaseShareImageActivity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.TrendsContentFormat
import com.google.zxing.client.result.ParsedResultType
import com.mylhyl.zxing.scanner.encode.QREncode
import app.databinding.TrendsShareBinding

class TrendsShareActivity : BaseShareImageActivity<TrendsShareBinding>() {

  companion object {

    private fun TrendsShareActivity.bindTrendsData() {
      val details = trendsDetails
      val fileContentEntity = details.file_content

      GlideUtil.displayImageAny(this, details.avatar, binding.ivAvatar, R.drawable.avatar_joy_32)

      binding.dateText.text = details.nickname

      // The QR code encodes profile_url as a URI and is shown in badgeImage.
      val bitmap = QREncode.Builder(this)
        .setParsedResultType(ParsedResultType.URI)
        .setContents(details.profile_url)
        .build()
        .encodeAsBitmap()
      binding.badgeImage.setImageBitmap(bitmap)

      val mind = fileContentEntity.mind
      if (mind != null) {
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text =
          getString(R.string.trends_course, mind.title, mind.length_of_time.toString())
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
          if (mind.is_assistant == 0) {
            getDrawableCompat(R.drawable.ic_course)
          } else {
            getDrawableCompat(R.drawable.ic_ai)
          },
          null,
          null,
          null,
        )
      } else {
        binding.subtitleText.visibility = View.GONE
      }

      // For a forwarded post the images are folded into the formatted text and the photo grid is
      // hidden. Otherwise the text is formatted alone, and the grid shows the images when there
      // are any.
      if (details.forward_data != null) {
        binding.tvContent.text = TrendsContentFormat.formatWithTags(details.text_content, details.file_content.img)

        binding.sharePhotoView.visibility = View.GONE
      } else {
        binding.tvContent.text = TrendsContentFormat.formatContent(details.text_content)

        val img = details.file_content.img
        if (img != null) {
          binding.sharePhotoView.visibility = View.VISIBLE
          binding.sharePhotoView.setData(img)
        } else {
          binding.sharePhotoView.visibility = View.GONE
        }
      }

      // Runs after either branch, so an empty formatted text hides the text view in both cases.
      binding.tvContent.text.let {
        binding.tvContent.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
      }
    }

    private fun TrendsShareActivity.adjustSpaces() {
      // Called from a runnable posted in doBusiness, after the views have been laid out and
      // iconFirst has a measured height; spaceBottom takes the share panel's height.
      binding.spaceBottom.setHeight(shareDialog.getPanelHeight())
      binding.spaceRVBottom.setHeight(binding.iconFirst.height)
    }

    private fun TrendsShareActivity.onCloseClick(view: View) {
      finish()
    }
  }

  private lateinit var trendsDetails: TrendsEntity

  override fun getLayoutId(): Int = R.layout.trends_share

  override fun handleIntent(intent: Intent) {
    super.handleIntent(intent)
    // The cast throws if the extra is missing or is not a TrendsEntity. bindTrendsData reads this
    // lateinit field, so this must run before doBusiness binds the data.
    trendsDetails = intent.getSerializableExtra("key_trends") as TrendsEntity
  }

  /**
   * The millisecond timestamp gives each saved image its own name.
   */
  override fun getShareFileName(): String = "以静_分享_${System.currentTimeMillis()}.jpg"

  override fun getShareDialogFlags(): Int = 30

  override fun getShareView(): View = binding.clyMain

  override fun onImageReady(imgPath: String) {
    SendTrendsActivity.startWithImages(this, listOf(imgPath))
  }

  override fun doBusiness() {
    super.doBusiness()

    bindTrendsData()

    binding.clyMain.post {
      adjustSpaces()
    }

    binding.containerLayout.setOnClickListener {
      onCloseClick(it)
    }
  }

}
