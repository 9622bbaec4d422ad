/*
 * Turns post text into a styled CharSequence. It finds @mentions, http(s) links and #hashtags with
 * regular expressions, colors them, and can attach click spans that open a profile, the image
 * browser, a web page or a tag feed. formatContent keeps the original text and lays spans over it.
 * formatReplacingLinks rebuilds the text with each link swapped for a prompt string.
 * _formatWithExpand also cuts text longer than 90 shown characters and adds an expand label. The
 * tag variants first merge collected tags into the text, and the shared color and prompt strings
 * are read lazily from the application context on first use.
 */
package com.evnotra.mindfulness.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity
import com.evnotra.mindfulness.ui.meditation.entity.ExpressionResources
import com.evnotra.mindfulness.ui.meditation.entity.MeditationResources
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.TagTrendsActivity
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern

/**
 * 内容格式化工具类。
 */
object TrendsContentFormat {
    /**
     * isImageUrl matches these suffixes against the end of a URL.
     */
    private val imageSuffixes = arrayOf(".jpg", ".jpeg", ".png", ".gif")

    // 提到名字正则
    private val mentionPattern: Pattern =
        Pattern.compile("@[\\u4e00-\\u9fa5a-zA-Z0-9_-]{2,10}(?=(\\s|\\r|\\n|$|@|:|：|#))")

    /**
     * 回复一条帖子的提前名字正则。
     */
    private val retweetMentionPattern: Pattern =
        Pattern.compile("//@[\\u4e00-\\u9fa5a-zA-Z0-9_-]{2,10}(?=(\\s|\\r|\\n|$|@|:|：|#))")

    // 链接正则
    private val urlPattern: Pattern =
        Pattern.compile("http(s)?://.*?(?=(\\s|\\r|\\n|$))")

    // 标签正则
    private val hashtagPattern: Pattern =
        Pattern.compile("#([^#\\s\\r\\n]{1,25})(?=(\\s|\\r|\\n|$|#))")

    /**
     * Each lazy resolves its resource from the application context the first time its getter at
     * the end of the object is read, then keeps that value for the life of the object.
     */
    private val spanColorLazy = lazy {
        MindfulnessApplication.context.getColorCompat(R.color.text_normal_green)
    }
    private val reviewImgLazy = lazy {
        MindfulnessApplication.context.getString(R.string.trends_source_img)
    }
    private val reviewLinkLazy = lazy {
        MindfulnessApplication.context.getString(R.string.trends_source_link)
    }
    private val reviewAllLazy = lazy {
        MindfulnessApplication.context.getString(R.string.trends_review_all)
    }

    /**
     * 格式化内容，高亮文中的@某人、链接、标签
     *
     * @param content        内容
     * @param isClickable    是否有点击事件
     * @param enableHashtags 是否启用话题标签功能
     * @param color          颜色
     * @return 格式化后的内容
     */
    fun formatContent(content: String?, isClickable: Boolean = false, enableHashtags: Boolean = true, linkReplace: Int? = null, imgReplace: Int? = null, color: Int? = null): CharSequence {
        // Null content yields an empty string with no spans.
        if (content == null) return ""
        val stringBuilder = SpannableStringBuilder(content)
        val spannedColor = color ?: spanColor
        // A mention is @ plus 2 to 10 CJK characters, letters, digits, _ or -, and it must be
        // followed by whitespace, the end of text, @, an ASCII or full-width colon, or #. The
        // lookahead keeps that terminator out of the span, so in "@Lin_2 hi" only "@Lin_2"
        // (offsets 0 to 6) is highlighted.
        val mentionMatcher = mentionPattern.matcher(content)
        while (mentionMatcher.find()) {
            val group = mentionMatcher.group()
            // The color span is always added; the click span is added only when isClickable is
            // set.
            stringBuilder.setSpan(ForegroundColorSpan(spannedColor), mentionMatcher.start(), mentionMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (isClickable) {
                stringBuilder.setSpan(UserMentionSpan(group), mentionMatcher.start(), mentionMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Resource ids passed by the caller override the default link and image prompt strings.
        val replaceLink = linkReplace?.let { MindfulnessApplication.context.getString(it) } ?: reviewLink
        val replaceImg = imgReplace?.let { MindfulnessApplication.context.getString(it) } ?: reviewImg
        // The lazy .*? runs a link up to the first whitespace or the end of text. The text itself
        // is not changed, so spans keep the original offsets and the prompt string travels inside
        // ColorTextSpan.
        val matcher = urlPattern.matcher(content)
        while (matcher.find()) {
            val isImageUrl = matcher.group().isImageUrl()
            val replace = if (isImageUrl) replaceImg else replaceLink
            stringBuilder.setSpan(ColorTextSpan(replace, spannedColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The link or image click span is added whether or not isClickable is set.
            stringBuilder.setSpan(LinkOrImageSpan(isImageUrl, matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // A hashtag is # plus 1 to 25 characters that are neither # nor whitespace, ending at
        // whitespace, the end of text or another #. So "#calm#sleep" gives two spans.
        if (enableHashtags) {
            val hashtagMatcher = hashtagPattern.matcher(content)
            while (hashtagMatcher.find()) {
                val group = hashtagMatcher.group()
                stringBuilder.setSpan(ForegroundColorSpan(spannedColor), hashtagMatcher.start(), hashtagMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                if (isClickable) {
                    stringBuilder.setSpan(HashtagSpan(group), hashtagMatcher.start(), hashtagMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return stringBuilder
    }

    /**
     * 格式化内容，高亮文中的@某人、链接、标签
     *
     * @param content        内容
     * @param tags           收集的标签
     * @param isClickable    是否有点击事件
     * @param enableHashtags 是否启用话题标签功能
     * @return 格式化后的内容
     */
    fun formatWithTags(content: String?, tags: List<String>?, isClickable: Boolean = false, enableHashtags: Boolean = true) =
        formatContent(insertTagsBeforeRetweet(content, tags).toString(), isClickable, enableHashtags)

    /**
     * 格式化内容，高亮文中的@某人、链接、标签
     *
     * @param content        内容
     * @param tags           收集的标签
     * @param isClickable    是否有点击事件
     * @param enableHashtags 是否启用话题标签功能
     * @return 格式化后的内容
     */
    fun formatWithTagsAndExpand(
        content: String?,
        tags: List<String>?,
        isClickable: Boolean = false,
        enableHashtags: Boolean = true,
        onExpand: (() -> Unit)? = null
    ) = _formatWithExpand(insertTagsBeforeRetweet(content, tags).toString(), isClickable, enableHashtags, onExpand)


    // 把收集到的标签插入到转发内容（//@）之前
    private fun insertTagsBeforeRetweet(content: String?, tags: List<String>?): StringBuilder {
        // Only the first "//@name" match counts, and it needs the same terminator as a mention.
        // Tags are added verbatim, with no # prepended, and each is preceded by a space. The block
        // is closed by a space so the hashtag lookahead can end the last tag. For example,
        // "hi//@Ann: x" with tags #a and #b becomes "hi  #a #b //@Ann: x". Null content becomes an
        // empty string, and with no tags the text is copied unchanged.
        val text = content ?: ""
        val sb = StringBuilder()
        val matcher = retweetMentionPattern.matcher(text)
        if (matcher.find()) {
            sb.append(text.substring(0, matcher.start()))
            if (!tags.isNullOrEmpty()) {
                sb.append(" ")
                for (t in tags) {
                    sb.append(" ").append(t)
                }
                sb.append(" ")
            }
            sb.append(text.substring(matcher.start()))
        } else {
            // With no retweet marker, the tag block goes at the end of the text.
            sb.append(text)
            if (!tags.isNullOrEmpty()) {
                sb.append(" ")
                for (t in tags) {
                    sb.append(" ").append(t)
                }
                sb.append(" ")
            }
        }
        return sb
    }

    fun formatReplacingLinks(
        content: String?,
        enableHashtags: Boolean = true,
        linkReplace: Int? = null,
        imgReplace: Int? = null,
        color: Int? = null
    ): CharSequence {
        if (content == null) return ""
        val spannedColor = color ?: spanColor
        val replaceLink = linkReplace?.let { MindfulnessApplication.context.getString(it) } ?: reviewLink
        val replaceImg = imgReplace?.let { MindfulnessApplication.context.getString(it) } ?: reviewImg
        val builder = SpannableStringBuilder()
        val matcher = urlPattern.matcher(content)
        var linkStart = 0
        while (matcher.find()) {
            val replace = if (matcher.group().isImageUrl()) replaceImg else replaceLink
            // Copies the plain text between the previous link and this one; linkStart then moves
            // past the link.
            builder.append(content.substring(linkStart, matcher.start()))
            linkStart = matcher.end()
            builder.append(replace, ForegroundColorSpan(spannedColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append(content.substring(linkStart))

        // Mentions and hashtags are matched against the rebuilt builder, not content, because link
        // replacement has shifted every later offset.
        val mentionMatcher = mentionPattern.matcher(builder)
        while (mentionMatcher.find()) {
            builder.setSpan(
                ForegroundColorSpan(spannedColor), mentionMatcher.start(), mentionMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (enableHashtags) {
            val hashtagMatcher = hashtagPattern.matcher(builder)
            while (hashtagMatcher.find()) {
                builder.setSpan(
                    ForegroundColorSpan(spannedColor), hashtagMatcher.start(), hashtagMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }

    /**
     * 有展开全文功能形式。
     */
    fun _formatWithExpand(
        string: String?, isClickable: Boolean = false, enableHashtags: Boolean = true, onExpand: (() -> Unit)? = null
    ): CharSequence {
        if (string == null) return ""
        // This is a var because truncation swaps in a shorter copy.
        var stringBuilder = SpannableStringBuilder(string)

        // 链接替换为提示文字后的完整文本
        val fullTextBuilder = StringBuilder()
        // 需要颜色处理的地方在原文本中的范围
        val realSpannedRanges = LinkedList<IntRange>()
        // 需要颜色处理的地方在替换后文本中的范围
        val fullSpannedRanges = LinkedList<IntRange>()

        // 先处理链接
        var linkStart = 0
        val urlPatternMatcher = urlPattern.matcher(string)
        while (urlPatternMatcher.find()) {
            val isImageUrl = urlPatternMatcher.group().isImageUrl()
            // This path always uses the default prompts and color; there are no override
            // parameters.
            val replace = if (isImageUrl) reviewImg else reviewLink
            stringBuilder.setSpan(ColorTextSpan(replace, spanColor), urlPatternMatcher.start(), urlPatternMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(LinkOrImageClickSpan(isImageUrl, urlPatternMatcher.group()), urlPatternMatcher.start(), urlPatternMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            fullTextBuilder.append(string.substring(linkStart, urlPatternMatcher.start()))
            fullTextBuilder.append(replace)
            linkStart = urlPatternMatcher.end()
            val end = fullTextBuilder.length
            fullSpannedRanges.add(IntRange(end - replace.length, end))
            // 增加链接的真实跨度值
            realSpannedRanges.add(IntRange(urlPatternMatcher.start(), urlPatternMatcher.end()))
        }
        fullTextBuilder.append(string.substring(linkStart))

        // 再处理@
        val mentionMatcher = mentionPattern.matcher(string)
        // Mentions are matched in the original string, so their ranges, like the link ranges, are
        // in the offsets of stringBuilder.
        while (mentionMatcher.find()) {
            val group = mentionMatcher.group()
            stringBuilder.setSpan(ForegroundColorSpan(spanColor), mentionMatcher.start(), mentionMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 增加@的真实跨度值
            realSpannedRanges.add(IntRange(mentionMatcher.start(), mentionMatcher.end()))
            if (isClickable) {
                stringBuilder.setSpan(UserMentionClickSpan(group), mentionMatcher.start(), mentionMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // 再处理#
        if (enableHashtags) {
            val hashtagMatcher = hashtagPattern.matcher(string)
            while (hashtagMatcher.find()) {
                val group = hashtagMatcher.group()
                stringBuilder.setSpan(ForegroundColorSpan(spanColor), hashtagMatcher.start(), hashtagMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (isClickable) {
                    stringBuilder.setSpan(HashtagClickSpan(group), hashtagMatcher.start(), hashtagMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        val fullText = fullTextBuilder.toString()
        // Mentions are matched again in the displayed text so fullSpannedRanges also holds their
        // display offsets. These are appended after the link ranges, in the same order as
        // realSpannedRanges. Hashtags are not recorded, so a cut can fall inside one.
        val fullMatcher = mentionPattern.matcher(fullText)
        while (fullMatcher.find()) {
            fullSpannedRanges.add(IntRange(fullMatcher.start(), fullMatcher.end()))
        }

        // 超过 90 个字符时截断，并追加"查看全文"
        if (fullText.length > 90) {
            // 截断位置（替换后文本中），若落在高亮范围内则从该范围开头截断
            var moreStart = 90
            // 截断位置之前原文本比替换后文本多出的长度
            var extraCount = 0
            // For each highlight before the cut, extraCount adds how much wider the original is
            // than the displayed prompt, which maps the display cut back to original offsets. With
            // an 11-character link shown as a 4-character prompt, extraCount is 7 and a cut at 90
            // lands at 97. A mention adds 0. A range that spans position 90 moves the cut to its
            // start so it is not split, and the loop stops there.
            for (index in 0 until fullSpannedRanges.size) {
                val realRange = realSpannedRanges[index]
                val range = fullSpannedRanges[index]
                if (90 <= range.last && range.first <= 90) {
                    moreStart = range.first
                    break
                }
                if (range.first > 90) continue
                extraCount += realRange.last - realRange.first - (range.last - range.first)
            }
            // SpannableStringBuilder.subSequence returns a new SpannableStringBuilder holding the
            // spans within the range, which the cast relies on.
            stringBuilder = stringBuilder.subSequence(0, moreStart + extraCount) as SpannableStringBuilder
            stringBuilder.append("... $reviewAll")
            // The color and expand click spans cover only the trailing label, which is the last
            // reviewAll.length characters.
            stringBuilder.setColorSpans(
                ForegroundColorSpan(spanColor),
                ExpandClickSpan(onExpand),
                stringBuilder.length - reviewAll.length,
                stringBuilder.length
            )
            return stringBuilder
        }
        // Text of 90 displayed characters or fewer comes back whole, with no expand label.
        return stringBuilder
    }

    /**
     * Null yields false. The check ignores case, so "A.PNG" counts as an image, but anything after
     * the extension, such as "a.png?x=1", does not.
     */
    private fun String?.isImageUrl(): Boolean {
        if (this == null) return false
        // The URL ending is compared, lowercased with a fixed locale so the result
        // does not depend on the device locale.
        return imageSuffixes.any { lowercase(Locale.CHINA).endsWith(it) }
    }

    /**
     * Every piece is followed by a space so each hashtag ends cleanly. imageRes and bgmRes are
     * 1-based: values of 0 or less are skipped, and the index passed on is one lower. bgmBy must
     * be non-empty, while musicName and bgmFrom only need to be non-null. For example, title
     * "Sleep", both resources 0, nulls elsewhere and content "hi" give "#<app name> #Sleep hi".
     */
    fun buildCourseShareText(
        content: String?, courseTitle: String, imageRes: Int, bgmRes: Int, bgmBy: String?, musicName: String? = null, bgmFrom: String? = null
    ): String {
        val sb = StringBuilder("")
        sb.append("#${MindfulnessApplication.context.getString(R.string.app_name)} ")
        if (courseTitle.isNotEmpty()) {
            sb.append("#$courseTitle ")
        }
        if (imageRes > 0) {
            sb.append("#${MindfulnessApplication.context.getString(MeditationResources.getNameResId(imageRes - 1))} ")
        }
        if (bgmRes > 0) {
            sb.append("#${MindfulnessApplication.context.getString(ExpressionResources.getNameResId(bgmRes - 1))} ")
        }
        if (bgmBy != null && bgmBy.isNotEmpty()) {
            sb.append("$bgmBy ")
        }

        if (musicName != null) {
            sb.append("$musicName ")
        }
        if (bgmFrom != null) {
            sb.append("${MindfulnessApplication.context.getString(R.string.detail_bgm_from, bgmFrom)} ")
        }
        sb.append(content ?: "")
        return sb.toString()
    }

    /**
     * These getters read the lazies above, so each resource is looked up once.
     */
    private val spanColor: Int
        get() = spanColorLazy.value
    private val reviewImg: String
        get() = reviewImgLazy.value
    private val reviewLink: String
        get() = reviewLinkLazy.value
    private val reviewAll: String
        get() = reviewAllLazy.value

    /**
     * 展开全文ClickSpan
     */
    internal class ExpandClickSpan(private val onExpand: (() -> Unit)? = null) : ClickableSpan() {
        /**
         * A null callback makes the click do nothing.
         */
        override fun onClick(widget: View) {
            onExpand?.invoke()
        }

        /**
         * The empty override drops ClickableSpan's default link color and underline; the visible
         * color comes from the separate ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            // 去掉下划线
        }
    }


    /**
     * 链接和图片点击事件
     */
    internal class LinkOrImageClickSpan constructor(private val isImage: Boolean, private val url: String) : ClickableSpan() {
        /**
         * Performs the click action associated with this span.
         */
        override fun onClick(widget: View) {
            // Image URLs open the image browser, and every other URL opens a web page.
            if (isImage) {
                ImageBrowerActivity.launch(widget.context, null, url)
            } else {
                CommonActivity.startWebPage(widget.context, url)
            }
        }
    }

    /**
     * @名字的点击事件
     */
    internal class UserMentionClickSpan(private val name: String) : ClickableSpan() {
        /**
         * Performs the click action associated with this span.
         */
        override fun onClick(widget: View) {
            // substring(1) removes the leading @ that every mention match starts with.
            PersonalSpaceActivity.start(widget.context, nickname = name.substring(1))
        }

        override fun updateDrawState(ds: TextPaint) {
            // 去掉下划线
        }
    }

    /**
     * #标签的点击事件
     */
    internal class HashtagClickSpan(private val tag: String) : ClickableSpan() {
        /**
         * Performs the click action associated with this span.
         */
        override fun onClick(widget: View) {
            // The tag is passed with its leading # still attached.
            TagTrendsActivity.start(widget.context, tagName = tag)
        }

        override fun updateDrawState(ds: TextPaint) {
            // 去掉下划线
        }
    }

    /**
     * @名字点击事件
     */
    internal class UserMentionSpan(private val name: String) : ClickableSpan() {
        /**
         * formatContent uses this span; it behaves the same as UserMentionClickSpan.
         */
        override fun onClick(widget: View) {
            PersonalSpaceActivity.start(widget.context, nickname = name.substring(1))
        }

        override fun updateDrawState(ds: TextPaint) {
            // 去掉下划线
        }
    }

    /**
     * 链接和图片点击事件
     */
    internal class LinkOrImageSpan constructor(private val isImage: Boolean, private val url: String) : ClickableSpan() {
        /**
         * This span does not override updateDrawState, so it keeps ClickableSpan's default draw
         * state, unlike the mention and hashtag spans.
         */
        override fun onClick(widget: View) {
            if (isImage) {
                ImageBrowerActivity.launch(widget.context, null, url)
            } else {
                CommonActivity.startWebPage(widget.context, url)
            }
        }
    }

    /**
     * #标签点击事件
     */
    internal class HashtagSpan(private val tag: String) : ClickableSpan() {
        /**
         * Performs the click action associated with this span.
         */
        override fun onClick(widget: View) {
            // The whole matched text, # included, is passed as the tag name.
            TagTrendsActivity.start(widget.context, tagName = tag)
        }

        override fun updateDrawState(ds: TextPaint) {
            // 去掉下划线
        }
    }
}
