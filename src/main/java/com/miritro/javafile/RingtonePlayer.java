package com.miritro.javafile;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Plays a raw resource once and releases the player when the sound ends.
 */
public class RingtonePlayer {

	private int ringtoneId;
	private Activity activity;

	public RingtonePlayer(int ringtoneId, Activity activity) {
		this.ringtoneId = ringtoneId;
		this.activity = activity;
	}

	public void startPlaying() {
		MediaPlayer player = MediaPlayer.create(activity, ringtoneId);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}
}
