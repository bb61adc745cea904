/*
 * Carries, for each ad event, the list of tracking URLs to hit when that event happens, and moves
 * them across Android parcels. Integer codes 1400 to 1417 name the events. TrackerSender.fireEvent
 * and fireTouchEvent switch on five of them (download start and complete, install start and
 * complete, app open) and read the matching list through the getters below. The parcel constructor
 * reads the lists in exactly the order that writeToParcel writes them.
 */
package ad.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the parcel constructor is declared, so Java adds no no-argument constructor, and instances
 * come from a Parcel through CREATOR.
 */
public class EventLink implements Parcelable {
    /**
     * 开始下载
     */
    public static final int START_DOWNLOAD = 1400;
    /**
     * 完成下载
     */
    public static final int COMPLETE_DOWNLOAD = 1401;
    /**
     * 开始安装
     */
    public static final int START_INSTALL = 1402;
    /**
     * 完成安装
     */
    public static final int COMPLETE_INSTALL = 1403;
    /**
     * 开启App
     */
    public static final int OPEN_APP = 1404;
    /**
     * 开始视频
     */
    public static final int START_VIDEO = 1405;
    /**
     * 完成视频，视频结束
     */
    public static final int COMPLETE_VIDEO = 1406;
    /**
     * 视频播放进度一半时的上报
     */
    public static final int MIDPOINT = 1407;
    /**
     * 暂停
     */
    public static final int PAUSE = 1408;

    /**
     * 取消暂停
     */
    public static final int CANCEL_PAUSE = 1409;
    /**
     *  关闭
     */
    public static final int CLOSE = 1410;
    /**
     *  静音
     */
    public static final int MUTE = 1411;
    /**
     *  取消静音
     */
    public static final int CANCEL_MUTE = 1412;
    /**
     *  跳过 点击跳过广告按钮
     */
    public static final int SKIP = 1413;
    /**
     *  全屏 点击进入全屏
     */
    public static final int FULL = 1414;
    /**
     *  视频播放到第一个四分之一时
     */
    public static final int FIRST_QUARTILE = 1415;
    /**
     *  视频播放到一半时
     */
    public static final int MID_POINT = 1416;
    /**
     *  视频播放到第三个四分之一时
     */
    public static final int THIRD_QUARTILE = 1417;

    /**
     * Each list holds the tracking URLs for one event code. A null or empty list is harmless to
     * TrackerSender.fireTrackers, which returns early and sends nothing.
     */
    public List<String> startdownload;
    public List<String> completedownload;
    public List<String> startinstall;
    public List<String> completeinstall;
    public List<String> openapp;

    public List<String> startvideo;
    public List<String> completevideo;
    /**
     * The field midpoint belongs to MIDPOINT (1407) and midPoint belongs to MID_POINT (1416). They
     * are separate fields, each with its own slot in the parcel.
     */
    public List<String> midpoint;
    public List<String> pause;
    public List<String> cancelPause;
    public List<String> close;
    public List<String> mute;
    public List<String> cancelMute;
    public List<String> skip;
    public List<String> full;
    public List<String> firstQuartile;
    public List<String> midPoint;
    public List<String> thirdQuartile;

    /**
     * Reads the eighteen lists in writeToParcel's order. Changing the order or adding a field on
     * only one side would shift every later list into the wrong field. A list written as null
     * comes back as null.
     */
    public EventLink(Parcel in) {
        startdownload = in.createStringArrayList();
        completedownload = in.createStringArrayList();
        startinstall = in.createStringArrayList();
        completeinstall = in.createStringArrayList();
        openapp = in.createStringArrayList();
        startvideo = in.createStringArrayList();
        completevideo = in.createStringArrayList();
        midpoint = in.createStringArrayList();
        pause = in.createStringArrayList();
        cancelPause = in.createStringArrayList();
        close = in.createStringArrayList();
        mute = in.createStringArrayList();
        cancelMute = in.createStringArrayList();
        skip = in.createStringArrayList();
        full = in.createStringArrayList();
        firstQuartile = in.createStringArrayList();
        midPoint = in.createStringArrayList();
        thirdQuartile = in.createStringArrayList();
    }

    /**
     * Getters exist only for the five download, install and open-app lists, which are the cases
     * TrackerSender switches on. The video lists have no getters and are read through the public
     * fields.
     */
    public List<String> getCompleteDownload() {
        return completedownload;
    }

    public List<String> getCompleteInstall() {
        return completeinstall;
    }

    public List<String> getOpenApp() {
        return openapp;
    }

    public List<String> getStartDownload() {
        return startdownload;
    }

    public List<String> getStartInstall() {
        return startinstall;
    }

    @Override
    public int describeContents() {
        // Nothing here writes a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of these writes defines the parcel layout that the constructor reads back.
        out.writeStringList(startdownload);
        out.writeStringList(completedownload);
        out.writeStringList(startinstall);
        out.writeStringList(completeinstall);
        out.writeStringList(openapp);
        out.writeStringList(startvideo);
        out.writeStringList(completevideo);
        out.writeStringList(midpoint);
        out.writeStringList(pause);
        out.writeStringList(cancelPause);
        out.writeStringList(close);
        out.writeStringList(mute);
        out.writeStringList(cancelMute);
        out.writeStringList(skip);
        out.writeStringList(full);
        out.writeStringList(firstQuartile);
        out.writeStringList(midPoint);
        out.writeStringList(thirdQuartile);
    }

    /**
     * Parcel.readParcelable uses this to rebuild instances, as ExtraInfo's parcel constructor
     * does.
     */
    public static final Creator<EventLink> CREATOR = new Creator<EventLink>() {
        @Override
        public EventLink createFromParcel(Parcel source) {
            return new EventLink(source);
        }

        @Override
        public EventLink[] newArray(int size) {
            return new EventLink[size];
        }
    };
}
