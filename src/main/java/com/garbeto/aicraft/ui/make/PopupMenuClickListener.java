/*
 * Click handler for the title popup menu in AiGenerateActivity2. The option index picks a
 * MakeType, and the activity shows the matching screen with the stored prompt and source. It then
 * shows a title toast for that type, and the popup is closed.
 */
package com.garbeto.aicraft.ui.make;

import android.view.View;
import android.widget.PopupWindow;

import com.garbeto.aicraft.model.generate.MakeType;

/**
 * 标题菜单项点击监听器
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    /**
     * Menu position: 0 picks image-to-video, 1 word-to-video, 2 AI drawing, and any other value
     * lip sync.
     */
    public final int option;
    public final AiGenerateActivity2 activity;
    public final String prompt;
    public final String source;
    public final PopupWindow popup;

    public PopupMenuClickListener(AiGenerateActivity2 activity, String prompt, String source, PopupWindow popup, int option) {
        this.option = option;
        this.activity = activity;
        this.prompt = prompt;
        this.source = source;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (option) {
            case 0: {
                MakeType type = MakeType.TYPE_IMG_2_VIDEO;
                // The fixed label string is passed as the fourth argument alongside prompt and
                // source; every option sends the same one.
                activity.showFragmentForType(type, prompt, source, "创作_顶部下拉菜单");
                activity.showTitleToast(type);
                // Dismissal comes last, after the activity has switched screens and shown the
                // toast.
                popup.dismiss();
                break;
            }
            case 1: {
                // 文生视频
                MakeType type = MakeType.TYPE_WORD_2_VIDEO;
                activity.showFragmentForType(type, prompt, source, "创作_顶部下拉菜单");
                activity.showTitleToast(type);
                popup.dismiss();
                break;
            }
            case 2: {
                MakeType type = MakeType.TYPE_AI_DRAW;
                activity.showFragmentForType(type, prompt, source, "创作_顶部下拉菜单");
                activity.showTitleToast(type);
                popup.dismiss();
                break;
            }
            default: {
                // Lip sync is the fallback, so an index outside 0 to 2, such as 3 or -1, also
                // lands here.
                MakeType type = MakeType.TYPE_LIP_SYNC;
                activity.showFragmentForType(type, prompt, source, "创作_顶部下拉菜单");
                activity.showTitleToast(type);
                popup.dismiss();
                break;
            }
        }
    }
}
