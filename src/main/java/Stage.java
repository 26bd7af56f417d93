import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;

/**
 * Row of slots, each 1<<14 units wide along x.
 */
public final class Stage {

    private Stage3D[] slots;

    public Stage(Stage3D[] slots) {
        this.slots = slots;
    }

    public final boolean isVisible(int x, int z) {
        // Adding 0x2000, half a slot, rounds to the nearest slot: x 24576 gives index 2. The
        // addition binds before the shift. z is added to the index unchecked.
        return slots[(x + 0x00002000 >> 14) + z].hasButtons();
    }

    public final void update() {
        for (int i = 0; i < slots.length; i++) {
            slots[i].updateSprites();
            slots[i].updateButtons();
        }
    }

    /**
     * Clamps only the upper end; a negative index passes through.
     */
    private int clampIndex(int index) {
        if (index <= slots.length - 1) {
            return index;
        }
        return slots.length - 1;
    }

    public final int probe(int mask, int x, int z, int d, int z1) {
        return slots[x + 0x00002000 >> 14].hitSprite(mask, x, z, d, z1);
    }

    public final int probeClamped(int mask, int x, int z) {
        return slots[clampIndex(x + 0x00002000 >> 14)].hitSpriteTap(mask, x, z);
    }

    public final int probeFlag(int mask, int x, boolean flag) {
        return slots[x + 0x00002000 >> 14].pressButton(mask, x, flag);
    }

    public final int size() {
        return slots.length;
    }

    /**
     * Draws three consecutive slots from z>>14, so that index plus 2 must be in range. Only the
     * first two slots get true.
     */
    public final void render(int z, Camera camera, Graphics3D g, Effect3D effect, long time, boolean flag) {
        for (int i = 0; i < 3; i++) {
            slots[(z >> 14) + i].render(camera, g, effect, time, i < 2, flag);
        }
    }
}
