/*
 * Screen for the delete-user layout. onCreate inflates it and attaches DeleteUserClickListener
 * instances, index 0 on the close view and index 1 on the delete button. Field injection happens
 * in the Hilt_DeleteUserActivity base.
 */
package com.garbeto.aicraft.ui.setttings;

import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.blankj.utilcode.util.ClickUtils;
import com.garbeto.aicraft.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
public final class DeleteUserActivity extends Hilt_DeleteUserActivity {
    public static final int stability;

    static {
        stability = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_user);
        findViewById(R.id.close).setOnClickListener(new DeleteUserClickListener(this, 0));
        View deleteBtn = findViewById(R.id.deleteButton);
        // Gives the button a darker background while it is pressed, through the ClickUtils helper.
        ClickUtils.applyPressedBgDark(deleteBtn);
        deleteBtn.setOnClickListener(new DeleteUserClickListener(this, 1));
    }
}
