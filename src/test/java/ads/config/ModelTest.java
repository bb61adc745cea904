/*
 * Checks that ad items, tracker sets and touch data survive a Parcel round trip. It also pins down
 * config defaults, weight rules, the aspect ratio, fillFrom merging, report batches and reflective
 * field access.
 */
package ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import ad.tracking.EventLink;
import ad.tracking.ExtraInfo;
import ad.tracking.TouchData;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import sdk.reflect.ReflectAccess;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    private static <T> T throughParcel(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without rewinding to 0 the creator
        // would read past what was written.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void anAdItsTrackersAndATouchComeBackThroughAParcel() {
        AdItem item = new AdItem();
        item.setTitle("Title");
        item.setDesc("Desc");
        item.setImgUrl("http://img");
        item.setImgWidth(640);
        item.setImgHeight(360);
        item.setVideoUrl("http://video");
        item.setDeepLinkUrl("app://open");
        item.setAppDeveloper("Dev");
        item.appPrivacy = "Privacy";
        item.mid = "m1";
        item.weight = 2.5;
        item.setPolymericTrackers(new ExtraInfo());
        AdItem copy = throughParcel(item, AdItem.CREATOR);
        // Serializing as AdInfo compares only the fields Gson sees on that type, so mid and weight
        // are checked one by one below.
        assertEquals(new Gson().toJson(item, AdInfo.class), new Gson().toJson(copy, AdInfo.class));
        assertEquals("m1", copy.getMid());
        assertEquals(2.5, copy.getWeight(), 0);
        // The test expects trackers set on an AdItem not to come back from its parcel.
        assertNull(copy.getPolymericTrackers());

        ExtraInfo extra = new ExtraInfo();
        extra.setImpTrackers(Arrays.asList("http://imp/1", "http://imp/2"));
        extra.setClickTrackers(Collections.singletonList("http://click"));
        // The JSON keys openapp and thirdQuartile fill lists in EventLink, and getOpenApp then
        // reads the openapp list.
        extra.setPolymericEventTrackers(new Gson().fromJson("{\"openapp\":[\"http://open\"],\"thirdQuartile\":[\"http://q3\"]}", EventLink.class));
        ExtraInfo extraCopy = throughParcel(extra, ExtraInfo.CREATOR);
        assertEquals(new Gson().toJson(extra), new Gson().toJson(extraCopy));
        assertEquals("http://open", extraCopy.getPolymericEventTrackers().getOpenApp().get(0));

        TouchData touch = new TouchData(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        assertEquals(new Gson().toJson(touch), new Gson().toJson(throughParcel(touch, TouchData.CREATOR)));
    }

    @Test
    public void configRules() {
        AdConfig.AdSlot slot = new AdConfig.AdSlot();
        slot.weight = 5;
        // With floatWeight unset, the integer weight 5 is used; once floatWeight is set, even to
        // 0.0, it wins over weight.
        assertEquals(5.0, slot.getEffectiveWeight(), 0);
        slot.floatWeight = 0.0;
        assertEquals(0.0, slot.getEffectiveWeight(), 0);

        AdConfig config = new Gson().fromJson("{\"units\":{\"u1\":{\"id\":\"u1\",\"vendors\":[{\"unitId\":\"7\",\"floatWeight\":2.5}]}},\"report\":true}", AdConfig.class);
        // Fields absent from the JSON still come back with defaults: a unit weight of 1 and a
        // timeout of 10000.
        assertEquals(1, config.getUnits().get("u1").getWeight());
        assertEquals(10000, config.getLoadRvTimeout());
        assertEquals(2.5, config.getUnits().get("u1").getVendors().get(0).getEffectiveWeight(), 0);

        AdItem item = new AdItem();
        // The ratio falls back to 1 while either side is 0; with 1280 by 720 it is 1280 / 720,
        // about 1.778.
        assertEquals(1.0f, AdItem.aspectRatio(item), 0);
        item.setImgWidth(1280);
        assertEquals(1.0f, AdItem.aspectRatio(item), 0);
        item.setImgHeight(720);
        assertEquals(1280f / 720, AdItem.aspectRatio(item), 0.0001);

        AdInfo other = new AdInfo();
        other.setTitle("Other");
        other.setDesc("Other desc");
        other.setImgWidth(1);
        other.setDeepLinkUrl("app://other");
        item.setTitle("Mine");
        // Per the checks below, fillFrom keeps what the item already has (title Mine, width 1280)
        // and takes the other's value only where the item's is unset (desc, deep link).
        item.fillFrom(other);
        assertEquals("Mine", item.getTitle());
        assertEquals("Other desc", item.getDesc());
        assertEquals(1280, item.getImgWidth());
        assertEquals("app://other", item.getDeepLinkUrl());

        // The constructor wraps its three arguments in a single entry and stamps it with a
        // positive time t.
        ReportBatch<String> batch = new ReportBatch<>("c1", "u1", "content");
        assertEquals(1, batch.datas.size());
        assertEquals("c1", batch.datas.get(0).cId);
        assertEquals("u1", batch.datas.get(0).uId);
        assertEquals("content", batch.datas.get(0).ct);
        assertTrue(batch.datas.get(0).t > 0);
    }

    private static class Secret {
        private final String value = "hidden";
    }

    @Test
    public void reflectAccessOpensAPrivateField() throws Exception {
        Field field = Secret.class.getDeclaredField("value");
        // After makeAccessible, get reads the private final field of the nested class.
        new ReflectAccess().makeAccessible(field);
        assertEquals("hidden", field.get(new Secret()));
    }
}
