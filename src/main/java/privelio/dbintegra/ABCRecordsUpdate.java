/*
 * Base for data loaders: each holds an update number and collection id, and StartUpdate here only
 * returns 0.
 */
package privelio.dbintegra;

import privelio.abcbase.ABCResourceController;
import privelio.tradingworldinfo.ABCActivityConfig;

public class ABCRecordsUpdate {
    public long UPDATE_NO=0;
    public String ABCID;
    public static ABCResourceController AbcR=ABCActivityConfig.ABCResource;


    public long StartUpdate(long updNo){
        return 0;
    }
}
