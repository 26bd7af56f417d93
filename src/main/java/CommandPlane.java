/*
 * Simulates the player's plane flying down a canyon stage. update moves it forward, probes the
 * stage for crashes, plays the crash animation once health is gone and checks gun particles
 * against targets. Steering, speed, gun and bomb calls adjust the shared position, bank and
 * cooldown state between updates, and render draws the plane, sparks, the optional ghost plane and
 * the gun emitters.
 */
import com.mascotcapsule.micro3d.v3.ActionTable;
import com.mascotcapsule.micro3d.v3.AffineTrans;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;
import com.mascotcapsule.micro3d.v3.Vector3D;

import javax.microedition.lcdui.Display;

public final class CommandPlane {
   private Figure planeFigure;
   private Figure ghostFigure;
   private ModelNode planeNode;
   private ModelNode ghostNode;
   private Stage arena;
   private ActionTable planeActions;
   private int animDivisor = 22;
   private long animTime;
   /**
    * These are the gun emitters. fx in the constructor picks 1 to 4 of them and any other value
    * leaves this null, so fx must be 1 to 4 for update and render.
    */
   private Node3D[] segments;
   /**
    * Not owned here: checkCollisions points these at each emitter's particle positions (x, y, z
    * triples) and lifetimes in turn, so after a frame they hold the last emitter's arrays. They
    * stay null until the first update.
    */
   private int[] vertices;
   private int[] hitFlags;
   public AffineTrans transform = null;
   public Vector3D position = null;
   private int blinkTimer = 0;
   private int crashTimer = 0;
   public int health = 100;
   public int bombCount = 25;
   public int score = 0;
   private int trackSpeed = 2;
   public int forwardPos = 0;
   public int lateralPos = 0;
   /**
    * Offset added to forwardPos for the plane's world z; speedUp and slowDown move it in steps of
    * 90 between -1340 and 840.
    */
   private int elevation = -1250;
   private int bankAngle = 0;
   /**
    * A steer call sets this false, so the next advance keeps the bank. advance sets it back to
    * true, so the bank unwinds from the following frame unless another steer call comes.
    */
   private boolean bankReleased;
   private int cooldown;
   private float sideStep;
   private float speedBoost = 2.0F;
   public boolean overTargets = false;
   private SparkEffect effects = new SparkEffect();
   /**
    * Holds the last probed position, lateral then world z. It starts at 0 and -1250 because field
    * initialisers run in declaration order.
    */
   public int[] pathX = new int[]{this.lateralPos, this.forwardPos + this.elevation};
   public static Display display;
   /**
    * display must be set before vibration is enabled, because both vibrate calls go through it.
    */
   public static boolean vibrationEnabled;

   public CommandPlane(Stage env, int skin, int fx, Texture tex) {
      this.arena = env;
      this.animTime = 0L;
      switch(fx) {
      case 1:
         this.segments = new Node3D[1];
         this.segments[0] = new ParticleSystem(20, 100, 0, 0, 0);
         break;
      case 2:
         this.segments = new Node3D[2];
         this.segments[0] = new ParticleSystem(20, 100, 200, 0, 0);
         this.segments[1] = new ParticleSystem(20, 100, -200, 0, 0);
         break;
      case 3:
         this.segments = new Node3D[3];
         this.segments[0] = new ParticleSystem(20, 100, 300, 0, 0);
         this.segments[1] = new ParticleSystem(20, 100, 0, 0, 0);
         this.segments[2] = new ParticleSystem(20, 100, -300, 0, 0);
         break;
      case 4:
         this.segments = new Node3D[4];
         this.segments[0] = new ParticleSystem(20, 100, 400, 0, -150);
         this.segments[1] = new ParticleSystem(20, 100, 250, 0, -120);
         this.segments[2] = new ParticleSystem(20, 100, -250, 0, -120);
         this.segments[3] = new ParticleSystem(20, 100, -400, 0, -150);
      }

      this.transform = new AffineTrans();
      this.position = new Vector3D();

      // If any load fails, the constructor returns early with planeNode null.
      try {
         this.planeFigure = new Figure(ResourceLoader.loadResource((new StringBuffer()).append("/data/graphics/command_plane").append(skin).append(".mbac").toString()));
         // The ghost plane exists only with the full save. render checks the same flag before
         // touching ghostNode, so that flag must not change while this plane is in use.
         if (GameSave.isFull()) {
            this.ghostFigure = new Figure(ResourceLoader.loadResource((new StringBuffer()).append("/data/graphics/canyon/ghost_command_plane").append(skin).append(".mbac").toString()));
            this.ghostFigure.setTexture(tex);
            this.ghostNode = new FigureNode(this.ghostFigure, 1000);
         } else {
            this.ghostNode = null;
         }

         this.planeActions = new ActionTable(ResourceLoader.loadResource((new StringBuffer()).append("/data/graphics/canyon/command_plane").append(skin).append("_ani.mtra").toString()));
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

      this.planeFigure.setTexture(tex);
      this.planeFigure.setPosture(this.planeActions, 0, (int)this.animTime);
      this.planeNode = new FigureNode(this.planeFigure, 1000);
   }

   private void advance(long dt, int ghostX, int ghostZ) {
      this.forwardPos += this.trackSpeed * (int)dt;
      this.planeNode.setPosition(this.lateralPos, 0, this.forwardPos + this.elevation);
      if (this.ghostNode != null) {
         this.ghostNode.setPosition(ghostX, 0, ghostZ);
      }

      if (this.bankAngle != 0 && this.bankReleased) {
         // Unwinds by 2 per dt unit toward zero without overshoot: a bank of 100 at dt 40 becomes
         // 20, then 0.
         this.bankAngle = this.bankAngle > 0 ? Math.max(0, this.bankAngle - 2 * (int)dt) : Math.min(0, this.bankAngle + 2 * (int)dt);
      }

      this.planeNode.setRotation(0, 0, this.bankAngle);
      this.bankReleased = true;
   }

   /**
    * reset calls clearVertices, so at least one update must have run first to set the particle
    * arrays.
    */
   public final void reset() {
      this.health = 100;
      this.bombCount = 25;
      this.overTargets = false;
      this.score = 0;
      this.sideStep = 1.0F;
      this.speedBoost = 2.0F;
      this.trackSpeed = 2;
      this.lateralPos = 0;
      this.forwardPos = 0;
      this.elevation = -1250;
      this.bankAngle = 0;
      this.pathX[0] = this.lateralPos;
      this.pathX[1] = this.getWorldZ();
      this.animTime = 0L;
      this.planeFigure.setPosture(this.planeActions, 0, (int)this.animTime);
      this.arena.update();
      this.clearVertices();
   }

   private void updateAnimation(long dt) {
      // Plays action 0 once, vibrating every frame while it runs; at divisor 22 a dt of 44 adds
      // 50000. Zeroing both timers afterwards stops the blink, so render always draws the wreck.
      if (this.animTime <= (long)this.planeActions.getNumFrames(0)) {
         if (vibrationEnabled) {
            display.vibrate(150);
         }

         this.animTime += 25000L * dt / (long)this.animDivisor;
         this.planeFigure.setPosture(this.planeActions, 0, (int)this.animTime);
      }

      this.crashTimer = 0;
      this.blinkTimer = 0;
   }

   private void clearVertices() {
      // Steps one index at a time and rewrites each triple's slots repeatedly, so every coordinate
      // ends at 100000 and every lifetime at 0 in the arrays that checkCollisions set last.
      for(int i = 0; i < this.vertices.length - 2; ++i) {
         this.vertices[i + 2] = 100000;
         this.vertices[i + 1] = 100000;
         this.vertices[i] = 100000;
         this.hitFlags[i / 3] = 0;
      }

   }

   private void checkCollisions(long dt) {
      for(int k = 0; k < this.segments.length; ++k) {
         this.vertices = ((ParticleSystem)this.segments[k]).positions;
         this.hitFlags = ((ParticleSystem)this.segments[k]).lifetimes;
         this.segments[k].update(dt);

         // Scans the particles as x, y, z triples and probes only live ones (lifetime above 0) at
         // their x and z.
         for(int j = 0; j < this.vertices.length - 2; j += 3) {
            if (this.hitFlags[j / 3] > 0) {
               int hit = this.arena.probeClamped(this.vertices[j], this.vertices[j + 2], 25);
               if (hit != 0) {
                  this.effects.spawn(this.vertices[j], this.vertices[j + 1], this.vertices[j + 2]);
                  if (hit == 2) {
                     this.score += 25;
                  }

                  // A hit particle is zeroed and killed, and break ends the scan for this emitter,
                  // so each emitter registers at most one hit per frame. Probe result 2 adds 25.
                  this.vertices[j + 2] = 0;
                  this.vertices[j + 1] = 0;
                  this.vertices[j] = 0;
                  this.hitFlags[j / 3] = 0;
                  break;
               }
            }
         }
      }

   }

   public final void update(long dt, int ghostX, int ghostZ) {
      // This is a shared cooldown timer. bombStrike waits for 400 and fireGuns for 200, and
      // each resets it, so either one delays the other.
      this.cooldown = (int)((long)this.cooldown + dt);
      // Within the last three grid rows the plane just flies on, with no damage, collision or gun
      // checks.
      if (!this.isApproachingEnd()) {
         // With no health left, the crash animation replaces movement and the rest of the frame.
         if (this.health <= 0) {
            this.updateAnimation(dt);
            return;
         }

         // While recovering from a crash the plane moves on without collision checks
         switch(crashTimer > 0 ? 0 : this.arena.probe(this.pathX[0], this.pathX[1], this.lateralPos, this.forwardPos + this.trackSpeed * (int)dt + this.elevation, 100)) {
         // Only a clear probe moves the plane; on a hit it holds still that frame. Result 1 costs
         // 40 health and starts 3000 of recovery (75 frames at dt 40). Result 2 costs 20 and sets
         // no timer, so it repeats every frame it is returned.
         case 0:
            this.advance(dt, ghostX, ghostZ);
            break;
         case 1:
            this.health -= 40;
            this.crashTimer = 3000;
            break;
         case 2:
            this.health -= 20;
            if (vibrationEnabled) {
               display.vibrate(200);
            }
         }

         // blinkTimer runs from 250 down to about -250 and then wraps. This gives a 500-unit
         // blink cycle in which the plane shows only while the value is negative.
         if (this.blinkTimer < -250) {
            this.blinkTimer = 250;
         }

         this.blinkTimer = (int)((long)this.blinkTimer - dt);
         if (crashTimer > 0) {
            crashTimer = (int)((long)crashTimer - dt);
         }

         this.pathX[0] = this.lateralPos;
         this.pathX[1] = this.getWorldZ();
         this.overTargets = this.arena.hasTargetsAt(this.getWorldZ(), 0);
         // sideStep is the sideways step. It drains by dt each frame and returns to 1 whenever
         // the plane is level, so steering accelerates only while it is held.
         this.sideStep -= (float)dt;
         if (this.sideStep < 1.0F || this.bankAngle == 0) {
            this.sideStep = 1.0F;
         }

         this.checkCollisions(dt);
         this.effects.update(dt);
      } else {
         this.advance(dt, ghostX, ghostZ);
      }

   }

   public final boolean isApproachingEnd() {
      return this.arena.size() - this.getGridZ() <= 3;
   }

   public final int getGridZ() {
      // Rounds world z to the nearest 16384-unit row: adding 8192 and shifting by 14 gives 0 for
      // the start z of -1250 and 2 for 24576. The shift floors negative sums.
      return this.forwardPos + this.elevation + 8192 >> 14;
   }

   public final void render(Camera cam, Graphics3D g3d, Effect3D efx, long dt, boolean gameEnded) {
      // The node updates before the blink test. With the ghost, a true gameEnded skips its update
      // but still draws it.
      this.planeNode.update(dt);
      // Blink while recovering from a crash
      if (crashTimer > 0) {
         if (this.blinkTimer < 0) {
            this.planeNode.render(cam, g3d, efx);
         }
      } else {
         this.planeNode.render(cam, g3d, efx);
      }

      this.effects.render(cam, g3d, efx);
      if (GameSave.isFull()) {
         if (!gameEnded) {
            this.ghostNode.update(0L);
         }

         this.ghostNode.render(cam, g3d, efx);
      }

      for(int i = 0; i < this.segments.length; ++i) {
         this.segments[i].render(cam, g3d, efx);
      }

   }

   public final boolean hasClearPath() {
      return this.arena.probeFlag(this.lateralPos, this.forwardPos + this.elevation, false) == 0;
   }

   public final void fireGuns(long dt) {
      // Runs only without the full save. Emitters follow the plane at most every 200 units of dt
      // and get dt scaled by 2.5, so 40 becomes 100. With no direction given, the shots fly along
      // the plane's heading.
      if (!GameSave.isFull() && this.cooldown > 200) {
         this.cooldown = 0;
         this.transform = this.planeNode.getTransform(this.transform);

         for(int i = 0; i < this.segments.length; ++i) {
            this.segments[i].fire(this.transform, null, dt * 10L / 4L);
         }
      }

   }

   public final void bombStrike() {
      // The cooldown is consumed even with no bombs left, so an empty press still holds back guns
      // and bombs.
      if (this.cooldown > 400) {
         this.cooldown = 0;
         if (this.bombCount > 0) {
            --this.bombCount;
            // Score by probe code: 1, 5, 6 and 7 give 150, 2 gives 75, 3 and 4 give 50, 8 gives
            // 1000, and any other code gives nothing.
            switch(this.arena.probeFlag(this.lateralPos, this.forwardPos + this.elevation, true)) {
            case 0:
            default:
               break;
            case 1:
               this.score += 150;
               break;
            case 2:
               this.score += 75;
               break;
            case 3:
            case 4:
               this.score += 50;
               break;
            case 5:
            case 6:
            case 7:
               this.score += 150;
               break;
            case 8:
               this.score += 1000;
            }

         }
      }
   }

   public final void steerLeft(long dt) {
      // Lateral position is clamped to ±2500 and grows toward the left of the screen, as the view
      // is turned a half turn about z. The plane slides only while level or already banked this
      // way (bankAngle at or below 0); banked the other way, the call first unwinds the bank.
      if (this.lateralPos < 2500) {
         if (this.bankAngle <= 0) {
            // sideStep grows by 1.7 per dt unit, so at dt 40 it gains 68 and the plane slides
            // faster each held frame.
            this.sideStep += (float)dt * 1.7F;
            this.lateralPos = (int)((float)this.lateralPos + this.sideStep);
            this.lateralPos = Math.min(2500, this.lateralPos);
         }

         // The limit is checked before the step, so the bank can pass -256: from -250 at dt 40 it
         // reaches -330.
         if (this.bankAngle >= -256) {
            this.bankAngle -= 2 * (int)dt;
         }

         this.planeNode.setRotation(0, 0, this.bankAngle);
         this.bankReleased = false;
      }

   }

   public final void steerRight(long dt) {
      if (this.lateralPos > -2500) {
         if (this.bankAngle >= 0) {
            this.sideStep += (float)dt * 1.7F;
            this.lateralPos = (int)((float)this.lateralPos - this.sideStep);
            this.lateralPos = Math.max(-2500, this.lateralPos);
         }

         if (this.bankAngle <= 256) {
            this.bankAngle += 2 * (int)dt;
         }

         this.planeNode.setRotation(0, 0, this.bankAngle);
         this.bankReleased = false;
      }

   }

   public final void speedUp(long dt) {
      // Each call adds 90 whatever dt is. trackSpeed rises by one every second call because the
      // 0.5 boost is truncated (2.0 and 2.5 keep 2, 3.0 gives 3), up to 10.
      if (this.elevation <= 750) {
         this.elevation += 90;
         if (this.trackSpeed < 10) {
            this.speedBoost += 0.5F;
            this.trackSpeed = (int)this.speedBoost;
         }
      }

   }

   public final void slowDown(long dt) {
      if (this.elevation >= -1250) {
         this.elevation -= 90;
         if (this.trackSpeed > 2) {
            this.speedBoost -= 0.5F;
            this.trackSpeed = (int)this.speedBoost;
         }
      }

   }

   public final int getWorldZ() {
      return this.forwardPos + this.elevation;
   }
}
