// Stand-in for ObjectBox (its native library is not served for Linux on Arm): collects the entity
// descriptions (MyObjectBox registers them) and builds the in-memory BoxStore. There is no model
// file or database directory.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    Object context;

    /** A builder with no model bytes; the in-memory store needs only the registered entities. */
    @Internal
    public static BoxStoreBuilder createDebugWithoutModel() {
        return new BoxStoreBuilder(null);
    }

    /**
     * The model bytes are ignored in this stub, while ObjectBox builds its schema from them.
     */
    @Internal
    public BoxStoreBuilder(byte[] model) {
    }

    /** Kept for parity with a real store, which puts its files under the app's files directory. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.context = context;
        return this;
    }

    @Internal
    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
