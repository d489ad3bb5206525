/*
 * Captures a Context plus every other argument of DoublePhotoUploadContent (two Comparable bounds,
 * an enabled switch, a label, a count and four callbacks) and replays that call with the supplied
 * Composer. Apart from the leading Context it mirrors the argument list used for
 * DoublePhotoUploadDialog, and each invoke sends the same captured values.
 */
package app.photo.upload;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ContextValueLambda implements Function2 {
    public final Context context;
    public final Comparable end;
    public final int flags;
    public final Comparable start;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function1 onValueChange;
    public final Function0 onReset;
    public final int count;

    /**
     * The context comes first here and first in the DoublePhotoUploadContent call; the remaining
     * parameters keep the order that call expects.
     */
    public ContextValueLambda(Context context, Comparable start, Comparable end, boolean enabled, String label, int count, Function0 onClick, Function1 onChange, Function1 onValueChange, Function0 onReset, int flags) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting the lowest bit of the captured flags before updateChangedFlags means captured
        // flags of 8 go in as 9, so the mask always comes from construction time, not from the
        // caller.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Context context = this.context;
        Comparable start = this.start;
        Comparable end = this.end;
        boolean enabled = this.enabled;
        String label = this.label;
        int count = this.count;
        Function0 onClick = this.onClick;
        Function1 onChange = this.onChange;
        Function1 onValueChange = this.onValueChange;
        Function0 onReset = this.onReset;
        DoublePhotoUploadDialogKt.DoublePhotoUploadContent(context, start, end, enabled, label, count, onClick, onChange, onValueChange, onReset, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
