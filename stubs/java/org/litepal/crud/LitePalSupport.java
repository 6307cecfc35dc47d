/* Stand-in for LitePal 2.x's LitePalSupport (no registry serves it): the base class of stored
   models; see org.litepal.LitePal for how rows are kept. */
package org.litepal.crud;

import android.database.SQLException;
import android.util.Log;

import org.litepal.LitePal;
import org.litepal.crud.async.SaveExecutor;

public class LitePalSupport {

    /** Row id once saved or found (set by LitePal); transient so Gson leaves it out of requests. */
    transient long baseObjId;

    /** Inserts this model, or updates its row if it was saved before; false if SQLite failed. */
    public boolean save() {
        try {
            return LitePal.save(this);
        } catch (SQLException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /** Saves on a background thread once a callback is given to listen(). */
    public SaveExecutor saveAsync() {
        return new SaveExecutor(this::save);
    }
}
