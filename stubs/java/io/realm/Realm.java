/* Stand-in for Realm Java (needs native code; no JVM build is served): one in-process store of
   model objects per class, shared by every instance, so rows last as long as the process. */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    /** Stored objects by model class, in insertion order. */
    static final Map<Class<?>, List<Object>> STORE = new HashMap<>();

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /** Changes apply at once on this single thread, so a transaction needs no bookkeeping. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void insert(RealmModel object) {
        rows(object.getClass()).add(object);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void close() {
    }

    static List<Object> rows(Class<?> clazz) {
        List<Object> rows = STORE.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            STORE.put(clazz, rows);
        }
        return rows;
    }
}
