/*
 * Drives the document list screen. openDocuments walks the workspace to a section, then builds
 * ABCDocListActivity from the Intent the workspace started. Tests then reach pager pages by
 * fragment tag, run action-bar menu entries through choose, and answer started pickers with picked
 * files or camera results. They confirm dialogs and check both the shown rows and the database
 * rows. Each helper idles the main looper after acting, so the lists are rebuilt before they are
 * read.
 */
package privelio.tradingworldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import privelio.dbintegra.DBTable;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.DOCUMENT;

public class DocumentsTest extends AppTest {

	/**
	 * Kept so a test can recreate or cycle the activity. After a recreate, docs must be fetched
	 * again from it.
	 */
	ActivityController<ABCDocListActivity> controller;
	ABCDocListActivity docs;

	/** The workspace's right pane opens the documents of the chosen section. */
	void openDocuments(String group, String section) {
		TRDMainActivity workspace = WorkspaceTest.openWorkspace();
		click(WorkspaceTest.centre(), group);
		click(WorkspaceTest.right(), section);
		// Built from the Intent the workspace passed to startActivityForResult, the normal way
		// into the documents screen.
		controller = Robolectric.buildActivity(ABCDocListActivity.class,
				shadowOf(workspace).getNextStartedActivityForResult().intent).setup();
		// Drops the workspace's recorded starts, so that started() afterwards returns a request
		// made from the documents screen.
		shadowOf(workspace).clearNextStartedActivities();
		idle();
		docs = controller.get();
	}

	/** The page the pager shows: 0 the document list, 1 the album. */
	ListFragment page(int position) {
		// FragmentPagerAdapter tags its fragments as android:switcher: plus the pager's view id
		// plus the position. The pager here has the id "VP".hashCode().
		return (ListFragment) docs.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + "VP".hashCode() + ":" + position);
	}

	int currentPage() {
		return ((ViewPager) docs.findViewById("VP".hashCode())).getCurrentItem();
	}

	void choose(int position) {
		// Selecting a navigation entry runs the screen's menu command for that position, as
		// choosing it in the action-bar list would.
		docs.getActionBar().setSelectedNavigationItem(position);
		idle();
	}

	ShadowActivity.IntentForResult started() {
		return shadowOf(docs).getNextStartedActivityForResult();
	}

	void answer(ShadowActivity.IntentForResult request, Intent result) {
		// Delivers RESULT_OK with the given data to the request the screen made. A null result is
		// what a camera that wrote to EXTRA_OUTPUT returns.
		shadowOf(docs).receiveResult(request.intent, Activity.RESULT_OK, result);
		idle();
	}

	void confirm(boolean yes) {
		// Presses yes or no on the newest alert and idles, so the delete or the cancel has run
		// before the next check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
	}

	List<DOCUMENT> documents() {
		// Reads the selected section's documents straight from the database, not from the list.
		return DOCUMENT.selectAll(0, ABCDocListActivity.getSelectedSection().id);
	}

	@Test
	public void theLeftMenuListsTheSectionsAndASectionItsDocuments() {
		openDocuments("1.MONITOR", "1.Market Statistics");
		// The first row is the section's header, so the name appears twice when a document shares
		// it.
		assertEquals(Arrays.asList("1.Market Statistics", "1.Market Statistics", "2.User Extension"), titles(page(0)));
		SectionListFragment sections = (SectionListFragment) ABCDocListActivity.theConfig.mLeft;
		assertEquals(Arrays.asList("1.Market Statistics", "2.World Stock News", "3.Charts & Data",
				"4.Stock Observer", "Selected"), titles(sections));

		// A long click on a section row starts the editor with the section's name in the Name
		// extra.
		longClick(sections, "2.World Stock News");
		assertEquals("2.World Stock News", started().intent.getStringExtra("Name"));
		docs.findViewById(R.id.btnDocAdd).performClick();
		Intent create = started().intent;
		// The add button asks for operation 5, the create code, and passes the selected section's
		// groupId as MasterId.
		assertEquals(5, create.getIntExtra("REQUESTED_OPERATION_CODE", 0));
		assertEquals(ABCDocListActivity.getSelectedSection().groupId, create.getLongExtra("MasterId", 0));

		click(sections, "3.Charts & Data");
		assertEquals(Arrays.asList("3.Charts & Data", "1.Charts, Ideas, Forecasts", "2.Important"), titles(page(0)));

		// Flags one document directly in the database. The Selected row then lists only flagged
		// documents under its header.
		DBTable.getDB().execSQL("UPDATE DOCUMENT SET SelectOn = 1 WHERE docName = ?", new Object[] {"2.Important"});
		click(sections, "Selected");
		assertEquals(Arrays.asList("Selected", "2.Important"), titles(page(0)));
	}

	@Test
	public void theListMenuMakesPictureAndAlbumDocumentsAndDeletesThemAll() {
		openDocuments("3.WATCHER", "2.Education");
		// Entry 1 starts a gallery pick. The answered picture becomes the section's third
		// document, hence foto_003, and becomes the selected document.
		choose(1);
		answer(started(), picked("/sdcard/Pictures/chart.png"));
		DOCUMENT foto = documents().get(2);
		assertEquals("foto_003", foto.Name);
		assertEquals(foto.id, ABCDocListActivity.getSelectedDocument().id);
		assertEquals("image", foto.FileType);
		assertEquals("/sdcard/Pictures/chart.png", foto.ImageLink);

		// Entry 2 starts a chooser whose inner camera Intent carries an EXTRA_OUTPUT file Uri. The
		// new document must keep that path even though the screen is recreated before the answer
		// comes.
		choose(2);
		ShadowActivity.IntentForResult camera = started();
		Uri output = ((Intent) camera.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// the screen is made again while the camera is open, as on a rotation
		controller.recreate();
		docs = controller.get();
		// Answered with no data, as a camera writing to EXTRA_OUTPUT does. The recreated screen
		// therefore has to recover the output path without any data in the result.
		answer(camera, null);
		DOCUMENT photo = ABCDocListActivity.getSelectedDocument();
		assertEquals("camera_004", photo.Name);
		assertEquals(output.getPath(), photo.FileLink);

		// Entry 3 makes an ALBUM document, selects it and shows it in the list.
		choose(3);
		assertEquals("ALBUM", ABCDocListActivity.getSelectedDocument().Name);
		assertTrue(titles(page(0)).contains("ALBUM"));

		// Entry 5 asks first, then deletes every document of the section, leaving only the header
		// row.
		choose(5);
		confirm(true);
		assertEquals(0, documents().size());
		assertEquals(Arrays.asList("2.Education"), titles(page(0)));
	}

	@Test
	public void withoutASectionTheListRefusesDocumentCommands() {
		// Selected is not a real section, so the list commands show a toast and start nothing.
		openDocuments("1.MONITOR", "Selected");
		choose(1);
		assertEquals("SelectMode Limitations!", ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}

	@Test
	public void aDocumentOpensInTheAlbumWhoseFormSavesIt() {
		openDocuments("1.MONITOR", "1.Market Statistics");
		// Clicking a document switches the pager to the album, which lists its rows including the
		// built-in search link. The click also fills the form with the document's fields.
		click(page(0), "2.User Extension");
		assertEquals(1, currentPage());
		assertEquals(Arrays.asList("web/*", "0.search and create link"), titles(page(1)));
		assertEquals("2.User Extension", ((EditText) docs.findViewById(R.id.edDocName)).getText().toString());

		((EditText) docs.findViewById(R.id.edDocName)).setText("My extension");
		((EditText) docs.findViewById(R.id.edDocDescr)).setText("Own links");
		((EditText) docs.findViewById(R.id.edDateCreate)).setText("05.03.2024");
		((CheckBox) docs.findViewById(R.id.edDocActual)).setChecked(true);
		// The select-flag image sets SelectOn. After the save, the document reads back with
		// IsActual and SelectOn both 1.
		docs.findViewById(R.id.imgSelectFlag).performClick();
		docs.findViewById(R.id.btnDocSave).performClick();
		DOCUMENT saved = DOCUMENT.select(ABCDocListActivity.getSelectedDocument().id);
		assertEquals("My extension", saved.Name);
		assertEquals("Own links", saved.Description);
		assertEquals("05.03.2024", saved.getDateAsString(saved.dateCreated));
		assertEquals(1, saved.IsActual);
		assertEquals(1, saved.SelectOn);

		// Back on the album returns to the list page. Back on the list then finishes the screen.
		docs.onBackPressed();
		assertEquals(0, currentPage());
		docs.onBackPressed();
		assertTrue(docs.isFinishing());
	}

	@Test
	public void theAlbumMenuAddsALinkOfEachKindAndDeletesTheDocument() {
		openDocuments("1.MONITOR", "1.Market Statistics");
		click(page(0), "2.User Extension");
		long docId = ABCDocListActivity.getSelectedDocument().id;
		// The expected FileType for menu entries 1 to 7, looked up as kinds[entry - 1].
		String[] kinds = {"image", "image", "audio", "web", "video", "text", "file"};
		for (int item = 1; item <= 7; item++) {
			choose(item);
			ShadowActivity.IntentForResult request = started();
			// Entry 4 opens the web link editor with a new link marked !NEWLINK. Selecting a
			// loaded page there adds the link to the album without any result Intent, so the loop
			// skips the answer step.
			if (item == 4) {
				assertEquals(LinkWebEditActivity.class.getName(), request.intent.getComponent().getClassName());
				assertEquals("!NEWLINK", LinkWebEditActivity.getWorkLink().Description);
				ActivityController<LinkWebEditActivity> picker = Robolectric.buildActivity(LinkWebEditActivity.class, request.intent).setup();
				LinkViewerTest.pageLoads(picker.get(), "http://www.forexfactory.com/calendar", "Forex Factory");
				picker.get().findViewById(R.id.btnWebSelect).performClick();
				picker.pause().stop().destroy();
				assertTrue(titles(page(1)).contains("Forex Factory"));
				continue;
			}
			// Entry 7 is the file picker, whose inner Intent accepts any type.
			if (item == 7) assertEquals("*/*", ((Intent) request.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
			// Entry 2 is the camera and is answered with no data. The others return a picked file,
			// and entry 7 returns one ending in .pdf.
			Intent result = item == 2 ? null : picked("/sdcard/Download/pick" + item + (item == 7 ? ".pdf" : ""));
			answer(request, result);
			DOCLINK added = ABCDocListActivity.getSelectedLink();
			assertEquals(kinds[item - 1], added.FileType);
			// The stored UriLink is the camera's EXTRA_OUTPUT for entry 2 and the picked content
			// Uri for every other entry.
			assertEquals(item == 2 ? ((Intent) request.intent.getParcelableExtra(Intent.EXTRA_INTENT))
					.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString() : result.getData().toString(),
					DOCLINK.select(added.id).UriLink);
		}
		// Seven added links plus the built-in search link make eight.
		assertEquals(8, DOCLINK.selectAll(docId).size());
		// The file link is titled with the picked file's name.
		assertTrue(titles(page(1)).contains("pick7.pdf"));

		// Album entry 8, once confirmed, deletes the whole document with its links. Only the
		// header and the other document remain in the list.
		choose(8);
		confirm(true);
		assertNull(DOCUMENT.select(docId));
		assertEquals(Arrays.asList("1.Market Statistics", "1.Market Statistics"), titles(page(0)));
	}

	@Test
	public void eachConfirmDialogRunsItsOwnDelete() {
		openDocuments("1.MONITOR", "1.Market Statistics");
		click(page(0), "2.User Extension");
		// Entry 8 on the album asks to delete this document, and answering no keeps it.
		choose(8);
		confirm(false);
		docs.onBackPressed();
		// Back on the list, entry 5 asks to delete all documents, and no keeps them too. The yes
		// that follows must delete only the document its own dialog asked about, with no earlier
		// cancelled action running.
		choose(5);
		confirm(false);
		click(page(0), "2.User Extension");
		choose(8);
		confirm(true);
		List<String> left = new ArrayList<String>();
		for (DOCUMENT doc : documents()) left.add(doc.Name);
		assertEquals(Arrays.asList("1.Market Statistics"), left);

		// with no document selected any more, the album's delete-document deletes nothing
		((ViewPager) docs.findViewById("VP".hashCode())).setCurrentItem(1);
		choose(8);
		confirm(true);
		assertEquals(1, documents().size());
	}

	@Test
	public void albumLinksPlayOpenAndEdit() {
		openDocuments("1.MONITOR", "1.Market Statistics");
		click(page(0), "2.User Extension");
		long docId = ABCDocListActivity.getSelectedDocument().id;
		DOCLINK.addLinkNoSuffix(docId, "Sound", "", "audio", "/sdcard/Music/a.mp3", "", 0f, 0);
		DOCLINK.addLinkNoSuffix(docId, "Clip", "", "video", "/sdcard/Movies/b.mp4", "", 0f, 0);
		DOCLINK.addLinkNoSuffix(docId, "Report", "", "file", "/sdcard/Download/c.pdf", "", 0f, 0);
		// Clicking the document again rebuilds the album, so the three links just added to the
		// database appear.
		click(page(0), "2.User Extension");
		// Gives the audio file a 60 second length so the shadow media player can start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/a.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));

		DocAlbomFragment album = (DocAlbomFragment) page(1);
		// The first click on an audio link starts playback, and a second click on it stops
		// playback.
		click(album, "Sound");
		assertTrue(album.theMediaPlayer.isPlaying());
		click(album, "Sound");
		assertFalse(album.theMediaPlayer.isPlaying());

		click(album, "Clip");
		ViewerTest.assertView(shadowOf(docs).getNextStartedActivity(), "file:///sdcard/Movies/b.mp4", "video/*");
		click(album, "Report");
		ViewerTest.assertView(shadowOf(docs).getNextStartedActivity(), "file:///sdcard/Download/c.pdf", "application/pdf");
		// The search link opens the web editor with itself as the work link.
		click(album, "0.search and create link");
		assertEquals(LinkWebEditActivity.class.getName(), shadowOf(docs).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0.search and create link", LinkWebEditActivity.getWorkLink().Name);

		longClick(album, "Clip");
		ShadowActivity.IntentForResult edit = started();
		assertEquals("DOCLINK", edit.intent.getStringExtra("OBJECT_CLASS"));
		// Only the low 16 bits are compared, because the support library uses the upper bits of a
		// request made from a fragment. 24 is the link edit request.
		assertEquals(24, edit.requestCode & 0xffff);
	}

	@Test
	public void afterExitAndANewStartTheScreenStaysWhenAnotherAppReturns() {
		// After the viewer is left through a confirmed exit and the app starts again, the
		// documents screen must survive a stop and restart, as when another app hands control
		// back.
		ABCCollectionViewer viewer = openViewer();
		viewer.onBackPressed();
		confirm(true);

		openDocuments("1.MONITOR", "1.Market Statistics");
		controller.pause().stop().restart().start().resume();
		assertFalse(docs.isFinishing());
	}
}
