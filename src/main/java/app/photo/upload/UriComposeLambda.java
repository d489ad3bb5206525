/*
 * Captures an image Uri, a title, an extra int and four callbacks, and on each invoke replays
 * SinglePhotoUploadDialog with them and the supplied Composer. Unlike the content variant it takes
 * no Context; flags1 is an ordinary argument, while flags becomes the change mask.
 */
package app.photo.upload;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UriComposeLambda implements Function2 {
    public final Function0 onCancel;
    public final int flags;
    public final int flags1;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final String title;
    public final Uri uri;

    public UriComposeLambda(Uri uri, int flags1, String title, Function0 onCancel, Function0 onConfirm, Function0 onRetry, Function0 onDismiss, int flags) {
        this.uri = uri;
        this.flags1 = flags1;
        this.title = title;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only flags gets its lowest bit set, so stored flags of 4 reach updateChangedFlags as 5,
        // while flags1 is passed through unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Uri uri = this.uri;
        int flags1 = this.flags1;
        String title = this.title;
        Function0 onCancel = this.onCancel;
        Function0 onConfirm = this.onConfirm;
        Function0 onRetry = this.onRetry;
        Function0 onDismiss = this.onDismiss;
        // Argument order is uri, flags1, title, then onCancel, onConfirm, onRetry and onDismiss,
        // with the composer and adjusted mask last, following the constructor's order.
        SinglePhotoUploadDialogKt.SinglePhotoUploadDialog(uri, flags1, title, onCancel, onConfirm, onRetry, onDismiss, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
