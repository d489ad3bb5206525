/*
 * Holds a FrameLayout root with its RecyclerView, close image and emptyContainer image as final
 * fields fixed by the constructor. It looks nothing up itself, and getRoot returns the stored
 * root.
 */
package layouts;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for fragment_histroy, filled by HistoryFragment.
 */
public final class HistoryFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView chatList;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView emptyContainer;

    /** kind is the layout's number and is not kept. */
    public HistoryFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView chatList,
            @NonNull ImageView close, @NonNull ImageView emptyContainer, int kind) {
        this.rootView = rootView;
        this.chatList = chatList;
        this.close = close;
        this.emptyContainer = emptyContainer;
    }

    /**
     * Returns the root given to the constructor, as ViewBinding requires for setContentView or
     * onCreateView.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
