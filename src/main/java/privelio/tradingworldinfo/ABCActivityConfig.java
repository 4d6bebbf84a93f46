/*
 * Holds the app-wide settings and helpers shared by the screens. It keeps static request and
 * result codes, MIME wildcards, ad settings and the public picture folder path, and per-instance
 * fragment and activity slots that ABCCollectionViewer fills and clears. Photo handling runs in a
 * fixed order: ControlApplicationExternalDir sets mCurrentPicturePath, createImageFile names a
 * file inside it, and ShrinkBitmap with the two converters moves pictures between files, bitmaps
 * and PNG byte arrays. Most helpers are static and reach the Android context through
 * ABCTradingWorldInfo.getInstance().
 */
package privelio.tradingworldinfo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import privelio.abcbase.ABCResourceController;

public class ABCActivityConfig   {

	public static ABCResourceController ABCResource = new ABCResourceController();
	
	public static long UserOwnerID = 1;
    public static long ADMOD_PageModule = 7;
    public static long ADMOD_PageModuleSlow = 20;
    public static long  ADMOD_TimeLastShow = 0;   // время последнего показа
    public static double ADMOD_DeltaTimeShow = 10;
    public static String AUTO_AdPage1 = "ca-app-pub-0000000000000000/0000000000";
    public static String AUTO_AdBanner1 = "ca-app-pub-0000000000000000/1111111111";

    public static int EXTERNAL_REFRRESH_ON = 0 ; //признак наличия обновления из вне

    public  Fragment mContent;
	public  Fragment mLeft;
	public  Fragment mRight;
	public  Fragment mRight1;
	
	public Activity theHolder;
	
	public  static final String AUDIO = "audio";
	public  static final String TEXT  = "text";
	public  static final String FILE  = "file";
	public  static final String VIDEO = "video";
	public  static final String IMAGE = "image";
	
	
	public  static final String MIME_VIDEO  = VIDEO+"/*";
	public  static final String MIME_AUDIO  = AUDIO+"/*";
	public  static final String MIME_IMAGE  = IMAGE+"/*";
	public  static final String MIME_TEXT   = "text/plain";
	public  static final String MIME_PDF    = "application/pdf";
	public  static final String MIME_WORD   = "application/msword";
	public  static final String MIME_DJVU   = "image/vnd.djvu";
	public  static final String MIME_FILE   = FILE+"/*";
	
	public  static final String DEFAULT_COLLECTION_ID  = "TRADING";
	public  static final String USER_COLLECTION_ID     = "INTEGRA";
	
	public	static final String WIDGETS_INFOGROUP = "W_INFOGROUP";
	public	static final String WIDGETS_INFO24    = "W_INFO24";
	public	static final String WIDGET_COLLECTION_ID = "WIDGET";
	public	static final String WIDGET_CONFIGURATED = "WIDGET_CONFIGURATED";
	public	static final String WIDGET_CELL_DATA = "WIDGET_CELL_DATA";

	
	public	static final int  LINK_IMAGEWIDTH = 120;  
	public	static final int  LINK_IMAGEHEIGHT = 120;  
	/**
	 * These hold the same values as View.GONE and View.INVISIBLE, so they can be passed to
	 * setVisibility.
	 */
	public final static int GONE = 8;
	public final static int INVISIBLE = 4;
	
	/**
	 * Sentinel that ABCCollectionViewer.setSelectedSection takes in place of a section id, meaning
	 * "marked documents only".
	 */
	public static final long ALL_SELECTED_DOC  = -10L;
	public static final int REQUEST_PROGRAMM_EXIT = -10;
	public static final int NOREQUEST = -100;
	public static final int REQUEST_PHOTOCADR   = 100;
	public static final int REQUEST_PHOTOLINK   = 110;
	public static final int REQUEST_AUDIOLINK   = 120;
	public static final int REQUEST_WEBLINK     = 130;
	public static final int REQUEST_VIDEOLINK   = 140;
	public static final int REQUEST_TEXTLINK    = 150;
	public static final int REQUEST_FILELINK    = 160;

	/**
	 * RESULT_CANCEL and RESULT_OK equal Activity.RESULT_CANCELED (0) and Activity.RESULT_OK (-1),
	 * so they compare directly with the codes onActivityResult receives.
	 */
	public static final int RESULT_CANCEL         = 0;   
	public static final int RESULT_OK             = -1;
	public static final int RESULT_DATAUPDATED    = 10;
	
	public static final int REQUEST_DELETE     = 7;
	public static final int REQUEST_UPDATE     = 6;
	public static final int REQUEST_CREATE     = 5;
	public static final int START_DOCUMENT_EDIT  = 2;
	public static final int START_SECTGROUPACTIVITY = 1;
	public static final int STARTACTIVITY_BY_DEFAULT = -999;
	
	public static final int REQUEST_CREATE_COLLECTION    = 11;
	public static final int REQUEST_UPDATE_COLLECTION    = 12;
	public static final int REQUEST_CREATE_GROUP         = 13;
	public static final int REQUEST_UPDATE_GROUP         = 14;
	public static final int REQUEST_CREATE_SECTION       = 15;
	public static final int REQUEST_UPDATE_SECTION       = 16;
	public static final int REQUEST_DELETE_SECTIONDOC    = 17;
	public static final int REQUEST_CREATE_DOCUMENT      = 20;
	public static final int REQUEST_UPDATE_DOCUMENT      = 21;
	public static final int REQUEST_DELETE_DOCUMENT      = 22;
	public static final int REQUEST_CREATE_DOCLINK       = 23;
	public static final int REQUEST_UPDATE_DOCLINK       = 24;
	public static final int REQUEST_DELETE_DOCLINK       = 25;
	

	
	/**
	 * Null until ControlApplicationExternalDir runs; createImageFile builds its paths from it.
	 */
	public static String mCurrentPicturePath;
	
	private static final String JPEG_FILE_SUFFIX = ".JPG";
	
	/**
	 * ABCCollectionViewer.onCreate calls this so the shared config drops fragments left by an
	 * earlier viewer before it assigns new ones.
	 */
	public void setNullFragmentPointers(){
		mContent  = null;
		mLeft     = null;
		mRight    = null;
		mRight1   = null;
	}
	
	public static String getAlbumName() {
		return "ABCIntegra";
	}

    /**
     * Must run before createImageFile; the path is the public Pictures folder plus "/" and the
     * album name.
     */
    public static void ControlApplicationExternalDir(){
        String pathToExternalPictureStorage =  Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();

        mCurrentPicturePath = pathToExternalPictureStorage+"/"+ getAlbumName();
        File appDirectory = new File(mCurrentPicturePath);
        // mkdirs also creates missing parents, and it returns false without throwing when the
        // folder already exists.
        appDirectory.mkdirs();
    }


	
	/**
	 * Asks the media scanner to index the file so it shows in the gallery; the broadcast goes
	 * through the application instance, not an activity.
	 */
	private static void AddPictureToGallery(String imagePath) {
	    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    File f = new File(imagePath);
	    Uri contentUri = Uri.fromFile(f);
	    mediaScanIntent.setData(contentUri);
	    ABCTradingWorldInfo myApp = ABCTradingWorldInfo.getInstance();
	    myApp.sendBroadcast(mediaScanIntent);
	}

	
	/**
	 * Only builds the File object and creates nothing on disk; the name is "IMG_" plus a
	 * yyyyMMdd_HHmmss stamp plus ".JPG", so two calls within one second give the same name. If
	 * mCurrentPicturePath is still null, java.io.File uses the bare name.
	 */
	public static File createImageFile() {
	  
	  String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	  String imageFileName = "IMG_" + timeStamp + JPEG_FILE_SUFFIX;
	  File image = new File(mCurrentPicturePath, imageFileName);
	  
	  return image;
	}
	
	/**
	 * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
	 * row.
	 */
	public static String getPath(Uri uri) {
		
		ABCTradingWorldInfo myApp = ABCTradingWorldInfo.getInstance();
	    Cursor cursor = myApp.getContentResolver().query(uri, null, null, null, null);
	    String fpath = "";
	    // Throws IllegalArgumentException when the query result has no DATA column.
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    
	    // On an empty cursor moveToFirst fails and the cursor sits after the last row, so fpath
	    // keeps its initial value.
	    cursor.moveToFirst();
	    if(!cursor.isAfterLast())
	       fpath = cursor.getString(column_index);
	    
	    cursor.close();
	    
	    if (fpath.startsWith("file:/")) { // strip the file: scheme prefix
	    	// Keeps everything after the first ":/" found from index 1, which removes the scheme
	    	// and its colon.
	    	int idx0 = fpath.indexOf(":/", 1)+2;
	    	fpath = fpath.substring(idx0);
	    } 
	    
	    return fpath;
	}
	
	/**
	 * Returns the extension with its dot, e.g. "photo.jpg" gives ".jpg"; callers must pass a path
	 * with a dot, because a -1 index makes substring throw.
	 */
	public static String getFileExt(String fpath){
		int idx0 = fpath.lastIndexOf('.');
		String ext = fpath.substring(idx0);
		
		return ext;
	}
	
	/**
	 * datelong is milliseconds since the epoch; the result is day.month.year in the default time
	 * zone.
	 */
	public static  String getDateAsString(long datelong){
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
	    Date curDate = new Date();
	    curDate.setTime(datelong);
	    return dateFormat.format(curDate);
	}
	
    /**
     * Stamps the current time in the same yyyyMMdd_HHmmss form that createImageFile uses in file
     * names.
     */
    public static  String getDateTimeAsString(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Calendar cal = Calendar.getInstance();
        Date curDate = new Date();
        curDate.setTime(cal.getTimeInMillis());
        return dateFormat.format(curDate);
    }

	/**
	 * Decodes an image file scaled down so that it is near width by height, which keeps large
	 * photos from being loaded at full size.
	 */
	public static Bitmap ShrinkBitmap(String file, int width, int height){

		  BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		  // First pass reads only the dimensions into outWidth/outHeight; decodeFile returns null
		  // here by design.
		  bmpFactoryOptions.inJustDecodeBounds = true;
		  Bitmap bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);

		  // Example: a 1200x800 file with a 120x120 target gives heightRatio ceil(6.67)=7 and
		  // widthRatio ceil(10)=10, so the larger value, 10, becomes inSampleSize.
		  int heightRatio = (int)Math.ceil(bmpFactoryOptions.outHeight/(float)height);
		  int widthRatio = (int)Math.ceil(bmpFactoryOptions.outWidth/(float)width);

		  // When both ratios are 1 or less, the image already fits, and the default sample size
		  // decodes it at full size.
		  if (heightRatio > 1 || widthRatio > 1)
		  {
		     if (heightRatio > widthRatio)
		     {
		        bmpFactoryOptions.inSampleSize = heightRatio;
		     } else {
		        bmpFactoryOptions.inSampleSize = widthRatio;
		     }
		  }

		  bmpFactoryOptions.inJustDecodeBounds = false;
		  bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
		  return bitmap;
	}
	
	/**
	 * Shrinks the file and encodes it as PNG bytes; it returns null when the file cannot be
	 * decoded.
	 */
	public byte[] convertImageToByteArray(String fpath, int width, int height){
		Bitmap bitmap = ShrinkBitmap(fpath, width, height);
		if (bitmap == null) return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; the bitmap is recycled only
		// after its pixels are in baos.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		bitmap.recycle();
		return baos.toByteArray();
	}



	/**
	 * Decodes PNG or other image bytes back into a Bitmap; decodeStream returns null for bytes it
	 * cannot decode.
	 */
	public Bitmap convertByteArrayToBitmap(byte[] photo) throws IOException {
		ByteArrayInputStream imageStream = new ByteArrayInputStream(photo);
		Bitmap theImage = BitmapFactory.decodeStream(imageStream);
		if (imageStream != null) {
			imageStream.close();
		}
		return theImage;
	}


	
}
