/*
 * Groups an ad's tracking URL lists: impression trackers, click trackers, conversion links, and a
 * nested EventLink for per-event URLs. TrackerSender reads impTrackers for IMP, clickTrackers for
 * CLICK, and the nested EventLink for the other event codes.
 */
package ad.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExtraInfo implements Parcelable {
    /**
     * These are the event codes for fireEvent (IMP) and fireTouchEvent (CLICK). They lie outside
     * EventLink's 1400 to 1417 range, so in those methods' switch they fall to the default case.
     */
    public static final int IMP = 11;
    public static final int CLICK = 12;
    public List<String> impTrackers;
    public List<String> clickTrackers;
    public List<String> conversion_link;

    public EventLink polymericEventTrackers;

    public ExtraInfo() {
    }

    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    public void setConversionLink(List<String> conversion_link) {
        this.conversion_link = conversion_link;
    }

    public List<String> getImpTrackers() {
        return impTrackers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(impTrackers);
        out.writeStringList(clickTrackers);
        out.writeStringList(conversion_link);
        // The nested EventLink is written after the three lists, together with its class name. A
        // null polymericEventTrackers therefore reads back as null.
        out.writeParcelable(polymericEventTrackers, flags);
    }

    public ExtraInfo(Parcel in) {
        impTrackers = in.createStringArrayList();
        clickTrackers = in.createStringArrayList();
        conversion_link = in.createStringArrayList();
        // EventLink's class loader is passed so that readParcelable can find its CREATOR. The
        // reads follow writeToParcel's order.
        polymericEventTrackers = in.readParcelable(EventLink.class.getClassLoader());
    }

    public void setClickTrackers(List<String> clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    public EventLink getPolymericEventTrackers() {
        return polymericEventTrackers;
    }

    public void setImpTrackers(List<String> impTrackers) {
        this.impTrackers = impTrackers;
    }

    public void setPolymericEventTrackers(EventLink polymericEventTrackers) {
        this.polymericEventTrackers = polymericEventTrackers;
    }

    public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel source) {
            return new ExtraInfo(source);
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };
}
