/*
 * Handles taps on the about screen, with one listener class serving several views. The action
 * number picks the branch: 0 and 1 each open a fixed web page through a view intent, and any other
 * value closes the activity. The activity is held so the intent can be started from it, and so it
 * can be finished.
 */
package com.garbeto.aicraft.ui.setttings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.garbeto.aicraft.ui.base.BaseActivity;

public final class AboutUsClickListener implements View.OnClickListener {
    /**
     * Set at construction and never changed; any value other than 0 or 1 falls to the close
     * branch.
     */
    public final int action;
    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        switch (action) {
            case 0:
                int i = AboutUsActivity.stability;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
                    // Throws ActivityNotFoundException when no installed app handles the view
                    // intent, and the catch turns that into a short toast instead of a crash.
                    baseActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("未找到浏览器应用", new Object[0]);
                }
                break;
            case 1:
                int i2 = AboutUsActivity.stability;
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("https://www.cac.gov.cn/2024-04/02/c_1713729983803145.htm"));
                    baseActivity.startActivity(intent2);
                } catch (ActivityNotFoundException e2) {
                    ToastUtils.showShort("未找到浏览器应用", new Object[0]);
                }
                break;
            default:
                int i3 = AboutUsActivity.stability;
                baseActivity.finish();
                break;
        }
    }
}
