/*
 * Tests the home-screen widget from placement to removal. The provider starts WidgetService, which
 * draws the widget's title and link cells. The configure button opens WidgetConfigActivity, whose
 * chosen document is stored as a WIDGET row and drawn into the cells. The HomeScreen shadow stands
 * in for the launcher and holds one view per widget id, which tests read and click. Each test
 * first runs the app's start so the data set exists, and sets the config screen's static work
 * document back to -1.
 */
package privelio.tradingworldinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import privelio.abcbase.ABCResourceController;
import privelio.dbintegra.DOCLINK;
import privelio.dbintegra.WIDGET;

@Config(shadows = WidgetTest.HomeScreen.class)
public class WidgetTest extends AppTest {

	/**
	 * The launcher's side of AppWidgetManager: a full update draws the widget anew from its
	 * RemoteViews, a partial update changes the views it names and keeps the rest.
	 */
	@Implements(AppWidgetManager.class)
	public static class HomeScreen extends ShadowAppWidgetManager {
		@Implementation
		protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
			// RemoteViews.reapply changes only the views its actions name on the existing view, so
			// a partial update keeps the rest of the widget as drawn.
			views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
		}
	}

	android.app.Application app;
	ShadowAppWidgetManager home;

	@Before
	public void firstStart() {
		startApp();
		app = RuntimeEnvironment.getApplication();
		home = shadowOf(AppWidgetManager.getInstance(app));
		// Full updates rebuild the view from scratch, so nothing from an earlier draw survives
		// them.
		home.setAlwaysRecreateViewsDuringUpdate(true);
		WidgetConfigActivity.setWorkDocument(-1);
	}

	/** Places a widget: the provider's onUpdate starts WidgetService, which draws it. */
	int placeWidget() {
		// Creating the widget runs the provider's onUpdate, which starts the service; the widget
		// shows nothing until that service runs.
		int id = home.createWidget(ABCWidgetProvider.class, R.layout.widget_layout);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(WidgetService.class.getName(), service.getComponent().getClassName());
		// The service is built from the captured intent; startCommand passes flags 0 and start id
		// 1.
		Robolectric.buildService(WidgetService.class, service).create().startCommand(0, 1);
		idle();
		return id;
	}

	String text(int widget, int view) {
		return ((TextView) home.getViewFor(widget).findViewById(view)).getText().toString();
	}

	void tap(int widget, int view) {
		home.getViewFor(widget).findViewById(view).performClick();
		idle();
	}

	@Test
	public void aNewWidgetAsksForItsLinksAndOpensItsConfiguration() {
		int id = placeWidget();
		// Before any configuration, the title shows the no-data text behind a << prefix.
		assertEquals("<< " + app.getString(R.string.widget_linkset_nodbdata), text(id, R.id.WidgetTitle));
		tap(id, R.id.widgetIconUpdate);
		Intent configure = shadowOf(app).getNextStartedActivity();
		assertEquals(WidgetConfigActivity.class.getName(), configure.getComponent().getClassName());
		// The configure intent carries the widget id as the first entry of EXTRA_APPWIDGET_IDS.
		assertEquals(id, configure.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)[0]);
	}

	/**
	 * Kept so configure can take the screen through pause, stop and destroy after OK; each
	 * openConfig call replaces it.
	 */
	ActivityController<WidgetConfigActivity> configScreen;

	/** The widget's configure button, then the configuration screen it opens. */
	WidgetConfigActivity openConfig(int widget) {
		tap(widget, R.id.widgetIconUpdate);
		// The configure tap starts the screen through the application, so its intent is taken from
		// the application's shadow rather than from an activity's.
		configScreen = Robolectric.buildActivity(WidgetConfigActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		idle();
		return configScreen.get();
	}

	static WidgetDocFragment documents() {
		return (WidgetDocFragment) WidgetConfigActivity.theConfig.mLeft;
	}

	static WidgetLinkFragment links() {
		return (WidgetLinkFragment) WidgetConfigActivity.theConfig.mContent;
	}

	void configure(int widget, String document) {
		WidgetConfigActivity config = openConfig(widget);
		click(documents(), document);
		config.findViewById(R.id.btnCmdOk).performClick();
		idle();
		assertTrue(config.isFinishing());
		// The screen is torn down before the next openConfig, so each configuration begins from a
		// fresh screen with its own static fragments.
		configScreen.pause().stop().destroy();
	}

	int icon(int widget, int view) {
		// The shadow reports the resource id the cell's drawable was made from, so icons are
		// compared as resource ids.
		return shadowOf(((ImageView) home.getViewFor(widget).findViewById(view)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theChosenDocumentIsStoredAndItsLinksFillTheCells() {
		int id = placeWidget();
		WidgetConfigActivity config = openConfig(id);
		assertEquals(Arrays.asList("Widgets 3x4", "Forex-1", "Personal", "Trading-1"), titles(documents()));
		click(documents(), "Forex-1");
		assertEquals(Arrays.asList("web/*", "1)MT5.com"), titles(links()).subList(0, 2));
		click(links(), "web/*");

		longClick(links(), "1)MT5.com");
		Intent edit = shadowOf(config).getNextStartedActivity();
		assertEquals("DOCLINK", edit.getStringExtra("OBJECT_CLASS"));
		assertEquals("1)MT5.com", edit.getStringExtra("Name"));
		DocCommandActivity editor = Robolectric.buildActivity(DocCommandActivity.class, edit).setup().get();
		LinkViewerTest.type(editor, R.id.edCmdName, "1)MT5 Forex");
		editor.findViewById(R.id.btnCmdOk).performClick();
		// After the result comes back, the config screen lists the renamed link at position 1.
		shadowOf(config).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		assertEquals("1)MT5 Forex", titles(links()).get(1));

		config.findViewById(R.id.btnCmdOk).performClick();
		idle();
		// OK stores the choice in the WIDGET row keyed by the widget id and redraws the widget.
		WIDGET stored = WIDGET.selectByWidgetID(id);
		assertEquals("Forex-1", stored.Name);
		assertEquals("Forex-1", text(id, R.id.WidgetTitle));
		assertEquals("1)MT5 Forex", text(id, R.id.cellTitul1));
		assertEquals(ABCResourceController.getResId(30), icon(id, R.id.cellImage1));
		// Cell 9 shows the link-making entry, and cell 10, beyond this document's links, shows the
		// no-info text.
		assertEquals("9)...create link", text(id, R.id.cellTitul9));
		assertEquals(app.getString(R.string.widget_linkset_noinfo), text(id, R.id.cellTitul10));

		WidgetConfigActivity cancelled = openConfig(id);
		click(documents(), "Trading-1");
		cancelled.findViewById(R.id.btnCmdCancel).performClick();
		idle();
		assertTrue(cancelled.isFinishing());
		assertEquals("Forex-1", text(id, R.id.WidgetTitle));
		// Cancel after picking another document leaves both the stored document and the drawn
		// title unchanged.
		assertEquals(stored.docID, WIDGET.selectByWidgetID(id).docID);
	}

	@Test
	public void aWebCellOpensTheViewerAndMediaCellsTheirApps() {
		int id = placeWidget();
		WidgetConfigActivity config = openConfig(id);
		click(documents(), "Personal");
		long personal = WidgetConfigActivity.getWorkDocument().id;
		DOCLINK.addLinkNoSuffix(personal, "Sound", "", "audio", "/sdcard/Music/a.mp3", "", 0f, 0);
		DOCLINK.addLinkNoSuffix(personal, "Report", "", "file", "/sdcard/Download/c.pdf", "", 0f, 0);
		DOCLINK.addLinkNoSuffix(personal, "Clip", "", "video", "/sdcard/Movies/b.mp4", "", 0f, 0);
		DOCLINK.addLinkNoSuffix(personal, "Letter", "", "file", "/sdcard/Download/d.doc", "", 0f, 0);
		// updateContent(1) reloads the list, so the four links added after the document was chosen
		// are part of what OK stores.
		config.updateContent(1);
		config.findViewById(R.id.btnCmdOk).performClick();
		idle();

		tap(id, R.id.cellImage1);
		ViewerTest.assertView(shadowOf(app).getNextStartedActivity(), "file:///sdcard/Music/a.mp3", "audio");
		tap(id, R.id.cellImage2);
		ViewerTest.assertView(shadowOf(app).getNextStartedActivity(), "file:///sdcard/Download/d.doc", "application/msword");
		tap(id, R.id.cellImage3);
		ViewerTest.assertView(shadowOf(app).getNextStartedActivity(), "file:///sdcard/Download/c.pdf", "application/pdf");
		tap(id, R.id.cellImage4);
		ViewerTest.assertView(shadowOf(app).getNextStartedActivity(), "file:///sdcard/Movies/b.mp4", "video");

		tap(id, R.id.cellImage5);
		ActivityController<WidgetViewerActivity> viewer = Robolectric.buildActivity(WidgetViewerActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		WidgetViewerActivity page = viewer.get();
		assertEquals("http://www.google.com/", LinkViewerTest.loaded(page));
		LinkViewerTest.type(page, R.id.edWebAddress, "www.forexfactory.com");
		page.findViewById(R.id.btnWebRefresh).performClick();
		LinkViewerTest.pageLoads(page, "http://www.forexfactory.com/", "Forex Factory");
		shadowOf(LinkViewerTest.browser(page)).setCanGoBack(true);
		page.findViewById(R.id.btnWebBack).performClick();
		assertEquals(1, shadowOf(LinkViewerTest.browser(page)).getGoBackInvocations());
		// The Next button has a click listener but is disabled.
		assertNotNull(shadowOf((View) page.findViewById(R.id.btnWebNext)).getOnClickListener());
		assertFalse(page.findViewById(R.id.btnWebNext).isEnabled());
		page.findViewById(R.id.btnWebSelect).performClick();
		// Select only shows a toast; the stored address is checked after the screen is destroyed.
		assertEquals(app.getString(R.string.widget_tempor_update), ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.btnWebCancel).performClick();
		assertTrue(page.isFinishing());
		viewer.destroy();
		idle();
		// Cell 5 is entry 4 of the widget's list, counted from 0. After destroy and idle it holds
		// the last page reported, not the start page.
		assertEquals("http://www.forexfactory.com/", ABCWidgetProvider.getWidgetConfig().FindByID(id).get(4).Url);

		// the page runs again after a pause, a failing address no app views only shows the error,
		// and Back with no page behind leaves
		tap(id, R.id.cellImage5);
		viewer = Robolectric.buildActivity(WidgetViewerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		page = viewer.get();
		viewer.pause().resume();
		assertTrue(shadowOf(LinkViewerTest.browser(page)).wasOnResumeCalled());
		// With activity checking on, a start that no activity resolves throws, so the failing
		// address leaves only the error dialog.
		shadowOf(app).checkActivities(true);
		shadowOf(LinkViewerTest.browser(page)).getWebViewClient().onReceivedError(LinkViewerTest.browser(page), -10, "unsupported scheme", "market://details");
		assertEquals("unsupported scheme", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		shadowOf(app).checkActivities(false);
		page.onBackPressed();
		assertTrue(page.isFinishing());

		tap(id, R.id.widgetAbcGo);
		// The widget's app button goes to the app's start screen.
		assertEquals(InitialActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void widgetsAreDrawnAgainAfterARestartAndARemovedOneTakesOnlyItsOwnRow() {
		int first = placeWidget();
		int second = placeWidget();
		// Configured in reverse of placement order, so each widget's row must be found by its id,
		// not by its position.
		configure(second, "Trading-1");
		configure(first, "Forex-1");

		// Dropping the provider's cached configuration makes the update rebuild it from the stored
		// WIDGET rows, as after a restart.
		ABCWidgetProvider._WidgConfig = null;
		ABCWidgetProvider.ABCUpdateAllWidget();
		assertEquals("Forex-1", text(first, R.id.WidgetTitle));
		assertEquals("Trading-1", text(second, R.id.WidgetTitle));
		assertEquals("1)WSJ Data", text(second, R.id.cellTitul1));

		openConfig(first);
		configScreen.pause().stop().destroy();
		Intent removed = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED);
		removed.setClass(app, ABCWidgetProvider.class);
		removed.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, first);
		// An explicit deleted broadcast to the provider with one widget id removes that widget's
		// row and cached entry and keeps the other widget's.
		app.sendBroadcast(removed);
		idle();
		assertNull(WIDGET.selectByWidgetID(first));
		assertNull(ABCWidgetProvider.getWidgetConfig().FindByID(first));
		assertNotNull(WIDGET.selectByWidgetID(second));
		assertNotNull(ABCWidgetProvider.getWidgetConfig().FindByID(second));
	}
}
