package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Stand-in for the material chip: a CheckBox with its internal checked-change listener field, which
 * ToggleCheckedListener reads (the app makes no chip).
 */
public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;

    public Chip(Context context) {
        super(context);
    }
}
