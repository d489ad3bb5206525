/*
 * Shows a fixed toast message through WindowUtils on the captured Context whenever it is invoked,
 * then returns Unit.
 */
package app.photo.upload;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import com.garbeto.aicraft.util.WindowUtils;

public final class UploadRequiredToast implements Function0 {
    public final int variant;
    public final Context context;

    public UploadRequiredToast(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Variant 0 and every other value show the same text, so the variant passed at
        // construction does not change what appears.
        switch (this.variant) {
            case 0:
                WindowUtils.showToast(this.context, "请先上传图片");
                return Unit.INSTANCE;
            default:
                WindowUtils.showToast(this.context, "请先上传图片");
                return Unit.INSTANCE;
        }
    }
}
