/*
 * Dispatches a list row's button clicks by view id. One button starts a FileDownloader copy of the
 * row's tone resource, and the other builds a RingtonePlayer for it and starts playback; clicks on
 * any other id do nothing.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.misarex.turkey_sounds.R;

public class ListviewBtnClickListner implements View.OnClickListener{

	int position,ringtoneId;
	Activity activity;
	private RingtonePlayer player;
	public ListviewBtnClickListner(int ringtoneId, int position,Activity activity) {
		this.position=position;
		this.activity=activity;
		this.ringtoneId=ringtoneId;
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_setting1:
			new FileDownloader(activity,ringtoneId).startDownload();
			break;
		case R.id.btn_play1:
			player=new RingtonePlayer(ringtoneId,activity);
			player.startPlaying();
			break;
		}
	}
}
