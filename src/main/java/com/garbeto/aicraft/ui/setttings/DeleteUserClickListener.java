/*
 * Click handler for the delete-user screen: action 0 closes the activity, and any other value
 * opens the confirmation dialog on top of it.
 */
package com.garbeto.aicraft.ui.setttings;

import android.view.View;

public final class DeleteUserClickListener implements View.OnClickListener {
    public final int action;
    public final DeleteUserActivity activity;

    public DeleteUserClickListener(DeleteUserActivity deleteUserActivity, int i) {
        this.action = i;
        this.activity = deleteUserActivity;
    }

    @Override
    public final void onClick(View view) {
        DeleteUserActivity deleteUserActivity = this.activity;
        switch (action) {
            case 0:
                int i = DeleteUserActivity.stability;
                deleteUserActivity.finish();
                break;
            default:
                int i2 = DeleteUserActivity.stability;
                // Each tap makes a new dialog; the confirm_delete tag lets it be looked up through
                // the same fragment manager.
                new ConfirmDeleteDialogFragment().show(deleteUserActivity.getSupportFragmentManager(), "confirm_delete");
                break;
        }
    }
}
