package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for fragment_ai_chat_entrance. AiChatEntranceFragment checks the other views
 * itself and keeps only the start button here.
 */
public final class AiChatEntranceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View btnStartChat;

    /** kind is the layout's number and is not kept. */
    public AiChatEntranceBinding(@NonNull LinearLayout rootView, @NonNull View btnStartChat, int kind) {
        this.rootView = rootView;
        this.btnStartChat = btnStartChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
