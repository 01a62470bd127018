/*
 * Maps the app's channel string resource to a fixed integer id through a static lookup table.
 */
package evtetro.box.reading.model;

import com.haitang.literature.library.R;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import evtetro.box.reading.App;

public final class ChannelIdConfig {
    private static final HashMap<String,Integer> values = MapsKt.hashMapOf(TuplesKt.to("huawei", 8), TuplesKt.to("vivo", 9), TuplesKt.to("xiaomi", 11), TuplesKt.to("oppo", 12), TuplesKt.to("tecent", 13), TuplesKt.to("wandoujia", 14), TuplesKt.to("three", 15), TuplesKt.to("baidu", 16), TuplesKt.to("meizu", 17));
    public static final  ChannelIdConfig INSTANCE= new ChannelIdConfig();
    private ChannelIdConfig() {
    }
    /**
     * Returns null when the resource text matches none of the nine keys, since HashMap.get finds
     * no entry.
     */
    public static final Integer getValue(){
        return values.get(App.getInstance().getString(R.string.channel));
    }
}
