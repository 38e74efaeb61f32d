package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Stand-in for the material chip: a CheckBox whose checked-change listener is kept in field w,
 * which receives every change.
 */
public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener w;

    public Chip(Context context) {
        super(context);
        init();
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (w != null) {
                    w.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        w = listener;
    }
}
