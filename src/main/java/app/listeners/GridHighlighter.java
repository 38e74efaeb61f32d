/*
 * Runs a repeating highlight over a GridLayout. Each run resets the first count cells to a base
 * color, paints the cell at index with a highlight color, advances index, and posts itself back to
 * the handler. The cycle ends only when this runnable is removed from the handler's queue.
 */
package app.listeners;

import android.graphics.Color;
import android.os.Handler;
import android.widget.GridLayout;

public final class GridHighlighter implements Runnable {
    public final int mode;
    /**
     * Must be at least 1 and no more than the grid's child count. A value of zero makes the modulo
     * step throw, and a larger value makes getChildAt return null.
     */
    public final int count;
    public int index;
    public final GridLayout grid;
    public final Handler handler;
    public GridHighlighter(int optionsCount, GridLayout grid, Handler handler, int mode) {
        this.mode = mode;
        this.count = optionsCount;
        this.grid = grid;
        this.handler = handler;
        this.index = 0;
    }
    @Override
    public final void run() {
        // Highlights one cell at a time, moving to the next every 300 ms
        switch (mode) {

            case 0:

                for (int i = 0; i < count; i++) {
                    grid.getChildAt(i)
                            .setBackgroundColor(Color.parseColor("#D3D3D3"));
                }

                grid.getChildAt(index)
                        .setBackgroundColor(Color.parseColor("#F9AF29"));

                // index wraps to 0 after the last cell, so with count 4 the order is 0, 1, 2, 3,
                // 0.
                index = (index + 1) % count;

                handler.postDelayed(this, 300);
                break;
            default:

                for (int i = 0; i < count; i++) {
                    grid.getChildAt(i)
                            .setBackgroundColor(Color.parseColor("#D3D3D3"));
                }

                grid.getChildAt(index)
                        .setBackgroundColor(Color.parseColor("#F9AF29"));

                index = (index + 1) % count;

                handler.postDelayed(this, 300);
                break;
        }


    }
}
