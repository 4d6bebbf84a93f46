/*
 * Loads the static ImageFileLink into a WebView when the screen is created. Because the field is
 * static, the screen shows the last address any caller set, and the About page until one is set.
 */
package privelio.tradingworldinfo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one page or picture, the About page or a chart, whose address the caller puts in
 * ImageFileLink before starting it.
 */
public class DocImageActivity extends Activity {

	public static String ImageFileLink = "file:///android_asset/Content/About01.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.docimage);
		setTitle(R.string.title_activity_doc_image);

		WebView imageView = (WebView) findViewById(R.id.veiwImageLink);
		imageView.loadUrl(ImageFileLink);
	}
}
