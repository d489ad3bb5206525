package app.photo.upload;

import android.content.Context;

import functions.ZeroArgFunction;

import kotlin.Unit;

import util.ToastHelper;

public final class UploadRequiredToast implements ZeroArgFunction {
    public final int variant;
    public final Context context;

    public UploadRequiredToast(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Both variants show the same message, so the variant value has no effect here.
        switch (this.variant) {
            case 0:
                ToastHelper.showToast(this.context, "请先上传图片");
                return Unit.INSTANCE;
            default:
                ToastHelper.showToast(this.context, "请先上传图片");
                return Unit.INSTANCE;
        }
    }
}
