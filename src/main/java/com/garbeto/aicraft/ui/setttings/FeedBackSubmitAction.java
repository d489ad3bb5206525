/*
 * Kotlin no-argument callback that shows the submit-success string as a short toast, then closes
 * the feedback activity and returns Unit.
 */
package com.garbeto.aicraft.ui.setttings;

import com.blankj.utilcode.util.ToastUtils;
import com.garbeto.aicraft.R;
import com.garbeto.aicraft.ui.base.BaseActivity;

public final class FeedBackSubmitAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int action;
    public final FeedBackActivity activity;

    public FeedBackSubmitAction(FeedBackActivity feedBackActivity, int i) {
        this.action = i;
        this.activity = feedBackActivity;
    }

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BaseActivity baseActivity = this.activity;
        // Both branches run the same two steps, so the action value does not change the outcome;
        // the toast is queued before finish, so it can still appear as the screen closes.
        switch (this.action) {
            case 0:
                int i = FeedBackActivity.DEFAULT_TYPE;
                ToastUtils.showShort(R.string.submit_success);
                baseActivity.finish();
                break;
            default:
                int i2 = FeedBackActivity.DEFAULT_TYPE;
                ToastUtils.showShort(R.string.submit_success);
                baseActivity.finish();
                break;
        }
        return unit;
    }
}
