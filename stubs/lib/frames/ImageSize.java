package frames;

/**
 * Stand-in for the vision frame metadata: the image's width and height.
 */
public class ImageSize {
    public int width;
    public int height;

    public ImageSize(int rotation) {
    }
}
