/*
 * setupStage builds a 3D fight for odd GameSave.currentLevel values: a ViewCamera, a Player scene
 * holding the player's missile launcher and particle systems, Micro3D figures and action tables
 * with the main texture, one Model per enemy and the enemies themselves, each attached to and
 * added to the scene. updateStage and renderStage then visit the scene, its targets and its
 * effects in that order each frame. Both dereference scene, so they need a completed odd-level
 * setup and throw a NullPointerException after releaseStage. All state lives in static fields, so
 * only one stage exists at a time.
 */
import com.mascotcapsule.micro3d.v3.ActionTable;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;

/**
 * Builds, drives and frees one stage at a time in static fields, chosen by GameSave.currentLevel.
 * releaseStage must run before another setup replaces the Micro3D resources held here.
 */
public final class StageLoader {
	/**
	 * Player built by the last odd-level setup; its targets and effects arrays drive updateStage
	 * and renderStage.
	 */
	public static Player scene;
	/**
	 * Always a ViewCamera after a 3D setup; it is typed as Camera, so the Player constructor needs
	 * a cast.
	 */
	public static Camera camera;
	public static Target[] actors;
	/**
	 * Filled only by level 7 and cleared by releaseStage; no method here updates or renders it.
	 */
	public static ConvoyShip[] convoy;
	
	/**
	 * releaseStage disposes figures and action tables but only drops models.
	 */
	private static Figure[] figures;
	private static ActionTable[] actionTables;
	private static Model[] models;
	
	/**
	 * The player's launcher, kept here as well as added to scene.
	 */
	public static MissileLauncher missiles;
	
	public static final void setupStage() {
		// Even values 0 to 8 only go back to the main menu and leave scene, camera and actors as
		// they were. Odd values 1 to 9 build a 3D fight scene. Any other value does nothing but
		// request a collection.
		switch(GameSave.currentLevel) {	
		case 0:
		case 2:
		case 4:
		case 6:
		case 8:
			GameSave.sceneManager.setScene(GameSave.scenes[0]);
			break;
		case 1:
			camera = new ViewCamera(GameSave.screenWidth, GameSave.screenHeight);
			
			// Every 3D level sets the same perspective value on a fresh camera.
			camera.setPerspective(768);
			// scene must exist before anything is added to it or attached to it, so it is created
			// right after the camera.
			scene = new Player((ViewCamera) camera, 200);
			missiles = new MissileLauncher(10, 20, 0, 100, 0);
			scene.add(missiles);
			scene.add(new ParticleSystem(100, 1, 0, 100, 0));
			// Sizes match the roster: four actors each get their own Model, all sharing figures[0]
			// and actionTables[0].
			actors = new Target[4];
			figures = new Figure[1];
			actionTables = new ActionTable[1];
			models = new Model[4];
			// Load exceptions are printed and the stage is built with what loaded. releaseStage
			// skips the slots that stayed null.
			try {
				// A throw from any load skips the rest of this block, so later slots stay null and
				// no texture is set.
				figures[0] = new Figure(ResourceLoader.loadResource("/data/graphics/pirates_plane.mbac"));
				actionTables[0] = new ActionTable(ResourceLoader.loadResource("/data/graphics/pirates_plane.mtra"));
				for(int i = 0; i < figures.length; i++) {
					figures[i].setTexture(GameSave.mainTexture);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			// Models are built even after a failed load, passing whichever slots stayed null.
			for(int i = 0; i < models.length; i++) {
				models[i] = new Model(figures[0], actionTables[0], 1000);
			}
			
			// maxDistance is static and shared by every Chaser, so each level overwrites the value
			// left by the one before.
			Chaser.maxDistance = 6000;
			actors[0] = new Chaser(40, models[0], -10000, 1000, 10000);
			actors[1] = new Chaser(40, models[1], 12000, 1000, -10000);
			actors[2] = new Chaser(40, models[2], -14000, 1000, -10000);
			actors[3] = new Chaser(40, models[3], 16000, 1000, 10000);
			// Each actor is attached to scene, given its own BulletPool and then registered with
			// scene.add.
			for(int i = 0; i < actors.length; i++) {
				actors[i].attach(scene);
				actors[i].addEffect(new BulletPool(30, 1));
				scene.add(actors[i]);
			}
			
			break;
		case 3:
			camera = new ViewCamera(GameSave.screenWidth, GameSave.screenHeight);
			camera.setPerspective(768);
			scene = new Player((ViewCamera) camera, 200);
			missiles = new MissileLauncher(10, 20, 0, 100, 0);
			scene.add(missiles);
			// Level 3 adds two particle systems at mirrored x offsets in place of level 1's single
			// one.
			scene.add(new ParticleSystem(100, 1, 400, 0, 0));
			scene.add(new ParticleSystem(100, 1, -400, 0, 0));
			actors = new Target[5];
			figures = new Figure[2];
			actionTables = new ActionTable[2];
			models = new Model[5];
			try {
				figures[0] = new Figure(ResourceLoader.loadResource("/data/graphics/pirates_plane.mbac"));
				actionTables[0] = new ActionTable(ResourceLoader.loadResource("/data/graphics/pirates_plane.mtra"));
				figures[1] = new Figure(ResourceLoader.loadResource("/data/graphics/pirates_zep_kampfzep.mbac"));
				actionTables[1] = new ActionTable(ResourceLoader.loadResource("/data/graphics/pirates_zep_kampfzep.mtra"));
				for(int i = 0; i < figures.length; i++) {
					figures[i].setTexture(GameSave.mainTexture);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			// Stops one short of the end: of five models, indices 0 to 3 get the plane figure, and
			// index 4, set below, gets figures[1].
			for(int i = 0; i < models.length-1; i++) {
				models[i] = new Model(figures[0], actionTables[0], 1000);
			}
			models[4] = new Model(figures[1], actionTables[1], 1000);
			
			Chaser.maxDistance = 6000;
			actors[0] = new Chaser(20, models[0], 10000, 1000, 10000);
			actors[1] = new Chaser(20, models[1], 12000, 1000, 10000);
			actors[2] = new Chaser(20, models[2], 14000, 1000, 10000);
			actors[3] = new Chaser(20, models[3], 16000, 1000, 10000);
			// The Seeker takes one more coordinate argument than the Chasers.
			actors[4] = new Seeker(50, models[4], 10000, 8000, 1000, 8000);
			// Effects are added here before attach, while levels 1 and 9 attach first.
			actors[0].addEffect(new BulletPool(30, 1));
			actors[1].addEffect(new BulletPool(30, 1));
			actors[2].addEffect(new BulletPool(30, 1));
			actors[3].addEffect(new BulletPool(30, 1));
			// The Seeker gets two launchers whose offsets differ only in the second value, in
			// place of a BulletPool.
			actors[4].addEffect(new MissileLauncher(30000, 1, 73, -825, -517));
			actors[4].addEffect(new MissileLauncher(30000, 1, 73, 266, -517));
			for(int i = 0; i < actors.length; i++) {
				actors[i].attach(scene);
				scene.add(actors[i]);
			}
			
			break;
		case 5:
			camera = new ViewCamera(GameSave.screenWidth, GameSave.screenHeight);
			camera.setPerspective(768);
			scene = new Player((ViewCamera) camera, 200);
			missiles = new MissileLauncher(10, 20, 0, 100, 0);
			scene.add(missiles);
			scene.add(new ParticleSystem(100, 1, 400, 0, 0));
			scene.add(new ParticleSystem(100, 1, 0, 100, 0));
			scene.add(new ParticleSystem(100, 1, -400, 0, 0));
			// Nine actors: indices 0 to 5 are Chasers on figures[0], and indices 6 to 8 are
			// Seekers on figures[1].
			actors = new Target[9];
			figures = new Figure[2];
			actionTables = new ActionTable[2];
			models = new Model[9];
			try {
				figures[0] = new Figure(ResourceLoader.loadResource("/data/graphics/pirates_plane.mbac"));
				actionTables[0] = new ActionTable(ResourceLoader.loadResource("/data/graphics/pirates_plane.mtra"));
				figures[1] = new Figure(ResourceLoader.loadResource("/data/graphics/pirates_rocketship.mbac"));
				actionTables[1] = new ActionTable(ResourceLoader.loadResource("/data/graphics/pirates_rocketship.mtra"));
				for(int i = 0; i < figures.length; i++) {
					figures[i].setTexture(GameSave.mainTexture);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			models[0] = new Model(figures[0], actionTables[0], 1000);
			models[1] = new Model(figures[0], actionTables[0], 1000);
			models[2] = new Model(figures[0], actionTables[0], 1000);
			models[3] = new Model(figures[0], actionTables[0], 1000);
			models[4] = new Model(figures[0], actionTables[0], 1000);
			models[5] = new Model(figures[0], actionTables[0], 1000);
			
			models[6] = new Model(figures[1], actionTables[1], 1000); 		
			models[7] = new Model(figures[1], actionTables[1], 1000); 		
			models[8] = new Model(figures[1], actionTables[1], 1000); 		
					
			// Level 5 lowers maxDistance to 5000 from the 6000 of levels 1 and 3.
			Chaser.maxDistance = 5000;
			actors[0] = new Chaser(20, models[0], 10000, 1000, 10000);
			actors[1] = new Chaser(20, models[1], 12000, 1000, 10000);
			actors[2] = new Chaser(20, models[2], -14000, 1000, 10000);
			actors[3] = new Chaser(20, models[3], -16000, 1000, 10000);
			actors[4] = new Chaser(20, models[4], 17000, 1000, -10000);
			actors[5] = new Chaser(20, models[5], 18000, 1000, -10000);
			actors[6] = new Seeker(50, models[6], 10000, 8000, 1000, 8000);
			actors[7] = new Seeker(50, models[7], 10000, -8000, 1000, 8000);
			actors[8] = new Seeker(50, models[8], 10000, 8000, 1000, -8000);
			// The literal bounds 6 and 9 must track the actor layout above; resizing actors
			// without changing them leaves actors unarmed or indexes past the end.
			for(int i = 0; i < 6; i++) {
				actors[i].addEffect(new BulletPool(30, 1));
			}
			for(int i = 6; i < 9; i++) {
				actors[i].addEffect(new MissileLauncher(30000, 1, 134, 141, -279));
				actors[i].addEffect(new MissileLauncher(30000, 1, -91, -239, -279));
			}
			for(int i = 0; i < actors.length; i++) {
				actors[i].attach(scene);
				scene.add(actors[i]);
			}
			
			break;
		case 7:
			camera = new ViewCamera(GameSave.screenWidth, GameSave.screenHeight);
			camera.setPerspective(768);
			scene = new Player((ViewCamera) camera, 200);
			missiles = new MissileLauncher(10, 20, 0, 100, 0);
			scene.add(missiles);
			scene.add(new ParticleSystem(100, 1, 400, 300, 0));
			scene.add(new ParticleSystem(100, 1, -400, 300, 0));
			scene.add(new ParticleSystem(100, 1, 400, -300, 0));
			scene.add(new ParticleSystem(100, 1, -400, -300, 0));
			// Six Chasers go into actors while nine models are built, the last three for the
			// convoy.
			actors = new Target[6];
			// The convoy is not in actors. Each ConvoyShip gets the scene directly, and models 6 to 8
			// are used only by them.
			convoy = new ConvoyShip[3];
			// One figure slot per distinct hull: the plane and the three convoy ships, each with
			// its own action table.
			figures = new Figure[4];
			actionTables = new ActionTable[4];
			models = new Model[9];
			try {
				figures[0] = new Figure(ResourceLoader.loadResource("/data/graphics/pirates_plane.mbac"));
				actionTables[0] = new ActionTable(ResourceLoader.loadResource("/data/graphics/pirates_plane.mtra"));
				figures[1] = new Figure(ResourceLoader.loadResource("/data/graphics/command_admiral.mbac"));
				actionTables[1] = new ActionTable(ResourceLoader.loadResource("/data/graphics/command_admiral.mtra"));
				figures[2] = new Figure(ResourceLoader.loadResource("/data/graphics/command_convoy1.mbac"));
				actionTables[2] = new ActionTable(ResourceLoader.loadResource("/data/graphics/command_convoy1.mtra"));
				figures[3] = new Figure(ResourceLoader.loadResource("/data/graphics/command_convoy2.mbac"));
				actionTables[3] = new ActionTable(ResourceLoader.loadResource("/data/graphics/command_convoy2.mtra"));
				for(int i = 0; i < figures.length; i++) {
					figures[i].setTexture(GameSave.mainTexture);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			models[0] = new Model(figures[0], actionTables[0], 1000);
			models[1] = new Model(figures[0], actionTables[0], 1000);
			models[2] = new Model(figures[0], actionTables[0], 1000);
			models[3] = new Model(figures[0], actionTables[0], 1000);
			models[4] = new Model(figures[0], actionTables[0], 1000);
			models[5] = new Model(figures[0], actionTables[0], 1000);
			
			models[6] = new Model(figures[1], actionTables[1], 1000);
			
			models[7] = new Model(figures[2], actionTables[2], 1000);
			
			models[8] = new Model(figures[3], actionTables[3], 1000);
			
			Chaser.maxDistance = 5000;
			actors[0] = new Chaser(25, models[0], 3000, -1000, 3000);
			actors[1] = new Chaser(25, models[1], -3000, 1000, 3000);
			actors[2] = new Chaser(25, models[2], 3000, -1000, -3000);
			actors[3] = new Chaser(25, models[3], -3000, 1000, -3000);
			actors[4] = new Chaser(25, models[4], 3000, -1000, -3000);
			actors[5] = new Chaser(25, models[5], -3000, 1000, -3000);
			// convoy must be built after scene, which they receive in their constructor.
			convoy[0] = new ConvoyShip(models[6], scene, 50000L, -1000, 1000, 3000);
			// Models 6, 7 and 8 go one each to convoy 0, 1 and 2.
			convoy[1] = new ConvoyShip(models[7], scene, 100000L, 1000, 0, 0);
			convoy[2] = new ConvoyShip(models[8], scene, 150000L, 0, 1000, -3000);
			actors[0].addEffect(new BulletPool(30, 1));
			actors[1].addEffect(new BulletPool(30, 1));
			actors[2].addEffect(new BulletPool(30, 1));
			actors[3].addEffect(new BulletPool(30, 1));
			actors[4].addEffect(new BulletPool(30, 1));
			actors[5].addEffect(new BulletPool(30, 1));
			for(int i = 0; i < actors.length; i++) {
				actors[i].attach(scene);
				scene.add(actors[i]);
			}
			
			break;
		case 9:
			camera = new ViewCamera(GameSave.screenWidth, GameSave.screenHeight);
			camera.setPerspective(768);
			scene = new Player((ViewCamera) camera, 200);
			missiles = new MissileLauncher(10, 20, 0, 100, 0);
			scene.add(missiles);
			scene.add(new ParticleSystem(100, 1, 400, 300, 0));
			scene.add(new ParticleSystem(100, 1, -400, 300, 0));
			scene.add(new ParticleSystem(100, 1, 400, -300, 0));
			scene.add(new ParticleSystem(100, 1, -400, -300, 0));
			actors = new Target[9];
			figures = new Figure[2];
			actionTables = new ActionTable[2];
			models = new Model[9];
			try {
				figures[0] = new Figure(ResourceLoader.loadResource("/data/graphics/pirates_zep_captain.mbac"));
				actionTables[0] = new ActionTable(ResourceLoader.loadResource("/data/graphics/pirates_zep_captain.mtra"));
				figures[1] = new Figure(ResourceLoader.loadResource("/data/graphics/pirates_geifighter.mbac"));
				actionTables[1] = new ActionTable(ResourceLoader.loadResource("/data/graphics/pirates_geifighter.mtra"));
				for(int i = 0; i < figures.length; i++) {
					figures[i].setTexture(GameSave.mainTexture);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
			// The Seeker's model takes 2000 where all other models take 1000; indices 1 to 8 share
			// figures[1].
			models[0] = new Model(figures[0], actionTables[0], 2000);
			for(int i = 1; i < models.length; i++) {
				models[i] = new Model(figures[1], actionTables[1], 1000);		
			}			
			Chaser.maxDistance = 5000;
			// Only actors[0] is a Seeker here, using the captain figure, and it gets a BulletPool
			// in the loop below like the Chasers.
			actors[0] = new Seeker(100, models[0], 5000, 10000, 0, 10000);
			actors[1] = new Chaser(20, models[1], 10000, -7000, 10000);
			actors[2] = new Chaser(20, models[2], 14000, -5000, 110000);
			actors[3] = new Chaser(20, models[3], 9000, 1000, 110000);
			actors[4] = new Chaser(20, models[4], 22000, 0, 13000);
			actors[5] = new Chaser(20, models[5], -13000, -2000, 13000);
			actors[6] = new Chaser(20, models[6], -12000, 6000, -10000);
			actors[7] = new Chaser(20, models[7], -16000, -1000, -11000);
			actors[8] = new Chaser(20, models[8], -20000, -2000, -12000);
			for(int i = 0; i < actors.length; i++) {
				actors[i].attach(scene);
				actors[i].addEffect(new BulletPool(30, 1));
				scene.add(actors[i]);
			}
			
			break;
		}
	
		// A collection is requested after every setup, including even and unknown levels.
		System.gc();
	}
	
	/**
	 * Figures and ActionTables are disposed before their references are dropped. The null checks
	 * cover a release with no 3D stage built or a slot that failed to load, and a second call only
	 * clears fields and requests a collection.
	 */
	public static final void releaseStage() {
		scene = null;
		actors = null;
		convoy = null;
		if(figures != null) {
			for(int i = 0; i < figures.length; i++) {
				if (figures[i] != null) figures[i].dispose();	
			}
		}
		figures = null;
		if(actionTables != null) {
			for(int i = 0; i < actionTables.length; i++) {
				if (actionTables[i] != null) actionTables[i].dispose();		
			}
		}
		actionTables = null;
		// Models are dropped without a dispose call; Chaser.maxDistance and the GameSave scene are
		// left as they are.
		models = null;
		camera = null;
		missiles = null;
		System.gc();
	}
	
	
	/**
	 * The camera parameter shadows the static field, so callers choose the camera. The null checks
	 * sit in the loop condition and run on every pass, so a null targets or effects array is
	 * skipped.
	 */
	public static final void renderStage(Camera camera, Graphics3D g3d, Effect3D effect) {
		scene.render(camera, g3d, effect);
		for(int i = 0; scene.targets != null && i < scene.targets.length; i++) {
			scene.targets[i].render(camera, g3d, effect);
		}
		for(int i = 0; scene.effects != null && i < scene.effects.length; i++) {
			scene.effects[i].render(camera, g3d, effect);
		}
	}
	
	/**
	 * Same order as renderStage: scene, then each target, then each effect, all with the same
	 * delta.
	 */
	public static final void updateStage(long delta) {
		scene.update(delta);
		for(int i = 0; scene.targets != null && i < scene.targets.length; i++) {
			scene.targets[i].update(delta);
		}
		for(int i = 0; scene.effects != null && i < scene.effects.length; i++) {
			scene.effects[i].update(delta);
		}
	}
}
