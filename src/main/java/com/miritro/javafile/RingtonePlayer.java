package com.miritro.javafile;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Plays a raw resource once and releases the player when the sound ends.
 */
public class RingtonePlayer {

	private int url;
	private Activity activity;

	public RingtonePlayer(int url, Activity activity) {
		this.url = url;
		this.activity = activity;
	}

	public void startPlaying() {
		MediaPlayer player = MediaPlayer.create(activity, url);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}
}
