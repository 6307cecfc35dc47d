/* Stand-in for flexbox (no registry serves a support-library build): the main axis of a flex layout. */
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
