/* Stand-in for flexbox (no registry serves a support-library build): whether items wrap to a new line. */
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
