/*
 * Replays a BannerGallery call with the page, modifier, pager state, content padding, two float
 * spacings and composable content captured at construction, using the Composer supplied at invoke
 * time. Of the two int fields, only changedFlags is turned into the change mask; flags is
 * forwarded unchanged.
 */
package app.photo.upload;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PagerComposeLambda implements Function2 {
    public final ComposableLambda content;
    public final PaddingValues contentPadding;
    public final float pageOffset;
    public final float pageSpacing;
    /**
     * Becomes the change mask: its lowest bit is set and it then passes through updateChangedFlags
     * before reaching BannerGallery.
     */
    public final int changedFlags;
    public final PagerState pagerState;
    public final int page;
    public final Modifier modifier;
    /**
     * Forwarded to BannerGallery as its final argument exactly as captured, with no bits changed.
     */
    public final int flags;

    public PagerComposeLambda(int page, Modifier modifier, PagerState pagerState, PaddingValues contentPadding, float pageSpacing, float pageOffset, ComposableLambda content, int changedFlags, int flags) {
        this.page = page;
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.contentPadding = contentPadding;
        this.pageSpacing = pageSpacing;
        this.pageOffset = pageOffset;
        this.content = content;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // A captured changedFlags of 8 reaches updateChangedFlags as 9, while the flags field
        // keeps its captured value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int page = this.page;
        Modifier modifier = this.modifier;
        PagerState pagerState = this.pagerState;
        PaddingValues contentPadding = this.contentPadding;
        float pageSpacing = this.pageSpacing;
        float pageOffset = this.pageOffset;
        ComposableLambda content = this.content;
        int flags = this.flags;
        // The composer and adjusted mask follow the content argument, and the untouched flags
        // value comes last.
        BannerGalleryKt.BannerGallery(page, modifier, pagerState, contentPadding, pageSpacing, pageOffset, content, composer, updatedFlags, flags);
        return Unit.INSTANCE;
    }
}
