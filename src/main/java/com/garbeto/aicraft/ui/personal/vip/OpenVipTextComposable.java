/*
 * Replays OpenVipFragment.unscaledText when Compose restarts it. It passes back the annotated
 * text, modifier, colours, font settings, spacing, alignment, line height, overflow, wrapping,
 * line limit, layout callback and style captured at construction. Three integer masks come from
 * the original call and are treated differently. Only the first gets bit 0 set, the second is
 * passed through updateChangedFlags without the extra bit, and the third is handed on untouched.
 * Changing this handling alters which parameters the restarted call treats as changed.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.Unit;

public final class OpenVipTextComposable implements F1.n {
    public final OpenVipFragment fragment;
    public final AnnotatedString text;
    public final Modifier modifier;
    /**
     * Packed colour value kept as a raw long and handed back unchanged; background is stored the
     * same way.
     */
    public final long color;
    public final long background;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    /**
     * Letter spacing and line height are packed unit values held as longs and passed back without
     * conversion.
     */
    public final long letterSpacing;
    public final TextDecoration decoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    /**
     * Overflow mode as an int, passed to unscaledText as is alongside softWrap and maxLines.
     */
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final F1.k onTextLayout;
    public final TextStyle style;
    /**
     * First change mask; invoke sets its bit 0 to force recomposition, so 8 becomes 9 before
     * updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Second change mask; it is run through updateChangedFlags but bit 0 is not forced.
     */
    public final int changedFlags1;
    /**
     * Third mask, passed to unscaledText without any adjustment.
     */
    public final int changedFlags2;

    public OpenVipTextComposable(OpenVipFragment fragment, AnnotatedString text, Modifier modifier, long color, long background, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration decoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, F1.k onTextLayout, TextStyle style, int changedFlags, int changedFlags1, int changedFlags2) {
        this.fragment = fragment;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.background = background;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.decoration = decoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        OpenVipFragment fragment = this.fragment;
        AnnotatedString annotatedString = this.text;
        Modifier modifier = this.modifier;
        long j = this.color;
        long j2 = this.background;
        FontStyle fontStyle = this.fontStyle;
        FontWeight fontWeight = this.fontWeight;
        FontFamily fontFamily = this.fontFamily;
        long j3 = this.letterSpacing;
        TextDecoration textDecoration = this.decoration;
        TextAlign textAlign = this.textAlign;
        long j4 = this.lineHeight;
        int i = this.overflow;
        boolean z = this.softWrap;
        int i2 = this.maxLines;
        F1.k onTextLayout = this.onTextLayout;
        TextStyle textStyle = this.style;
        // The same OR with 1 on the second mask would alter the parameter its bit 0 refers to, so
        // it is applied only here.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // Read straight from the field so its bits reach unscaledText exactly as captured.
        int i3 = this.changedFlags2;
        fragment.unscaledText(annotatedString, modifier, j, j2, fontStyle, fontWeight, fontFamily, j3, textDecoration, textAlign, j4, i, z, i2, onTextLayout, textStyle, composer, updateChangedFlags, updateChangedFlags2, i3);
        return Unit.INSTANCE;
    }
}
