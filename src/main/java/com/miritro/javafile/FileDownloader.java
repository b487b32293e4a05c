/*
 * Copies a bundled raw sound resource, given by its id, into a new .mp3 file in the external
 * storage root while showing progress, then opens SettingDialog on the copy. startDownload builds
 * the progress dialog on the calling thread and then starts a worker that runs downloadFile. The
 * worker changes the dialog only through runnables posted with runOnUiThread. Success and failure
 * both dismiss the dialog: success then opens the option dialog, and failure shows a toast.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.misarex.turkey_sounds.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader{

	
	/**
	 * Written by the worker thread and read later by the runnables it posts to the UI thread.
	 */
	int downloadedSize = 0;
	int totalSize = 0;
	TextView cur_val;
	Dialog dialog;
	String downloadedFileName, localStoreFilePath;
	int dwnload_file_id;
	ProgressBar progressBar;
	Activity activity;
	 
	public FileDownloader(Activity context,int file_id) {
		activity=context;
		dwnload_file_id=file_id;
	}

	/**
	 * Must run on the UI thread, because showProgress creates the dialog and fills progressBar and
	 * cur_val, which the worker reads, before the thread starts.
	 */
	public void startDownload(){
		showProgress(dwnload_file_id);
		new Thread(new Runnable() {
			public void run() {
				downloadFile();
			}
		}).start();
	
	}
	
	void downloadFile(){

        try {
            //create a new file, to save the downloaded file
            downloadedFileName= "tone"+SystemClock.elapsedRealtime()+".mp3"; 
            // elapsedRealtime counts milliseconds since boot, so repeated copies normally get
            // distinct names; a value of 123456 gives tone123456.mp3.
            File file = new File(Environment.getExternalStorageDirectory(),downloadedFileName);
            localStoreFilePath=file.getAbsolutePath();

            FileOutputStream fileOutput = new FileOutputStream(file);
            
            //open files and read file size.
            InputStream inputStream = activity.getResources().openRawResource(dwnload_file_id);
            // The descriptor is opened only to learn the resource's byte length and is closed at
            // once; the bytes themselves come from inputStream.
            AssetFileDescriptor sampleFD = activity.getResources().openRawResourceFd(dwnload_file_id);
            
            totalSize =(int) sampleFD.getLength();
            sampleFD.close();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    progressBar.setMax(totalSize);
                }
          });
            
            //create a buffer...
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                activity.runOnUiThread(new Runnable() {
                       public void run() {
                           progressBar.setProgress(downloadedSize);
                           // The runnable reads downloadedSize when it runs, so it may show a
                           // later total than the chunk that posted it. Integer KB division
                           // truncates: with 25600 of 51200 bytes the text is "Downloaded 25KB /
                           // 50KB (50%)".
                           float per = ((float)downloadedSize/totalSize) * 100;
                           cur_val.setText("Downloaded " + downloadedSize/1024 + "KB / " + totalSize/1024 + "KB (" + (int)per + "%)" );
                       }
                });

            }
            // Both streams are closed before the path goes to SettingDialog, so the file is
            // complete when an option acts on it.
            fileOutput.close();
            inputStream.close();
            activity.runOnUiThread(new Runnable() {
                       public void run() {
                       dialog.dismiss();
                       new SettingDialog(activity,localStoreFilePath).showDialog();
              		   
                       }
                  });

        } catch (final Exception e) {
                   // Any failure, from creating the file to reading or writing, lands here.
                   showError("Error : Please check your internet connection " + e);
               }



}
/**
 * Posted to the UI thread because it is called from the worker thread. The copy has stopped, so
 * it also dismisses the progress dialog.
 */
void showError(final String err){
    activity.runOnUiThread(new Runnable() {
               public void run() {
                   dialog.dismiss();
                   Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
               }
          });
}
 /**
  * Builds a dialog that cannot be cancelled, so it stays up until downloadFile or showError
  * dismisses it.
  */
 void showProgress(int file_id){
    dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.myprogressdialog);
    dialog.setTitle("Download Progress");
    dialog.setCancelable(false);
    TextView text = dialog.findViewById(R.id.tv1);
    text.setText("Downloading... ");
    cur_val = dialog.findViewById(R.id.cur_pg_tv);
    cur_val.setText("Starting download...");
    dialog.show();
    progressBar = dialog.findViewById(R.id.progress_bar);
	progressBar.setProgress(0);
    progressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.green_progress));
}
}
