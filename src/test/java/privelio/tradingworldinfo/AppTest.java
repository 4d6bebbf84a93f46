/*
 * Base for the Robolectric screen tests. resetApp clears every static the screens keep, and the
 * helpers then start the app, drive the main looper and act on list rows found by title. startApp
 * runs InitialActivity and returns the Intent that openViewer builds the viewer from. click and
 * longClick find a row through titles, then idle so that posted work finishes before the test
 * asserts. picked fakes the content resolver so that a chosen file reads back as its path.
 */
package privelio.tradingworldinfo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import privelio.db_listview.Item;

import privelio.dbintegra.DbTestReset;

/**
 * Base of the screen tests: every test starts the app as the launcher does, on a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * These statics outlive a test in the shared class loader, so each is nulled here before the
	 * launcher runs. Any left set would let a screen reuse the previous test's state.
	 */
	@Before
	public void resetApp() {
		// the start-up task runs at once, its result comes through the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Registered under the media store authority, so a camera Intent's scan call reaches
		// MediaScanner instead of failing for lack of a provider.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		DbTestReset.reset();
		ABCTradingWorldInfo._Collection = null;
		ABCTradingWorldInfo._SelectedGroup = null;
		ABCWidgetProvider._WidgConfig = null;
		ABCCollectionViewer._SelectedGroup = null;
		ABCCollectionViewer._SelectedSection = null;
		ViewerDocFragment.theStarLevel = 0;
		ABCCollectionViewer.theConfig = null;
		TRDMainActivity.theConfig = null;
		ABCDocListActivity.theConfig = null;
		WidgetConfigActivity.theConfig = null;
	}

	/**
	 * The device's media store as far as a camera Intent needs it: Android hands a file:// output
	 * of an app below API 30 to its scan_file call, which keeps the file where it is.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Only call is answered; every other operation returns null or 0.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** What a gallery or file picker hands back: a content Uri whose DATA column is the file. */
	static Intent picked(String path) {
		// The path's hash gives each picked file its own Uri, so two picks in one test get
		// separate cursors.
		Uri uri = Uri.parse("content://picker/" + path.hashCode());
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		// One row with the path in the DATA column, which the screens under test store as the
		// picked file's path.
		cursor.setResults(new Object[][] {{path}});
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, cursor);
		return new Intent(null, uri);
	}

	static void idle() {
		// Runs everything posted to the main looper, including the result of the start-up task.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs InitialActivity to its end and returns the Intent it starts the viewer with. */
	static Intent startApp() {
		InitialActivity start = Robolectric.buildActivity(InitialActivity.class).setup().get();
		idle();
		// The next started activity is the viewer Intent that openViewer builds its activity from.
		return shadowOf(start).getNextStartedActivity();
	}

	static ABCCollectionViewer openViewer() {
		ABCCollectionViewer viewer = Robolectric.buildActivity(ABCCollectionViewer.class, startApp()).setup().get();
		idle();
		return viewer;
	}

	/** The titles of a list's rows, headers included, in the order shown. */
	static List<String> titles(ListFragment list) {
		ListAdapter adapter = list.getListAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) titles.add(((Item) adapter.getItem(i)).getTitle());
		return titles;
	}

	static int indexOf(ListFragment list, String title) {
		int i = titles(list).indexOf(title);
		if (i < 0) throw new AssertionError("no row " + title + " in " + titles(list));
		return i;
	}

	static void click(ListFragment list, String title) {
		int i = indexOf(list, title);
		// The row index serves as both position and id, and no row view is passed.
		list.getListView().performItemClick(null, i, i);
		idle();
	}

	static void longClick(ListFragment list, String title) {
		ListView view = list.getListView();
		int i = indexOf(list, title);
		// Calls the long-click listener directly, with the row index as both position and id, and
		// then idles like click.
		view.getOnItemLongClickListener().onItemLongClick(view, null, i, i);
		idle();
	}
}
