/*
 * Runnable bound to a view model: it calls the static applyMusicStartAction for variant 0 and
 * applyMusicStopAction for any other variant, so one class serves both the music start and the
 * music stop task.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncViewModelRunnable implements Runnable {

    // Selects which view model action is run.
    public final int variant;

    public final LipSyncViewModel viewModel;

    public LipSyncViewModelRunnable(LipSyncViewModel lipSyncViewModel, int variant) {
        this.variant = variant;
        this.viewModel = lipSyncViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                LipSyncViewModel.applyMusicStartAction(this.viewModel);
                return;
            default:
                LipSyncViewModel.applyMusicStopAction(this.viewModel);
                return;
        }
    }
}
