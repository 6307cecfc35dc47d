/* Stand-in for Realm Java's RealmResults (no JVM build is served): a live list of the rows that
   match its query, so deletes and inserts show in it at once. */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> snapshot() {
        List<E> list = new ArrayList<>();
        for (Object row : Realm.rows(query.getModelClass())) {
            if (query.matches(row)) {
                list.add(query.getModelClass().cast(row));
            }
        }
        return list;
    }

    @Override
    public E get(int location) {
        return snapshot().get(location);
    }

    @Override
    public int size() {
        return snapshot().size();
    }

    public void deleteFromRealm(int location) {
        Realm.rows(query.getModelClass()).remove(get(location));
    }

    public boolean deleteAllFromRealm() {
        List<E> all = snapshot();
        Realm.rows(query.getModelClass()).removeAll(all);
        return !all.isEmpty();
    }
}
