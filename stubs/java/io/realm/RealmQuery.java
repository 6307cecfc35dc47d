/* Stand-in for Realm Java's RealmQuery (no JVM build is served): equality conditions on the
   model's fields, read by reflection. */
package io.realm;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.put(fieldName, value);
        return this;
    }

    /** The results are live: they are read again from the store on each access. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    Class<E> getModelClass() {
        return clazz;
    }

    boolean matches(Object row) {
        try {
            for (Map.Entry<String, Object> c : conditions.entrySet()) {
                Field field = clazz.getDeclaredField(c.getKey());
                field.setAccessible(true);
                Object value = field.get(row);
                if (value == null ? c.getValue() != null : !value.equals(c.getValue())) {
                    return false;
                }
            }
            return true;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid query field on " + clazz.getSimpleName(), e);
        }
    }
}
