/*
 * Rewinds the MediaPlayer to position zero each time playback completes, so the same clip can be
 * started again from its beginning.
 */
package com.talvetor.palmHospital.reports;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	MipcaActivityCapture activity;
	
	BeepCompletionListener(MipcaActivityCapture activity) {
		this.activity = activity;
	}
			
	@Override
	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}
}
