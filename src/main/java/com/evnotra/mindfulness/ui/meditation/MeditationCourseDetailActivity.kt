/*
 * Shows one meditation track's cover, title, duration and intro, received as a Serializable Track
 * together with its album id. handleIntent fills the fields, and doBusiness then starts the
 * rotating text switch, binds the track and wires the clicks, which all go through onClick. An
 * intro longer than two lines collapses behind a toggle whose state lives in expanded, and the
 * start button hands the track and album id to BeginMeditateActivity.
 */
package com.evnotra.mindfulness.ui.meditation

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import app.databinding.ProfileHeaderBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.meditation.entity.Track
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.widget.ScrollTextSwitch

class MeditationCourseDetailActivity : BaseViewBindingActivity<ProfileHeaderBinding>() {

  companion object {

    /**
     * 跳转到课程详情
     * @param context Context
     * @param track Track
     */
    fun start(context: Context?, albumId: Int, track: Track) {
      context?.let {
        val intent = Intent(it, MeditationCourseDetailActivity::class.java).apply {
          putExtra("key_album_id", albumId)
          putExtra("key_track", track)
        }
        it.startActivity(intent)
      }
    }

  }

  /**
   * True while the intro shows all of its lines; flipped on each tap of the toggle.
   */
  private var expanded = false

  private var trackId: String = ""
  private var albumId: Int = 0
  private var track: Track? = null

  private fun ProfileHeaderBinding.bindClicks() {
    textThree.setOnClickListener(this@MeditationCourseDetailActivity::onClick)
    avatarBadge.setOnClickListener(this@MeditationCourseDetailActivity::onClick)
    iconTwo.setOnClickListener(this@MeditationCourseDetailActivity::onClick)
  }

  private fun ProfileHeaderBinding.bindTrack() {
    track?.run {
      GlideUtil.displayImageAny(this@MeditationCourseDetailActivity, getCoverUrlLarge(), iconOne)

      textSix.text = getTrackTitle()
      textTwo.text = formatMinutesSeconds(getDuration().toLong())
      textFour.run {
        // An empty intro falls back to the placeholder string.
        text = getTrackIntro().ifEmpty { getString(R.string.desc_empty) }
        // Posted so lineCount is measured after layout; an intro of three or more lines is clipped
        // to two and the toggle is shown, otherwise nothing changes.
        post {
          // 超过两行时收起并显示展开按钮
          textFour.isVisible = true
          if (textFour.lineCount > 2) {
            textThree.isVisible = true
            textFour.maxLines = 2
          }
        }
      }
    }
  }

  private fun initScrollSwitch() {
    val items: MutableList<String> = mutableListOf(
      getString(R.string.look_guide),
      getString(R.string.look_worry),
      getString(R.string.look_pain),
    )
    val stsSwitch = binding.scrollTextSwitch
    stsSwitch.setMaxLines(1).setEllipsize(TextUtils.TruncateAt.END).setTextSize(12f).setDatas(items)

    // Registering the switch as an observer lets it follow this activity's lifecycle.
    lifecycle.addObserver(stsSwitch)
  }

  override fun handleIntent(intent: Intent) {
    super.handleIntent(intent)
    trackId = intent.getStringExtra("key_id").orEmpty()
    albumId = intent.getIntExtra("key_album_id", 0)
    track = intent.getSerializableExtra("key_track") as Track
  }

  override fun getLayoutId(): Int = R.layout.profile_header

  override fun doBusiness() {
    initScrollSwitch()

    binding.bindTrack()

    binding.bindClicks()

  }

  fun onClick(v: View?) = binding.run {
    when (v) {
      iconTwo -> { // 返回
        finish()
      }

      // Switches between two lines and unlimited lines, swapping the label between the open and
      // pack-up strings.
      textThree -> { // 展开更多
        if (expanded) {
          textFour.maxLines = 2
          textThree.text = getString(R.string.open)
        } else {
          textFour.maxLines = Int.MAX_VALUE
          textThree.text = getString(R.string.pack_up)
        }
        expanded = !expanded
      }

      // Launches with 1 and the album id; a null track shows a toast instead.
      avatarBadge -> { // 开始学习
        track?.let { BeginMeditateActivity.launch(this@MeditationCourseDetailActivity, it, 1, albumId) }
          ?: showToastText(this@MeditationCourseDetailActivity, getString(R.string.no_music_resource))
      }

      else -> {
      }
    }
  }

}
