/*
 * Click handler on the creation-detail screen that checks login and the creation id before showing
 * DetailMoreDialog through the fragment's child fragment manager.
 */
package com.garbeto.aicraft.ui.detail;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.garbeto.aicraft.R;
import com.garbeto.aicraft.model.detail.CreationDetailData;

/**
 * Opens the more dialog for the shown creation, or starts the login flow when the user is not
 * logged in.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final CreationDetailFragment fragment;
    public final CreationDetailData detailData;
    public final String source;
    public final boolean isVideo;

    public MoreClickListener(CreationDetailFragment fragment,
                      CreationDetailData detailData,
                      String source,
                      boolean isVideo) {
        this.fragment = fragment;
        this.detailData = detailData;
        this.source = source;
        this.isVideo = isVideo;
    }

    @Override
    public final void onClick(View v) {
        // A logged-out user is sent to login only when the fragment still has a context; without
        // one, the click does nothing.
        if (!fragment.isLoggedIn()) {
            Context ctx = fragment.getContext();
            if (ctx != null) {
                fragment.getStartUtil().startLogin(ctx);
            }
            return;
        }
        // A null detailData, a null id or an empty id each show the id-exception toast and stop.
        String reqId = detailData != null ? detailData.getId() : null;
        if (reqId == null || reqId.length() == 0) {
            ToastUtils.showShort(R.string.create_id_exception);
            return;
        }
        // The dialog's first argument is 1 for video and 2 otherwise; for example, isVideo true
        // gives DetailMoreDialog(1, false, source, id), shown with tag "more".
        int reviewState = 2;
        if (isVideo) {
            reviewState = 1;
        }
        new com.garbeto.aicraft.ui.detail.DetailMoreDialog(reviewState, false, source, reqId)
                .show(fragment.getChildFragmentManager(), "more");
    }
}
