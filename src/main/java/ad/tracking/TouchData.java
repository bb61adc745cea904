/*
 * Holds one touch on an ad slot, meaning the down and up coordinates in two forms plus the slot's
 * size. It supplies these values for the touch macros in click and event tracking URLs, and passes
 * them through parcels. TrackerSender.fireTrackersWithTouch puts the plain coordinates into the
 * slot-relative macros and the raw ones into the plain DOWN and UP macros.
 */
package ad.tracking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 传入touch交互参数
 */
public class TouchData implements Parcelable {

    //  ({downX}, {downY})：发生down 操作的坐标。
    public float downX = -999;
    /**
     * The value -999 marks a field that was never set. fireTrackersWithTouch does not skip it, so
     * an unset float is sent as "-999.0" and an unset int as "-999".
     */
    public float downRawX = -999;
    public float downY = -999;
    public float downRawY = -999;
    //  ({upX}, {upY})：发生up 操作的坐标。
    public float upX = -999;
    public float upRawX = -999;
    public float upY = -999;
    public float upRawY = -999;

    //  ({width}, {height})：广告位的长和宽。
    public int width = -999;
    public int height = -999;

    /**
     * Leaves every field at -999. The fields are public, so callers may fill them afterwards.
     */
    public TouchData() {}

    public float getDownX() {
        return downX;
    }

    public float getDownRawX() {
        return downRawX;
    }

    public float getDownY() {
        return downY;
    }

    public float getDownRawY() {
        return downRawY;
    }

    public float getUpX() {
        return upX;
    }

    public float getUpRawX() {
        return upRawX;
    }

    public float getUpY() {
        return upY;
    }

    public float getUpRawY() {
        return upRawY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Arguments alternate plain and raw for each axis: downX, downRawX, downY, downRawY, then the
     * same four for up, then width and height. Swapping two of the floats still compiles.
     */
    public TouchData(float downX, float downRawX, float downY, float downRawY, float upX, float upRawX, float upY, float upRawY, int width, int height) {
        this.downX = downX;
        this.downRawX = downRawX;
        this.downY = downY;
        this.downRawY = downRawY;
        this.upX = upX;
        this.upRawX = upRawX;
        this.upY = upY;
        this.upRawY = upRawY;
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(downX);
        out.writeFloat(downRawX);
        out.writeFloat(downY);
        out.writeFloat(downRawY);
        out.writeFloat(upX);
        out.writeFloat(upRawX);
        out.writeFloat(upY);
        out.writeFloat(upRawY);
        out.writeInt(width);
        out.writeInt(height);
    }

    public static final Creator<TouchData> CREATOR = new Creator<TouchData>() {
        @Override
        public TouchData createFromParcel(Parcel source) {
            return new TouchData(source);
        }

        @Override
        public TouchData[] newArray(int size) {
            return new TouchData[size];
        }
    };

    /**
     * Reads eight floats and then two ints, in the order writeToParcel writes them.
     */
    public TouchData(Parcel in) {
        downX = in.readFloat();
        downRawX = in.readFloat();
        downY = in.readFloat();
        downRawY = in.readFloat();
        upX = in.readFloat();
        upRawX = in.readFloat();
        upY = in.readFloat();
        upRawY = in.readFloat();
        width = in.readInt();
        height = in.readInt();
    }
}
