package privelio.db_listview;

/**
 * List of mixed rows; ClearMemory comes from ABCDBList.
 */
public class ABCItemList extends ABCDBList<Item> {
}
