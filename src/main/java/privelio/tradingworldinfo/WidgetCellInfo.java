/*
 * Holds the data for one widget cell (index, title, URL, file link, link type and icon resource)
 * and carries it between components as a Parcelable.
 */
package privelio.tradingworldinfo;

import android.os.Parcel;
import android.os.Parcelable;

import privelio.abcbase.ABCResourceController;

public class WidgetCellInfo implements Parcelable {
    public int Index;
    public String Title;
    public String Url;
    public String FileLink;
    public String LinkType;
    public int IconResId = 0;

    public WidgetCellInfo(){
        super();
    }

    public WidgetCellInfo(int ix, String title, String url, String fileLink, String linkType, int resIconId){
        super();
        Index = ix;
        Title = title;
        Url = url;
        FileLink = fileLink;
        LinkType = linkType;

        IconResId = resIconId;
        // A non-positive id becomes the resource id ABCResourceController returns for icon 50.
        if(IconResId <= 0)
            IconResId = ABCResourceController.getResId(50L);
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor; readFromParcel reads the fields
     * in exactly the order writeToParcel writes them, so the two must change together.
     */
    public static final Parcelable.Creator<WidgetCellInfo> CREATOR
            = new Parcelable.Creator<WidgetCellInfo>() {
        public WidgetCellInfo createFromParcel(Parcel in) {
            return new WidgetCellInfo(in);
        }

        public WidgetCellInfo[] newArray(int size) {
            return new WidgetCellInfo[size];
        }
    };

    public WidgetCellInfo[] newArray(int size)
    {
        return new WidgetCellInfo[size];
    }

    public WidgetCellInfo(Parcel in){             // constructor need to receive data from parcel
        this();
        readFromParcel(in);
    }

    /**
     * Unlike the six-argument constructor, this keeps IconResId exactly as written, even when it
     * is 0 or negative.
     */
    private void readFromParcel(Parcel in) {
        this.Index = in.readInt();
        this.Title = in.readString();
        this.Url = in.readString();
        this.FileLink = in.readString();
        this.LinkType = in.readString();
        this.IconResId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Index);
        dest.writeString(this.Title);
        dest.writeString(this.Url);
        dest.writeString(this.FileLink);
        dest.writeString(this.LinkType);
        dest.writeInt(this.IconResId);
    }
 }
