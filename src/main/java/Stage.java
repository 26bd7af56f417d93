import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;

/**
 * Row of slots, each 1<<14 units long along z.
 */
public final class Stage {

    private Stage3D[] slots;

    public Stage(Stage3D[] slots) {
        this.slots = slots;
    }

    public final boolean hasTargetsAt(int z, int rowOffset) {
        // Adding 0x2000, half a slot, rounds to the nearest slot: z 24576 gives index 2. The
        // addition binds before the shift. rowOffset is added to the index unchecked.
        return slots[(z + 0x00002000 >> 14) + rowOffset].hasButtons();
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

    public final int probe(int x0, int z0, int x1, int z1, int damage) {
        return slots[z0 + 0x00002000 >> 14].hitSprite(x0, z0, x1, z1, damage);
    }

    public final int probeClamped(int x, int z, int damage) {
        return slots[clampIndex(z + 0x00002000 >> 14)].hitSpriteTap(x, z, damage);
    }

    public final int probeFlag(int x, int z, boolean activate) {
        return slots[z + 0x00002000 >> 14].pressButton(x, z, activate);
    }

    public final int size() {
        return slots.length;
    }

    /**
     * Draws three consecutive slots from z>>14, so that index plus 2 must be in range. Only the
     * first two slots get true.
     */
    public final void render(int z, Camera camera, Graphics3D g, Effect3D effect, long time, boolean frozen) {
        for (int i = 0; i < 3; i++) {
            slots[(z >> 14) + i].render(camera, g, effect, time, i < 2, frozen);
        }
    }
}
