/*
 * Draws a menu row with an upper-cased text from the bundle on the left and a stored number on the
 * right, shown either as minutes:seconds or as the raw value. enter fetches the text, formats the
 * value and measures the font, so it must run before update draws anything.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TimeLabel extends MenuItem {
		
	private TextBundle bundle;
	private int key;
	
	private long[] times;
	private int index;
	
	private String valueText;
	private String labelText;
	private int valueX;
	private Graphics graphics;
	
	private int posX;
	private int posY;
	public int width;
	private int height;
	
	private boolean isTime;
	
	
	public TimeLabel(TextBundle bundle, int key, long[] times, int index, boolean isTime, Graphics graphics, Updatable manager) { 
		super(manager);
		
		this.bundle = bundle;
		this.key = key;
		this.times = times;
		this.index = index;
		this.isTime = isTime;
		
		this.graphics = graphics;
	}	
	
	public final void update() {
		// A black copy one pixel down and right goes first as a shadow; the state color then
		// decides the visible text, and the not-selected path needs a non-null manager.
		graphics.setColor(0);
		graphics.drawString(labelText, posX+1, posY+1, 0);
		graphics.drawString(valueText, valueX+posX+1, posY+1, 0);
		if(super.selected) {
			graphics.setColor(0xf7d51d);
		} else if(super.manager.isFinished()) {
			graphics.setColor(0xffffff);
		} else {
			graphics.setColor(0xacacac);
		}
		graphics.drawString(labelText, posX, posY, 0);
		graphics.drawString(valueText, valueX+posX, posY, 0);
		
		super.update();
	}
	
	public final boolean isFocusable() {
		return true;
	}
	
	public final boolean isActive() {
		return true;
	}
	
	public final int getSize() {
		return height;
	}
	
	public final int getPosition() {
		return width;
	}
	
	public final int getOffset() {
		return posY;
	}
	
	public final void setPosition(int x) {
		posX = x;
	}
	
	public final void setOffset(int y) { 
		posY = y;
	}
	
	public final void enter(Listener listener) {	      
      labelText = bundle.getText(key);
      labelText = labelText.toUpperCase();
      
     	Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
     	height = font.getHeight();
      	
     	if(isTime) {
		 	valueText = "";
			// The cast binds before the division, so milliseconds are narrowed to int first;
			// 125000 gives mins 2 and secs 125 - 120 = 5, shown as 02:05.
			int mins = (int)times[index] / 60000; 
			int secs = (int)times[index] / 1000 - mins * 60;
			if(mins < 10) {
				valueText += "0" + mins; 
			} else {
				valueText += mins; 
			}
			if(secs < 10) { 
				valueText += ":0" + secs; 
			} else {
				valueText += ":" + secs; 
			}
      	} else {
      		valueText = "" + times[index];
      	}
     	
      	// right-align the value within the label width
      	valueX = width - font.stringWidth(valueText);
        
        super.enter(listener);
	}
}
