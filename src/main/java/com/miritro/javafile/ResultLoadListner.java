package com.miritro.javafile;

/**
 * Receives the ringtones that LoadRingtonThread loads, on the UI thread.
 */
public interface ResultLoadListner {

	void onResultLoad(RingtoneDetails... details);
}
