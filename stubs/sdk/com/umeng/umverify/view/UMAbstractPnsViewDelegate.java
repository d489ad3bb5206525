// Stand-in for Umeng one-key login (UMVerify), which is not served here: only the members this app calls.
package com.umeng.umverify.view;

import android.view.View;

/** Callback for a custom auth-page layout. The stand-in shows no auth page, so no view is created. */
public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View getRootView() { return rootView; }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.<T>findViewById(id);
    }
}
