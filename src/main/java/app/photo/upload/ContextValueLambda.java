package app.photo.upload;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComponentFactory;
import functions.SuspendAction;
import functions.ZeroArgFunction;

import kotlin.Unit;

/**
 * Restart lambda for DoublePhotoUploadContent. It matches ComparableValueLambda except that it
 * also carries the Context, which is passed first.
 */
public final class ContextValueLambda implements SuspendAction {
    public final Context context;
    public final Comparable end;
    public final int flags;
    public final Comparable start;
    public final String label;
    public final boolean enabled;
    public final ZeroArgFunction onClick;
    public final ComponentFactory onChange;
    public final ComponentFactory onValueChange;
    public final ZeroArgFunction onReset;
    public final int count;

    public ContextValueLambda(Context context, Comparable start, Comparable end, boolean enabled, String label, int count, ZeroArgFunction onClick, ComponentFactory onChange, ComponentFactory onValueChange, ZeroArgFunction onReset, int flags) {
        this.context = context;
        this.start = start;
        this.end = end;
        this.enabled = enabled;
        this.label = label;
        this.count = count;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onValueChange = onValueChange;
        this.onReset = onReset;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be an Integer, or the cast throws; its value is otherwise
        // ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting the lowest bit marks a forced recomposition. count, label and enabled pass
        // through unchanged, and only flags is adjusted.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Context context = this.context;
        Comparable start = this.start;
        Comparable end = this.end;
        boolean enabled = this.enabled;
        String label = this.label;
        int count = this.count;
        ZeroArgFunction onClick = this.onClick;
        ComponentFactory onChange = this.onChange;
        ComponentFactory onValueChange = this.onValueChange;
        ZeroArgFunction onReset = this.onReset;
        DoublePhotoUploadDialogKt.DoublePhotoUploadContent(context, start, end, enabled, label, count, onClick, onChange, onValueChange, onReset, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
