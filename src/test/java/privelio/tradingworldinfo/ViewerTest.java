/*
 * Tests the collection viewer's three panes: a left menu of collections, a centre list of the
 * selected tab's sections and a right list of a section's documents and links. open builds the
 * viewer before each test. left, centre and right read the fragments from the static
 * ABCCollectionViewer.theConfig, so they return whatever the latest viewer set up, and
 * LinkViewerTest and StartTest call them too. Editor results are not delivered automatically in
 * these tests and are fed back with receiveResult.
 */
package privelio.tradingworldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.DBTable;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.IntegraDBHelper;
import privelio.dbintegra.SECTGROUP;

public class ViewerTest extends AppTest {

	ABCCollectionViewer viewer;

	/**
	 * The config is static, so a second viewer built in a test replaces these fragments for every
	 * later call.
	 */
	static ViewerCollectionFragment left() {
		return (ViewerCollectionFragment) ABCCollectionViewer.theConfig.mLeft;
	}

	static ViewerSectionFragment centre() {
		return (ViewerSectionFragment) ABCCollectionViewer.theConfig.mContent;
	}

	static ViewerDocFragment right() {
		return (ViewerDocFragment) ABCCollectionViewer.theConfig.mRight;
	}

	@Before
	public void open() {
		viewer = openViewer();
	}

	void selectTab(int position) {
		viewer.getActionBar().selectTab(viewer.getActionBar().getTabAt(position));
		idle();
	}

	/**
	 * Each call removes the intent it returns, so a test reads each start once, in the order the
	 * starts happened.
	 */
	Intent nextStarted() {
		return shadowOf(viewer).getNextStartedActivity();
	}

	@Test
	public void aTabListsItsSectionsAndASectionItsDocumentsWithTheirLinks() {
		selectTab(1);
		// The centre list starts with the tab's own heading and ends with the Selected documents
		// entry, with the sections between them.
		assertEquals(Arrays.asList("Stock News & Analytics", "1.Market Statistics", "2.World Stock News",
				"3.Charts & Data", "4.Stock Observer", "Selected documents"), titles(centre()));

		click(centre(), "1.Market Statistics");
		List<String> right = titles(right());
		// Thirteen rows: the clicked heading at 0, then the document's links, then the section's
		// User Extension document at 11 and the link-making entry at 12.
		assertEquals(13, right.size());
		assertEquals("1.Market Statistics", right.get(0));
		assertEquals("0.WSJ Market Data Center", right.get(1));
		assertEquals("2.User Extension", right.get(11));
		assertEquals("0.search and create link", right.get(12));
	}

	@Test
	public void theStarFilterKeepsOnlyWhatIsAboveTheLevel() {
		selectTab(1);
		click(centre(), "1.Market Statistics");
		DOCLINK eurostat = (DOCLINK) right().getListAdapter().getItem(indexOf(right(), "Eurostat"));
		eurostat.StarLevel = 3;
		// Update writes the changed level to the database, not only to the listed object.
		eurostat.Update();

		((RatingBar) viewer.findViewById(R.id.edDocStar)).setRating(3);
		// With the threshold at 3 and this one link at 3, only the heading and that link remain,
		// so a level equal to the threshold is kept.
		viewer.findViewById(R.id.btnStarFilter).performClick();
		assertEquals(Arrays.asList("1.Market Statistics", "Eurostat"), titles(right()));
	}

	@Test
	public void theSelectedEntryListsTheSelectedDocumentsOfTheGroup() {
		// One document is marked selected straight in the database before the tab is shown, so the
		// Selected documents entry finds it.
		DBTable.getDB().execSQL("UPDATE DOCUMENT SET SelectOn = 1 WHERE docName = ?", new Object[] {"1.Market Watch"});
		selectTab(1);
		click(centre(), "Selected documents");
		List<String> right = titles(right());
		assertEquals("1.Market Watch", right.get(0));
		assertEquals(16, right.size());
	}

	@Test
	public void theHistoryTabListsTheHistorySection() {
		selectTab(2);
		// An ActionBar reports picking the tab already selected as a reselection, not a selection;
		// switching to tab 2 first makes picking tab 0 a real change.
		selectTab(0);
		assertEquals(Arrays.asList("History"), titles(centre()));
		click(centre(), "History");
		assertEquals("Recent docs", titles(right()).get(0));
	}

	@Test
	public void theLeftMenuSwitchesToAnotherCollection() {
		assertEquals(Arrays.asList("Personal", "Trading world", "widgets", "Tools", "Layout editor", "About"),
				titles(left()));
		click(left(), "widgets");
		assertEquals("WIDGET", ABCCollectionViewer.getCollection().abcID);
		assertEquals(2, viewer.getActionBar().getTabCount());
		assertEquals("1.Screen widget", viewer.getActionBar().getTabAt(1).getText());

		click(left(), "Personal");
		assertEquals("INTEGRA", ABCCollectionViewer.getCollection().abcID);
		// Personal shows no tabs at all, which the Back check below needs.
		assertEquals(0, viewer.getActionBar().getTabCount());

		// with no tab, back asks to quit, and the viewer is saved and made again
		viewer.onBackPressed();
		assertEquals(viewer.getString(R.string.que_app_exit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The state is saved into a bundle that is then dropped, and the new viewer gets an empty
		// one, so its Personal title comes from state kept outside the activity.
		viewer.onSaveInstanceState(new Bundle());
		ABCCollectionViewer again = Robolectric.buildActivity(ABCCollectionViewer.class).setup(new Bundle()).get();
		assertEquals("Personal", again.getTitle());
	}

	@Test
	public void aCollectionMarkedForUpdateIsLoadedAgainWhenChosen() {
		COLLECTION trading = COLLECTION.selectByABCID("TRADING");
		long firstGroup = SECTGROUP.selectAll(trading.id).get(0).id;
		// The long press only marks the collection; the reload happens the next time it is chosen
		// from the left menu.
		viewer.findViewById(R.id.imgCollectionTitle).performLongClick();
		assertEquals(viewer.getString(R.string.collection_update_request), ShadowToast.getTextOfLatestToast());

		click(left(), "Trading world");
		assertEquals(viewer.getString(R.string.collection_update_success), ShadowToast.getTextOfLatestToast());
		assertEquals(3, SECTGROUP.selectAll(trading.id).size());
		// The same count with a different first id shows the groups were deleted and written anew
		// rather than left in place.
		assertNotEquals(firstGroup, SECTGROUP.selectAll(trading.id).get(0).id);
	}

	@Test
	public void theLeftMenuOpensTheAboutPageAndTheWorkspace() {
		click(left(), "About");
		DocImageActivity about = Robolectric.buildActivity(DocImageActivity.class, nextStarted()).setup().get();
		assertEquals("file:///android_asset/Content/About01.html",
				shadowOf((WebView) about.findViewById(R.id.veiwImageLink)).getLastLoadedUrl());

		click(left(), "Layout editor");
		TRDMainActivity workspace = Robolectric.buildActivity(TRDMainActivity.class, nextStarted()).setup().get();
		idle();
		assertTrue(titles((MainCentralFragment) TRDMainActivity.theConfig.mContent).contains("1.MONITOR"));
	}

	@Test
	public void longClicksOpenTheEditorOfACollectionASectionAndALink() {
		// Starts queued while the viewer opened are cleared, so the next reads see only what the
		// long presses start.
		shadowOf(viewer).clearNextStartedActivities();
		longClick(left(), "Tools");
		// A long press on Tools starts no editor.
		assertNull(shadowOf(viewer).getNextStartedActivityForResult());
		longClick(left(), "Personal");
		assertEditor("COLLECTION", "Personal", 12);

		selectTab(1);
		longClick(centre(), "2.World Stock News");
		assertEditor("SECTION", "2.World Stock News", 16);

		click(centre(), "2.World Stock News");
		longClick(right(), "24Clock");
		Intent edit = assertEditor("DOCLINK", "24Clock", 24);

		// the editor's OK comes back to the viewer, which lists the link again
		DocCommandActivity editor = Robolectric.buildActivity(DocCommandActivity.class, edit).setup().get();
		((EditText) editor.findViewById(R.id.edCmdName)).setText("24 hours clock");
		editor.findViewById(R.id.btnCmdOk).performClick();
		// The editor's result is handed to the viewer by receiveResult, with the original intent,
		// the OK code and the editor's result data; the viewer then lists the renamed link.
		shadowOf(viewer).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		assertTrue(titles(right()).contains("24 hours clock"));
	}

	Intent assertEditor(String objectClass, String name, int requestCode) {
		ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
		assertEquals(DocCommandActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(objectClass, started.intent.getStringExtra("OBJECT_CLASS"));
		// The operation code is the same for all three object classes.
		assertEquals(6, started.intent.getIntExtra("REQUESTED_OPERATION_CODE", 0));
		assertEquals(name, started.intent.getStringExtra("Name"));
		// Only the low 16 bits of the request code are compared, so any bits set above them do not
		// matter: 12 for a collection, 16 for a section, 24 for a link.
		assertEquals(requestCode, started.requestCode & 0xffff);
		return started.intent;
	}

	@Test
	public void linksOpenInTheLinkViewerOrTheAppOfTheirType() {
		selectTab(1);
		click(centre(), "2.World Stock News");
		long docId = ((DOCLINK) right().getListAdapter().getItem(indexOf(right(), "24Clock"))).docId;
		DOCLINK.addLinkNoSuffix(docId, "Sound", "", "audio", "/sdcard/Music/a.mp3", "", 0f, 0);
		DOCLINK.addLinkNoSuffix(docId, "Clip", "", "video", "/sdcard/Movies/b.mp4", "", 0f, 0);
		DOCLINK.addLinkNoSuffix(docId, "Report", "", "file", "/sdcard/Download/c.pdf", "", 0f, 0);
		DOCLINK.addLinkNoSuffix(docId, "Letter", "", "file", "/sdcard/Download/d.doc", "", 0f, 0);
		// The right list was built before the four links were added, so the section is clicked
		// again to rebuild it.
		click(centre(), "2.World Stock News");

		click(right(), "24Clock");
		assertEquals(ABCLinkShow.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("http://market24hclock.com/", ABCLinkShowCentral.wrkUrl);

		click(right(), "Sound");
		assertView(nextStarted(), "file:///sdcard/Music/a.mp3", "audio/*");
		click(right(), "Clip");
		assertView(nextStarted(), "file:///sdcard/Movies/b.mp4", "video/*");
		click(right(), "Report");
		assertView(nextStarted(), "file:///sdcard/Download/c.pdf", "application/pdf");
		click(right(), "Letter");
		assertView(nextStarted(), "file:///sdcard/Download/d.doc", "application/msword");

		int row = indexOf(right(), "Yahoo Finance");
		// A fresh row view is built so its go button can be pressed. The button sends the web link
		// to another app with no type, not to the link screen.
		View view = right().getListAdapter().getView(row, null, right().getListView());
		view.findViewById(R.id.btnLinkGo).performClick();
		assertView(nextStarted(), "http://finance.yahoo.com/", null);
	}

	static void assertView(Intent intent, String uri, String type) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Uri equality compares the full string forms.
		assertEquals(Uri.parse(uri), intent.getData());
		assertEquals(type, intent.getType());
	}

	@Test
	public void backOnTheFirstTabAsksToQuitAndOkClosesTheDatabase() {
		selectTab(2);
		viewer.onBackPressed();
		// Back on another tab returns to tab 0 instead of asking to quit.
		assertEquals(0, viewer.getActionBar().getSelectedTab().getPosition());

		viewer.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(viewer.getString(R.string.que_app_exit), shadowOf(dialog).getMessage());
		// Confirming the quit finishes the viewer and closes the database, after which getDataBase
		// gives null.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(viewer.isFinishing());
		assertNull(IntegraDBHelper.getDataBase());
	}
}
