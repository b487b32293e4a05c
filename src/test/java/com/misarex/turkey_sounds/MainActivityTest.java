/*
 * Runs the app through its launcher activity under Robolectric and checks the list, playback,
 * saving and each Save As choice. Each test starts from launch, which registers MediaStoreProvider
 * for the "media" authority, gives every media source a 1000 ms duration and waits until the
 * loading dialog closes. The helpers save, choose and runUntil click through the UI and pump the
 * main looper while the app's background work finishes. Several tests read SettingDialog.filePath,
 * which points at the copy that the latest save made.
 */
package com.misarex.turkey_sounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.javafile.SettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the app from its launcher activity, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private ListView list;

	@Before
	public void launch() throws InterruptedException {
		// Stand-ins for the device: its media store and its audio decoder.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = activity.findViewById(R.id.main_grid_view);
		// The first shown dialog is the loading dialog; once it closes, all twenty rows are in the
		// adapter.
		runUntil(() -> !ShadowDialog.getShownDialogs().get(0).isShowing());
	}

	@Test
	public void launchListsTheTwentySounds() {
		assertEquals("Loading...", shadowOf((ProgressDialog) ShadowDialog.getShownDialogs().get(0)).getMessage());
		assertEquals(20, list.getCount());
		for (int i = 0; i < 20; i++) {
			View row = row(i);
			// Row 9 alone is titled "Turkey"; every other row i is "Turkey " plus i + 1, so row 0
			// reads "Turkey 1" and row 10 reads "Turkey 11".
			assertEquals(i == 9 ? "Turkey" : "Turkey " + (i + 1),
					((TextView) row.findViewById(R.id.tv_title)).getText().toString());
			assertEquals("Play", ((TextView) row.findViewById(R.id.btn_play1)).getText().toString());
			assertEquals("Save", ((TextView) row.findViewById(R.id.btn_setting1)).getText().toString());
		}
	}

	@Test
	public void playPlaysThatRowsSoundAndReleasesItAtTheEnd() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Row 4 must play R.raw.ringtone_5, since a row's sound is numbered one past its position.
		row(4).findViewById(R.id.btn_play1).performClick();
		assertEquals(1, players.size());
		assertEquals(R.raw.ringtone_5, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// Idling 1100 ms passes the 1000 ms duration set in launch, so the completion listener
		// runs and release moves the player to END.
		shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void saveCopiesTheBytesThenListsTheChoices() throws Exception {
		ListView choices = save(2);
		File copy = new File(SettingDialog.filePath);
		// The copy lies directly in external storage and is named tone followed by digits and
		// .mp3.
		assertEquals(Environment.getExternalStorageDirectory(), copy.getParentFile());
		assertTrue(copy.getName().matches("tone\\d+\\.mp3"));
		try (InputStream raw = activity.getResources().openRawResource(R.raw.ringtone_3)) {
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		// Index 1 is the progress dialog that Save shows after the loading dialog; it must reach
		// 100% and then close.
		Dialog progress = ShadowDialog.getShownDialogs().get(1);
		assertEquals("Downloaded 4KB / 4KB (100%)",
				((TextView) progress.findViewById(R.id.cur_pg_tv)).getText().toString());
		assertFalse(progress.isShowing());
		String[] expected = {"Ringtone", "Alarm", "Notification", "Contact Ringtone", "Share"};
		assertEquals(expected.length, choices.getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], choices.getItemAtPosition(i));
		}
	}

	@Test
	public void ringtoneAlarmAndNotificationEachSetTheirOwnSetting() throws Exception {
		String[] settings = {Settings.System.RINGTONE, Settings.System.ALARM_ALERT,
				Settings.System.NOTIFICATION_SOUND};
		// Each pass saves a fresh copy, so the media store gives it a new id and the three
		// settings end up with three different URIs.
		for (int choice = 0; choice < settings.length; choice++) {
			choose(save(choice), choice);
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			String uri = Settings.System.getString(activity.getContentResolver(), settings[choice]);
			// MediaStoreProvider answers getType from the MIME type stored with the inserted row,
			// so this proves the setting points at the row that was just inserted.
			assertEquals("audio/mp3", activity.getContentResolver().getType(Uri.parse(uri)));
			for (int other = 0; other < settings.length; other++) {
				if (other != choice) {
					assertFalse(uri.equals(Settings.System.getString(activity.getContentResolver(), settings[other])));
				}
			}
		}
	}

	@Test
	public void aGoneCopyShowsError404AndSetsNothing() throws Exception {
		ListView choices = save(0);
		// The delete must succeed; otherwise the 404 path would not be the one under test.
		assertTrue(new File(SettingDialog.filePath).delete());
		choose(choices, 0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		// No ringtone was set before in this test, so the setting must still be null.
		assertEquals(null, Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
	}

	@Test
	public void aRefusedEntryShowsAnErrorAndKeepsTheRingtone() throws Exception {
		choose(save(0), 0);
		String ringtone = Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE);
		// Replacing the provider makes every later insert return null, so only the second choice
		// meets a refused entry.
		Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
		choose(save(1), 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
		assertEquals(ringtone, Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
	}

	/** A media store that takes no entry, as one does for a path that it already holds. */
	public static class RefusingMediaStore extends MediaStoreProvider {
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Answers null for every insert, whatever the URI or values.
			return null;
		}
	}

	@Test
	public void aFailedCopyShowsTheErrorToast() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		// Deleting the storage directory, which must succeed, makes the next copy into it fail.
		assertTrue(storage.delete());
		row(0).findViewById(R.id.btn_setting1).performClick();
		// Waits for any toast, since the copy's failure is reported from background work.
		runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : Please check your internet connection"));
		// The progress dialog must close even though the copy failed.
		assertFalse(ShadowDialog.getShownDialogs().get(1).isShowing());
	}

	@Test
	public void shareStartsAChooserWithTheCopy() throws Exception {
		choose(save(0), 4);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void contactRingtoneSetsThePickedContactsRingtone() throws Exception {
		choose(save(0), 3);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_TYPE, pick.getType());
		// A cancelled pick carries null data and must leave the contacts unchanged.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(shadowOf(activity.getContentResolver()).getUpdateStatements().isEmpty());

		// Any contact id would do; the update must target exactly the returned URI.
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
		var update = shadowOf(activity.getContentResolver()).getUpdateStatements().get(0);
		assertEquals(contact, update.getUri());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)).toString(),
				update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
	}

	private View row(int position) {
		// A null convertView makes getView inflate a new row, so each call gets fresh views with
		// fresh listeners.
		return list.getAdapter().getView(position, null, list);
	}

	/** Saves a row's sound and returns the list of the "Save As a" dialog that follows. */
	private ListView save(int position) throws InterruptedException {
		row(position).findViewById(R.id.btn_setting1).performClick();
		// Save first shows progress; the dialog whose content holds a main_grid_view list is the
		// Save As dialog that follows the copy.
		runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view) != null);
		return ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
	}

	private void choose(ListView choices, int position) {
		// The row view comes from the choices' own adapter, and the position doubles as the item
		// id.
		choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
	}

	/** Runs the main looper until the work that the app's background threads post to it is done. */
	private static void runUntil(BooleanSupplier done) throws InterruptedException {
		// Gives up after 1000 rounds of 10 ms, about ten seconds; the sleep lets the background
		// threads run, and idle then runs what they posted to the main looper.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test when the condition never became true.
		assertTrue(done.getAsBoolean());
	}
}
