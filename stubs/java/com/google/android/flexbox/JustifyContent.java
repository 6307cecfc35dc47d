/* Stand-in for flexbox (no registry serves a support-library build): how items are placed along a line. */
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
