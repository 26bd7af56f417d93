/*
 * Starts dogfight levels through scenes[2] and checks combat through StageLoader's static scene,
 * missiles and camera. The tests place an enemy ahead for missiles and guns, step the player and
 * enemies in 2 ms updates, and win or lose levels, including level seven with its escorted ships.
 * level resets levelReached and that level's best time, so the win test can see new marks being
 * stored. The movement tests compare distance flown with the 12-bit fixed-point heading entries,
 * allowing 2 units of rounding.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mascotcapsule.micro3d.v3.AffineTrans;

import org.junit.BeforeClass;
import org.junit.Test;

public class DogfightTest {
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    /** Starts dogfight level n as the story's end does. */
    private static void level(int n) throws Exception {
        GameSave.currentLevel = n;
        GameSave.levelReached = 1;
        // bestTimes is indexed by level minus one.
        GameSave.bestTimes[n - 1] = 0;
        GameSave.sceneManager.setScene(GameSave.scenes[2]);
        Phone.idle(100);
    }

    private static Model mover(Target enemy) throws Exception {
        return Phone.get(enemy, "mover");
    }

    @Test
    public void missilesDestroyAnEnemyAheadAndItLeavesTheRadar() throws Exception {
        level(1);
        Target[] enemies = StageLoader.scene.targets;
        assertEquals(4, enemies.length);
        Target ahead = enemies[0];
        mover(ahead).setPosition(0, 0, 2500);
        mover(ahead).setRotation(0, 2048, 0);
        // At most two missiles are fired, and firing stops as soon as the enemy list shrinks below
        // four.
        for (int shot = 0; shot < 2 && StageLoader.scene.targets.length == 4; shot++) {
            int missiles = StageLoader.missiles.remaining;
            Phone.press(Phone.GAME_A);
            assertTrue("the missile count falls", StageLoader.missiles.remaining < missiles);
            Phone.idle(1500);
        }
        assertTrue(ahead.health <= 0);
        // The destroyed enemy is removed from scene.targets, so three remain and none of them is
        // the hit one.
        assertEquals("the radar list shrinks", 3, StageLoader.scene.targets.length);
        for (int i = 0; i < 3; i++) {
            assertTrue(StageLoader.scene.targets[i] != ahead);
        }
    }

    @Test
    public void afterATurnThePlayerFliesOnAlongItsNewHeadingAt2MsFrames() throws Exception {
        level(1);
        ViewCamera camera = (ViewCamera) StageLoader.camera;
        StageLoader.scene.steerLeft(800);
        // update(0) builds viewTransform for the new heading before its entries are read.
        camera.update(0);
        AffineTrans view = camera.viewTransform;
        int x = camera.posX, y = camera.posY, z = camera.posZ;
        for (int frame = 0; frame < 500; frame++) {
            StageLoader.scene.update(2);
        }
        // 500 updates of 2 ms are 1000 ms, and at 0.5 units a millisecond that is 500 units along
        // the view's third row. Facing straight ahead, m22 is 4096, so 500 * 4096 >> 12 gives 500.
        assertEquals("0.5 units a millisecond", 500 * view.m20 >> 12, camera.posX - x, 2);
        assertEquals(500 * view.m21 >> 12, camera.posY - y, 2);
        assertEquals(500 * view.m22 >> 12, camera.posZ - z, 2);
    }

    @Test
    public void anEnemyAdvancedIn2MsStepsFliesItsWholeWayAlongItsHeading() throws Exception {
        level(1);
        Model enemy = mover(StageLoader.scene.targets[0]);
        enemy.setRotation(300, -1400, 0);
        AffineTrans heading = enemy.nodeTransform;
        int x = enemy.getX(), y = enemy.getY(), z = enemy.getZ();
        for (int frame = 0; frame < 250; frame++) {
            enemy.advance(2);
        }
        // 250 updates of 2 ms are 500 ms covering the same 500 units, a unit a millisecond,
        // measured along the heading's third column.
        assertEquals(500 * heading.m02 >> 12, enemy.getX() - x, 2);
        assertEquals(500 * heading.m12 >> 12, enemy.getY() - y, 2);
        assertEquals(500 * heading.m22 >> 12, enemy.getZ() - z, 2);
    }

    @Test
    public void gunsHitAnEnemyAhead() throws Exception {
        level(1);
        Target ahead = StageLoader.scene.targets[0];
        mover(ahead).setPosition(0, 0, 2000);
        Phone.hold(1500, Phone.FIRE);
        // Any gun hit within 1.5 s of held fire shows as health below 40.
        assertTrue(ahead.health < 40);
    }

    @Test
    public void winningKeepsTheMarksAndPlaysTheDebriefing() throws Exception {
        level(3);
        Phone.idle(300);
        for (Target enemy : StageLoader.scene.targets) {
            // Damage of 100 on every enemy wins level 3, which raises levelReached to 4 and stores
            // a mark of at least the 300 ms idled first.
            enemy.damage(100);
        }
        Phone.idle(200);
        assertTrue(Phone.scene() instanceof BriefingScene);
        assertTrue(BriefingScene.levelWon);
        assertFalse(BriefingScene.beforeLevel);
        assertEquals(4, GameSave.levelReached);
        assertTrue(GameSave.bestTimes[2] >= 300);
    }

    @Test
    public void enemyFireLowersHealthUntilTheLevelIsLost() throws Exception {
        level(1);
        Target enemy = StageLoader.scene.targets[0];
        mover(enemy).setPosition(0, 0, 3000);
        // The enemy is given up to 100 idles of 100 ms to land its first hit.
        for (int i = 0; i < 100 && StageLoader.scene.getHealth() == 100; i++) {
            Phone.idle(100);
        }
        assertTrue(StageLoader.scene.getHealth() < 100);
        // Damage equal to the current health brings it to exactly 0, which loses the level.
        StageLoader.scene.damage(StageLoader.scene.health);
        Phone.idle(100);
        assertTrue(Phone.scene() instanceof BriefingScene);
        assertFalse(BriefingScene.levelWon);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue("the briefing after a loss replays the level", Phone.scene() instanceof GamePlayState);
    }

    @Test
    public void levelSevenIsLostWithItsLastFriendlyShip() throws Exception {
        level(7);
        Player scene = StageLoader.scene;
        Target[] ships = scene.friends;
        assertEquals(3, ships.length);
        assertNotNull(StageLoader.scene.partner);
        ships[0].damage(100);
        // A ship that has not spawned ignores damage, so it keeps 50. update(150000) then moves
        // each ship far enough along that the next 100 damage destroys it.
        assertEquals("a ship not yet spawned cannot be hit", 50, ships[0].health);
        for (Target ship : ships) {
            ship.update(150000);
            ship.damage(100);
        }
        Phone.idle(100);
        // Once all three ships are gone, friends and partner become null and the level is lost.
        assertNull(scene.friends);
        assertNull(scene.partner);
        assertTrue(Phone.scene() instanceof BriefingScene);
        assertFalse(BriefingScene.levelWon);
    }

    @Test
    public void aLevelSevenShipShotDownLeavesTheMarkers() throws Exception {
        level(7);
        Target first = StageLoader.scene.friends[0];
        // Losing only the first ship leaves two in the list and a different partner, and the level
        // keeps playing.
        first.update(50000);
        first.damage(100);
        Phone.idle(100);
        assertEquals(2, StageLoader.scene.friends.length);
        assertTrue(StageLoader.scene.partner != first);
        assertTrue(Phone.scene() instanceof GamePlayState);
    }
}
