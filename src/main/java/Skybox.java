/*
 * Keeps the sky assets in static fields. load builds a textured skybox figure, a cloud sprite
 * layer and a sky sprite that uses the shared main texture, and render draws them. load calls
 * unload first, so loading again disposes the previous textures and figure. If any step throws,
 * the exception is dropped and the fields set after it stay null, so render needs a load that
 * finished.
 */
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;

public final class Skybox {
    private static ModelNode skyboxLayer;
    private static Texture skyboxTexture;
    private static Figure skyboxFigure;
    private static ModelNode cloudLayer;
    private static ModelNode cloudSprites;
    private static Texture cloudTexture;

    public static final void load() {
        try {
            unload();
            skyboxTexture =
                    new Texture(ResourceLoader.loadResource("/data/graphics/skybox.bmp")
                            , true);
            skyboxFigure = new Figure(
                    ResourceLoader.loadResource("/data/graphics/skybox.mbac"));
            skyboxFigure.setTexture(skyboxTexture);
            skyboxLayer = new SkyboxNode(skyboxFigure);
            cloudTexture =
                    new Texture(ResourceLoader.loadResource("/data/graphics/cloud.bmp")
                            , true);
            cloudSprites = new TexturedSprite(20, 1000, 1000,
                    cloudTexture, 0, 0, 128, 128);
            cloudLayer = new SkySprite(
                    GameSave.mainTexture, 192, 64, 255,
                    128);
        } catch (Exception e) {
        }
    }

    /**
     * Disposes only the textures and figure loaded here; GameSave.mainTexture is left alone.
     */
    public static final void unload() {
        if (skyboxTexture != null) {
            skyboxTexture.dispose();
        }
        if (skyboxFigure != null) {
            skyboxFigure.dispose();
        }
        skyboxFigure = null;
        skyboxTexture = null;
        skyboxLayer = null;
        if (cloudTexture != null) {
            cloudTexture.dispose();
        }
        cloudTexture = null;
        cloudSprites = null;
        cloudLayer = null;
    }

    public static final void render(Camera cam, Graphics3D gfx,
                                    Effect3D fx) {
        skyboxLayer.render(cam, gfx, fx);
        // Flushing after the skybox puts it on screen before the cloud layers are drawn over it.
        gfx.flush();
        cloudLayer.render(cam, gfx, fx);
        cloudSprites.render(cam, gfx, fx);
    }
}
