/*
 * Rewrites a sequence of annotation ranges one at a time. A SpanStyle range whose bounds equal
 * linkRange is replaced with newStyle, or with an empty SpanStyle when newStyle is null, but only
 * when the range just before it equals linkRange. linkFound carries that fact between calls, so
 * ranges must be passed in order.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import kotlin.jvm.internal.Ref

internal class `TextAnnotatorScope$replaceStyle$1`(
    private val linkFound: Ref.BooleanRef,
    private val linkRange: AnnotatedString.Range<LinkAnnotation>,
    private val newStyle: SpanStyle?
) : (AnnotatedString.Range<out AnnotatedString.Annotation>) -> AnnotatedString.Range<out AnnotatedString.Annotation> {
    override fun invoke(range: AnnotatedString.Range<out AnnotatedString.Annotation>): AnnotatedString.Range<out AnnotatedString.Annotation> {
        val range1 =
            if (this.linkFound.element && range.item is SpanStyle
                && range.start == this.linkRange.start
                && range.end == this.linkRange.end
            ) {
                AnnotatedString.Range(
                    this.newStyle ?: SpanStyle(),
                    range.start,
                    range.end
                )
            } else {
                range
            }
        
        // The flag is set after the check, so each call tests the previous range. Example: for
        // link(2,5) then style(2,5), the second call sees the flag true and replaces the style.
        this.linkFound.element = this.linkRange== range
        return range1
    }
}
