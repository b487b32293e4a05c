/*
 * Supplies a fixed set of twenty bundled tones to the hosting activity, one at a time. The
 * constructor casts the activity to ResultLoadListner and shows a "Loading..." dialog at once.
 * doInBackground then builds the list with getRingtoneDetails off the UI thread and publishes each
 * entry, and onProgressUpdate passes each one to the listener on the UI thread. onPostExecute
 * closes the dialog after every entry has been published.
 */
package com.miritro.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.misarex.turkey_sounds.R;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadRingtonThread extends AsyncTask.
 * <p>
 * <ul>
 * <li>
 * This class thad is responcible to load Ringtone and model.Ringtone details is loaded in call bacck.
 * </li>
 * </ul>
 * @see ResultLoadListner#onResultLoad(RingtoneDetails...)
 */
public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

	private ResultLoadListner resultLoadListner;
	private ProgressDialog dialog;
	/**
	 * Display titles, each matched with the ringtone_N raw resource of the same number in
	 * getRingtoneDetails.
	 */
	private static final String RINGTONE_TITLE_1="Turkey 1";
	private static final String RINGTONE_TITLE_2="Turkey 2";
	private static final String RINGTONE_TITLE_3="Turkey 3";
	private static final String RINGTONE_TITLE_4="Turkey 4";
	private static final String RINGTONE_TITLE_5="Turkey 5";
	private static final String RINGTONE_TITLE_6="Turkey 6";
	private static final String RINGTONE_TITLE_7="Turkey 7";
	private static final String RINGTONE_TITLE_8="Turkey 8";
	private static final String RINGTONE_TITLE_9="Turkey 9";
	private static final String RINGTONE_TITLE_10="Turkey";
	private static final String RINGTONE_TITLE_11="Turkey 11";
	private static final String RINGTONE_TITLE_12="Turkey 12";
	private static final String RINGTONE_TITLE_13="Turkey 13";
	private static final String RINGTONE_TITLE_14="Turkey 14";
	private static final String RINGTONE_TITLE_15="Turkey 15";
	private static final String RINGTONE_TITLE_16="Turkey 16";
	private static final String RINGTONE_TITLE_17="Turkey 17";
	private static final String RINGTONE_TITLE_18="Turkey 18";
	private static final String RINGTONE_TITLE_19="Turkey 19";
	private static final String RINGTONE_TITLE_20="Turkey 20";
	public LoadRingtonThread(Activity activity) {
		// The cast requires the activity to implement ResultLoadListner; any other activity makes
		// this constructor throw ClassCastException.
		resultLoadListner = (ResultLoadListner) activity;
		 dialog = new ProgressDialog(activity);
		 dialog.setMessage("Loading...");
		 dialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {

		
		// Built here on the worker thread; building the list only creates plain objects and
		// touches no views.
		List<RingtoneDetails> details=getRingtoneDetails();
		int length=details.size();
		for(int i=0;i<length;i++)
			{
				// Each call queues one entry, so the listener sees twenty separate calls in list
				// order, each with a one-element array.
				publishProgress(details.get(i));
			}
		// Null is the only value a Void result can take; onPostExecute receives it but does not
		// use it.
		return null;
	}

	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {
		// Runs on the UI thread, so the listener may update views directly; values holds the entry
		// from a single publishProgress call.
		resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		
		// Runs on the UI thread after doInBackground returns; the isShowing check skips the
		// dismiss when the dialog has already been closed some other way.
		if(dialog.isShowing())
			dialog.dismiss();
		
		super.onPostExecute(result);
	}
	/**
	 * @return list of Ringtone.
	 */
	public List<RingtoneDetails> getRingtoneDetails() {
		
		// The order of additions here is the order in which the listener receives the tones.
		// Adding a tone takes a matching raw resource, a title constant and one more block like
		// those below.
		List<RingtoneDetails> details=new ArrayList<RingtoneDetails>();
		
		
		// Each block fills one RingtoneDetails with a raw resource id and a title, then appends
		// it.
		RingtoneDetails ringtone_1=new RingtoneDetails();
		ringtone_1.setRingtoneid(R.raw.ringtone_1);
		ringtone_1.setTitle(RINGTONE_TITLE_1);
		details.add(ringtone_1);
		
		RingtoneDetails ringtone_2=new RingtoneDetails();
		ringtone_2.setRingtoneid(R.raw.ringtone_2);
		ringtone_2.setTitle(RINGTONE_TITLE_2);
		details.add(ringtone_2);
		
		RingtoneDetails ringtone_3=new RingtoneDetails();
		ringtone_3.setRingtoneid(R.raw.ringtone_3);
		ringtone_3.setTitle(RINGTONE_TITLE_3);
		details.add(ringtone_3);
		
		RingtoneDetails ringtone_4=new RingtoneDetails();
		ringtone_4.setRingtoneid(R.raw.ringtone_4);
		ringtone_4.setTitle(RINGTONE_TITLE_4);
		details.add(ringtone_4);
		
		RingtoneDetails ringtone_5=new RingtoneDetails();
		ringtone_5.setRingtoneid(R.raw.ringtone_5);
		ringtone_5.setTitle(RINGTONE_TITLE_5);
		details.add(ringtone_5);
		
		RingtoneDetails ringtone_6=new RingtoneDetails();
		ringtone_6.setRingtoneid(R.raw.ringtone_6);
		ringtone_6.setTitle(RINGTONE_TITLE_6);
		details.add(ringtone_6);
		
		RingtoneDetails ringtone_7=new RingtoneDetails();
		ringtone_7.setRingtoneid(R.raw.ringtone_7);
		ringtone_7.setTitle(RINGTONE_TITLE_7);
		details.add(ringtone_7);
		
		RingtoneDetails ringtone_8=new RingtoneDetails();
		ringtone_8.setRingtoneid(R.raw.ringtone_8);
		ringtone_8.setTitle(RINGTONE_TITLE_8);
		details.add(ringtone_8);
		
		RingtoneDetails ringtone_9=new RingtoneDetails();
		ringtone_9.setRingtoneid(R.raw.ringtone_9);
		ringtone_9.setTitle(RINGTONE_TITLE_9);
		details.add(ringtone_9);
		
		RingtoneDetails ringtone_10=new RingtoneDetails();
		ringtone_10.setRingtoneid(R.raw.ringtone_10);
		ringtone_10.setTitle(RINGTONE_TITLE_10);
		details.add(ringtone_10);
		
		
		RingtoneDetails ringtone_11=new RingtoneDetails();
	
		ringtone_11.setRingtoneid(R.raw.ringtone_11);
		ringtone_11.setTitle(RINGTONE_TITLE_11);
		details.add(ringtone_11);
		
		RingtoneDetails ringtone_12=new RingtoneDetails();
		ringtone_12.setRingtoneid(R.raw.ringtone_12);
		ringtone_12.setTitle(RINGTONE_TITLE_12);
		details.add(ringtone_12);
		
		RingtoneDetails ringtone_13=new RingtoneDetails();
		ringtone_13.setRingtoneid(R.raw.ringtone_13);
		ringtone_13.setTitle(RINGTONE_TITLE_13);
		details.add(ringtone_13);
		
		RingtoneDetails ringtone_14=new RingtoneDetails();
		ringtone_14.setRingtoneid(R.raw.ringtone_14);
		ringtone_14.setTitle(RINGTONE_TITLE_14);
		details.add(ringtone_14);
		
		RingtoneDetails ringtone_15=new RingtoneDetails();
		ringtone_15.setRingtoneid(R.raw.ringtone_15);
		ringtone_15.setTitle(RINGTONE_TITLE_15);
		details.add(ringtone_15);
		
		RingtoneDetails ringtone_16=new RingtoneDetails();
		ringtone_16.setRingtoneid(R.raw.ringtone_16);
		ringtone_16.setTitle(RINGTONE_TITLE_16);
		details.add(ringtone_16);
		
		RingtoneDetails ringtone_17=new RingtoneDetails();
		ringtone_17.setRingtoneid(R.raw.ringtone_17);
		ringtone_17.setTitle(RINGTONE_TITLE_17);
		details.add(ringtone_17);
		
		RingtoneDetails ringtone_18=new RingtoneDetails();
		ringtone_18.setRingtoneid(R.raw.ringtone_18);
		ringtone_18.setTitle(RINGTONE_TITLE_18);
		details.add(ringtone_18);
		
		
		RingtoneDetails ringtone_19=new RingtoneDetails();
		ringtone_19.setRingtoneid(R.raw.ringtone_19);
		ringtone_19.setTitle(RINGTONE_TITLE_19);
		details.add(ringtone_19);
		
		RingtoneDetails ringtone_20=new RingtoneDetails();
		ringtone_20.setRingtoneid(R.raw.ringtone_20);
		ringtone_20.setTitle(RINGTONE_TITLE_20);
		details.add(ringtone_20);
		
		return details;
	
	}

}
