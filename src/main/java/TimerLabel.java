/*
 * Each string is painted twice: first one pixel down and right in black, then in a colour chosen
 * from the selection and the manager's finished state. The static font must be set with setFont
 * before enter or update, because both measure with it. enter stores the name's width and the font
 * height, which getPosition and getSize return.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TimerLabel extends MenuItem {
   // Scoreboard row: draws name, value and time columns with a drop shadow.
   private Graphics graphics;
   public String nameText;
   public String valueText;
   public String timeText;
   private int x;
   private int y;
   private int textWidth;
   private int textHeight;
   private boolean active;
   private boolean complete;
   private static Font font;

   public TimerLabel(Graphics graphics, Updatable manager) {
      super(manager);
      this.graphics = graphics;
   }

   public final void update() {
      this.graphics.setColor(0);
      this.graphics.drawString(this.nameText, this.x + 1, this.y + 1, 0);
      // The value column starts past the width of "9999". The time column ends at x plus the clip
      // width, backed off by the width of "9:55.55", so a longer time string runs past the right
      // edge.
      this.graphics.drawString(this.valueText, this.x + font.stringWidth("9999") + 3, this.y + 1, 0);
      this.graphics.drawString(this.timeText, this.x + this.graphics.getClipWidth() - font.stringWidth("9:55.55") + 1, this.y + 1, 0);
      // The selection colour takes precedence over the finished colour.
      if (this.selected) {
         this.graphics.setColor(16241949);
      } else if (this.manager.isFinished()) {
         this.graphics.setColor(16711680);
      } else {
         this.graphics.setColor(11316396);
      }

      this.graphics.drawString(this.nameText, this.x, this.y, 0);
      this.graphics.drawString(this.valueText, this.x + font.stringWidth("9999") + 2, this.y, 0);
      this.graphics.drawString(this.timeText, this.x + this.graphics.getClipWidth() - font.stringWidth("9:55.55"), this.y, 0);
      super.update();
   }

   public final int getSize() {
      return this.textHeight;
   }

   public final int getPosition() {
      return this.textWidth;
   }

   public final int getOffset() {
      return this.y;
   }

   public final void setPosition(int pos) {
      this.x = pos;
   }

   public final void setOffset(int offset) {
      this.y = offset;
   }

   public static final void setFont(Font font) {
      TimerLabel.font = font;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final boolean isComplete() {
      return this.active && this.complete;
   }

   public final void enter(Listener manager) {
      // The font returned here is discarded; measuring uses the static font.
      Font.getFont(64, 0, 8);
      this.textWidth = font.stringWidth(this.nameText);
      this.textHeight = font.getHeight();
      super.enter(manager);
   }
}
