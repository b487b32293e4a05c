package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.misarex.turkey_sounds.R;

/**
 * The clicked view's id chooses between saving the resource as a tone and playing it.
 */
public class ListviewBtnClickListner implements View.OnClickListener{

	/**
	 * url holds a raw resource id, which is passed on as is.
	 */
	int position,url;
	Activity activity;
	private RingtonePlayer player;
	public ListviewBtnClickListner(int mediaUrl, int position,Activity activity) {
		this.position=position;
		this.activity=activity;
		url=mediaUrl;
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_setting1:
			FileDownloader downloader=new FileDownloader(activity,url);
			downloader.startDownload();
			break;
		case R.id.btn_play1:
			player=new RingtonePlayer(url,activity);
			player.startPlaying();
			break;
		}
	}
}
