package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;

/** Collects extra adapter factories for a Moshi (Moshi.Builder). */
public final class JsonMapperBuilder {
    public final List<com.squareup.moshi.JsonAdapter.Factory> factories = new ArrayList<>();

    public JsonMapperBuilder add(com.squareup.moshi.JsonAdapter.Factory factory) {
        // Returns this for chaining; factories stay in the order added.
        factories.add(factory);
        return this;
    }
}
