/* Stand-in for Android-PickerView's wheelview (no registry serves it): told the index a wheel stopped on. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
