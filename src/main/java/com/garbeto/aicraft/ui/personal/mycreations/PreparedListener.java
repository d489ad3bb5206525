package com.garbeto.aicraft.ui.personal.mycreations;

import android.media.MediaPlayer;

// Starts playback once the player is prepared; classId selects the owning view model.
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int classId;

    public PreparedListener(int classId) {
        this.classId = classId;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Any classId other than 0, including unexpected values, routes to
        // MyCreationDetailViewModel.
        switch (this.classId) {
            case 0:
                BgmViewModel.startPlayback(mediaPlayer);
                break;
            default:
                MyCreationDetailViewModel.startPlayback(mediaPlayer);
                break;
        }
    }
}
