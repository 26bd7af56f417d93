import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Loads the game's resources from the jar. A missing resource throws, so callers can fall back in
 * their catch blocks.
 */
public final class ResourceLoader {
    private static int screenWidth;
    private static int screenHeight;

    public static final void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static final Image loadImage(String path) throws IOException {
        return Image.createImage(path);
    }

    /**
     * The whole resource as bytes, for Figure, ActionTable and Texture. Throws an unchecked
     * exception when it is missing or cannot be read.
     */
    public static final byte[] loadResource(String path) {
        InputStream in = ResourceLoader.class.getResourceAsStream(path);
        if (in == null) {
            throw new IllegalArgumentException("missing resource " + path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path);
        }
    }
}
