/*
 * Bundles the ordered cells of one widget with its ID, title and description, and passes them
 * between components as a Parcelable. writeToParcel flattens the cells field by field after a
 * count, and readFromParcel rebuilds each one through the WidgetCellInfo constructor.
 */
package privelio.tradingworldinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WidgetCells implements Parcelable {
// This class represents content of one widget

    List<WidgetCellInfo> Cells;
    public String DocTitle;
    public String DocDescription;
    public int WidgetID;

    public int size(){
        // Returns -1 for a null list, so a caller can tell it apart from an empty one, which gives
        // 0.
        return (Cells == null)?-1:Cells.size();
    }

    public void add(WidgetCellInfo info) {
        Cells.add(info);
    }

    public void remove(int idx) {
        Cells.remove(idx);
    }

    public void clear(){
        Cells.clear();
    }

    /**
     * Out-of-range indexes return null instead of throwing; add and remove have no such guard.
     */
    public WidgetCellInfo get(int k){
        if(k<0 || k >= Cells.size())
            return null;
        return Cells.get(k);
    }


    public WidgetCells(){
        super();
        WidgetID = -1;
        Cells = new ArrayList<WidgetCellInfo>();
    }

    public WidgetCells(long widgetId, String Title, String Descr){
        super();
        // The long ID is narrowed to int, so values outside the int range wrap.
        this.WidgetID = (int)widgetId;
        DocTitle = Title;
        DocDescription = Descr;
        Cells = new ArrayList<WidgetCellInfo>();
    }

    public static final Parcelable.Creator<WidgetCells> CREATOR
            = new Parcelable.Creator<WidgetCells>() {
        public WidgetCells createFromParcel(Parcel in) {
            return new WidgetCells(in);
        }

        public WidgetCells[] newArray(int size) {
            return new WidgetCells[size];
        }
    };


    public WidgetCells[] newArray(int size)
    {
        return new WidgetCells[size];
    }

    public WidgetCells(Parcel in){             // constructor need to receive data from parcel
        this();
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        // The list was just created empty by this(); clearing keeps the result correct even on an
        // instance that already holds cells.
        this.Cells.clear();
        this.WidgetID = in.readInt();
        this.DocTitle = in.readString();
        this.DocDescription = in.readString();
        int size = in.readInt();
        for(int i=0; i <size; i++) {
            // Java evaluates the arguments left to right, so the reads follow the write order in
            // writeToParcel; going through this constructor turns a stored non-positive IconResId
            // into the default icon.
            WidgetCellInfo r = new WidgetCellInfo(in.readInt(), in.readString(),
                    in.readString(), in.readString(), in.readString(),
                    in.readInt());
            this.Cells.add(r);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = this.Cells.size();
        dest.writeInt(this.WidgetID);
        dest.writeString(this.DocTitle);
        dest.writeString(this.DocDescription);
        // The count goes before the cells so readFromParcel knows how many records follow.
        dest.writeInt(size);
        for(int i = 0; i < size; i++) {
            WidgetCellInfo r = this.Cells.get(i);
            dest.writeInt(r.Index);
            dest.writeString(r.Title);
            dest.writeString(r.Url);
            dest.writeString(r.FileLink);
            dest.writeString(r.LinkType);
            dest.writeInt(r.IconResId);
        }
    }
}
