/*
 * Defines the placeholder tokens that tracking URLs may carry. TrackerSender replaces them with
 * touch coordinates, slot size, a timestamp or a price.
 */
package ad.tracking;

/**
 * 宏
 */
public class TrackerMacros {

    //广告位的长和宽
    public static final String WIDTH = "__WIDTH__";
    public static final String HEIGHT = "__HEIGHT__";
    //发生down 操作的坐标。
    public static final String DOWN_X = "__DOWN_X__";
    public static final String DOWN_Y = "__DOWN_Y__";
    //发生up 操作的坐标
    public static final String UP_X = "__UP_X__";
    public static final String UP_Y = "__UP_Y__";

    //相对广告位的坐标
    public static final String DOWN_SLOT_X = "__DOWN_SLOT_X__";
    public static final String DOWN_SLOT_Y = "__DOWN_SLOT_Y__";
    public static final String UP_SLOT_X = "__UP_SLOT_X__";
    public static final String UP_SLOT_Y = "__UP_SLOT_Y__";

    //发生曝光，交互操作的时间戳。
    public static final String TS = "__TS__";

    //胜出价格
    public static final String PRICE = "__PRICE__";

    /**
     * containsMacro and replaceMacros scan only the tokens in this array. REQ_WIDTH and REQ_HEIGHT
     * are not in it, so TrackerSender never substitutes them. PRICE is scanned, but neither fire
     * method supplies a value for it, so it stays in the URL.
     */
    public static final String[] macroArray = {
            WIDTH,
            HEIGHT,
            DOWN_X,
            DOWN_Y,
            UP_X,
            UP_Y,
            DOWN_SLOT_X,
            DOWN_SLOT_Y,
            UP_SLOT_X,
            UP_SLOT_Y,
            TS,
            PRICE
    };

    //广告位需要的宽度
    public static final String REQ_WIDTH = "__REQ_WIDTH__";
    //广告位需要的高度
    public static final String REQ_HEIGHT = "__REQ_HEIGHT__";
}
