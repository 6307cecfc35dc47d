/* Stand-in for LitePal 2.x's SaveCallback (no registry serves it). */
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
