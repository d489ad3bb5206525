package app.photo.upload;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.session.v0;

/**
 * Cleanup returned from a DisposableEffect; it runs when the effect leaves composition.
 */
public final class ViewDisposer implements DisposableEffectResult {
    public final int variant;
    public final View view;

    public ViewDisposer(View view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Both variants run the same step, and a null view is skipped.
        switch (this.variant) {
            case 0: {
                View view = this.view;
                if (view != null) {
                    v0.l(view);
                }
                break;
            }
            default: {
                View view = this.view;
                if (view != null) {
                    v0.l(view);
                }
                break;
            }
        }
    }
}
