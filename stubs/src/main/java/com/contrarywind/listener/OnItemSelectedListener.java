package com.contrarywind.listener;

/** Stand-in for Android-PickerView's OnItemSelectedListener: told the index a user scrolled to. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
