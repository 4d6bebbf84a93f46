/*
 * Tests the app's first start and how it treats a database already in place. startApp returns the
 * intent the start screen sends on. The tests then check the rows the data set wrote, read through
 * the dbintegra classes, and the viewer built from that intent. installedWithoutIntegra copies the
 * shipped database into place before the app runs and deletes its INTEGRA collection. The start
 * must then either replace that file or reject it.
 */
package privelio.tradingworldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import privelio.db_listview.Item;
import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.DOCUMENT;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;

public class StartTest extends AppTest {

	@Test
	public void firstStartLoadsTheLinkTreesAndOpensTheViewerOnTrading() {
		Intent next = startApp();
		assertEquals(ABCCollectionViewer.class.getName(), next.getComponent().getClassName());

		COLLECTION trading = COLLECTION.selectByABCID("TRADING");
		assertEquals(3, SECTGROUP.selectAll(trading.id).size());
		// The data set stores the TRADING collection at update version 1 with three section
		// groups.
		assertEquals(1, trading.UpdateVersionNo);
		SECTION widgetSection = SECTION.select("W_INFO24");
		assertEquals(3, DOCUMENT.selectAll(0, widgetSection.id).size());

		ABCCollectionViewer viewer = Robolectric.buildActivity(ABCCollectionViewer.class, next).setup().get();
		ActionBar bar = viewer.getActionBar();
		assertEquals(4, bar.getTabCount());
		assertEquals("< !!! >", bar.getTabAt(0).getText());
		assertEquals("1.MONITOR", bar.getTabAt(1).getText());
		assertEquals("Trading world", viewer.getTitle());
	}

	@Test
	public void eachTradingDocumentAndLinkIsStoredWhereTheDataSetPutsIt() {
		ABCCollectionViewer viewer = openViewer();
		viewer.getActionBar().selectTab(viewer.getActionBar().getTabAt(1));
		ViewerSectionFragment sections = ViewerTest.centre();
		// A section entry keeps its database id as its text tag, so the tag is parsed back into
		// the id used to list that section's documents.
		long observer = Long.parseLong(((Item) sections.getListAdapter().getItem(indexOf(sections, "4.Stock Observer"))).getATag());
		// The third document of that section, at position 2.
		DOCUMENT userExtension = DOCUMENT.selectAll(0, observer).get(2);
		assertEquals("2.User Extension", userExtension.Name);
		assertEquals(38, userExtension.ResourceIconIDX);

		viewer.getActionBar().selectTab(viewer.getActionBar().getTabAt(2));
		click(ViewerTest.centre(), "1.Forex Observer");
		List<String> forexNews = titles(ViewerTest.right());
		assertEquals(11, forexNews.size());
		assertEquals("1.Forex Pulse", forexNews.get(0));
		assertEquals("2.Personal", forexNews.get(9));
		click(ViewerTest.centre(), "2.Analytics");
		List<String> forexData = titles(ViewerTest.right());
		assertEquals("1.TradingView on currencies", forexData.get(2));
	}

	/** A database already in place, as an earlier start left it, without its INTEGRA collection. */
	static SQLiteDatabase installedWithoutIntegra() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The shipped asset is copied under the app's databases directory with the file name the
		// app opens; mkdirs creates the directory when it is missing.
		File db = new File(app.getApplicationInfo().dataDir + "/databases/abcintegra.sqlite");
		db.getParentFile().mkdirs();
		try (InputStream asset = app.getAssets().open("abcintegra.sqlite")) {
			// Files.copy with no options throws if the file already exists, so this must run
			// before anything else creates the database.
			Files.copy(asset, db.toPath());
		}
		// The caller owns the returned handle and closes it before the app opens the file.
		SQLiteDatabase installed = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		installed.delete("COLLECTION", "abcID = ?", new String[] {"INTEGRA"});
		return installed;
	}

	@Test
	public void aDatabaseOfAnotherVersionIsReplacedByTheShippedOne() throws Exception {
		SQLiteDatabase old = installedWithoutIntegra();
		// This is the same copy as in the next test but at version 2. Since the start still
		// reaches the viewer, the file without INTEGRA cannot have been kept; at its shipped
		// version the same file ends in the error dialog.
		old.setVersion(2);
		old.close();
		assertEquals(ABCCollectionViewer.class.getName(), startApp().getComponent().getClassName());
	}

	@Test
	public void aDatabaseWithoutTheIntegraCollectionEndsInTheErrorDialog() throws Exception {
		installedWithoutIntegra().close();
		Context app = RuntimeEnvironment.getApplication();

		// The start screen is built directly so its own shadow can show below that it started
		// nothing.
		InitialActivity start = Robolectric.buildActivity(InitialActivity.class).setup().get();
		idle();
		assertEquals(app.getString(R.string.initial_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(start).getNextStartedActivity());
	}
}
