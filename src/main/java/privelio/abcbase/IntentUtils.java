/*
 * Builds ACTION_VIEW Intents for a local path, with the type taken from ABCActivityConfig, and
 * shows a one-button alert. Every opener funnels into openFile. openFileDocViewer first gets the
 * extension through getFileExt, then picks the type with getDocMime.
 */
package privelio.abcbase;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import privelio.tradingworldinfo.ABCActivityConfig;
import privelio.tradingworldinfo.R;

/**
 * Intents that hand a local file to the app that views its type.
 */
public class IntentUtils {

	static Intent openFile(String path, String mime) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), mime);
		return intent;
	}

	public static Intent openAudio(String path) {
		return openFile(path, ABCActivityConfig.MIME_AUDIO);
	}

	public static Intent openVideo(String path) {
		return openFile(path, ABCActivityConfig.MIME_VIDEO);
	}

	/**
	 * .pdf, .doc and .djvu files go to a viewer of their type, anything else as a plain file.
	 */
	public static Intent openFileDocViewer(String path) {
		String fext = getFileExt(path);
		// These checks use contains, not equals, so an extension that holds one of the strings
		// also counts: .docx passes here and getDocMime gives it MIME_WORD.
		if (fext.contains(".pdf") || fext.contains(".doc") || fext.contains(".djvu"))
			return openFile(path, getDocMime(fext));
		return openFile(path, ABCActivityConfig.MIME_FILE);
	}

	/** The type of a .doc or .djvu file, else of a .pdf file. */
	public static String getDocMime(String fext) {
		// The tests run in this order, so a value holding .doc is given the Word type before .djvu
		// is checked. A value matching neither falls through to the PDF type.
		if (fext.contains(".doc")) return ABCActivityConfig.MIME_WORD;
		if (fext.contains(".djvu")) return ABCActivityConfig.MIME_DJVU;
		return ABCActivityConfig.MIME_PDF;
	}

	public static void messageBox(Context context, String title, String message) {
		new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(R.string.ok, null)
			.show();
	}

	public static String getFileExt(String fpath) {
		return ABCActivityConfig.getFileExt(fpath);
	}

	/**
	 * The part after the last "/", or the whole path when it has none.
	 */
	public static String getFileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
