package recognition;

import com.google.android.gms.internal.vision.e;

/**
 * Stand-in for a recognized text block: its lines.
 */
public class LineGroup {
    public e[] lines;
}
