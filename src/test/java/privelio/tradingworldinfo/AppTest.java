package privelio.tradingworldinfo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import privelio.dbintegra.DbTestReset;

/**
 * Base of the screen tests: every test starts the app as the launcher does, on a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void resetApp() {
		// the start-up task runs at once, its result comes through the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		DbTestReset.reset();
		ABCTradingWorldInfo._Collection = null;
		ABCTradingWorldInfo._SelectedGroup = null;
		ABCWidgetProvider._WidgConfig = null;
		ABCCollectionViewer._SelectedGroup = null;
		ABCCollectionViewer._SelectedSection = null;
		ViewerDocFragment.theStarLevel = 0;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs InitialActivity to its end and returns the Intent it starts the viewer with. */
	static Intent startApp() {
		InitialActivity start = Robolectric.buildActivity(InitialActivity.class).setup().get();
		idle();
		return shadowOf(start).getNextStartedActivity();
	}

	static ABCCollectionViewer openViewer() {
		ABCCollectionViewer viewer = Robolectric.buildActivity(ABCCollectionViewer.class, startApp()).setup().get();
		idle();
		return viewer;
	}
}
