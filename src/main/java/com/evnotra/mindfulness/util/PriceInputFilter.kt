/*
 * Input filter that accepts an edit only when the text it would produce is a non-negative decimal
 * with at most decimalDigits fractional digits and within the price limits. Each edit is applied
 * to a copy of the current text and checked against the pattern. A rejected edit returns an empty
 * string, and a limit breach is reported through the callback.
 */
package com.evnotra.mindfulness.util

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import java.util.regex.Pattern

class PriceInputFilter(
    private val maxPrice: Double,
    private val minPrice: Double,
    private val decimalDigits: Int,
    private val callback: ((isExceedMax: Boolean) -> Unit)?
) : InputFilter {
    /**
     * The %s becomes decimalDigits, so 2 allows "12.", "12.5" or "12.50", while a leading zero as
     * in "05" never matches.
     */
    private val patternTemplate = "^(0|[1-9]\\d*)(\\.\\d{0,%s})?$"

    private val mPattern by lazy {
        Pattern.compile(String.format(patternTemplate, decimalDigits))
    }

    private var invalidCharPattern: Pattern = Pattern.compile("[^0-9.]")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // An empty source is a deletion; returning "" leaves it as it is, so deletions are never
        // checked against the limits.
        if (source.isNullOrEmpty() || invalidCharPattern.matcher(source).find()) {
            return ""
        }

        // Builds the text as it would look after this edit, so the checks see the whole value
        // rather than only the typed characters.
        val resultBuffer = SpannableStringBuilder(dest)
        resultBuffer.replace(dstart, dend, source, start, end)

        val matcher = mPattern.matcher(resultBuffer)
        return if (matcher.find()) {
            val matchedText = matcher.group()
            val value = matchedText.toDouble()

            when {
                value > maxPrice -> {
                    callback?.invoke(true)
                    ""
                }

                // Below-minimum is rejected only once every fractional digit is typed: with 2
                // digits and a minimum of 1.0, "0.5" still passes but "0.50" is rejected.
                matchedText.split(".").let { parts ->
                    parts.size == 2 && parts[1].length == decimalDigits && value < minPrice
                } -> {
                    callback?.invoke(false)
                    ""
                }

                else -> source
            }
        } else {
            ""
        }
    }
}
