/*
 * Keeps the cell sets of all widgets in one list, found by WidgetID, with lookup, removal and
 * replace-or-insert by that ID. add does not check for an existing ID, so duplicates are possible,
 * and the ID-based methods then act on the first match only.
 */
package privelio.tradingworldinfo;

import java.util.ArrayList;

public class WidgetConfig {
    public ArrayList<WidgetCells> CellsSet = new ArrayList<WidgetCells>();
    public int dbLoaded = 0;

    public int size() { return (CellsSet==null)?-1:CellsSet.size(); }

    public void add(WidgetCells info) {
        CellsSet.add(info);
    }

    public void remove(int idx) {
        CellsSet.remove(idx);
    }

    // Removes the cells of the widget with the given ID
    public void removeByID(int widId) {
        // Only the first set with that ID is removed; an unknown ID changes nothing.
        int idx = getCellsIndexByID(widId);
        if(idx >= 0)
            CellsSet.remove(idx);
    }

    public void clear(){
        CellsSet.clear();
    }

    public WidgetCells get(int k){
        if(k<0 || k >= CellsSet.size())
            return null;
        return CellsSet.get(k);
    }

    /**
     * IDs come back in list order, one per stored set, duplicates included.
     */
    public int[] getWidgetIds() {
        int wiIds[];
        int n = CellsSet.size();
        wiIds = new int[n];
        for(int i=0; i<n; i++)
            wiIds[i] = CellsSet.get(i).WidgetID;
        return wiIds;
    }

    /**
     * A stored set with the same WidgetID gets its title and description overwritten and its cells
     * replaced; otherwise a new set is appended. The cell objects are shared with wicells, not
     * copied, so later changes to a cell show in both.
     */
    public WidgetCells CopyOrUpdate(WidgetCells wicells) {
        WidgetCells wi = FindByID(wicells.WidgetID);
        if(wi == null) {
            wi = new WidgetCells(wicells.WidgetID, wicells.DocTitle, wicells.DocDescription);
            CellsSet.add(wi);
        } else {                        // Update for existing Cell by provided wicells
            wi.WidgetID = wicells.WidgetID;
            wi.DocTitle = wicells.DocTitle;
            wi.DocDescription = wicells.DocDescription;
            wi.clear();
        }                               // For both Brand New (created) and Existing item
        for(int k = 0; k<wicells.size(); k++)
            wi.add(wicells.get(k));
        return wi;
    }

    /**
     * Linear search that returns the first match, or null when nothing matches or the list is
     * empty.
     */
    public WidgetCells FindByID(int widgetId) {
        if(CellsSet != null && CellsSet.size()>0) {
            for (int k = 0; k < CellsSet.size(); k++)
                if (CellsSet.get(k).WidgetID == widgetId)
                    return CellsSet.get(k);
        }
        return null;
    }

    public int getCellsIndexByID(int widgetId) {
        if(CellsSet != null && CellsSet.size()>0) {
            for (int i = 0; i < CellsSet.size(); i++) {
                if (CellsSet.get(i).WidgetID == widgetId)
                    return i;
            }
        }
        return -1;
    }
}
