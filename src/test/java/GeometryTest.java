/*
 * Builds Stage3D slots, sprites and cameras directly, with no phone running. The tests check the
 * canyon plane's swept probe against a rock, mine hit counts, and whether cameras see given
 * points. visible moves a world point into view space with the view matrix and then asks the
 * camera's isVisible with a margin of 100.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mascotcapsule.micro3d.v3.AffineTrans;

import org.junit.Test;

/** The rules the 3D parts rest on: the canyon plane's swept probe and the cameras' view. */
public class GeometryTest {
    @Test
    public void theSweptProbeHitsARockPassedBetweenTwoFramesAndNoneBeside() {
        Stage3D slot = new Stage3D(0, null, 16000);
        slot.appendSprite(new FixedHitSprite(null, 8000, 1600, 1600, 0, 5000));
        // The rock lies at z 5000, between the frame positions 3000 and 7000, so the swept path
        // hits it even though neither endpoint does.
        assertEquals("passed through between frames", 1, slot.hitSprite(0, 3000, 0, 7000, 100));
        assertEquals("swerving across it", 1, slot.hitSprite(-2000, 4500, 2000, 5500, 100));
        // Both ends at x 2000 keep the path beside the rock, so nothing is hit.
        assertEquals("beside its path", 0, slot.hitSprite(2000, 3000, 2000, 7000, 100));
        assertEquals("short of it", 0, slot.hitSprite(0, 1000, 0, 3000, 100));
    }

    @Test
    public void aMineTakesHitsUntilItIsDestroyed() {
        Stage3D slot = new Stage3D(0, null, 16000);
        slot.appendSprite(new Mine(null, null, 8000, 1000, 1000, 0, 5000));
        for (int shot = 0; shot < 4; shot++) {
            // Each of four hits reports 2. After that the mine is destroyed and reports 0.
            assertEquals(2, slot.hitSpriteTap(0, 5000, 25));
        }
        assertEquals("a destroyed mine is passed over", 0, slot.hitSpriteTap(0, 5000, 25));
    }

    private static boolean visible(Camera camera, int x, int y, int z) {
        AffineTrans v = camera.viewTransform;
        // Products are widened to long so that large coordinates times the 12-bit fixed-point
        // entries cannot overflow int before the shift.
        return camera.isVisible((int) (((long) v.m00 * x + (long) v.m01 * y + (long) v.m02 * z) >> 12) + v.m03,
                (int) (((long) v.m10 * x + (long) v.m11 * y + (long) v.m12 * z) >> 12) + v.m13,
                (int) (((long) v.m20 * x + (long) v.m21 * y + (long) v.m22 * z) >> 12) + v.m23, 100);
    }

    @Test
    public void aPointAheadIsVisibleAndOneBehindIsNot() {
        ViewCamera pilot = new ViewCamera(176, 220);
        pilot.update(0);
        assertTrue(visible(pilot, 0, 0, 5000));
        assertFalse(visible(pilot, 0, 0, -5000));
        assertFalse("far off to the side", visible(pilot, 20000, 0, 5000));
        // After a turn of 2048, the point at z 5000 is no longer seen and the one at z -5000 is,
        // so forward now points along -z.
        pilot.rotate(0, 2048, 0);
        pilot.update(0);
        assertFalse(visible(pilot, 0, 0, 5000));
        assertTrue(visible(pilot, 0, 0, -5000));
        pilot.moveForward(1000);
        // Moving forward 1000 after the turn gives posZ -1000.
        assertEquals(-1000, pilot.posZ);
    }

    @Test
    public void theBriefingCameraLooksAtItsTarget() {
        FigureNode ship = new FigureNode(null, 1000);
        ship.setPosition(3000, 500, 8000);
        Camera3DTarget camera = new Camera3DTarget(176, 220, ship);
        camera.setEye(0, 0, 0);
        camera.update(0);
        assertTrue(visible(camera, 3000, 500, 8000));
        // With the eye at the origin aimed at the ship, the point mirrored through the eye lies
        // behind the camera and is not seen.
        assertFalse(visible(camera, -3000, -500, -8000));
    }
}
