/*
 * Tests the item editor DocCommandActivity on the bundled data. loadTheData starts the app and
 * takes the first group, section, document and link of the TRADING collection. editor opens the
 * screen as the lists do: it stores the item, then builds the activity from an Intent with the
 * class, operation code, name and master id. fill, ok and delete then act on the form and check
 * how the screen closed. Operation 5 creates and 6 edits. The icon menu's positions 1, 2 and 3
 * take a camera picture, a gallery picture or the default icon.
 */
package privelio.tradingworldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import privelio.dbintegra.COLLECTION;
import privelio.dbintegra.DBTable;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.DOCUMENT;
import privelio.dbintegra.SECTGROUP;
import privelio.dbintegra.SECTION;

public class EditorTest extends AppTest {

	/**
	 * Set for every test by loadTheData. Tests change or delete these rows, and the next test
	 * starts again on a fresh database.
	 */
	COLLECTION trading;
	SECTGROUP group;
	SECTION section;
	DOCUMENT document;
	DOCLINK link;

	@Before
	public void loadTheData() {
		// Running the start-up creates the database with its bundled collection, so the selects
		// below find rows.
		startApp();
		trading = COLLECTION.selectByABCID("TRADING");
		group = SECTGROUP.selectAll(trading.id).get(0);
		section = SECTION.selectAll(group.id).get(0);
		document = DOCUMENT.selectAll(0, section.id).get(0);
		link = DOCLINK.selectAll(document.id).get(0);
	}

	/** Opens the editor the way the lists do: the item first, then the Intent. */
	static DocCommandActivity editor(String objectClass, int operation, DBTable item, String name, long masterId) {
		// Must be set before the build, because setup runs the activity's creation at once.
		DocCommandActivity.setDbItem(item);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocCommandActivity.class);
		intent.putExtra("OBJECT_CLASS", objectClass);
		intent.putExtra("REQUESTED_OPERATION_CODE", operation);
		intent.putExtra("Title", "title");
		intent.putExtra("Name", name);
		intent.putExtra("Description", "");
		// MasterId is the group's id for a section. The tests pass -10 for documents and links and
		// 0 for groups and collections.
		intent.putExtra("MasterId", masterId);
		return Robolectric.buildActivity(DocCommandActivity.class, intent).setup().get();
	}

	static void fill(Activity editor, String name, String description) {
		((EditText) editor.findViewById(R.id.edCmdName)).setText(name);
		((EditText) editor.findViewById(R.id.edCmdDescr)).setText(description);
	}

	static void ok(Activity editor) {
		editor.findViewById(R.id.btnCmdOk).performClick();
		// OK must close the screen with RESULT_OK. The tests then read the row back to see that it
		// was written.
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		assertTrue(editor.isFinishing());
	}

	/** Confirms the delete dialog; true when the editor closed with RESULT_OK. */
	static boolean delete(Activity editor) {
		editor.findViewById(R.id.btnCmdDelete).performClick();
		// Idling lets the delete finish. A section or group that still holds items makes this
		// false, so the screen stays open or does not report RESULT_OK.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return editor.isFinishing() && shadowOf(editor).getResultCode() == Activity.RESULT_OK;
	}

	@Test
	public void aSectionIsCreatedInItsGroup() {
		DocCommandActivity editor = editor("SECTION", 5, null, "Enter a name", group.id);
		fill(editor, "5.Crypto", "Coins");
		ok(editor);
		// The group starts with four sections, so the created one is at index 4.
		SECTION created = SECTION.selectAll(group.id).get(4);
		assertEquals("5.Crypto", created.Section);
		assertEquals("Coins", created.Description);
	}

	@Test
	public void namesAndDescriptionsAreEditedAndCancelLeavesThem() {
		// Operation 6 edits the item. Each class writes its own name and description fields, and
		// documents and links also save their star rating.
		DocCommandActivity editor = editor("COLLECTION", 6, trading, trading.title, 0);
		fill(editor, "Trading", "All markets");
		ok(editor);
		assertEquals("All markets", COLLECTION.selectByABCID("TRADING").Description);

		editor = editor("SECTGROUP", 6, group, group.title, 0);
		fill(editor, "1.MONITOR+", "Stock news");
		ok(editor);
		assertEquals("1.MONITOR+", SECTGROUP.select(group.id).Group);

		editor = editor("SECTION", 6, section, section.title, group.id);
		fill(editor, "1.Statistics", "Pulse");
		ok(editor);
		assertEquals("Pulse", SECTION.select(section.id).Description);

		// The rating bar's value is saved as the document's StarLevel.
		editor = editor("DOCUMENT", 6, document, document.title, -10);
		fill(editor, "Statistics", "Indicators");
		((RatingBar) editor.findViewById(R.id.edDocStar)).setRating(3);
		ok(editor);
		DOCUMENT doc = DOCUMENT.select(document.id);
		assertEquals("Statistics", doc.Name);
		assertEquals(3f, doc.StarLevel, 0f);

		editor = editor("DOCLINK", 6, link, link.title, -10);
		fill(editor, "WSJ", "Data center");
		((RatingBar) editor.findViewById(R.id.edDocStar)).setRating(5);
		ok(editor);
		DOCLINK saved = DOCLINK.select(link.id);
		assertEquals("Data center", saved.Description);
		assertEquals(5f, saved.StarLevel, 0f);

		// Cancel closes with RESULT_CANCELED and writes nothing, so the name stays as the previous
		// save left it.
		editor = editor("DOCLINK", 6, saved, saved.title, -10);
		fill(editor, "dropped", "dropped");
		editor.findViewById(R.id.btnCmdCancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
		assertEquals("WSJ", DOCLINK.select(link.id).Name);
	}

	@Test
	public void linksDocumentsAndEmptySectionsAndGroupsAreDeleted() {
		assertTrue(delete(editor("DOCLINK", 6, link, link.title, -10)));
		assertNull(DOCLINK.select(link.id));

		// Deleting a document also removes all of its links.
		assertTrue(delete(editor("DOCUMENT", 6, document, document.title, -10)));
		assertNull(DOCUMENT.select(document.id));
		assertEquals(0, DOCLINK.selectAll(document.id).size());

		// Only sections and groups with nothing in them may be deleted, so empty ones are made for
		// the test.
		SECTION empty = SECTION.addSection(group.id, "Empty", "");
		assertTrue(delete(editor("SECTION", 6, empty, empty.title, group.id)));
		assertNull(SECTION.select(empty.id));

		SECTGROUP emptyGroup = SECTGROUP.addGroup("Empty", "", trading.id);
		assertTrue(delete(editor("SECTGROUP", 6, emptyGroup, emptyGroup.title, 0)));
		assertNull(SECTGROUP.select(emptyGroup.id));
	}

	@Test
	public void sectionsAndGroupsThatHoldItemsAreNotDeleted() {
		// The first section holds documents, so the delete is refused with a delete_restrict toast
		// and the row stays.
		DocCommandActivity editor = editor("SECTION", 6, section, section.title, group.id);
		assertTrue(!delete(editor));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(editor.getString(R.string.delete_restrict)));
		assertNotNull(SECTION.select(section.id));

		// The group holds sections, so it is kept as well.
		editor = editor("SECTGROUP", 6, group, group.title, 0);
		assertTrue(!delete(editor));
		assertNotNull(SECTGROUP.select(group.id));
	}

	static void writePicture(File file) throws Exception {
		// Creates the folders first so the stream can open. The 20 by 20 PNG is a picture that
		// BitmapFactory can decode.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void theIconListTakesACameraOrGalleryPictureOrTheDefault() throws Exception {
		DocCommandActivity editor = editor("SECTION", 6, section, section.title, group.id);
		// Position 1 starts a chooser whose inner camera Intent names an EXTRA_OUTPUT file. A real
		// picture is written there before the answer, so that Photo gets filled.
		editor.onNavigationItemSelected(1, 1);
		ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
		Intent capture = camera.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePicture(new File(output.getPath()));
		shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertNotNull(SECTION.select(section.id).Photo);
		// a picture that cannot be read leaves the stored one; as on a device, a missing file
		// decodes to nothing
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		editor.onNavigationItemSelected(2, 2);
		ShadowActivity.IntentForResult unreadable = shadowOf(editor).getNextStartedActivityForResult();
		shadowOf(editor).receiveResult(unreadable.intent, Activity.RESULT_OK, picked("/sdcard/Pictures/missing.png"));
		assertNotNull(SECTION.select(section.id).Photo);

		editor = editor("DOCLINK", 6, link, link.title, -10);
		// For a link, a gallery pick is kept as the picked path in ImageLink, written when OK is
		// pressed.
		editor.onNavigationItemSelected(2, 2);
		ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
		shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, picked("/sdcard/Pictures/chart.png"));
		ok(editor);
		assertEquals("/sdcard/Pictures/chart.png", DOCLINK.select(link.id).ImageLink);

		editor = editor("DOCLINK", 6, DOCLINK.select(link.id), link.title, -10);
		// Position 3, the default icon, clears ImageLink to an empty string.
		editor.onNavigationItemSelected(3, 3);
		ok(editor);
		assertEquals("", DOCLINK.select(link.id).ImageLink);
	}

	/** The workspace's "new group" entry, the create screen it opens and a gallery pick on it. */
	static DocCommandActivity newGroupWithAPicture() throws Exception {
		// The picture is written under the app's files directory before it is picked.
		String path = RuntimeEnvironment.getApplication().getFilesDir() + "/group.png";
		TRDMainActivity workspace = WorkspaceTest.openWorkspace();
		// Workspace menu entry 1 starts the create screen for a new group.
		workspace.getActionBar().setSelectedNavigationItem(1);
		idle();
		DocCommandActivity editor = Robolectric.buildActivity(DocCommandActivity.class,
				shadowOf(workspace).getNextStartedActivityForResult().intent).setup().get();
		writePicture(new File(path));
		editor.onNavigationItemSelected(2, 2);
		ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
		// The pick is answered before any name is typed, so the screen must hold the picture until
		// OK creates the group.
		shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, picked(path));
		return editor;
	}

	SECTGROUP group(String name) {
		// Returns the collection's group with exactly this name, or null if there is none.
		for (SECTGROUP each : SECTGROUP.selectAll(trading.id)) if (each.Group.equals(name)) return each;
		return null;
	}

	@Test
	public void aNewGroupStoresThePictureChosenOnTheCreateScreen() throws Exception {
		DocCommandActivity editor = newGroupWithAPicture();
		fill(editor, "4.COMMODITIES", "");
		ok(editor);
		assertNotNull(group("4.COMMODITIES").Photo);
	}

	@Test
	public void theDefaultIconOnTheCreateScreenForgetsThePicture() throws Exception {
		DocCommandActivity editor = newGroupWithAPicture();
		// Choosing the default icon after a picture drops the picture and must leave the create
		// screen open.
		editor.onNavigationItemSelected(3, 3);
		assertTrue(!editor.isFinishing());
		fill(editor, "4.COMMODITIES", "");
		ok(editor);
		assertNull(group("4.COMMODITIES").Photo);
	}

	@Test
	public void aCameraPictureBecomesTheEditedDocumentsPicture() {
		// Reuses DocumentsTest's helpers on a new instance to reach a document's editor through
		// its long click.
		DocumentsTest screen = new DocumentsTest();
		screen.openDocuments("1.MONITOR", "1.Market Statistics");
		longClick(screen.page(0), "2.User Extension");
		ActivityController<DocCommandActivity> controller = Robolectric.buildActivity(DocCommandActivity.class,
				shadowOf(screen.docs).getNextStartedActivityForResult().intent).setup();
		controller.get().onNavigationItemSelected(1, 1);
		ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
		Uri output = ((Intent) camera.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// the editor is made again while the camera is open, as on a rotation
		controller.recreate();
		DocCommandActivity editor = controller.get();
		// the platform camera answers an EXTRA_OUTPUT request with no Intent
		shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ok(editor);
		// The camera's output path survives the recreation and is saved as the selected document's
		// ImageLink.
		assertEquals(output.getPath(), DOCUMENT.select(ABCDocListActivity.getSelectedDocument().id).ImageLink);
	}

	@Test
	public void theIconButtonTakesAGalleryPicture() {
		DocCommandActivity editor = editor("DOCUMENT", 6, document, document.title, -10);
		// The icon button starts the gallery pick directly, with request code 110.
		editor.findViewById(R.id.btnCmdIcon).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(110, gallery.requestCode);
		shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, picked("/sdcard/Pictures/doc.png"));
		ok(editor);
		assertEquals("/sdcard/Pictures/doc.png", DOCUMENT.select(document.id).ImageLink);
	}
}
