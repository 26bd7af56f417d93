import javax.microedition.lcdui.Graphics;

/**
 * A menu row that shows text idShown; using it runs its Updatable and then shows the other text.
 */
public final class Toggle extends TextLabel {
    private int idOther;

    public Toggle(TextBundle bundle, int idShown, int idOther, Graphics graphics, Updatable setting) {
        super(bundle, idShown, graphics, setting);
        this.idOther = idOther;
    }

    public final void release() {
        super.release();
        int shown = textId;
        textId = idOther;
        idOther = shown;
    }
}
