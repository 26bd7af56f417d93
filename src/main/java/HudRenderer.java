/*
 * Draws the in-flight heads-up display over the 3D scene, always to GameSave.screenGraphics at
 * GameSave's screen size. loadImages must run before drawHud, because drawHud reads the widths of
 * the loaded images, and releaseImages drops them again. drawHud builds an mm:ss clock and paints
 * the top strip, the bottom power-bar track and the image frame. It then picks a soft-key layout
 * from the shared hudMode and draws the clock, the remaining count, radar blips for the player's
 * targets and friends, and the power fill.
 */
import javax.microedition.lcdui.Image;

public final class HudRenderer {
    private static Image crosshairImage;
    private static Image topLeftImage;
    private static Image minimapImage;
    private static Image powerBarImage;
    private static Image backImage;
    private static Image pauseImage;
    private static Image playImage;
    /**
     * Selects the soft-key layout in drawHud: 0 shows pause, 2 shows back and play, and 3 shows
     * back only. 1 hides the frame, clock and radar and paints a plain bottom strip instead, and
     * other values draw the frame with no soft key.
     */
    public static short hudMode;

    public static final void loadImages() {
        HudRenderer.hudMode = 0;
        // An exception on any load skips the loads after it and is swallowed here, so those fields
        // keep whatever value they held before.
        try {
            HudRenderer.crosshairImage = ResourceLoader.loadImage("/data/interface/crosshair_dogfight1.png");
            HudRenderer.topLeftImage = ResourceLoader.loadImage("/data/interface/leiste_obenlinks.png");
            HudRenderer.minimapImage = ResourceLoader.loadImage("/data/interface/minimap.png");
            HudRenderer.powerBarImage = ResourceLoader.loadImage("/data/interface/powerbar.png");
            backImage = ResourceLoader.loadImage("/data/interface/soft_back.png");
            pauseImage = ResourceLoader.loadImage("/data/interface/soft_pause.png");
            playImage = ResourceLoader.loadImage("/data/interface/soft_play.png");
        }
        catch (Exception exception) {
        }
    }

    public static final void releaseImages() {
        playImage = null;
        pauseImage = null;
        backImage = null;
        HudRenderer.powerBarImage = null;
        HudRenderer.minimapImage = null;
        HudRenderer.topLeftImage = null;
        HudRenderer.crosshairImage = null;
        // Clears every reference first so the collector can reclaim the image memory; loadImages
        // must run again before the next drawHud.
        System.gc();
    }

    public static final void drawHud(int minutes, int seconds, int remaining, int powerPercent, long time, Player player, Camera camera) {
        String string = "";
        // Pads to two digits, so minutes 5 and seconds 7 give "05:07". Values of 10 or more are
        // appended unchanged, so 125 minutes gives "125:07".
        string = minutes < 10 ? new StringBuffer().append(string).append("0").append(minutes).toString() : new StringBuffer().append(string).append(minutes).toString();
        string = seconds < 10 ? new StringBuffer().append(string).append(":0").append(seconds).toString() : new StringBuffer().append(string).append(":").append(seconds).toString();
        // The top strip runs from the right edge of the top-left image to the left edge of the
        // minimap, which is drawn flush right.
        int barLeft = HudRenderer.topLeftImage.getWidth();
        int barRight = GameSave.screenWidth - HudRenderer.minimapImage.getWidth();
        int radarCenterY = 33;
        if (HudRenderer.hudMode != 1) {
            GameSave.screenGraphics.setColor(13092548);
            GameSave.screenGraphics.drawLine(barLeft, 0, barRight, 0);
            GameSave.screenGraphics.setColor(8750469);
            GameSave.screenGraphics.fillRect(barLeft, 1, barRight - barLeft, 15);
            // The bottom track spans x = 26 to just left of the mirrored power-bar cap. Its lines
            // at 13, 12, 11, 4 and 3 pixels above the bottom edge, plus the 6-pixel fill starting
            // 10 above, give it a shaded bevel.
            GameSave.screenGraphics.drawLine(26, GameSave.screenHeight - 12, GameSave.screenWidth - HudRenderer.powerBarImage.getWidth() - 1, GameSave.screenHeight - 12);
            GameSave.screenGraphics.setColor(6381921);
            GameSave.screenGraphics.drawLine(barLeft, 15, barRight, 15);
            GameSave.screenGraphics.fillRect(26, GameSave.screenHeight - 10, GameSave.screenWidth - 26 - HudRenderer.powerBarImage.getWidth() - 1, 6);
            GameSave.screenGraphics.setColor(1579032);
            GameSave.screenGraphics.drawLine(barLeft, 16, barRight, 16);
            GameSave.screenGraphics.drawLine(26, GameSave.screenHeight - 13, GameSave.screenWidth - HudRenderer.powerBarImage.getWidth() - 1, GameSave.screenHeight - 13);
            GameSave.screenGraphics.drawLine(26, GameSave.screenHeight - 3, GameSave.screenWidth - HudRenderer.powerBarImage.getWidth() - 1, GameSave.screenHeight - 3);
            GameSave.screenGraphics.setColor(4144959);
            GameSave.screenGraphics.drawLine(26, GameSave.screenHeight - 11, GameSave.screenWidth - HudRenderer.powerBarImage.getWidth() - 1, GameSave.screenHeight - 11);
            GameSave.screenGraphics.setColor(11382189);
            GameSave.screenGraphics.drawLine(26, GameSave.screenHeight - 4, GameSave.screenWidth - HudRenderer.powerBarImage.getWidth() - 1, GameSave.screenHeight - 4);
            // Anchor 3 (HCENTER | VCENTER) centres the crosshair on the screen, and 24 (TOP |
            // RIGHT) pins the minimap to the top-right corner.
            GameSave.screenGraphics.drawImage(HudRenderer.crosshairImage, GameSave.screenWidth >> 1, GameSave.screenHeight >> 1, 3);
            GameSave.screenGraphics.drawImage(HudRenderer.minimapImage, GameSave.screenWidth, 0, 24);
            GameSave.screenGraphics.drawImage(HudRenderer.topLeftImage, 0, 0, 0);
            GameSave.screenGraphics.drawImage(HudRenderer.powerBarImage, 17, GameSave.screenHeight - 13, 0);
            // Transform 2 is Sprite.TRANS_MIRROR, so the same cap image is drawn flipped at the
            // right end of the track, matching the copy at x = 17.
            GameSave.screenGraphics.drawRegion(HudRenderer.powerBarImage, 0, 0, HudRenderer.powerBarImage.getWidth(), HudRenderer.powerBarImage.getHeight(), 2, GameSave.screenWidth - HudRenderer.powerBarImage.getWidth() - 1, GameSave.screenHeight - 13, 0);
        }
        switch (HudRenderer.hudMode) {
            case 0: {
                // Anchor 36 (BOTTOM | LEFT) puts the soft-key image in the bottom-left corner; 40
                // (BOTTOM | RIGHT) in mode 2 puts play in the bottom-right.
                GameSave.screenGraphics.drawImage(pauseImage, 0, GameSave.screenHeight - 1, 36);
                break;
            }
            case 1: {
                GameSave.screenGraphics.setColor(13381666);
                // In mode 1 this 13-pixel strip with a black top line takes the place of the whole
                // bottom frame.
                GameSave.screenGraphics.fillRect(0, GameSave.screenHeight - 13, GameSave.screenWidth, 13);
                GameSave.screenGraphics.setColor(0);
                GameSave.screenGraphics.drawLine(0, GameSave.screenHeight - 13, GameSave.screenWidth, GameSave.screenHeight - 13);
                break;
            }
            case 2: {
                GameSave.screenGraphics.drawImage(backImage, 0, GameSave.screenHeight - 1, 36);
                GameSave.screenGraphics.drawImage(playImage, GameSave.screenWidth, GameSave.screenHeight - 1, 40);
                break;
            }
            case 3: {
                GameSave.screenGraphics.drawImage(backImage, 0, GameSave.screenHeight - 1, 36);
            }
        }
        if (HudRenderer.hudMode != 1) {
            GameSave.screenGraphics.setColor(0xFFFFFF);
            GameSave.screenGraphics.drawString(string, 5, 0, 0);
            // The clock is drawn in white; the remaining count turns red once it reaches zero or
            // below.
            if (remaining <= 0) {
                GameSave.screenGraphics.setColor(0xFF0000);
            }
            GameSave.screenGraphics.drawString(new StringBuffer().append("").append(remaining).toString(), 49, 0, 0);
            GameSave.screenGraphics.setColor(10813212);
            long viewX;
            if (player.targets != null) {
                int radarCenterX = GameSave.screenWidth - 35;
                int drawnCount = 0;
                for (int i = 0; i < player.targets.length; ++i) {
                    // project into camera space (fixed point, 12 fractional bits)
                    viewX = (long)(player.targets[i].getX() * camera.viewTransform.m00 >> 12) + (long)(player.targets[i].getY() * camera.viewTransform.m01 >> 12) + (long)(player.targets[i].getZ() * camera.viewTransform.m02 >> 12) + (long)camera.viewTransform.m03;
                    long viewZ = (long)(player.targets[i].getX() * camera.viewTransform.m20 >> 12) + (long)(player.targets[i].getY() * camera.viewTransform.m21 >> 12) + (long)(player.targets[i].getZ() * camera.viewTransform.m22 >> 12) + (long)camera.viewTransform.m23;
                    // Only the view-space x and depth rows are used, so the radar is a top-down
                    // plan of the camera frame. Each 300 world units become one radar pixel.
                    long radarX = viewX / 300L;
                    long radarZ = viewZ / 300L;
                    // 900 is 30 squared, so the radar radius is 30 pixels. For example, view x
                    // 6000 and depth -3000 give radar (20, -10); 400 + 100 = 500 stays inside, and
                    // a 3x3 blip is drawn at (cx + 20, 33 + 10), since larger depth plots higher.
                    if (radarX * radarX + radarZ * radarZ > 900L) {
                        // outside the radar radius: clamp onto its edge
                        float dx = (float)radarX;
                        float dz = (float)radarZ;
                        // Rescales the offset to length 30. Radar (60, 0) has length 60, giving
                        // scale 0.5, so a 2x2 blip lands at (cx + 30, 33).
                        float scale = 30.0f / (float)Math.sqrt(dx * dx + dz * dz);
                        GameSave.screenGraphics.fillRect((int)((long)radarCenterX + (long)(dx * scale)), (int)((long)radarCenterY - (long)(dz * scale)), 2, 2);
                        continue;
                    }
                    // Targets inside the radius get a 3x3 blip, while friends below get 5x5, so
                    // the two kinds differ in size as well as colour.
                    GameSave.screenGraphics.fillRect((int)(radarCenterX + radarX), (int)(radarCenterY - radarZ), 3, 3);
                }
            }
            GameSave.screenGraphics.setColor(16241949);
            if (player.friends != null) {
                int radarCenterX = GameSave.screenWidth - 35;
                for (int i = 0; i < player.friends.length; ++i) {
                    viewX = (long)(player.friends[i].getX() * camera.viewTransform.m00 >> 12) + (long)(player.friends[i].getY() * camera.viewTransform.m01 >> 12) + (long)(player.friends[i].getZ() * camera.viewTransform.m02 >> 12) + (long)camera.viewTransform.m03;
                    long viewZ = (long)(player.friends[i].getX() * camera.viewTransform.m20 >> 12) + (long)(player.friends[i].getY() * camera.viewTransform.m21 >> 12) + (long)(player.friends[i].getZ() * camera.viewTransform.m22 >> 12) + (long)camera.viewTransform.m23;
                    long radarX = viewX / 300L;
                    long radarZ = viewZ / 300L;
                    if (radarX * radarX + radarZ * radarZ > 900L) {
                        float dx = (float)radarX;
                        float dz = (float)radarZ;
                        float scale = 30.0f / (float)Math.sqrt(dx * dx + dz * dz);
                        GameSave.screenGraphics.fillRect((int)((long)radarCenterX + (long)(dx * scale)), (int)((long)radarCenterY - (long)(dz * scale)), 2, 2);
                        continue;
                    }
                    GameSave.screenGraphics.fillRect((int)(radarCenterX + radarX), (int)(radarCenterY - radarZ), 5, 5);
                }
            }
            GameSave.screenGraphics.setColor(10813212);
            // The fill width scales with powerPercent and is never below 1 pixel. On a 176-pixel
            // screen, 50 gives (176 - 32) * 50 / 100 = 72.
            int barWidth = Math.max(1, (GameSave.screenWidth - 48 + 16) * powerPercent / 100);
            GameSave.screenGraphics.fillRect(24, GameSave.screenHeight - 9, barWidth, 3);
        }
    }
}
