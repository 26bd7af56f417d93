import com.mascotcapsule.micro3d.v3.ActionTable;
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;
import com.mascotcapsule.micro3d.v3.Util3D;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Plays scripted stages. Each stage has a message box, an icon, a camera, and a group of models
 * moved by a view mode and optional keyframe scripts.
 */
public final class StageScene {
	private static Figure[]      figures = new Figure[13];		// models / figures that are loaded
	private static ActionTable[] actionTables = new ActionTable[13];	// animations / tracks that are loaded
	
	private static Image[]    icons = new Image[4];					// collection of all possible icons in a stage
	private static Stage background;
	private static Texture[] backgroundTextures;
	private static Dialog[]       sprites;
	private static int[]          iconIndex;							// icon that corresponds with each stage
	private static Camera[]       cameras;
	private static ModelNode[][]  tracks;
	private static int[][]        trackTypes;
	
	
	private static int[]          viewModes;
	private static int            stageIndex;
	
	private static ModelNode      currentTrack;
	public  static Camera         currentCamera;
	
	private static long startTime, frameTime, elapsed;
	private static boolean initialized, active;
	
	/**
	 * Index positions here are the model ids used in stage rows and in the figures and
	 * actionTables caches.
	 */
	private static final String[] modelNames = {"command_plane1", "command_plane2", "command_plane3", "command_plane4",
												"command_admiral", "command_convoy1", "command_convoy2", "pirates_plane", 
												"pirates_geifighter", "pirates_zep_captain", "pirates_rocketship", "pirates_zep_kampfzep"};
	
	
	//stage scripting
	private static final int[][] actorParams = {//keyframes of 7 values: time, x, y, z, xa, ya, za
												{0, 0, 0, 0, 0, 0, 0, 500, 0, -50, 0, 0, 0, 128, 1000, 0, 200, 0, 0, 0, -1024, 2000, 1000, 0, 0, 0, -128, -512, 6000, 10000, -3000, 0, 0, 0, 0},
												{0, 1000, -500, 100, 0, 0, 0, 3000, 800, -250, -100, 0, 0, 128, 4000, 1200, -600, 0, 0, 0, -128, 6000, 1000, -500, 100, 0, 0, 0},
												{0, -1000, -500, 100, 0, 0, 0, 2000, -800, -250, -100, 0, 0, 128, 3000, -1200, -600, 0, 0, 0, -128, 6000, -1000, -500, 100, 0, 0, 0}};
	
	/**
	 * Reused output buffer for interpolate, so no array is allocated each frame.
	 */
	private static int[] interpolated = new int[6];
	
	//######################################
	// Initialization
	//######################################
	
	public static final void loadStages(int[][] stages) {
		// Each stage row is laid out as [message type, text id, icon 1..4 (0 for none), view
		// mode], then 5 values per model: model id, track type, x, y, z. A row of 14 values gives
		// 2 models; extra trailing values are ignored.
		sprites     = new Dialog[stages.length];
		iconIndex   = new int[stages.length];
		cameras     = new Camera[stages.length];
		tracks      = new ModelNode[stages.length][];
		trackTypes  = new int[stages.length][];
		viewModes   = new int[stages.length];
		elapsed     = 0;
		
		for (int i = 0; i < stages.length; i++) {
			// Create message box:
			switch (stages[i][0]) {
				case 0: //create message
					sprites[i] = new Dialog(GameSave.screenGraphics, GameSave.menu, stages[i][1], 5, 12, GameSave.screenWidth-10, GameSave.screenHeight-10);
					sprites[i].enter((Listener) null);
					break;
				case 1:
					sprites[i] = null;
					break;
			} //switch
			
			// Load the particular icon used in this stage:
			try {
				switch (stages[i][2]) {
					case 1: if (icons[0] == null) icons[0] = ResourceLoader.loadImage("/data/interface/icon_admiral.png"); break;
					case 2: if (icons[1] == null) icons[1] = ResourceLoader.loadImage("/data/interface/icon_commander.png"); break;
					case 3: if (icons[2] == null) icons[2] = ResourceLoader.loadImage("/data/interface/icon_pirate1.png"); break;
					case 4: if (icons[3] == null) icons[3] = ResourceLoader.loadImage("/data/interface/icon_pirate2.png"); break;
				} //icon
			} catch (Exception e) {
			} //try
			// An icon value of 0 gives -1, which renderHud treats as no icon.
			iconIndex[i] = stages[i][2] - 1;
			
			// Load the models and tracks in this stage:
			tracks[i] = new ModelNode[(stages[i].length - 4) / 5];		// create an array of the size
			trackTypes[i] = new int[(stages[i].length - 4) / 5];
			
			for (int j = 0; j < (stages[i].length - 4) / 5; j++) {	// iterate over all models
				// Figures and action tables are cached by model id across all stages and disposed
				// only in release. After a load failure the slot stays null and is retried for the
				// next model using it.
				if (figures[stages[i][5*j+4]] == null) {				// only load models that we haven't loaded!
					try {
						figures[stages[i][5*j+4]] = new Figure(ResourceLoader.loadResource("/data/graphics/" + modelNames[stages[i][5*j+4]] + ".mbac"));
						figures[stages[i][5*j+4]].setTexture(GameSave.mainTexture);
					} catch (Exception e) {
						System.out.println("ERROR | reading: " + modelNames[stages[i][5*j+4]] + ".mbac");
					} //model
					try {
						actionTables[stages[i][5*j+4]] = new ActionTable(ResourceLoader.loadResource("/data/graphics/" + modelNames[stages[i][5*j+4]] + ".mtra"));
					} catch (Exception e) {
						System.out.println("ERROR | reading: " + modelNames[stages[i][5*j+4]] + ".mtra");
					} //track
				} //load
				
				tracks[i][j] = new Model(figures[stages[i][5*j+4]], actionTables[stages[i][5*j+4]], 1000);	// create duplicate (shared instance)
				tracks[i][j].setPosition(stages[i][5*j+6], stages[i][5*j+7], stages[i][5*j+8]);	// move it to the desired position
				
				// Track type 1 enables follow. Types 2 to 4 pick a row of actorParams in render.
				if (stages[i][5*j+5] == 1) ((Model)tracks[i][j]).enableFollow();
				trackTypes[i][j] = stages[i][5*j+5];
				
				// attach returns the node that leads the group, so slot 0 is reassigned. The
				// camera and currentTrack always use slot 0.
				if (j > 0) tracks[i][0] = tracks[i][0].attach(tracks[i][j]);	// group tracks together.
			} //j
			
			cameras[i] = new Camera3DTarget(GameSave.screenWidth, GameSave.screenHeight);		// create a third person camera
			if (stages[i][3] == 4) {
				((Camera3DTarget)cameras[i]).setEye(-500, 0, 8000);
			} else {
				((Camera3DTarget)cameras[i]).setEye(0,0,-1000);
			} //if
			
			//canyon stage
			if (stages[i][3] == 5) {
				// Only one background exists, so when several stages use view mode 5, the last one
				// loaded is kept and the texture it replaces is disposed.
				if (backgroundTextures != null) backgroundTextures[0].dispose();
				backgroundTextures = new Texture[2];
				backgroundTextures[0] = new Texture(ResourceLoader.loadResource("/data/graphics/canyon/canyon.bmp"), true);
				backgroundTextures[1] = GameSave.mainTexture;
				background = new Stage(CanyonLevels.loadLevel(6, backgroundTextures));
				
				((Camera3DTarget)cameras[i]).setEye(800, 100, 800);
			}
			
			((Camera3DTarget)cameras[i]).target = tracks[i][0];		// attach the camera to the main track
			
			
			viewModes[i] = stages[i][3];
		} //i
		
		stageIndex   = 0;
		currentCamera = cameras[0];
		currentTrack   = tracks[0][0];

		Skybox.load();
		// initialized makes the first render take its start time from the frame time, so the first
		// frame sees a frameTime of 0.
		frameTime = 0;
		startTime = 0;
		initialized = true;
		active = true;
	} //loadStages
	
	public static final void release() {
		for (int i = 0; i < figures.length; i++) {
			if (figures[i] != null) figures[i].dispose();
			figures[i] = null;
		} //i
		for (int i = 0; i < actionTables.length; i++) {
			if (actionTables[i] != null) actionTables[i].dispose();
			actionTables[i] = null;
		} //i
		
		if (backgroundTextures != null) backgroundTextures[0].dispose();
		backgroundTextures = null;
		background = null;
		sprites    = null;
		cameras    = null;
		tracks     = null;
		viewModes  = null;
		
		Skybox.unload();
		for (int i = 0; i < icons.length; i++) icons[i] = null;
		iconIndex = null;
		
		active = false;
	} //release
	
	//######################################
	// Framework
	//######################################
	
	/**
	 * Moves the camera and the current track for the
	 * elapsed time and renders the current stage.
	 */
	
	public static final void render(long       time,
	                                Graphics3D g3d,
	                                Effect3D   e3d) {
		if (!active) return; //release
		
		if (initialized) {
			startTime = time;
			initialized = false;
		} //if
		// startTime is set to time at the end of each full frame, so frameTime is the change since
		// the previous frame, not since the stage began.
		frameTime = time - startTime;
		
		// Animate the camera:
				switch (viewModes[stageIndex]) {
					case  0: ((Camera3DTarget)currentCamera).setEye((Util3D.sin((int)(time>>3))>>4)+ 1000, (Util3D.sin((int)(time>>2))>>4)+500, (Util3D.cos((int)(time>>1))>>4)+1000); break;
					case  1: ((Camera3DTarget)currentCamera).setEye((Util3D.sin((int)(time>>3))>>4)+  500, (Util3D.sin((int)(time>>4))>>4)+100, (Util3D.cos((int)(time>>2))>>4)+ 500); break;
					case  2: ((Camera3DTarget)currentCamera).setEye(Util3D.sin((int)(time>>2))>>1, Util3D.sin((int)(time>>3))>>4, Util3D.cos((int)(time>>2))>>1); break;
					case  3: ((Camera3DTarget)currentCamera).setEye(Util3D.sin((int)(time>>2))>>3, Util3D.sin((int)(time>>3))>>4, Util3D.cos((int)(time>>2))>>3); break;
					// Mode 4 moves the eye back by the frame delta every frame; modes 0 to 3 set
					// an absolute eye position that orbits with time.
					case  4: ((Camera3DTarget)currentCamera).moveEye(0,0,-(int)frameTime); break;
					// The canyon mode moves the model forward by 9 per unit of frame time, and the
					// eye moves the same distance plus a small sway.
					case  5: currentTrack.moveBy(0,0,9*(int)frameTime );
									 ((Camera3DTarget)currentCamera).moveEye(0, Util3D.sin((int)(time>>4))/1024, 9*(int)frameTime +Util3D.cos((int)(time>>4))/2048); 
						break;
					default: break;
				} //view mode
		
		elapsed += frameTime;
		for (int i = 0; i < trackTypes[stageIndex].length; i++) {
			switch (trackTypes[stageIndex][i]) {
				case  2:
				case  3:
				case  4:
					interpolated[0] = currentTrack.getX();
					interpolated[1] = currentTrack.getY();
					interpolated[2] = currentTrack.getZ();
					interpolated[3] = currentTrack.angleX;
					interpolated[4] = currentTrack.angleY;
					interpolated[5] = currentTrack.angleZ;
					interpolated = interpolate(actorParams[trackTypes[stageIndex][i]-2], (int)elapsed, interpolated);
					
					currentTrack.setTransform(interpolated[0], interpolated[1], interpolated[2], interpolated[3], interpolated[4], interpolated[5]);
					
					break;
				default: break;
			} //trackType
		} //i
		
		currentTrack.update(frameTime*1000);	
		currentCamera.update((long)0);
		
		//background
		Skybox.render(currentCamera, g3d, e3d);
		// The skybox is flushed before anything else so it lies behind the canyon and the model.
		g3d.flush();
		
		//canyon stage
		if (viewModes[stageIndex] == 5) {
			// With a background size of 20, the stage ends once z passes 15 << 14 = 245760. That
			// frame returns without drawing the model.
			if (currentTrack.getZ() > ((background.size()-5) << 14)) {
				//next level, unless this is the last one
				if (!isLastStage()) StageScene.nextStage();
				return;
			} //if
			
			background.render(currentTrack.getZ(), currentCamera, g3d, e3d, frameTime, false);
		} //if
		
		currentTrack.render(currentCamera, g3d, e3d);								// paint a single model
		startTime = time;
	} //render
	
	public static final void renderHud() {
		if (!active) return;
		
		if (sprites[stageIndex] != null) sprites[stageIndex].update();
		if (iconIndex[stageIndex] >= 0) GameSave.screenGraphics.drawImage(icons[iconIndex[stageIndex]], GameSave.screenWidth-1, 1, Graphics.TOP|Graphics.RIGHT);
	} //renderHud
	
	public static final void nextStage() {
		elapsed = 0;
		stageIndex++;
		// Past the last stage only the index advances; the camera and track stay as they were.
		if (stageIndex < viewModes.length) {
			currentCamera = cameras[stageIndex];
			// A new stage's camera eye starts at the origin; view modes 0 to 3 set it again on the
			// next render. Modes 4 and 5 only move it, so they keep the eye set in loadStages.
			if (currentCamera instanceof Camera3DTarget && viewModes[stageIndex] < 4) ((Camera3DTarget)currentCamera).setEye(0,0,0); 
			currentTrack   = tracks[stageIndex][0];
		} //if
	} //nextStage
	
	public static final void restart() {				// reset to the first stage
		elapsed = 0;
		stageIndex = 0;
		
		for (int i = 0; i < tracks.length; i++) {
			for (int j = 0; j < tracks[i].length; j++) {
				((Model)tracks[i][j]).reset();
			} //j
		} //i
		currentCamera = cameras[0];
		currentTrack  = tracks[0][0];
		
		//canyon stage
		if (viewModes[stageIndex] == 5) {
			System.out.println(currentTrack.getZ() + " > " + ((background.size()<<14) - 3));
			// Moves the model back to the start and resets the eye if an earlier run left it past
			// the canyon end threshold.
			if (currentTrack.getZ() > ((background.size()-5) << 14)) {
				currentTrack.setPosition(0,0,1000);
				((Camera3DTarget)currentCamera).setEye(800, 100, 800);
			} //if
		} //if
	} //restart
	
	public static final boolean isLastStage() { return stageIndex == viewModes.length-1; }
	
	/**
	 * Linear interpolation over rows of 7-value keyframes, which must be ordered by time. For row
	 * 1 at time 1500, x = (1000*1500 + 800*1500) / 3000 = 900. Past the last keyframe, span is 1,
	 * t0 is 0 and t1 is 1, so the last keyframe is held.
	 */
	private static int[] interpolate(int[] keyframes, int time, int[] out) {
		int lowIdx = 0;
		int highIdx = 0;
		
		for (int k = 0; k < keyframes.length; k += 7) {
			if (keyframes[k] > time) {
				highIdx = k; lowIdx = k-7;
				break;
			} //if
			highIdx = lowIdx = k;
		} //k
		
		// Clamps the low index, which is -7 when time comes before the first keyframe.
		lowIdx  = Math.max(0, Math.min(lowIdx,  keyframes.length - 7));
		highIdx = Math.max(0, Math.min(highIdx, keyframes.length - 7));
		
		final int span = Math.max(1, keyframes[highIdx] - keyframes[lowIdx]);
		final int t0 = Math.max(0, keyframes[highIdx] - time);
		final int t1 = span - t0;
		
		out[0] = (keyframes[lowIdx+1]*t0 + keyframes[highIdx+1]*t1) / span;
		out[1] = (keyframes[lowIdx+2]*t0 + keyframes[highIdx+2]*t1) / span;
		out[2] = (keyframes[lowIdx+3]*t0 + keyframes[highIdx+3]*t1) / span;
		out[3] = (keyframes[lowIdx+4]*t0 + keyframes[highIdx+4]*t1) / span;
		out[4] = (keyframes[lowIdx+5]*t0 + keyframes[highIdx+5]*t1) / span;
		out[5] = (keyframes[lowIdx+6]*t0 + keyframes[highIdx+6]*t1) / span;
		
		return out;
	} //interpolate
} //StageScene
