package privelio.dbintegra;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import privelio.tradingworldinfo.ABCTradingWorldInfo;

/**
 * This class is responsible for managing and accessing the SQLite database of the application.
 * If the database isn't initialized yet, the initial version is copied from the assets.
 * 
 * @params  
 * 		mConnector	 - single  connector of  database
 * 
 *      LOG_TAG                  - log tag
 *      DB_VERSION               - version
 *		DB_FILES_COPY_BUFFER_SIZE 
 */
public class IntegraDBConnector 
{
    /**
     * The TAG to be used for logging
     */
    private static final String LOG_TAG = IntegraDBConnector.class.getName();
	
    /**
     * These paths are static and are set by both Initialize and the constructor.
     */
    private static String DB_PATH;
    private static String DB_ASSETS_PATH;
    private static String DB_FOLDER;
    private static final String DB_NAME = "abcintegra.sqlite";
    private static final int DB_FILES_COPY_BUFFER_SIZE = 2048;
    // !! update it manualy if DB was corrected !!
    private static  int DB_VERSION = 1;

    /*
    Connector Class as Singleton
     */
    private static IntegraDBConnector mConnector;
    /**
     * Null until Initialize has run.
     */
    public static  IntegraDBConnector  getInstance()
	{
      return mConnector;
	}

	
    /*
    Sets up the database paths and the helper
     */
	public IntegraDBConnector(Context context)
	{
		
		if (Build.VERSION.SDK_INT >= 4.2)
		{
        	// The database lives in the databases folder of the app data directory. DB_PATH is
        	// that folder plus DB_NAME.
        	DB_FOLDER = context.getApplicationInfo().dataDir+"/databases/";
		}
		else
		{
        	DB_FOLDER = "/data/data/" + context.getPackageName() + "/databases/";
		}
		        
        DB_PATH = DB_FOLDER+DB_NAME;
        DB_ASSETS_PATH = "abcintegra.sqlite";
        
        // Only the first connector creates the helper; later ones keep its path and version.
        if (IntegraDBHelper.getDbHelper()==null)
        {
        	IntegraDBHelper.setDbHelper(context, DB_PATH, null, DB_VERSION);        		
        }
	}


    /**
     * Creates a sigleton: mConnector.
     */
    public static void Initialize() 
    {
        Context context = ABCTradingWorldInfo.getInstance().getApplicationContext();
        
		if (Build.VERSION.SDK_INT >= 4.2)
		{
        	DB_FOLDER = context.getApplicationInfo().dataDir+"/databases/";
		}
		else
		{
        	DB_FOLDER = "/data/data/" + context.getPackageName() + "/databases/";
		}
        DB_PATH = DB_FOLDER+DB_NAME;        
    	DB_ASSETS_PATH = "abcintegra.sqlite";
    
        mConnector = new IntegraDBConnector(context);
        IntegraDBHelper.getDbHelper();
        // Readiness is checked against DB_PATH and DB_VERSION. When it fails, the asset copy
        // overwrites the file at DB_PATH.
        if (!IntegraDBHelper.isInitialized(DB_PATH, DB_VERSION))
        {
        	// If database isn't ready and needs initialization
        	// we copy int initial version of db from assets folder.
        	copyInialDBfromAssets();        	
        }
        
    }

    /**
     * Copy database from assets to file system.
     */
    private static void copyInialDBfromAssets() {
        Context context = ABCTradingWorldInfo.getInstance().getApplicationContext();
    	InputStream myInput;
		try {
			myInput = new BufferedInputStream(context.getAssets().open(DB_ASSETS_PATH),DB_FILES_COPY_BUFFER_SIZE);
	    	File dir = new File(DB_FOLDER);
	    	// mkdir creates only the last folder, so the app data directory must already exist.
	    	if(!dir.exists())	          
	    		dir.mkdir();  
	    	dir.setWritable(true);
	    	
	        //Open the empty db as the output stream
	    	OutputStream myOutput = new BufferedOutputStream(new FileOutputStream(DB_PATH),DB_FILES_COPY_BUFFER_SIZE);
	     	byte[] buffer = new byte[DB_FILES_COPY_BUFFER_SIZE];
	    	int length;
	        //transfer bytes from the inputfile to the outputfile
	    	while ((length = myInput.read(buffer))>0){
	          myOutput.write(buffer, 0, length);
	    	}
	        //Close the streams
	    	myOutput.flush();
	    	myOutput.close();
	    	myInput.close();
    	
		} catch (IOException e) {
			// Every IO failure surfaces as SQLiteException, so callers of Initialize see a
			// database error.
			Log.e(LOG_TAG, e.getMessage());
			throw new SQLiteException("Fail to copy initial db from assets");
		}	    	
    }
    
    /**
     * Opens database
     */
    public static SQLiteDatabase openDataBase() throws SQLException
    {
        // Needs the helper to exist first, so Initialize or the constructor must have run.
        return IntegraDBHelper.getDbHelper().openDataBase();
    }       

    
    /**
     * Close database connection
     */
    public static void CloseDbConnection(){
    	IntegraDBHelper.CloseMyDbHelper();
    }    

}
