import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A menu item that draws one line of uppercase text with a one-pixel black shadow.
 */
public class TextLabel extends MenuItem {
	private TextBundle owner;
	protected int textId;
	private Graphics graphics;
	private String text;
	private int posX, posY;
	private int textWidth, textHeight;
	
	public TextLabel(TextBundle owner, int id, Graphics graphics, Updatable listener) {
		super(listener);
		this.owner = owner;
		this.textId = id;
		this.graphics = graphics;
	} //TextLabel
	
	/**
	 * Literal text uses textId -1, so enter does not look it up in the bundle.
	 */
	public TextLabel(String text, Graphics graphics, Updatable listener) {
		super(listener);
		
		this.textId   = -1;
		this.graphics = graphics;
		this.text     = text;
	} //TextLabel
	
	/**
	 * Renders the label text with a black drop shadow using
	 * the current graphics context. A selected label is drawn
	 * in yellow, otherwise in red or gray depending on the
	 * state of the listener.
	 */
	
	public final void update() {
		graphics.setColor(0x00000000);
		// The shadow is drawn first at +1,+1 so the coloured text covers it. Text is null until
		// enter has run for the id-based constructor.
		graphics.drawString(text, posX+1, posY+1, 0);
		
		if (selected) { 
			graphics.setColor(0x00F7D51D);
		} else {
			if (manager.isFinished()) {
				graphics.setColor(0x00FF0000);
			} else {
				graphics.setColor(0x00ACACAC);
			} //if
		} //if
		graphics.drawString(text, posX, posY, 0);
		
		super.update();
	} //update
	
	public final boolean isActive() {
		return true;
	} //isActive
	
	public final int getSize() {
		return textHeight;
	} //getSize
	
	/**
	 * Returns the measured text width, not the x position.
	 */
	public final int getPosition() {
		return textWidth;
	} //getPosition
	
	public final int getOffset() {
		return posY;
	}
	
	public final void setPosition(int offset) {
		posX = offset;
	} //setPosition
	
	public final void setOffset(int offset) {
		posY = offset;
	}
	
	public final void enter(Listener previousMenu) {
		if (textId != -1) text = owner.getText(textId);
		// Uppercased before measuring, so the width and height match the drawn string.
		text = text.toUpperCase();
		
		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		textWidth  = font.stringWidth(text);
		textHeight = font.getHeight();
		
		super.enter(previousMenu);
	} //enter
} //TextLabel
