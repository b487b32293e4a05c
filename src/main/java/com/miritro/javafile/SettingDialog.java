/*
 * Shows a list of uses for a copied tone file and carries out the one the user taps. The
 * constructor stores the path in the static filePath and creates the dialog, and showDialog then
 * fills it from a string array with this object as item listener. onItemClick maps the tapped
 * position to setting a default sound through useToneAs, picking a contact, or sharing the file,
 * and then closes the dialog.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.misarex.turkey_sounds.R;

import java.io.File;

/**
 * SettingDialog.java
 * <p>
 * Provide setting option like use as 'Ringtone','alerm', etc.
 * 
 */
public class SettingDialog implements AdapterView.OnItemClickListener{

	private Activity act;
	/**
	 * Static, so all SettingDialog instances share one path and each new instance replaces it;
	 * shareRingtone and useToneAs read it when an option is tapped.
	 */
	public static String filePath;
	private Dialog dialog;
	private String[] optionArray;
	/**
	 * Request code for the contact picker; the hosting activity receives the picked contact in
	 * onActivityResult under this code.
	 */
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;

	/**
	 * @param activity activity that hosts the dialog.
	 * @param filePath for use to set as ringtone.
	 */
	public SettingDialog(Activity activity, String filePath) {
		act=activity;
		SettingDialog.filePath =filePath;
		dialog = new Dialog(activity);
		dialog.setTitle("Save As a");
	}

	/*
	 * provide listview as a setting option.
	 */
	public void showDialog() {

		dialog.setContentView(R.layout.layout_listview);
		ListView listV = dialog.findViewById(R.id.main_grid_view);
		optionArray=act.getResources().getStringArray(R.array.setting_dialog);
		listV.setAdapter(new ArrayAdapter<String>(act,android.R.layout.simple_list_item_1, optionArray));
		listV.setOnItemClickListener(this);
		listV.setBackgroundColor(Color.parseColor("#ffffff"));
		dialog.show();

	}

	/*
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		// Positions must match the order of entries in the string array loaded by showDialog.
		// Position 1 passes the alarm flag and position 2 the notification flag, which is not the
		// parameter order of useToneAs. Positions above 4 run no action but still close the
		// dialog.
		switch (position) {
		case 0:useToneAs(true,false,false);
			break;
		case 1:useToneAs(false,false,true);
			break;
		case 2:useToneAs(false,true,false);
			break;
		case 3:contactRingtone();
			break;
		case 4:shareRingtone();
			break;

		}
		dialog.dismiss();
	}
	/**
	 * shareRingtone dialog.       
	 * <p>
	 * AUDIO sender select one options ie blutooth , etc. 
	 */
	public void shareRingtone() {

		File file = new File(filePath); 
		Uri uri = Uri.fromFile(file); 
		Intent sendIntent = new Intent(Intent.ACTION_SEND); 
		sendIntent.setType("audio/*"); 
		sendIntent.putExtra(Intent.EXTRA_STREAM, uri); 
		act.startActivity(Intent.createChooser(sendIntent, "Share Via"));
	}
	public void contactRingtone() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		// Only launches the picker; applying the tone to the chosen contact depends on how the
		// activity handles the result for this request code.
		act.startActivityForResult(intent,CONTACT_CHOOSER_ACTIVITY_CODE);
	}
	/**
	 * @param ring true for setting as a ringtone.
	 * @param notification true for setting as a notification sound.
	 * @param alarm true for setting as an alarm sound.
	 */
	public void useToneAs(boolean ring,boolean notification,boolean alarm) {

		File ringFile= new File(filePath);
		if(ringFile.exists())
		{
			// The row is flagged as ringtone, notification and alarm at once, whichever use was
			// chosen; TITLE is always "ring" and ARTIST gets a fresh timestamp.
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, ringFile.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, "ring");
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.MediaColumns.SIZE, ringFile.length());
			values.put(MediaStore.Audio.Media.ARTIST, "tone"+SystemClock.elapsedRealtime());
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringFile.getAbsolutePath());
			Uri newUri = act.getContentResolver().insert(uri, values);
			try {
				// A refused entry gives no URI, and setting null would clear the default tone.
				if(newUri == null)
					throw new IllegalStateException("No media entry for " + ringFile.getAbsolutePath());
				// Only the first true flag counts, checked as ring, then notification, then alarm,
				// so useToneAs(false, false, true) sets just the alarm default. With all three
				// false the entry is still inserted and "Set" is shown, but no default changes.
				if(ring)
				{
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE, newUri);
					Log.i("ring_path",""+ringFile.getAbsolutePath());
				}
				else if(notification)
				{
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_NOTIFICATION, newUri);
					Log.i("notification_path",""+ringFile.getAbsolutePath());
				}
				else if(alarm)
				{
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_ALARM, newUri);
					Log.i("alarm_path",""+ringFile.getAbsolutePath());
				}
				Toast.makeText(act,"Set", Toast.LENGTH_SHORT).show();
			} catch (Throwable t) {
				t.printStackTrace();
				Toast.makeText(act,"Error : " + t, Toast.LENGTH_SHORT).show();
			}
		}
		else{
			// Without the file no media entry is made; the path is logged for diagnosis.
			Log.i("file path",""+ringFile.getAbsolutePath());
			Toast.makeText(act,"Error--404", Toast.LENGTH_SHORT).show();
			
		}
	}

}
