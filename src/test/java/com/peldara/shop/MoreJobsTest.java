package com.peldara.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.peldara.dt.util.CorePrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The More tab and what it opens: about, update check and download, campaigns. */
public class MoreJobsTest extends AppTestBase {

	@Test
	public void aNewerVersionOnTheServerShowsItsChangeLogAndConfirmingDownloadsAndOpensIt() throws Exception {
		backend.store.seed.getJSONObject("update").put("version", 2).put("changelog", "Faster lists");
		signIn("13800000001");
		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		waitFor(() -> dialog(main.getSupportFragmentManager()) != null);
		AlertDialog dialog = dialog(main.getSupportFragmentManager());
		assertEquals("Faster lists", Shadows.shadowOf(dialog).getMessage().toString());
		assertTrue(CorePrefs.getInstance(main).isNewVersion());

		otherDownload(main);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(backend.url("/files/shopapp.apk"), downloads(main).get(1));

		// The download manager announces the finished download; the downloaded file opens (Robolectric's download
		// manager keeps no local file names, so only the scheme is known).
		main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
		idle();
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("file", open.getData().getScheme());
	}

	@Test
	public void aForcedUpdateCannotBeDismissedAndTheSameVersionShowsNoDialog() throws Exception {
		signIn("13800000001");
		MainTabActivity_ same = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		waitFor(() -> count("/dt/checkupdate/v1") == 1);
		settle(200);
		assertNull(dialog(same.getSupportFragmentManager()));
		assertFalse(CorePrefs.getInstance(same).isNewVersion());

		backend.store.seed.getJSONObject("update").put("version", 3).put("forceupdate", 1);
		MainTabActivity_ main = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		waitFor(() -> dialog(main.getSupportFragmentManager()) != null);
		AlertDialog dialog = dialog(main.getSupportFragmentManager());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.onBackPressed();
		idle();
		assertTrue(dialog.isShowing());
	}

	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shown simple dialog of a fragment manager, if any. */
	private static AlertDialog dialog(FragmentManager fm) {
		Fragment f = fm.findFragmentByTag("simple_dialog");
		return f == null ? null : (AlertDialog) ((DialogFragment) f).getDialog();
	}

	/**
	 * Robolectric numbers downloads from 0, which the receivers take for "no id": a download queued before the app's
	 * makes the app's 1, as a device's would be.
	 */
	private static void otherDownload(Context context) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		dm.enqueue(new DownloadManager.Request(Uri.parse("http://other.example/file.zip")));
	}

	/** The URLs of the downloads queued, in order. */
	private static List<String> downloads(Context context) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		List<String> urls = new ArrayList<String>();
		Cursor c = dm.query(new DownloadManager.Query());
		while (c.moveToNext())
			urls.add(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));
		c.close();
		return urls;
	}

	private int count(String path) {
		int n = 0;
		synchronized (backend) {
			for (String line : backend.log)
				if (line.contains(path))
					n++;
		}
		return n;
	}
}
