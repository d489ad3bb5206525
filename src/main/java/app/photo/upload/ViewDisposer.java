/*
 * Serves as the cleanup result of a Compose disposable effect: when dispose is called, it removes
 * any render effect from the captured View, leaving the view as it was without that effect.
 */
package app.photo.upload;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;

public final class ViewDisposer implements DisposableEffectResult {
    public final int variant;
    public final View view;

    public ViewDisposer(View view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Every variant takes the same path, so the constructor's variant does not change
        // behaviour; a null view is skipped, and otherwise setRenderEffect(null) clears the
        // effect.
        switch (this.variant) {
            case 0: {
                View view = this.view;
                if (view != null) {
                    view.setRenderEffect(null);
                }
                break;
            }
            default: {
                View view = this.view;
                if (view != null) {
                    view.setRenderEffect(null);
                }
                break;
            }
        }
    }
}
