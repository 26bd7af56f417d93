/*
 * Paints the in-game HUD onto GameSave's screen graphics from static state. loadResources sets the
 * labels, measures the right one and loads the images that drawHud needs. drawHud then draws, each
 * frame, the top bar, the bottom power groove, the soft-key layout chosen by softKeyMode and the
 * clock, bombs, score and health text over them. unloadResources drops the images again.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class CanyonHudRenderer {
   // HUD rendering using Canvas API
   private static Image outerFrame;
   private static Image middleFrame;
   private static Image powerBar;
   private static Image softBack;
   private static Image softPause;
   private static Image softSkip;
   private static Image softPlay;
   /**
    * Soft-key layout for drawHud: 0 shows the full HUD plus pause, 1 hides the HUD behind a bottom
    * band, 2 adds back and play, 3 back and skip. loadResources resets it to 0.
    */
   public static short softKeyMode = 0;
   private static String rightLabel = "";
   private static String leftLabel = "";
   /**
    * Cached so the right label can be right-aligned 10 pixels from the screen edge without
    * measuring it every frame.
    */
   private static int rightLabelWidth = 0;

   public static final void loadResources(String leftText, String rightText) {
      softKeyMode = 0;
      rightLabel = rightText;
      leftLabel = leftText;
      // This is the proportional, plain, small system font, used only to measure; drawString later
      // uses whatever font screenGraphics has set.
      Font font = Font.getFont(64, 0, 8);
      rightLabelWidth = font.stringWidth(rightText);

      // A failure leaves this image and every later one null. drawHud reads powerBar in every mode
      // but 1, so it needs these loaded.
      try {
         outerFrame  = ResourceLoader.loadImage("/data/interface/canyon_aussen.png");
         middleFrame = ResourceLoader.loadImage("/data/interface/canyon_mitte.png");
         powerBar    = ResourceLoader.loadImage("/data/interface/powerbar.png");
         softBack    = ResourceLoader.loadImage("/data/interface/soft_back.png");
         softPause   = ResourceLoader.loadImage("/data/interface/soft_pause.png");
         softSkip    = ResourceLoader.loadImage("/data/interface/soft_skip.png");
         softPlay    = ResourceLoader.loadImage("/data/interface/soft_play.png");
      } catch (Exception e) {
         // Asset load failed — HUD may not render
      }
   }

   /**
    * Dropping the references before System.gc lets the images be collected; drawHud must not run
    * again until loadResources reloads them.
    */
   public static final void unloadResources() {
      softPause = null;
      softSkip = null;
      softPlay = null;
      softBack = null;
      powerBar = null;
      middleFrame = null;
      outerFrame = null;
      System.gc();
   }

   public static final void drawHud(int minutes, int seconds, int bombs, int score, int health, long blinkTimer) {
      String timeString;
      // Pads to two digits: 5 minutes and 7 seconds give "05:07", while 125 minutes gives "125:07"
      // because nothing truncates.
      if (minutes < 10) {
         timeString = (new StringBuffer()).append("0").append(minutes).toString();
      } else {
         timeString = (new StringBuffer()).append(minutes).toString();
      }

      String clock;
      if (seconds < 10) {
         clock = (new StringBuffer()).append(timeString).append(":0").append(seconds).toString();
      } else {
         clock = (new StringBuffer()).append(timeString).append(":").append(seconds).toString();
      }

      if (softKeyMode != 1) {
         // Draw HUD bar: gradient top bar with outer frames and label text
         GameSave.screenGraphics.setColor(13092548);
         GameSave.screenGraphics.drawLine(0, 0, GameSave.screenWidth, 0);
         GameSave.screenGraphics.setColor(8750469);
         GameSave.screenGraphics.fillRect(0, 1, GameSave.screenWidth, 15);
         // The groove under the health bar runs from x 26 to just left of the mirrored right power
         // bar, edged by one-pixel lines in several shades around a 6-pixel fill.
         GameSave.screenGraphics.drawLine(26, GameSave.screenHeight - 12,
                 GameSave.screenWidth - powerBar.getWidth() - 1, GameSave.screenHeight - 12);
         GameSave.screenGraphics.setColor(6381921);
         GameSave.screenGraphics.drawLine(0, 15, GameSave.screenWidth, 15);
         GameSave.screenGraphics.fillRect(26, GameSave.screenHeight - 10,
                 GameSave.screenWidth - 26 - powerBar.getWidth() - 1, 6);
         GameSave.screenGraphics.setColor(1579032);
         GameSave.screenGraphics.drawLine(0, 16, GameSave.screenWidth, 16);
         GameSave.screenGraphics.drawLine(26, GameSave.screenHeight - 13,
                 GameSave.screenWidth - powerBar.getWidth() - 1, GameSave.screenHeight - 13);
         GameSave.screenGraphics.drawLine(26, GameSave.screenHeight - 3,
                 GameSave.screenWidth - powerBar.getWidth() - 1, GameSave.screenHeight - 3);
         GameSave.screenGraphics.setColor(4144959);
         GameSave.screenGraphics.drawLine(26, GameSave.screenHeight - 11,
                 GameSave.screenWidth - powerBar.getWidth() - 1, GameSave.screenHeight - 11);
         GameSave.screenGraphics.setColor(11382189);
         GameSave.screenGraphics.drawLine(26, GameSave.screenHeight - 4,
                 GameSave.screenWidth - powerBar.getWidth() - 1, GameSave.screenHeight - 4);
         // The frames are drawn after the bar fills so they cover them; anchor 0 places the image
         // by its top-left corner.
         GameSave.screenGraphics.drawImage(outerFrame, 0, 0, 0);
         if (!GameSave.isFull()) {
            // Transform 2 mirrors the left frame so the same image closes the right edge; the
            // middle frame is centred horizontally at the top.
            GameSave.screenGraphics.drawRegion(outerFrame, 0, 0, outerFrame.getWidth(),
                    outerFrame.getHeight(), 2, GameSave.screenWidth - outerFrame.getWidth(), 0, 0);
            GameSave.screenGraphics.drawImage(middleFrame, GameSave.screenWidth >> 1, 0, 17);
         } else {
            // With the full save, the mirrored frame and the middle piece give way to the two text
            // labels.
            GameSave.screenGraphics.setColor(16776960);
            GameSave.screenGraphics.drawString(leftLabel, 42, 0, 0);
            GameSave.screenGraphics.drawString(rightLabel, GameSave.screenWidth - rightLabelWidth - 10, 0, 0);
         }

         GameSave.screenGraphics.drawImage(powerBar, 17, GameSave.screenHeight - 13, 0);
         GameSave.screenGraphics.drawRegion(powerBar, 0, 0, powerBar.getWidth(),
                 powerBar.getHeight(), 2, GameSave.screenWidth - powerBar.getWidth() - 1, GameSave.screenHeight - 13, 0);
      }

      // Modes 1 to 3 cover the bottom 13 pixels with a band topped by a black line, hiding the
      // groove; mode 0 only adds the pause key at the bottom-left.
      switch (softKeyMode) {
         case 0:
            GameSave.screenGraphics.drawImage(softPause, 0, GameSave.screenHeight - 1, 36);
            break;
         case 1:
            GameSave.screenGraphics.setColor(13381666);
            GameSave.screenGraphics.fillRect(0, GameSave.screenHeight - 13, GameSave.screenWidth, 13);
            GameSave.screenGraphics.setColor(0);
            GameSave.screenGraphics.drawLine(0, GameSave.screenHeight - 13, GameSave.screenWidth, GameSave.screenHeight - 13);
            break;
         case 2:
            GameSave.screenGraphics.setColor(13381666);
            GameSave.screenGraphics.fillRect(0, GameSave.screenHeight - 13, GameSave.screenWidth, 13);
            GameSave.screenGraphics.setColor(0);
            GameSave.screenGraphics.drawLine(0, GameSave.screenHeight - 13, GameSave.screenWidth, GameSave.screenHeight - 13);
            // Anchors 36 and 40 pin the keys by their bottom-left and bottom-right corners to the
            // screen corners.
            GameSave.screenGraphics.drawImage(softBack, 0, GameSave.screenHeight, 36);
            GameSave.screenGraphics.drawImage(softPlay, GameSave.screenWidth, GameSave.screenHeight, 40);
            break;
         case 3:
            GameSave.screenGraphics.setColor(13381666);
            GameSave.screenGraphics.fillRect(0, GameSave.screenHeight - 13, GameSave.screenWidth, 13);
            GameSave.screenGraphics.setColor(0);
            GameSave.screenGraphics.drawLine(0, GameSave.screenHeight - 13, GameSave.screenWidth, GameSave.screenHeight - 13);
            GameSave.screenGraphics.drawImage(softBack, 0, GameSave.screenHeight, 36);
            GameSave.screenGraphics.drawImage(softSkip, GameSave.screenWidth, GameSave.screenHeight, 40);
      }

      if (softKeyMode != 1) {
         GameSave.screenGraphics.setColor(16777215);
         GameSave.screenGraphics.drawString(clock, 5, 0, 0);
         if (!GameSave.isFull()) {
            GameSave.screenGraphics.drawString("" + bombs, GameSave.screenWidth - 35, 0, 0);
            // A score at or below zero switches to a different colour. Bombs and score show only
            // without the full save, where the labels take their place.
            if (score <= 0) {
               GameSave.screenGraphics.setColor(16711680);
            }

            GameSave.screenGraphics.drawString("" + score, (GameSave.screenWidth >> 1) - 3, 0, 0);
         }

         if (softKeyMode == 0) {
            GameSave.screenGraphics.setColor(10813212);
            // Scales health 0 to 100 onto screenWidth minus 32 pixels, at least 1 wide. On a
            // 176-pixel screen, health 50 gives 144*50/100 = 72, and health 0 or below gives 1.
            int barWidth = Math.max(1, ((GameSave.screenWidth - 48 + 16) * health) / 100);
            GameSave.screenGraphics.fillRect(24, GameSave.screenHeight - 9, barWidth, 3);
         }
      }

   }
}
