/* Stand-in for flexbox (no registry serves a support-library build): how items are sized across a line. */
package com.google.android.flexbox;

public interface AlignItems {
    int STRETCH = 4;
}
