package recognition;

import com.google.android.gms.internal.vision.e;

/**
 * Stand-in for a recognized text block (Play services' vision TextBlock): its lines, in the array
 * that the app fills and reads itself (TextBlock's own holds them in a private field).
 */
public class LineGroup {
    public e[] lines;
}
