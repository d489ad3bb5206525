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
        // Both owners (0: BgmViewModel, any other: MyCreationDetailViewModel) start playback as
        // soon as the player is prepared.
        switch (this.classId) {
            case 0:
                mediaPlayer.start();
                break;
            default:
                mediaPlayer.start();
                break;
        }
    }
}
