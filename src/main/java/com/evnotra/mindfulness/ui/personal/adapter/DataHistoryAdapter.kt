/*
 * Binds a history list of practice records to cards. Each IDataState item's type picks the card
 * layout, and items of type 2 are cast to HistoryDataState and filled with a date heading, start
 * time, title, duration, mood icon and an optional video thumbnail. The thumbnail comes from
 * findVideoPaths, which scans the app's external "video" folder for files whose names carry the
 * record id. Taps on a card or its thumbnail store the row in clickedPosition and open another
 * screen with PracticeHistoryActivity's reloadLauncher, so the adapter's context must be that
 * activity.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import android.net.Uri
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastMessage
import com.evnotra.mindfulness.ui.meditation.MeditationVideoPlayerActivity
import com.evnotra.mindfulness.ui.meditation.NewEndMeditateActivity
import com.evnotra.mindfulness.ui.meditation.entity.ExpressionResources
import com.evnotra.mindfulness.ui.personal.PracticeHistoryActivity
import com.evnotra.mindfulness.util.TimeFormatter
import com.evnotra.mindfulness.util.TrendsContentFormat
import app.databinding.RoundedImageCardBinding
import app.helper.DateUtils
import java.io.File

class DataHistoryAdapter : BaseRVAdapter() {
    var selectedPosition = -1

    /**
     * Index of the last row whose card or thumbnail was tapped; it stays -1 until such a tap
     * happens.
     */
    var clickedPosition = -1

    @LayoutRes
    override fun getItemLayoutId(@IntRange(from = 0) viewType: Int): Int {
        // Type 1 gets rounded_image_card_2; type 2 and any other value fall back to
        // rounded_image_card.
        return when (viewType) {
            1 -> R.layout.rounded_image_card_2
            2 -> R.layout.rounded_image_card
            else -> R.layout.rounded_image_card
        }
    }

    /**
     * 返回指定位置数据项的视图类型。
     *
     * @param position 数据项的索引位置（从0开始计数）。
     * @return 数据项对应的视图类型。
     */
    override fun getItemViewType(@IntRange(from = 0) position: Int): Int {
        // Every item must implement IDataState, otherwise this cast throws ClassCastException.
        return (data[position] as IDataState).type
    }

    /**
     * 绑定指定位置数据项的显示内容。
     *
     * @param holder 包含数据项视图引用的 SimpleViewHolder。
     * @param position 数据项的索引位置（从0开始计数）。
     */
    override fun onBindItem(holder: SimpleViewHolder, @IntRange(from = 0) position: Int) {
        val state = data[position] as IDataState
        // Only type 2 rows are filled in here; rows of any other type keep their layout's default
        // content.
        if (state.type == 2) {
            bindHistory(holder, state as HistoryDataState, position)
        }
    }

    private fun bindHistory(holder: SimpleViewHolder, state: HistoryDataState, position: Int) {
        val binding = RoundedImageCardBinding.bind(holder.itemView)
        binding.root.setOnClick {
            // The row is recorded before launching; the cast below throws if the adapter's context
            // is not a PracticeHistoryActivity.
            clickedPosition = position
            NewEndMeditateActivity.launchForResult(
                context,
                state.mindfulness,
                (context as PracticeHistoryActivity).reloadLauncher
            )
        }

        val timestamp = state.mindfulness.start_time.toLong()
        // Branches are tested in order, so today and yesterday get their word labels before the
        // same-year test. Older records from the current year show month/day, and records from
        // other years also show the year.
        when {
            TimeFormatter.isToday(timestamp) -> {
                binding.titleText.text = context.getString(R.string.today)
            }
            TimeFormatter.isYesterday(timestamp) -> {
                binding.titleText.text = context.getString(R.string.yesterday)
            }
            TimeFormatter.isSameYear(timestamp) -> {
                binding.titleText.text = DateUtils.formatTimestamp("MM/dd", timestamp)
            }
            else -> {
                binding.titleText.text = DateUtils.formatTimestamp("yyyy/MM/dd", timestamp)
            }
        }

        binding.titleText2.text = DateUtils.formatTimestamp(
            "HH:mm", timestamp
        )
        // A blank title, or one equal to the "nothing" string, is replaced with the practice_boon
        // text.
        binding.bottomText.text = if (state.mindfulness.title.isEmpty() || state.mindfulness.title.contentEquals(context.getString(R.string.nothing))) {
            context.getString(R.string.practice_boon)
        } else {
            state.mindfulness.title
        }
        // Duration is the raw length_of_time number followed by the mins string, so 15 shows as
        // "15" plus that suffix.
        binding.authorText.text =
            state.mindfulness.length_of_time.toString() + context.getString(R.string.mins)
        // The audio icon appears only when is_assistant is exactly 1; tapping it only shows a
        // toast.
        binding.audioIcon.isVisible = state.mindfulness.`is_assistant` == 1
        binding.audioIcon.setOnClick {
            showToastMessage(context.getString(R.string.video_open_tip))
        }
        binding.dateText.text = state.mindfulness.mood_text
        // Mood 0 hides the icon. Any other mood is shifted down by one for the icon lookup, so
        // mood 3 uses index 2.
        if (state.mindfulness.mood != 0) {
            binding.bottomTip.isVisible = true
            binding.bottomTip.setImageResource(
                ExpressionResources.getActiveIconResId(state.mindfulness.mood - 1)
            )
        } else {
            binding.bottomTip.isVisible = false
        }

        findVideoPaths(state.mindfulness.id).let { (videoPath, stickerVideoPath) ->
            // 优先展示贴纸版视频
            val sudokuPath = stickerVideoPath ?: videoPath
            // The thumbnail container is shown only for a non-empty path; a null or empty path
            // hides it, so a recycled view never keeps the previous row's thumbnail visibility.
            sudokuPath?.let {
                if (it.isNotEmpty()) {
                    binding.constraintLayout.isVisible = true
                    GlideUtils.with(context)
                        .load(Uri.fromFile(File(it)))
                        .into(binding.thumbImage)
                } else {
                    binding.constraintLayout.isVisible = false
                }
            } ?: let {
                binding.constraintLayout.isVisible = false
            }

            // The listener is attached even when the container is hidden. The player gets the
            // plain path, or an empty string when none was found, and the sticker path separately,
            // which may be null.
            binding.constraintLayout.setOnClick {
                clickedPosition = position
                // The share text includes the record title only when guide_id is non-zero.
                MeditationVideoPlayerActivity.startForResult(
                    context,
                    state.mindfulness.id,
                    state.mindfulness.start_time.toLong(),
                    videoPath.orEmpty(),
                    stickerVideoPath,
                    tags = TrendsContentFormat.buildCourseShareText(
                        state.mindfulness.mood_text,
                        if (state.mindfulness.guide_id == 0) "" else state.mindfulness.title,
                        state.mindfulness.posture,
                        state.mindfulness.mood,
                        state.mindfulness.clock_in_msg,
                        context.getString(R.string.say_something)
                    ),
                    activityResult = (context as PracticeHistoryActivity).reloadLauncher
                )
            }
        }
    }

    /**
     * 查找指定记录的普通视频与贴纸版视频地址
     */
    private fun findVideoPaths(mindfulnessId: Int): Pair<String?, String?> {
        // Both stay null when no file matches, and the pair is returned as (plain, sticker).
        var videoPath: String? = null
        var stickerVideoPath: String? = null

        // getExternalFilesDir returns null when shared storage is unavailable; then, as with an
        // empty path, no video is reported.
        val path: String? = context.getExternalFilesDir("video")?.absolutePath
        if (path.isNullOrEmpty()) return null to null
        val folder = File(path)
        // listFiles gives null for a non-directory or on an I/O error, and in that case the loop
        // is skipped.
        val files = if (folder.isDirectory) folder.listFiles() else null
        // The lookarounds reject neighbouring digits: id 12 matches "rec_12.mp4" and
        // "12_sticker.mp4" but not "rec_123.mp4".
        val idPattern = "(?<!\\d)$mindfulnessId(?!\\d)".toRegex()
        files?.let {
            files.forEach {
                // A file matches when its name contains the id as a whole number, not as part of
                // a longer run of digits. Names with "贴纸" or
                // "sticker" count as sticker videos and the rest as plain ones. A later match of
                // the same kind replaces an earlier one.
                if (it.name.contains(idPattern) && it.name.contains("贴纸|sticker".toRegex())) {
                    stickerVideoPath = it.path
                } else if (it.name.contains(idPattern) && !it.name.contains("贴纸|sticker".toRegex())) {
                    videoPath = it.path
                }
                // Returning from let also stops the inline forEach, so the scan ends once both
                // kinds have a path and the remaining files are not examined.
                if (stickerVideoPath != null && videoPath != null) return@let
            }
        }
        return videoPath to stickerVideoPath
    }

    companion object
}
