/*
 * Loads every 3D model and animation of the Canyon world into static arrays, then builds the list
 * of Stage3D segments for one level number and returns it. loadLevel fills figures and
 * actionTables and then calls one of two builders. Each builder reads those arrays by index, gives
 * the same Figure or ActionTable objects to many sprites, buttons and nodes, and writes the shared
 * stages field that loadLevel returns. releaseAssets disposes what loadLevel loaded and clears all
 * three static fields. Layouts exist for single-player levels 2, 4, 6 and 8 and multi-player
 * levels 10 to 13.
 */
import com.mascotcapsule.micro3d.v3.ActionTable;
import com.mascotcapsule.micro3d.v3.Figure;
import com.mascotcapsule.micro3d.v3.Texture;

/*
 * Levels for the Canyon world
 */
public final class CanyonLevels {

	// Module geometry names
	private static final String[] moduleNames = {
		"bruecke", "gerade_01", "gerade_02", "naturbruecke_01",
		"naturbruecke_02", "schikane_01", "schikane_02",
		"steilwand_01", "strom"
	};

	// Object geometry names
	private static final String[] objectNames = {
		"finish"
	};

	// Enemy geometry names
	private static final String[] enemyNames = {
		"berg_01", "berg_02", "berg_03", "mine"
	};

	// Target geometry names
	private static final String[] targetNames = {
		"fabrik_mitte", "fabrik_shadow", "fabrik_sun",
		"field_01_mitte", "field_01_shadow", "field_01_sun",
		"field_02_mitte", "field_02_shadow", "field_02_sun",
		"field_03_mitte", "field_03_shadow", "field_03_sun",
		"hangar_mitte", "hangar_shadow", "hangar_sun",
		"tank_shadow", "tank_sun", "zep_mittesun", "bridge"
	};

	// Animation names
	private static final String[] actionNames = {
		"fabrik", "field_01", "field_02", "field_03", "hangar",
		"tank", "zep", "bridge", "mine"
	};

	// Derived constant attributes from the defined arrays to keep track of them between methods
	private static final int moduleCount = moduleNames.length;
	/**
	 * The counts follow the arrays: 9 module, 1 object, 4 enemy, 19 target and 9 action names.
	 * Adding or removing a name changes every offset derived below and the length of the arrays
	 * created in loadLevel.
	 */
	private static final int objectCount = objectNames.length;
	private static final int enemyCount = enemyNames.length;
	private static final int targetCount = targetNames.length;
	private static final int actionCount = actionNames.length;

	/**
	 * figureCount is 9 + 1 + 4 + 19 = 33, the size of the figures array. Every model of the world
	 * gets one slot, whichever level is being loaded.
	 */
	private static final int figureCount = moduleCount + objectCount + enemyCount + targetCount;

	/**
	 * The figures array is laid out in consecutive blocks: modules at 0 to 8, the object at
	 * objectStart 9, enemies from enemyStart 10 to 13 and targets from targetStart 14 to 32. The
	 * builders address modules by literal indexes 0 to 8, so inserting a module name would shift
	 * the meaning of those literals as well as of these starts.
	 */
	private static final int objectStart = moduleCount;
	private static final int enemyStart = objectStart + objectCount;
	private static final int targetStart = enemyStart + enemyCount;

	// Object
	private static final int objectFigure0 = objectStart + 0;

	// Enemy
	private static final int enemyFigure0 = enemyStart + 0;
	/**
	 * enemyFigure0 to enemyFigure3 are slots 10 to 13, filled from "berg_01", "berg_02", "berg_03"
	 * and "mine" in that order. enemyFigure3 is the one slot in this block that gets the second
	 * texture, because its name is last in enemyNames.
	 */
	private static final int enemyFigure1 = enemyStart + 1;
	private static final int enemyFigure2 = enemyStart + 2;
	private static final int enemyFigure3 = enemyStart + 3;

	// Target
	private static final int targetFigure0 = targetStart + 0;
	/**
	 * Each targetFigureN is targetStart + N, so it holds the model read for targetNames[N].
	 * targetFigure2 is slot 16, from "fabrik_sun", and targetFigure18 is slot 32, from "bridge".
	 * Reordering targetNames changes which model every one of these constants picks.
	 */
	private static final int targetFigure2 = targetStart + 2;
	private static final int targetFigure3 = targetStart + 3;
	private static final int targetFigure5 = targetStart + 5;
	private static final int targetFigure6 = targetStart + 6;
	private static final int targetFigure8 = targetStart + 8;
	private static final int targetFigure9 = targetStart + 9;
	private static final int targetFigure11 = targetStart + 11;
	private static final int targetFigure12 = targetStart + 12;
	private static final int targetFigure13 = targetStart + 13;
	private static final int targetFigure14 = targetStart + 14;
	/**
	 * targetFigure15 and targetFigure16 are "tank_shadow" and "tank_sun", and targetFigure17 is
	 * "zep_mittesun". Past the hangar group the names no longer come in threes, so the offsets
	 * stop following the step-of-three pattern of the earlier groups.
	 */
	private static final int targetFigure15 = targetStart + 15;
	private static final int targetFigure16 = targetStart + 16;
	private static final int targetFigure17 = targetStart + 17;
	private static final int targetFigure18 = targetStart + 18;

	// Stage list for the current world
	private static Stage3D[] stages = null;

	// State of the loaded figures
	private static Figure[] figures = null;
	/**
	 * Both arrays are created in loadLevel and emptied in releaseAssets. Between those calls the
	 * builders read them by index and pass the same Figure or ActionTable object to many
	 * placements, so one slot can back dozens of objects in a level.
	 */
	private static ActionTable[] actionTables = null;

	/*
	 * Release all resources needed for the levels in the current world and
	 * release the stage list itself
	 */
	public static final void releaseAssets() {

		// Dispose all loaded models
		for (int i = 0; i < figures.length; i++) {
			// A slot is null when loading stopped on an exception before reaching it, because
			// loadLevel keeps the partly filled arrays. The check skips those slots instead of
			// calling dispose on null.
			if (figures[i] != null) {
				figures[i].dispose();
				figures[i] = null;
			}
		}

		// releaseAssets expects a prior loadLevel: both loops read the length of arrays that only
		// loadLevel creates and that this method clears.
		figures = null;

		// Dispose all loaded animations
		for (int i = 0; i < actionTables.length; i++) {
			// The nine animation tables are released in the same way. Index 8 is the table loaded
			// with the enemy prefix, and every Mine in the builders is given that table.
			if (actionTables[i] != null) {
				actionTables[i].dispose();
				actionTables[i] = null;
			}
		}

		// The stage list is dropped right after this, so the class no longer refers to stage
		// objects that were built with the figures and tables disposed above.
		actionTables = null;

		// Dispose all loaded levels
		stages = null;
	}

	/*
	 * Load all resources needed for the levels in the current world and create
	 * the stage list itself. The function returns a stage list which can then be
	 * used to play the level.
	 */
	public static final Stage3D[] loadLevel(int level, Texture[] currentTextures) {

		// Reset the model and animation list
		figures = new Figure[figureCount];
		// Both arrays are replaced rather than reused. All 33 figures and 9 action tables are
		// loaded whatever the level number, although each layout places only some of them.
		actionTables = new ActionTable[actionCount];

		// Any exception in this block ends in the catch below. That includes an
		// ArrayIndexOutOfBoundsException when currentTextures has fewer than two entries and a
		// NullPointerException when it is null. The stage builders run only after every resource
		// has loaded.
		try {

			// Load the animations
			for (int i = 0; i < actionCount; i++) {

				// The last action name is loaded with the "Canyon_enemy_" prefix and all others
				// with "Canyon_target_". The choice depends on position, not on the name: for i =
				// 8 the path is "/data/graphics/canyon/Canyon_enemy_mine_ani.mtra", and a name
				// appended after "mine" would take that prefix instead.
				if (i == actionCount - 1) {
					actionTables[i] = new ActionTable(ResourceLoader.loadResource("/data/graphics/canyon/Canyon_enemy_"
							+ actionNames[i] + "_ani.mtra"));
				} else {
					// For i = 0 this builds "/data/graphics/canyon/Canyon_target_fabrik_ani.mtra".
					// Tables 0 to 7 follow the target name groups, and the builders pair each
					// target slot with the table of its group, for example targetFigure3
					// ("field_01_mitte") with actionTables[1] ("field_01").
					actionTables[i] = new ActionTable(ResourceLoader.loadResource("/data/graphics/canyon/Canyon_target_"
							+ actionNames[i] + "_ani.mtra"));
				}

			}

			// Load the modules and paint them with the first texture
			for (int i = 0; i < moduleCount; i++) {
				// Modules fill slots 0 to 8 with no offset, so figures[i] is the model named by
				// moduleNames[i]. For example, figures[5] is read from
				// "/data/graphics/canyon/Canyon_module_schikane_01.mbac". The builders use these
				// slots as the base figure of each Stage3D.
				figures[i] = new Figure(ResourceLoader.loadResource("/data/graphics/canyon/Canyon_module_" + moduleNames[i]
						+ ".mbac"));
				// Every module shares currentTextures[0], so a caller can change the look of all
				// modules by passing a different first texture.
				figures[i].setTexture(currentTextures[0]);
			}

			// Load the objects and paint them with the second texture
			for (int i = 0; i < objectCount; i++) {
				// The single object, "finish", goes into slot 9 (objectStart) with the second
				// texture. Only the multi-player builder places it, as a FigureNode near the end
				// of each layout.
				figures[objectStart + i] = new Figure(ResourceLoader.loadResource("/data/graphics/canyon/Canyon_object_"
						+ objectNames[i] + ".mbac"));
				figures[objectStart + i].setTexture(currentTextures[1]);
			}

			// Load the enemies; the last one gets the second texture, all others the first
			for (int i = 0; i < enemyCount; i++) {
				figures[enemyStart + i] = new Figure(ResourceLoader.loadResource("/data/graphics/canyon/Canyon_enemy_"
						+ enemyNames[i] + ".mbac"));
				// The last enemy, slot 13 ("mine"), takes currentTextures[1], and the three "berg"
				// enemies in slots 10 to 12 take currentTextures[0]. As with the action prefix
				// above, this depends on "mine" staying the last name in enemyNames.
				if (i == enemyCount - 1) {
					figures[enemyStart + i].setTexture(currentTextures[1]);
				} else {
					figures[enemyStart + i].setTexture(currentTextures[0]);
				}
			}

			// Load the targets and paint them with the whole texture list
			for (int i = 0; i < targetCount; i++) {
				// Targets occupy slots 14 to 32. For i = 18 the slot is 14 + 18 = 32 and the file
				// is "/data/graphics/canyon/Canyon_target_bridge.mbac".
				figures[targetStart + i] = new Figure(ResourceLoader.loadResource("/data/graphics/canyon/Canyon_target_"
						+ targetNames[i] + ".mbac"));
				// Targets get the whole texture array through the Figure.setTexture(Texture[])
				// overload rather than one entry. So they receive every texture the caller passed,
				// not just the first or second.
				figures[targetStart + i].setTexture(currentTextures);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// On failure the method returns null without building any stages. The arrays created
			// above stay assigned with whatever slots were already filled, which is why
			// releaseAssets checks each slot for null before disposing it. stages keeps its
			// previous value.
			return null;
		}

		// Levels from 10 on are multi player levels
		if (level >= 10) {
			// Levels 10 and above go to the multi-player builder and anything lower goes to the
			// single-player one. Level 8 builds the single-player layout and level 12 the
			// multi-player one. Both builders write the static stages field instead of returning a
			// list.
			buildMultiPlayerStages(level);
		} else {
			buildSinglePlayerStages(level);
		}

		// Returns whatever the builder left in stages. For a number with no layout, such as 3 or
		// 14, the builder only prints a message, so this is the previous value of stages: null
		// after releaseAssets or at first use, otherwise the list from an earlier load.
		return stages;
	}

	/*
	 * Build normal single player levels.
	 */
	private static void buildSinglePlayerStages(int level) {

		// Only 2, 4, 6 and 8 have layouts here. Each case allocates a fresh array sized to its
		// stage count and fills every index from 0 to the last. The default leaves stages
		// untouched.
		switch (level) {

		// Level 2 places only the three "berg" enemies as FixedHitSprite objects, plus figure-less
		// FixedHitSprite objects appended on the schikane stages. It has no mines, targets or
		// nodes.
		case 2: {

			// 26 stages, indexes 0 to 25, each filled below. The statements run in text order of
			// the index (0, 10 to 19, 1, 20 to 25, 2 to 9), but only the array index decides where
			// a stage sits in the list.
			stages = new Stage3D[26];

			// Stage 0 starts at 0 on figures[3], the "naturbruecke_01" module, and carries no
			// placements. Every layout in this class begins with such an empty stage.
			stages[0] = new Stage3D(0, figures[3], 16000);

			// Up to stage 15 the start equals index × 16384 (10 × 16384 = 163840), with stage 2
			// one below. Every Stage3D in this class gets 16000 as its third argument, and its
			// second argument is always one of the module figures 0 to 8.
			stages[10] = new Stage3D(163840, figures[1], 16000);
			// Each addSprite call repeats the x and z the sprite was built with as its placement:
			// this one is built with x 1081 and z 155990 and placed at (1081, -826, 155990). A
			// sprite's z may lie before its stage's start; here 155990 is 7850 short of 163840.
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 155990), 1081,
					-826, 155990);
			// Both enemyFigure0 rocks of stage 10 receive the same "berg_01" Figure object. Each
			// placement still builds its own FixedHitSprite, at a different z.
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 171385), 1081,
					-826, 171385);
			// In level 2, enemyFigure1 ("berg_02") is placed at x 58 every time, and enemyFigure2
			// ("berg_03") mostly at -1496.
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 165419), 58, -826,
					165419);
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 159010), -1496,
					-826, 159010);

			// Stage 11 is on figures[6], "schikane_02", so besides its two rocks it gets the
			// figure-less sprite that goes with that module.
			stages[11] = new Stage3D(180224, figures[6], 16000);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 186734), 1081,
					-826, 186734);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 175893), -1496,
					-826, 175893);
			// appendSprite takes a FixedHitSprite with no figure and no separate position. On
			// figures[6] stages it is built with 3000, 4000, x 2300 and a z 1100 past the stage
			// start, here 180224 + 1100 = 181324.
			stages[11].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 181324));

			stages[12] = new Stage3D(196608, figures[5], 16000);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 202508), 1081,
					-826, 202508);
			// On figures[5] stages the figure-less sprite uses 3000, 3400, x -2000 and sits 1450
			// past the start: 196608 + 1450 = 198058. The same pairing of module and values recurs
			// in all the layouts below.
			stages[12].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 198058));

			stages[13] = new Stage3D(212992, figures[6], 16000);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 219772), 58, -826,
					219772);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 205395), -1496,
					-826, 205395);
			stages[13].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 214092));

			stages[14] = new Stage3D(229376, figures[6], 16000);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 223732), 1081,
					-826, 223732);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 235198), -1496,
					-826, 235198);
			stages[14].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 230476));

			stages[15] = new Stage3D(245760, figures[5], 16000);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 252804), 1081,
					-826, 252804);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 241545), 58, -826,
					241545);
			stages[15].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 247210));

			// From stage 16 on, the starts no longer equal index × 16384 (16 × 16384 would be
			// 262144). They still step by 16384 from here: 259412 + 16384 = 275796 for stage 17,
			// and so on up to 406868 for stage 25.
			stages[16] = new Stage3D(259412, figures[1], 16000);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 268511), 1081,
					-826, 268511);
			// Two enemyFigure2 rocks share this stage at x -1116 and -1496. Each placement
			// constructs its own FixedHitSprite even though the model repeats.
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1116, 256912), -1116,
					-826, 256912);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 264721), -1496,
					-826, 264721);

			// Stage 17 starts at 275796. Its rocks at 285792 and 281265 both lie after that start,
			// the first by 9996.
			stages[17] = new Stage3D(275796, figures[3], 16000);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 285792), 1081,
					-826, 285792);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 281265), -1496,
					-826, 281265);

			// Stage 18 uses figures[8], "strom", with one rock of each kind at 301256, 294722 and
			// 289788. The last is 2392 before the stage start 292180.
			stages[18] = new Stage3D(292180, figures[8], 16000);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 301256), 1081,
					-826, 301256);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 294722), 58, -826,
					294722);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 289788), -1496,
					-826, 289788);

			// Stage 19 carries a single enemyFigure1 rock, at z 315853, 7289 past its start
			// 308564.
			stages[19] = new Stage3D(308564, figures[4], 16000);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 315853), 58, -826,
					315853);

			// Stage 1 is assigned here, after stage 19. Its place in the list still comes from the
			// index, so stage 1 at 16384 precedes stage 2 at 32767.
			stages[1] = new Stage3D(16384, figures[1], 16000);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 16501), 1081,
					-826, 16501);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 22946), 58, -826,
					22946);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 19367), -1496,
					-826, 19367);

			stages[20] = new Stage3D(324948, figures[5], 16000);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 319783), 1081,
					-826, 319783);
			// Stage 20 holds two enemyFigure0 rocks at the same x 1081, 12465 apart in z (319783
			// and 332248).
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 332248), 1081,
					-826, 332248);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 334313), -1496,
					-826, 334313);
			stages[20].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 326398));

			// Stage 21's figure-less sprite is at 342432, 1100 past 341332, the same gap as on
			// stage 11.
			stages[21] = new Stage3D(341332, figures[6], 16000);
			stages[21].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 346972), -1496,
					-826, 346972);
			stages[21].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 342432));

			// Stage 22 holds three rocks. Its two enemyFigure2 rocks use x -1496 and -2130, so a
			// model is not tied to one x.
			stages[22] = new Stage3D(357716, figures[1], 16000);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 356357), 58, -826,
					356357);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 353735), -1496,
					-826, 353735);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -2130, 360572), -2130,
					-826, 360572);

			// Stages 23 to 25 close level 2. Stages 23 and 24 carry nothing, and stage 25 carries
			// only the figure-less sprite of its figures[5] module.
			stages[23] = new Stage3D(374100, figures[2], 16000);
			stages[24] = new Stage3D(390484, figures[7], 16000);
			stages[25] = new Stage3D(406868, figures[5], 16000);
			stages[25].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 408318));

			// Stage 2 starts at 32767, one below 2 × 16384, while stages 3 to 15 start exactly on
			// multiples of 16384. The builder takes these starts as given.
			stages[2] = new Stage3D(32767, figures[5], 16000);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 40503), 1081,
					-826, 40503);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 27878), -1496,
					-826, 27878);
			stages[2].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 34217));

			// Stage 3 starts at 3 × 16384 = 49152 on figures[4]. Its two enemyFigure2 rocks at x
			// -1496, z 44591 and 55458, lie one on each side of that start.
			stages[3] = new Stage3D(49152, figures[4], 16000);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 44591), -1496,
					-826, 44591);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 55458), -1496,
					-826, 55458);

			// Stage 4 uses figures[8], "strom", and places two enemyFigure1 rocks at the same x
			// 58, 7205 apart in z (63500 and 70705).
			stages[4] = new Stage3D(65536, figures[8], 16000);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 59900), 1081,
					-826, 59900);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 63500), 58, -826,
					63500);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 70705), 58, -826,
					70705);

			stages[5] = new Stage3D(81920, figures[6], 16000);
			// Here enemyFigure0 is at x 1486 instead of the 1081 it has elsewhere in level 2; x is
			// set separately for each placement.
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1486, 75743), 1486,
					-826, 75743);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 86817), -1496,
					-826, 86817);
			stages[5].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 83020));

			stages[6] = new Stage3D(98304, figures[5], 16000);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 104939), 1081,
					-826, 104939);
			// Sprites need not be added in z order: this one at 90274 follows one at 104939.
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 90274), 1081,
					-826, 90274);
			stages[6].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 99754));

			// Stage 7 is on figures[3], the same module as stage 0, with one rock on each side of
			// its start 114688.
			stages[7] = new Stage3D(114688, figures[3], 16000);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 119459), 1081,
					-826, 119459);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 109135), -1496,
					-826, 109135);

			// Stage 8 uses figures[2], "gerade_02". Its three rocks at 134369, 124306 and 129986
			// are added out of z order.
			stages[8] = new Stage3D(131072, figures[2], 16000);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 134369), 1081,
					-826, 134369);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 124306), 58, -826,
					124306);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 129986), -1496,
					-826, 129986);

			// Stage 9, on figures[7] ("steilwand_01"), places one rock of each kind. Stage 10
			// follows it in the list even though stage 10's statements came first in this case.
			stages[9] = new Stage3D(147456, figures[7], 16000);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1081, 141634), 1081,
					-826, 141634);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 58, 145964), 58, -826,
					145964);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1496, 150820), -1496,
					-826, 150820);
		}
		// This break ends level 2. Without it the level 4 case would run next and replace stages
		// with its own array.
		break;

		// Level 4 adds mines. Each is a Mine on enemyFigure3 with actionTables[8],
		// built with (8000, 1000, 1000, x, z) and placed at y -437.
		case 4: {

			// Level 4 has 27 stages, 0 to 26, and mixes Mine objects with the rocks and
			// figure-less sprites seen in level 2. A Mine gets both the "mine" figure and
			// actionTables[8], while a FixedHitSprite gets a figure only.
			stages = new Stage3D[27];

			// Stage 0 here uses figures[4], "naturbruecke_02", rather than the figures[3] of level
			// 2.
			stages[0] = new Stage3D(0, figures[4], 16000);

			stages[10] = new Stage3D(163840, figures[5], 16000);
			// Within each stage of this level the mines are added first, then the FixedHitSprite
			// rocks, then any figure-less sprite.
			stages[10].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -189,
					169236), -189, -437, 169236);
			stages[10].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1248,
					156532), 1248, -437, 156532);
			// The rocks keep the 1600 and 1600 values and the y -826 of level 2, while the mines
			// use different values. The two kinds stay distinguishable by these arguments alone.
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -548, 157140), -548,
					-826, 157140);
			stages[10].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 165290));

			// Stage 11 on figures[7] holds two mines and three rocks. Through much of this level
			// enemyFigure0 stays at x 1367 and enemyFigure2 at -1813.
			stages[11] = new Stage3D(180224, figures[7], 16000);
			stages[11].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -284,
					174521), -284, -437, 174521);
			stages[11].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 750,
					186354), 750, -437, 186354);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 173643), 1367,
					-826, 173643);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -587, 180639), -587,
					-826, 180639);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 183369), -1813,
					-826, 183369);

			// Stage 12 carries one mine at x 116 that lies between its two rocks in z: 191162 <
			// 198785 < 202413.
			stages[12] = new Stage3D(196608, figures[4], 16000);
			stages[12].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 116,
					198785), 116, -437, 198785);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 191162), 1367,
					-826, 191162);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 202413), -1813,
					-826, 202413);

			// Stage 13 has three mines, two rocks and the figures[5] figure-less sprite at 214442
			// = 212992 + 1450.
			stages[13] = new Stage3D(212992, figures[5], 16000);
			stages[13].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1016,
					206316), -1016, -437, 206316);
			stages[13].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1733,
					214986), 1733, -437, 214986);
			stages[13].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 776,
					220792), 776, -437, 220792);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 207403), 1367,
					-826, 207403);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -587, 219679), -587,
					-826, 219679);
			stages[13].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 214442));

			// Stage 14's figure-less sprite is at 230476 = 229376 + 1100, matching the figures[6]
			// offset; level 2's stage 14 uses the same z.
			stages[14] = new Stage3D(229376, figures[6], 16000);
			stages[14].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1862,
					230590), -1862, -437, 230590);
			stages[14].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 373,
					233920), 373, -437, 233920);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 223512), 1367,
					-826, 223512);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 234569), -1813,
					-826, 234569);
			stages[14].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 230476));

			// Stage 15 is on figures[3] and has two enemyFigure0 rocks at x 1367, 14255 apart
			// (239451 and 253706).
			stages[15] = new Stage3D(245760, figures[3], 16000);
			stages[15].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1720,
					244919), -1720, -437, 244919);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 239451), 1367,
					-826, 239451);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 253706), 1367,
					-826, 253706);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -587, 250292), -587,
					-826, 250292);

			// Stage 16 on figures[8] holds a mine at 263602 and two rocks. One of the rocks, at
			// 259318, lies 2826 before the start 262144.
			stages[16] = new Stage3D(262144, figures[8], 16000);
			stages[16].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 778,
					263602), 778, -437, 263602);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -587, 267297), -587,
					-826, 267297);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 259318), -1813,
					-826, 259318);

			// Stage 17 has mines at x -1661 and -867, and the figures[6] figure-less sprite at
			// 279628 = 278528 + 1100.
			stages[17] = new Stage3D(278528, figures[6], 16000);
			stages[17].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1661,
					278513), -1661, -437, 278513);
			stages[17].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -867,
					273412), -867, -437, 273412);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 274414), 1367,
					-826, 274414);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 283736), -1813,
					-826, 283736);
			stages[17].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 279628));

			// Stage 18 places its mine at x 3039 and enemyFigure0 at x 2128. Both values are
			// larger than the x used for those kinds anywhere else in level 4.
			stages[18] = new Stage3D(294912, figures[5], 16000);
			stages[18].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 3039,
					291603), 3039, -437, 291603);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 2128, 301814), 2128,
					-826, 301814);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -587, 289150), -587,
					-826, 289150);
			stages[18].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 296362));

			// Stage 19 on figures[8] uses enemyFigure0 at x 1652. Its mines are at 311476 and
			// 303525, the second 7771 before the start 311296.
			stages[19] = new Stage3D(311296, figures[8], 16000);
			stages[19].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -960,
					311476), -960, -437, 311476);
			stages[19].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 228,
					303525), 228, -437, 303525);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1652, 311038), 1652,
					-826, 311038);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 306228), -1813,
					-826, 306228);

			// Stage 1 starts at 16383, one below 16384. Several stages of this level start one
			// below a multiple of 16384 (49151, 65535, 114687), others exactly on it.
			stages[1] = new Stage3D(16383, figures[1], 16000);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 24394), 1367,
					-826, 24394);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -9, 20348), -9, -826,
					20348);

			stages[20] = new Stage3D(327680, figures[1], 16000);
			stages[20].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 503,
					330861), 503, -437, 330861);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 321017), 1367,
					-826, 321017);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 324204), -1813,
					-826, 324204);
			// A second enemyFigure2 rock at the same x -1813, 7364 after the first (324204 and
			// 331568), shares that rock's Figure object.
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 331568), -1813,
					-826, 331568);

			// Stage 21 has its mine at x -2369, the most negative mine x in level 4.
			stages[21] = new Stage3D(344064, figures[4], 16000);
			stages[21].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -2369,
					344306), -2369, -437, 344306);
			stages[21].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 338529), 1367,
					-826, 338529);
			stages[21].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -587, 349784), -587,
					-826, 349784);

			// Stage 22 on figures[6] holds a mine, two rocks and the figure-less sprite at 361548
			// = 360448 + 1100.
			stages[22] = new Stage3D(360448, figures[6], 16000);
			stages[22].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1570,
					361151), -1570, -437, 361151);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 355791), 1367,
					-826, 355791);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 365489), -1813,
					-826, 365489);
			stages[22].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 361548));

			// Stage 23 is the last stage of level 4 with placements.
			stages[23] = new Stage3D(376832, figures[3], 16000);
			stages[23].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1226,
					375141), 1226, -437, 375141);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -587, 369850), -587,
					-826, 369850);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 383634), -1813,
					-826, 383634);

			// Stages 24 to 26 carry nothing and end the level after stage 23.
			stages[24] = new Stage3D(393216, figures[7], 16000);
			stages[25] = new Stage3D(409600, figures[2], 16000);
			stages[26] = new Stage3D(425984, figures[1], 16000);

			// Stage 2 starts at 32767 as in level 2, and its figure-less sprite uses the same z
			// 34217 = 32767 + 1450, because both stages are on figures[5] with the same start.
			stages[2] = new Stage3D(32767, figures[5], 16000);
			stages[2].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -436,
					26442), -436, -437, 26442);
			stages[2].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1525,
					34394), 1525, -437, 34394);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 38467), 1367,
					-826, 38467);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -2266, 28097), -2266,
					-826, 28097);
			stages[2].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 34217));

			// Stage 3 starts at 49151, and the mine at 49155 sits just 4 past that start.
			stages[3] = new Stage3D(49151, figures[6], 16000);
			stages[3].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1724,
					49155), -1724, -437, 49155);
			stages[3].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -19,
					56883), -19, -437, 56883);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 44205), 1367,
					-826, 44205);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 54708), -1813,
					-826, 54708);
			stages[3].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 50251));

			stages[4] = new Stage3D(65535, figures[7], 16000);
			stages[4].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 177,
					69246), 177, -437, 69246);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 59892), 1367,
					-826, 59892);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 68885), 1367,
					-826, 68885);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 64723), -1813,
					-826, 64723);

			stages[5] = new Stage3D(81920, figures[2], 16000);
			stages[5].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1359,
					86586), -1359, -437, 86586);
			stages[5].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1609,
					78823), 1609, -437, 78823);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 86761), 1367,
					-826, 86761);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -9, 76942), -9, -826,
					76942);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 81643), -1813,
					-826, 81643);

			// Stage 6 on figures[3] holds five placements: mines at x -701 and 1828 and one rock
			// of each kind.
			stages[6] = new Stage3D(98304, figures[3], 16000);
			stages[6].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -701,
					105153), -701, -437, 105153);
			stages[6].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1828,
					94825), 1828, -437, 94825);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 106200), 1367,
					-826, 106200);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -548, 91704), -548,
					-826, 91704);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 102822), -1813,
					-826, 102822);

			// Stage 7 on figures[8] has one mine and two rocks, with enemyFigure1 at x -548 as in
			// stages 6 and 10.
			stages[7] = new Stage3D(114687, figures[8], 16000);
			stages[7].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1125,
					117913), 1125, -437, 117913);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -548, 113506), -548,
					-826, 113506);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 119709), -1813,
					-826, 119709);

			// Stage 8's figure-less sprite is at 132172 = 131072 + 1100 for its figures[6] module.
			stages[8] = new Stage3D(131072, figures[6], 16000);
			stages[8].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1954,
					130617), -1954, -437, 130617);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 123900), 1367,
					-826, 123900);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 137072), -1813,
					-826, 137072);
			stages[8].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 132172));

			stages[9] = new Stage3D(147456, figures[6], 16000);
			stages[9].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1321,
					139590), -1321, -437, 139590);
			// Stage 9's second mine is at 147347, just before the start 147456, while the first at
			// 139590 lies 7866 before it.
			stages[9].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1608,
					147347), -1608, -437, 147347);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1367, 140122), 1367,
					-826, 140122);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1813, 153310), -1813,
					-826, 153310);
			stages[9].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 148556));
		}
		// This break keeps the level 6 layout from replacing level 4's stages.
		break;

		case 6: {

			// Level 6 has 30 stages and is the first single-player layout with addButton calls.
			// These place AnimatedFigure targets built from target models and their group's action
			// table, alongside mines and rocks.
			stages = new Stage3D[30];

			stages[0] = new Stage3D(0, figures[4], 16000);

			stages[10] = new Stage3D(163840, figures[7], 16000);
			// Each AnimatedFigure gets a target figure, an action table, a number equal to the
			// table index plus one (actionTables[1] with 2), then 8000, two more values, x and z.
			// addButton places it at that x and z with its own y, 160 for the field targets in
			// this stage.
			stages[10].addButton(new AnimatedFigure(figures[targetFigure3], actionTables[1], 2, 8000, 1600, 3200, -252,
					158007), -252, 160, 158007);
			// targetFigure6 ("field_02_mitte") goes with actionTables[2] ("field_02") and number
			// 3. The field targets use 800 or 1600 together with 3200 as their two values.
			stages[10].addButton(new AnimatedFigure(figures[targetFigure6], actionTables[2], 3, 8000, 800, 3200, 57,
					161357), 57, 160, 161357);
			stages[10].addButton(new AnimatedFigure(figures[targetFigure9], actionTables[3], 4, 8000, 800, 3200, 55,
					164711), 55, 160, 164711);
			// The hangar target is placed at y -3, the only placement in this class at a y other
			// than 0, 160, -437 or -826.
			stages[10].addButton(new AnimatedFigure(figures[targetFigure12], actionTables[4], 5, 8000, 2000, 2000, 625,
					168488), 625, -3, 168488);
			// targetFigure16, "tank_sun", takes actionTables[5] and number 6 and is placed at y 0.
			stages[10].addButton(new AnimatedFigure(figures[targetFigure16], actionTables[5], 6, 8000, 1500, 1500,
					-1662, 167264), -1662, 0, 167264);

			// Stage 11 starts at 180223 on figures[5]. Its figure-less sprite at 181673 keeps the
			// 1450 offset from that start.
			stages[11] = new Stage3D(180223, figures[5], 16000);
			stages[11].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1510,
					180332), 1510, -437, 180332);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 185793), 1605,
					-826, 185793);
			stages[11].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 181673));

			// Stage 12 on figures[4] has one mine and one enemyFigure1 rock at x 356, the x every
			// enemyFigure1 placement uses in level 6.
			stages[12] = new Stage3D(196607, figures[4], 16000);
			stages[12].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1908,
					196487), -1908, -437, 196487);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 190990), 356, -826,
					190990);

			// Stage 13 holds two mines and four rocks, two of them enemyFigure1 at x 356, 6465
			// apart (205782 and 212247).
			stages[13] = new Stage3D(212992, figures[8], 16000);
			stages[13].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1937,
					208768), -1937, -437, 208768);
			stages[13].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 185,
					217406), 185, -437, 217406);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 218317), 1605,
					-826, 218317);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 205782), 356, -826,
					205782);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 212247), 356, -826,
					212247);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 216014), -1243,
					-826, 216014);

			stages[14] = new Stage3D(229375, figures[6], 16000);
			stages[14].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1610,
					230018), -1610, -437, 230018);
			stages[14].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1829,
					222872), -1829, -437, 222872);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 222700), 356, -826,
					222700);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 235623), 356, -826,
					235623);
			stages[14].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 230475));

			stages[15] = new Stage3D(245759, figures[6], 16000);
			stages[15].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1765,
					251799), -1765, -437, 251799);
			stages[15].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1816,
					246181), -1816, -437, 246181);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 252597), 356, -826,
					252597);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 241492), -1243,
					-826, 241492);
			stages[15].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 246859));

			// Stage 16 carries only two mines, at x -2035 and 1367.
			stages[16] = new Stage3D(262143, figures[4], 16000);
			stages[16].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -2035,
					267909), -2035, -437, 267909);
			stages[16].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1367,
					265904), 1367, -437, 265904);

			stages[17] = new Stage3D(278528, figures[6], 16000);
			stages[17].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1631,
					278906), -1631, -437, 278906);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 273969), 1605,
					-826, 273969);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 283760), 1605,
					-826, 283760);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 270575), 356, -826,
					270575);
			stages[17].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 279628));

			stages[18] = new Stage3D(294912, figures[5], 16000);
			stages[18].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -640,
					300434), -640, -437, 300434);
			stages[18].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1785,
					294698), 1785, -437, 294698);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 300060), 1605,
					-826, 300060);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 289485), 356, -826,
					289485);
			stages[18].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 296362));

			stages[19] = new Stage3D(311296, figures[3], 16000);
			stages[19].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -2380,
					309043), -2380, -437, 309043);
			stages[19].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -412,
					315830), -412, -437, 315830);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 317490), 1605,
					-826, 317490);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 304141), 356, -826,
					304141);

			// Stage 1 starts at 16384 on figures[2], with one mine at 24173 and one enemyFigure0
			// rock at 23704.
			stages[1] = new Stage3D(16384, figures[2], 16000);
			stages[1].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -720,
					24173), -720, -437, 24173);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 23704), 1605, -826,
					23704);

			stages[20] = new Stage3D(327680, figures[5], 16000);
			stages[20].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1318,
					329253), 1318, -437, 329253);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 323089), 356, -826,
					323089);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 333747), 356, -826,
					333747);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 319759), -1243,
					-826, 319759);
			stages[20].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 329130));

			stages[21] = new Stage3D(344064, figures[1], 16000);
			// Stage 21 places two "fabrik" models, targetFigure0 ("fabrik_mitte") and
			// targetFigure2 ("fabrik_sun"), both with actionTables[0] and number 1.
			stages[21].addButton(new AnimatedFigure(figures[targetFigure0], actionTables[0], 1, 8000, 2000, 2000, 733,
					348748), 733, 0, 348748);
			stages[21].addButton(new AnimatedFigure(figures[targetFigure2], actionTables[0], 1, 8000, 2000, 2000, -348,
					345475), -348, 0, 345475);

			// Stage 22 mixes one fabrik target, the two tank models targetFigure15 and
			// targetFigure16 (both with actionTables[5] and number 6), and one zep target.
			stages[22] = new Stage3D(360448, figures[1], 16000);
			stages[22].addButton(new AnimatedFigure(figures[targetFigure0], actionTables[0], 1, 8000, 2000, 2000, 733,
					360245), 733, 0, 360245);
			stages[22].addButton(new AnimatedFigure(figures[targetFigure15], actionTables[5], 6, 8000, 1500, 1500,
					1608, 355005), 1608, 0, 355005);
			stages[22]
					.addButton(new AnimatedFigure(figures[targetFigure16], actionTables[5], 6, 8000, 1500, 1500, -1843,
							360645), -1843, 0, 360645);
			// targetFigure17, "zep_mittesun", takes actionTables[6], number 7 and the values 3000
			// and 3000.
			stages[22]
					.addButton(new AnimatedFigure(figures[targetFigure17], actionTables[6], 7, 8000, 3000, 3000, -1785,
							356677), -1785, 0, 356677);

			// Stage 23 on figures[8] has two rocks and no mines.
			stages[23] = new Stage3D(376832, figures[8], 16000);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 382225), 1605,
					-826, 382225);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 379189), 356,
					-826, 379189);

			// Stage 24 holds three mines and three rocks on figures[8].
			stages[24] = new Stage3D(393216, figures[8], 16000);
			stages[24].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1501,
					392221), -1501, -437, 392221);
			stages[24].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1694,
					397324), 1694, -437, 397324);
			stages[24].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 773,
					387322), 773, -437, 387322);
			stages[24].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 393357), 1605,
					-826, 393357);
			stages[24].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 385446), -1243,
					-826, 385446);
			stages[24].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 398545), -1243,
					-826, 398545);

			// Stage 25's mines sit at x -2244 and -2249, 11564 apart in z.
			stages[25] = new Stage3D(409600, figures[4], 16000);
			stages[25].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -2244,
					416481), -2244, -437, 416481);
			stages[25].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -2249,
					404917), -2249, -437, 404917);
			stages[25].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 401714), 1605,
					-826, 401714);
			stages[25].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 404892), 356, -826,
					404892);
			stages[25].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 417697), 356, -826,
					417697);

			// Stage 26 is the last stage with placements: a mine, two enemyFigure2 rocks at x
			// -1243, and the figure-less sprite at 427084 = 425984 + 1100.
			stages[26] = new Stage3D(425984, figures[6], 16000);
			stages[26].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1574,
					426637), -1574, -437, 426637);
			stages[26].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 422078), -1243,
					-826, 422078);
			stages[26].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 431759), -1243,
					-826, 431759);
			stages[26].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 427084));

			// Stages 27 to 29 close level 6 with no placements.
			stages[27] = new Stage3D(442368, figures[2], 16000);
			stages[28] = new Stage3D(458752, figures[1], 16000);
			stages[29] = new Stage3D(475136, figures[7], 16000);

			// Stage 2 is on figures[1], "gerade_01". Its mine at x -2969 has the most negative x
			// of any mine in this class.
			stages[2] = new Stage3D(32768, figures[1], 16000);
			stages[2].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -2969,
					30357), -2969, -437, 30357);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 30131), 356, -826,
					30131);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 35389), 356, -826,
					35389);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 39758), -1243,
					-826, 39758);

			stages[3] = new Stage3D(49152, figures[7], 16000);
			stages[3].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1746,
					46601), -1746, -437, 46601);
			stages[3].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 65,
					50178), 65, -437, 50178);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 44629), 356, -826,
					44629);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 51904), -1243,
					-826, 51904);

			// Stage 4 on figures[5] gets its figure-less sprite at 66986 = 65536 + 1450.
			stages[4] = new Stage3D(65536, figures[5], 16000);
			stages[4].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 104,
					60143), 104, -437, 60143);
			stages[4].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1572,
					65047), 1572, -437, 65047);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 59019), 1605, -826,
					59019);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 61670), -1243,
					-826, 61670);
			stages[4].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 66986));

			// Stage 5's two enemyFigure0 rocks at x 1605 lie 12449 apart (75140 and 87589).
			stages[5] = new Stage3D(81920, figures[3], 16000);
			stages[5].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 666,
					79728), 666, -437, 79728);
			stages[5].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 95,
					88546), 95, -437, 88546);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 75140), 1605, -826,
					75140);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 87589), 1605, -826,
					87589);

			// Stage 6 on figures[6] has its figure-less sprite at 99404 = 98304 + 1100.
			stages[6] = new Stage3D(98304, figures[6], 16000);
			stages[6].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1229,
					96161), -1229, -437, 96161);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 105312), 356, -826,
					105312);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 356, 92690), 356, -826,
					92690);
			stages[6].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 99404));

			// Stage 7 starts at 114688 on figures[5], and its figure-less sprite sits at 116138 =
			// 114688 + 1450.
			stages[7] = new Stage3D(114688, figures[5], 16000);
			stages[7].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1382,
					107171), -1382, -437, 107171);
			stages[7].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1210,
					115369), 1210, -437, 115369);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1605, 120012), 1605, -826,
					120012);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1243, 110100), -1243,
					-826, 110100);
			stages[7].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 116138));

			stages[8] = new Stage3D(131072, figures[2], 16000);
			// Stage 8 uses two different hangar models, targetFigure12 ("hangar_mitte") and
			// targetFigure14 ("hangar_sun"), with the same actionTables[4].
			stages[8].addButton(new AnimatedFigure(figures[targetFigure12], actionTables[4], 5, 8000, 2000, 2000, 833,
					132601), 833, 0, 132601);
			stages[8].addButton(new AnimatedFigure(figures[targetFigure14], actionTables[4], 5, 8000, 2000, 2000,
					-1461, 136957), -1461, 0, 136957);
			stages[8].addButton(new AnimatedFigure(figures[targetFigure17], actionTables[6], 7, 8000, 3000, 3000, -420,
					134482), -420, 0, 134482);

			// Stage 9 holds seven buttons, the most of any level 6 stage: two fabrik targets, one
			// of each field group, one hangar and one tank.
			stages[9] = new Stage3D(147456, figures[1], 16000);
			// targetFigure2 appears twice in stage 9 at different x and z. Both AnimatedFigure
			// objects receive the same Figure and ActionTable instances.
			stages[9].addButton(new AnimatedFigure(figures[targetFigure2], actionTables[0], 1, 8000, 2000, 2000, -1515,
					151417), -1515, 0, 151417);
			stages[9].addButton(new AnimatedFigure(figures[targetFigure2], actionTables[0], 1, 8000, 2000, 2000, -857,
					154346), -857, 0, 154346);
			// The field targets of stage 9 use the "_sun" models (targetFigure5, 8 and 11), where
			// stage 10 used the "_mitte" ones (3, 6 and 9). Each still gets the table of its own
			// group.
			stages[9].addButton(new AnimatedFigure(figures[targetFigure5], actionTables[1], 2, 8000, 1600, 3200, -1439,
					141149), -1439, 160, 141149);
			stages[9].addButton(new AnimatedFigure(figures[targetFigure8], actionTables[2], 3, 8000, 800, 3200, -1129,
					144499), -1129, 160, 144499);
			stages[9].addButton(new AnimatedFigure(figures[targetFigure11], actionTables[3], 4, 8000, 800, 3200, -1131,
					147853), -1131, 160, 147853);
			stages[9].addButton(new AnimatedFigure(figures[targetFigure12], actionTables[4], 5, 8000, 2000, 2000, 833,
					143750), 833, 0, 143750);
			stages[9].addButton(new AnimatedFigure(figures[targetFigure15], actionTables[5], 6, 8000, 1500, 1500, 1860,
					148776), 1860, 0, 148776);

		}
		// This break keeps level 8 from replacing level 6's stages.
		break;

		case 8: {

			// Level 8 has 30 stages and adds the bridge. Three stages built on figures[0]
			// ("bruecke") each hold one AnimatedFigure of targetFigure18 ("bridge") with
			// actionTables[7] and number 8.
			stages = new Stage3D[30];

			stages[0] = new Stage3D(0, figures[3], 16000);

			// Stage 10 starts at 163839 and holds only buttons: two fabrik targets and two zep
			// targets, with the zep model used twice.
			stages[10] = new Stage3D(163839, figures[8], 16000);
			stages[10].addButton(new AnimatedFigure(figures[targetFigure0], actionTables[0], 1, 8000, 2000, 2000, 550,
					161664), 550, 0, 161664);
			stages[10].addButton(new AnimatedFigure(figures[targetFigure2], actionTables[0], 1, 8000, 2000, 2000,
					-325, 164597), -325, 0, 164597);
			stages[10]
					.addButton(new AnimatedFigure(figures[targetFigure17], actionTables[6], 7, 8000, 3000, 3000, -1379,
							156849), -1379, 0, 156849);
			stages[10].addButton(new AnimatedFigure(figures[targetFigure17], actionTables[6], 7, 8000, 3000, 3000,
					-333, 168501), -333, 0, 168501);

			// Stage 11 on figures[6] has two mines, one rock and the figure-less sprite at 181323
			// = 180223 + 1100.
			stages[11] = new Stage3D(180223, figures[6], 16000);
			stages[11].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1752,
					179692), -1752, -437, 179692);
			stages[11].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -2345,
					187497), -2345, -437, 187497);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1262, 185061), -1262,
					-826, 185061);
			stages[11].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 181323));

			stages[12] = new Stage3D(196608, figures[0], 16000);
			// The bridge target is placed at x 0, y 0 and exactly at the stage start z 196608,
			// with the values 4000 and 750. Stages 16 and 24 repeat this at 262144 and 393216, and
			// these are the only stages in the class built on figures[0].
			stages[12].addButton(new AnimatedFigure(figures[targetFigure18], actionTables[7], 8, 8000, 4000, 750, 0,
					196608), 0, 0, 196608);

			// Stage 13 on figures[2] holds three mines and three rocks, with enemyFigure1 at x
			// 1396 here.
			stages[13] = new Stage3D(212991, figures[2], 16000);
			stages[13].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1819,
					208627), -1819, -437, 208627);
			stages[13].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -59,
					219576), -59, -437, 219576);
			stages[13].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1885,
					214135), 1885, -437, 214135);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1746, 218257), 1746,
					-826, 218257);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 1396, 208402), 1396,
					-826, 208402);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -688, 213799), -688,
					-826, 213799);

			// Stage 14 on figures[8] puts enemyFigure1 at x 1311, an x it has again in stages 15
			// and 19.
			stages[14] = new Stage3D(229375, figures[8], 16000);
			stages[14].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1292,
					232553), -1292, -437, 232553);
			stages[14].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -35,
					225936), -35, -437, 225936);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1573, 234681), 1573,
					-826, 234681);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 1311, 228815), 1311,
					-826, 228815);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -688, 223610), -688,
					-826, 223610);

			// Stage 15's figure-less sprite is at 247209 = 245759 + 1450, measured from its
			// one-below start.
			stages[15] = new Stage3D(245759, figures[5], 16000);
			stages[15].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1320,
					245811), 1320, -437, 245811);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 1311, 252181), 1311,
					-826, 252181);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 274, 239728), 274, -826,
					239728);
			stages[15].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 247209));

			stages[16] = new Stage3D(262144, figures[0], 16000);
			stages[16].addButton(new AnimatedFigure(figures[targetFigure18], actionTables[7], 8, 8000, 4000, 750, 0,
					262144), 0, 0, 262144);

			// Stage 17 on figures[5] has one mine, one rock and the figure-less sprite at 279978 =
			// 278528 + 1450.
			stages[17] = new Stage3D(278528, figures[5], 16000);
			stages[17].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1468,
					280788), 1468, -437, 280788);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1121, 272662), -1121,
					-826, 272662);
			stages[17].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 279978));

			// Stage 18 on figures[3] has three mines at x -1292, 1654 and 341, and two rocks.
			stages[18] = new Stage3D(294912, figures[3], 16000);
			stages[18].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1292,
					289018), -1292, -437, 289018);
			stages[18].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1654,
					302355), 1654, -437, 302355);
			stages[18].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 341,
					294002), 341, -437, 294002);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1573, 287240), 1573,
					-826, 287240);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1190, 300401), -1190,
					-826, 300401);

			stages[19] = new Stage3D(311296, figures[6], 16000);
			stages[19].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1783,
					314800), -1783, -437, 314800);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 1311, 317687), 1311,
					-826, 317687);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 86, 305197), 86, -826,
					305197);
			stages[19].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 312396));

			// Stage 1 carries a single enemyFigure2 rock at x -1353, z 17744.
			stages[1] = new Stage3D(16384, figures[7], 16000);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1353, 17744), -1353,
					-826, 17744);

			stages[20] = new Stage3D(327680, figures[7], 16000);
			// Unlike in level 6, the field targets here are placed at y 0 rather than 160, though
			// they keep their 1600 or 800 and 3200 values.
			stages[20].addButton(new AnimatedFigure(figures[targetFigure5], actionTables[1], 2, 8000, 1600, 3200, -1097,
					327564), -1097, 0, 327564);
			stages[20].addButton(new AnimatedFigure(figures[targetFigure8], actionTables[2], 3, 8000, 800, 3200, -787,
					330914), -787, 0, 330914);
			stages[20].addButton(new AnimatedFigure(figures[targetFigure11], actionTables[3], 4, 8000, 800, 3200, -789,
					334268), -789, 0, 334268);

			// Stage 21 on figures[1] combines a fabrik, a hangar and a zep target. targetFigure13
			// is the "hangar_shadow" model.
			stages[21] = new Stage3D(344064, figures[1], 16000);
			stages[21].addButton(new AnimatedFigure(figures[targetFigure2], actionTables[0], 1, 8000, 2000, 2000,
					-1096, 340803), -1096, 0, 340803);
			stages[21]
					.addButton(new AnimatedFigure(figures[targetFigure13], actionTables[4], 5, 8000, 2000, 2000, 1145,
							342964), 1145, 0, 342964);
			stages[21].addButton(new AnimatedFigure(figures[targetFigure17], actionTables[6], 7, 8000, 3000, 3000,
					-954, 345717), -954, 0, 345717);

			// Stage 22 on figures[6] has two mines, one rock and the figure-less sprite at 361548
			// = 360448 + 1100.
			stages[22] = new Stage3D(360448, figures[6], 16000);
			stages[22].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1929,
					361310), -1929, -437, 361310);
			stages[22].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1950,
					368552), 1950, -437, 368552);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -879, 367133), -879, -826,
					367133);
			stages[22].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 361548));

			stages[23] = new Stage3D(376832, figures[7], 16000);
			stages[23].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -2277,
					377021), -2277, -437, 377021);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 998, 376874), 998, -826,
					376874);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 479, 372493), 479, -826,
					372493);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -879, 381144), -879,
					-826, 381144);

			stages[24] = new Stage3D(393216, figures[0], 16000);
			stages[24].addButton(new AnimatedFigure(figures[targetFigure18], actionTables[7], 8, 8000, 4000, 750, 0,
					393216), 0, 0, 393216);

			// Stage 25 on figures[6] has its figure-less sprite at 410700 = 409600 + 1100. Its
			// enemyFigure1 rock at x -1475 sits 3818 before the start.
			stages[25] = new Stage3D(409600, figures[6], 16000);
			stages[25].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1546,
					410061), -1546, -437, 410061);
			stages[25].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -22,
					415915), -22, -437, 415915);
			stages[25].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -1475, 405782), -1475,
					-826, 405782);
			stages[25].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 410700));

			// Stage 26 is the last stage with placements; stages 27 to 29 follow it empty.
			stages[26] = new Stage3D(425984, figures[5], 16000);
			stages[26].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -2225,
					422997), -2225, -437, 422997);
			stages[26].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1643,
					426314), 1643, -437, 426314);
			stages[26].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1393, 432879), -1393,
					-826, 432879);
			stages[26].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -608, 419663), -608,
					-826, 419663);
			stages[26].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 427434));

			stages[27] = new Stage3D(442368, figures[1], 16000);
			stages[28] = new Stage3D(458752, figures[7], 16000);
			stages[29] = new Stage3D(475136, figures[4], 16000);

			stages[2] = new Stage3D(32767, figures[4], 16000);
			stages[2].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 917,
					34405), 917, -437, 34405);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1262, 28111), -1262,
					-826, 28111);

			// Stage 3 holds three mines and two enemyFigure0 rocks that lie 14327 apart (42999 and
			// 57326).
			stages[3] = new Stage3D(49152, figures[5], 16000);
			stages[3].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1077,
					55053), -1077, -437, 55053);
			stages[3].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1179,
					42945), -1179, -437, 42945);
			stages[3].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1861,
					48547), 1861, -437, 48547);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1007, 42999), 1007, -826,
					42999);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1007, 57326), 1007, -826,
					57326);
			stages[3].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 50602));

			stages[4] = new Stage3D(65535, figures[6], 16000);
			stages[4].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1739,
					64424), -1739, -437, 64424);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1262, 61575), -1262, -826,
					61575);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1262, 70811), -1262, -826,
					70811);
			stages[4].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 66635));

			// Stage 5 places two mines at the same x 1540, z 81962 and 89169, and stage 6 uses
			// that x once more.
			stages[5] = new Stage3D(81919, figures[5], 16000);
			stages[5].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1180,
					75510), -1180, -437, 75510);
			stages[5].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1540,
					81962), 1540, -437, 81962);
			stages[5].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1540,
					89169), 1540, -437, 89169);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 880, 76425), 880, -826,
					76425);
			stages[5].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 83369));

			stages[6] = new Stage3D(98303, figures[6], 16000);
			stages[6].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -1675,
					97664), -1675, -437, 97664);
			stages[6].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1540,
					106408), 1540, -437, 106408);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1262, 103494), -1262,
					-826, 103494);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1262, 93717), -1262, -826,
					93717);
			stages[6].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 99403));

			stages[7] = new Stage3D(114687, figures[4], 16000);
			stages[7].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, -2001,
					119644), -2001, -437, 119644);
			stages[7].addSprite(new Mine(figures[enemyFigure3], actionTables[8], 8000, 1000, 1000, 1392,
					113632), 1392, -437, 113632);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -538, 109918), -538, -826,
					109918);

			stages[8] = new Stage3D(131071, figures[6], 16000);
			// Stage 8 combines a figure-less sprite with two buttons on a figures[6] stage. It is
			// the only stage in this level that has both.
			stages[8].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 132171));
			stages[8].addButton(new AnimatedFigure(figures[targetFigure13], actionTables[4], 5, 8000, 2000, 2000,
					1144, 136670), 1144, 0, 136670);
			stages[8].addButton(new AnimatedFigure(figures[targetFigure17], actionTables[6], 7, 8000, 3000, 3000,
					-1327, 132827), -1327, 0, 132827);

			// Stage 9 starts at 147455 with five targets: the three field groups by their "_sun"
			// models, a hangar and a tank.
			stages[9] = new Stage3D(147455, figures[7], 16000);
			stages[9].addButton(new AnimatedFigure(figures[targetFigure5], actionTables[1], 2, 8000, 1600, 3200, -922,
					145403), -922, 0, 145403);
			stages[9].addButton(new AnimatedFigure(figures[targetFigure8], actionTables[2], 3, 8000, 800, 3200, -613,
					148753), -613, 0, 148753);
			stages[9].addButton(new AnimatedFigure(figures[targetFigure11], actionTables[3], 4, 8000, 800, 3200, -614,
					152107), -614, 0, 152107);
			stages[9].addButton(new AnimatedFigure(figures[targetFigure13], actionTables[4], 5, 8000, 2000, 2000, 1421,
					154784), 1421, 0, 154784);
			stages[9].addButton(new AnimatedFigure(figures[targetFigure15], actionTables[5], 6, 8000, 1500, 1500, 1681,
					142054), 1681, 0, 142054);

		}
		// This break ends level 8 so the default message is not printed.
		break;

		default:

			// Any other number below 10, such as 3 or 9, only prints this message. stages keeps
			// its earlier value, and loadLevel returns that.
			System.out.println("SINGLE PLAYER LEVEL NOT FOUND!!! : " + level);
		}
	}

	/*
	 * Build special multi player levels.
	 */
	private static void buildMultiPlayerStages(int level) {

		// Multi-player layouts exist for 10 to 13. They use only FixedHitSprite rocks, figure-less
		// sprites and one FigureNode of the "finish" object, with no mines or buttons.
		switch (level) {

		case 10: {

			// Level 10 has 22 stages, 0 to 21.
			stages = new Stage3D[22];

			stages[0] = new Stage3D(0, figures[4], 16000);

			// Several multi-player starts sit one below a multiple of 16384 (163839, 180223), as
			// in the single-player levels.
			stages[10] = new Stage3D(163839, figures[1], 16000);
			// Level 10 keeps enemyFigure0 at x 1284 and enemyFigure1 at x 137 in every placement,
			// while enemyFigure2's x ranges from -2522 to -1041.
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 169347), 1284,
					-826, 169347);
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 165653), 137, -826,
					165653);
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1577, 160523), -1577,
					-826, 160523);

			stages[11] = new Stage3D(180223, figures[6], 16000);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 173938), 137, -826,
					173938);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1601, 185173), -1601,
					-826, 185173);
			stages[11].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 181323));

			// Stage 12 on figures[8] holds two enemyFigure0 rocks at 189032 and 195662, both
			// before its start 196607.
			stages[12] = new Stage3D(196607, figures[8], 16000);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 189032), 1284,
					-826, 189032);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 195662), 1284,
					-826, 195662);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1433, 202154), -1433,
					-826, 202154);

			// Stage 13 has two enemyFigure1 rocks and the figure-less sprite at 214441 = 212991 +
			// 1450.
			stages[13] = new Stage3D(212991, figures[5], 16000);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 207464), 137, -826,
					207464);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 219461), 137, -826,
					219461);
			stages[13].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 214441));

			stages[14] = new Stage3D(229375, figures[6], 16000);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 236736), 137, -826,
					236736);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1490, 224511), -1490,
					-826, 224511);
			stages[14].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 230475));

			// Stage 15 on figures[2] has one rock of each kind and no figure-less sprite.
			stages[15] = new Stage3D(245759, figures[2], 16000);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 242325), 1284,
					-826, 242325);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 250155), 137, -826,
					250155);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1579, 246038), -1579,
					-826, 246038);

			stages[16] = new Stage3D(262143, figures[5], 16000);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 257830), 137, -826,
					257830);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 268346), 137, -826,
					268346);
			stages[16].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 263593));

			stages[17] = new Stage3D(278528, figures[3], 16000);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 285574), 137, -826,
					285574);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1579, 273713), -1579,
					-826, 273713);

			stages[18] = new Stage3D(294912, figures[6], 16000);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 290170), 1284,
					-826, 290170);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 300997), 137, -826,
					300997);
			stages[18].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 296012));

			stages[19] = new Stage3D(311296, figures[2], 16000);
			// The finish object is added with addNode as a FigureNode holding objectFigure0 (slot
			// 9). Here it sits at (251, 0, 305796), 5500 before this stage's start, and the two
			// stages after it are empty.
			stages[19].addNode(new FigureNode(figures[objectFigure0], 8000), 251, 0, 305796);

			stages[1] = new Stage3D(16384, figures[2], 16000);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 20894), 1284, -826,
					20894);

			stages[20] = new Stage3D(327680, figures[7], 16000);
			stages[21] = new Stage3D(344064, figures[1], 16000);

			// Stage 2 on figures[6] has its figure-less sprite at 33867 = 32767 + 1100.
			stages[2] = new Stage3D(32767, figures[6], 16000);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 27279), 137, -826,
					27279);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 40914), 137, -826,
					40914);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -2522, 30255), -2522,
					-826, 30255);
			stages[2].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 33867));

			stages[3] = new Stage3D(49151, figures[7], 16000);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 45496), 1284, -826,
					45496);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 57273), 1284, -826,
					57273);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1684, 51802), -1684, -826,
					51802);

			stages[4] = new Stage3D(65535, figures[5], 16000);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 72220), 137, -826,
					72220);
			stages[4].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 66985));

			stages[5] = new Stage3D(81919, figures[1], 16000);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 80743), 1284, -826,
					80743);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 85671), 137, -826,
					85671);

			// Stage 6 on figures[8] puts two enemyFigure2 rocks at different x, -1047 and -1437.
			stages[6] = new Stage3D(98303, figures[8], 16000);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 99264), 137, -826,
					99264);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1047, 104138), -1047, -826,
					104138);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1437, 92951), -1437, -826,
					92951);

			stages[7] = new Stage3D(114687, figures[3], 16000);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 108137), 1284, -826,
					108137);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 122680), 137, -826,
					122680);

			// Stage 8's figure-less sprite is at 132171 = 131071 + 1100.
			stages[8] = new Stage3D(131071, figures[6], 16000);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 138351), 137, -826,
					138351);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -2062, 128060), -2062, -826,
					128060);
			stages[8].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 132171));

			// Stage 9, the last one assigned, gets its figure-less sprite at 148905 = 147455 +
			// 1450.
			stages[9] = new Stage3D(147455, figures[5], 16000);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 155561), 1284, -826,
					155561);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1041, 143750), -1041, -826,
					143750);
			stages[9].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 148905));

		}
		// This break keeps level 11 from replacing level 10's stages.
		break;

		case 11: {

			// Level 11 has 23 stages. The finish node is in stage 20, and stages 21 and 22 follow
			// it empty.
			stages = new Stage3D[23];

			stages[0] = new Stage3D(0, figures[4], 16000);

			stages[10] = new Stage3D(163840, figures[3], 16000);
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 169554), 137, -826,
					169554);
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1577, 157836), -1577,
					-826, 157836);

			// Stage 11 holds four rocks, two of them enemyFigure0 at x 1284, 14781 apart.
			stages[11] = new Stage3D(180224, figures[6], 16000);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 173160), 1284, -826,
					173160);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 187941), 1284, -826,
					187941);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 176548), 137, -826,
					176548);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1601, 186136), -1601,
					-826, 186136);
			stages[11].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 181324));

			// Stage 12's figure-less sprite is at 198058 = 196608 + 1450.
			stages[12] = new Stage3D(196608, figures[5], 16000);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 203408), 1284, -826,
					203408);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 191682), 137, -826,
					191682);
			stages[12].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 198058));

			stages[13] = new Stage3D(212992, figures[7], 16000);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 214477), 137, -826,
					214477);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 219461), 137, -826,
					219461);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1433, 209368), -1433,
					-826, 209368);

			// Stage 14 on figures[8] has two enemyFigure2 rocks at x -1490 and -1579.
			stages[14] = new Stage3D(229376, figures[8], 16000);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 232188), 1284, -826,
					232188);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1490, 229084), -1490,
					-826, 229084);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1579, 237382), -1579,
					-826, 237382);

			stages[15] = new Stage3D(245760, figures[6], 16000);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 253006), 1284, -826,
					253006);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 240712), 137, -826,
					240712);
			stages[15].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 246860));

			stages[16] = new Stage3D(262144, figures[2], 16000);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 266051), 1284, -826,
					266051);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 259045), 137, -826,
					259045);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1579, 255190), -1579,
					-826, 255190);

			stages[17] = new Stage3D(278528, figures[5], 16000);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 286563), 1284, -826,
					286563);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 270399), 137, -826,
					270399);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1579, 273713), -1579,
					-826, 273713);
			stages[17].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 279978));

			stages[18] = new Stage3D(294912, figures[6], 16000);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 290480), 137, -826,
					290480);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1579, 299781), -1579,
					-826, 299781);
			stages[18].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 296012));

			stages[19] = new Stage3D(311296, figures[5], 16000);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 307141), 1284, -826,
					307141);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 303180), 137, -826,
					303180);
			stages[19].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 312746));

			// Stage 1 on figures[5] already carries a figure-less sprite, at 17834 = 16384 + 1450.
			stages[1] = new Stage3D(16384, figures[5], 16000);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 22837), 1284, -826,
					22837);
			stages[1].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 17834));

			stages[20] = new Stage3D(327680, figures[7], 16000);
			// The finish node here is at x 0 and z 322235, 5445 before stage 20's start 327680.
			stages[20].addNode(new FigureNode(figures[objectFigure0], 8000), 0, 0, 322235);

			stages[21] = new Stage3D(344064, figures[2], 16000);
			stages[22] = new Stage3D(360448, figures[7], 16000);

			// Stage 2 repeats level 10's stage 2 rocks at 27279 and 30255. It moves the second
			// enemyFigure1 rock to 37892 and the figure-less sprite to 33868 = 32768 + 1100.
			stages[2] = new Stage3D(32768, figures[6], 16000);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 27279), 137, -826,
					27279);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 37892), 137, -826,
					37892);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -2522, 30255), -2522, -826,
					30255);
			stages[2].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 33868));

			stages[3] = new Stage3D(49152, figures[2], 16000);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 46851), 1284, -826,
					46851);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 53461), 1284, -826,
					53461);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1684, 51802), -1684, -826,
					51802);

			stages[4] = new Stage3D(65536, figures[3], 16000);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 58300), 137, -826,
					58300);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 72220), 137, -826,
					72220);

			// Stage 5 on figures[8] has four rocks, with enemyFigure1 at x 308 here rather than
			// 137.
			stages[5] = new Stage3D(81920, figures[8], 16000);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 74875), 1284, -826,
					74875);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 308, 83210), 308, -826,
					83210);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1437, 78396), -1437, -826,
					78396);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1437, 89778), -1437, -826,
					89778);

			stages[6] = new Stage3D(98303, figures[6], 16000);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 92799), 1284, -826,
					92799);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 99264), 137, -826,
					99264);
			stages[6].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 99403));

			// Stage 7 holds two enemyFigure2 rocks at x -1047 and -2062.
			stages[7] = new Stage3D(114687, figures[7], 16000);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 115221), 1284, -826,
					115221);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 122680), 137, -826,
					122680);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1047, 109419), -1047, -826,
					109419);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -2062, 119282), -2062, -826,
					119282);

			stages[8] = new Stage3D(131071, figures[5], 16000);
			// Stage 8 holds only the figure-less sprite of its figures[5] module, at 132521 =
			// 131071 + 1450.
			stages[8].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 132521));

			stages[9] = new Stage3D(147456, figures[1], 16000);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1284, 147949), 1284, -826,
					147949);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 137, 153027), 137, -826,
					153027);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1041, 142430), -1041, -826,
					142430);

		}
		break;

		case 12: {

			// Level 12 has 27 stages, with the finish in stage 24 and two empty stages after it.
			stages = new Stage3D[27];

			stages[0] = new Stage3D(0, figures[4], 16000);

			stages[10] = new Stage3D(163840, figures[3], 16000);
			// Level 12 places enemyFigure0 at x 1940, enemyFigure1 at -81 and enemyFigure2 at
			// -1681 every time.
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 157793), 1940,
					-826, 157793);
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 170963), 1940,
					-826, 170963);
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 169273), -1681,
					-826, 169273);

			stages[11] = new Stage3D(180224, figures[5], 16000);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 184133), 1940,
					-826, 184133);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 174757), -81, -826,
					174757);
			stages[11].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 181674));

			// Stage 12 holds five rocks: one enemyFigure0, two enemyFigure1 and two enemyFigure2.
			stages[12] = new Stage3D(196608, figures[7], 16000);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 194423), 1940,
					-826, 194423);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 188565), -81, -826,
					188565);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 204735), -81, -826,
					204735);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 192629), -1681,
					-826, 192629);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 200475), -1681,
					-826, 200475);

			stages[13] = new Stage3D(212992, figures[6], 16000);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 208678), 1940,
					-826, 208678);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 217813), -1681,
					-826, 217813);
			stages[13].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 214092));

			// Stage 14 also has five rocks. Its enemyFigure1 rock at 221184 lies exactly 8192
			// before the start 229376.
			stages[14] = new Stage3D(229376, figures[8], 16000);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 223644), 1940,
					-826, 223644);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 236814), 1940,
					-826, 236814);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 221184), -81, -826,
					221184);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 230057), -81, -826,
					230057);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 235186), -1681,
					-826, 235186);

			stages[15] = new Stage3D(245760, figures[6], 16000);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 252542), 1940, -826,
					252542);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 252488), -1681,
					-826, 252488);
			stages[15].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 246860));

			stages[16] = new Stage3D(262144, figures[5], 16000);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 258786), 1940, -826,
					258786);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 255595), -81, -826,
					255595);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 269825), -1681,
					-826, 269825);
			stages[16].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 263594));

			stages[17] = new Stage3D(278528, figures[6], 16000);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 276324), 1940, -826,
					276324);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 271558), -81, -826,
					271558);
			stages[17].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 279628));

			// Stage 18 on figures[4] has four rocks, with its two enemyFigure0 rocks 13994 apart.
			stages[18] = new Stage3D(294912, figures[4], 16000);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 288670), 1940, -826,
					288670);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 302664), 1940, -826,
					302664);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 291224), -81, -826,
					291224);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 287163), -1681,
					-826, 287163);

			stages[19] = new Stage3D(311296, figures[2], 16000);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 315834), 1940, -826,
					315834);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 307628), -81, -826,
					307628);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 304500), -1681,
					-826, 304500);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 317786), -1681,
					-826, 317786);

			// Stage 1 on figures[2] holds one enemyFigure0 and one enemyFigure1 rock.
			stages[1] = new Stage3D(16384, figures[2], 16000);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 22008), 1940, -826,
					22008);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 19066), -81, -826,
					19066);

			stages[20] = new Stage3D(327680, figures[5], 16000);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 332420), 1940, -826,
					332420);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 324645), -81, -826,
					324645);
			stages[20].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 329130));

			stages[21] = new Stage3D(344064, figures[8], 16000);
			stages[21].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 342174), 1940, -826,
					342174);
			stages[21].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 343698), -81, -826,
					343698);
			stages[21].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 339175), -1681,
					-826, 339175);

			stages[22] = new Stage3D(360448, figures[6], 16000);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 365760), -81, -826,
					365760);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 356513), -1681,
					-826, 356513);
			stages[22].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 361548));

			stages[23] = new Stage3D(376832, figures[3], 16000);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 381606), -81, -826,
					381606);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 371485), -1681,
					-826, 371485);

			stages[24] = new Stage3D(393216, figures[2], 16000);
			// The finish node sits at z 387732, 5484 before stage 24's start 393216.
			stages[24].addNode(new FigureNode(figures[objectFigure0], 8000), 0, 0, 387732);

			stages[25] = new Stage3D(409600, figures[7], 16000);
			stages[26] = new Stage3D(425984, figures[7], 16000);

			// Stage 2 on figures[3] starts at 32767, one below 2 × 16384.
			stages[2] = new Stage3D(32767, figures[3], 16000);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 39262), 1940, -826,
					39262);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 37101), -81, -826,
					37101);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 27101), -1681, -826,
					27101);

			stages[3] = new Stage3D(49152, figures[8], 16000);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 52432), 1940, -826,
					52432);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 55136), -81, -826,
					55136);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 44438), -1681, -826,
					44438);

			stages[4] = new Stage3D(65536, figures[5], 16000);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 65602), 1940, -826,
					65602);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 73171), -81, -826,
					73171);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 61776), -1681, -826,
					61776);
			stages[4].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 66986));

			// Stage 5's figure-less sprite is at 83020 = 81920 + 1100.
			stages[5] = new Stage3D(81920, figures[6], 16000);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 78773), 1940, -826,
					78773);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 79113), -1681, -826,
					79113);
			stages[5].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 83020));

			stages[6] = new Stage3D(98304, figures[7], 16000);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 105113), 1940, -826,
					105113);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 91943), 1940, -826,
					91943);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 91206), -81, -826,
					91206);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 96451), -1681, -826,
					96451);

			stages[7] = new Stage3D(114688, figures[1], 16000);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 118283), 1940, -826,
					118283);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 109241), -81, -826,
					109241);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 113788), -1681, -826,
					113788);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 119882), -1681, -826,
					119882);

			// Stage 8's figure-less sprite is at 132522 = 131072 + 1450.
			stages[8] = new Stage3D(131072, figures[5], 16000);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 131453), 1940, -826,
					131453);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 127277), -81, -826,
					127277);
			stages[8].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 132522));

			stages[9] = new Stage3D(147456, figures[6], 16000);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1940, 141299), 1940, -826,
					141299);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -81, 144349), -81, -826,
					144349);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1681, 148463), -1681, -826,
					148463);
			stages[9].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 148556));

		}
		// This break keeps level 13 from replacing level 12's stages.
		break;

		case 13: {

			// Level 13 has 30 stages. The finish node is in stage 27, and stages 28 and 29 are
			// empty.
			stages = new Stage3D[30];

			stages[0] = new Stage3D(0, figures[4], 16000);

			// Stage 10 on figures[5] has its figure-less sprite at 165290 = 163840 + 1450.
			// enemyFigure1 is at x 632 here, the x it has in most placements of level 13.
			stages[10] = new Stage3D(163840, figures[5], 16000);
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1450, 158768), 1450, -826,
					158768);
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 168101), 632, -826,
					168101);
			stages[10].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 160105), -1417,
					-826, 160105);
			stages[10].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 165290));

			stages[11] = new Stage3D(180224, figures[6], 16000);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 174076), 1593, -826,
					174076);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 380, 184956), 380, -826,
					184956);
			stages[11].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1450, 175433), -1450,
					-826, 175433);
			stages[11].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 181324));

			// Stage 12 on figures[8] places three enemyFigure1 rocks at x 632, z 195568, 199143
			// and 202902.
			stages[12] = new Stage3D(196608, figures[8], 16000);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 190859), 1593, -826,
					190859);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 195568), 632, -826,
					195568);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 199143), 632, -826,
					199143);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 202902), 632, -826,
					202902);
			stages[12].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 191512), -1417,
					-826, 191512);

			stages[13] = new Stage3D(212992, figures[5], 16000);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 208926), 1593, -826,
					208926);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 741, 217834), 741, -826,
					217834);
			stages[13].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 208247), -1417,
					-826, 208247);
			stages[13].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 214442));

			// Stage 14 on figures[3] has two enemyFigure2 rocks at x -1417, 11465 apart.
			stages[14] = new Stage3D(229376, figures[3], 16000);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 222490), 1593, -826,
					222490);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 233476), 632, -826,
					233476);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 224110), -1417,
					-826, 224110);
			stages[14].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 235575), -1417,
					-826, 235575);

			stages[15] = new Stage3D(245760, figures[4], 16000);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 241316), 1593, -826,
					241316);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 344, 252094), 344, -826,
					252094);
			stages[15].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 489, 238662), 489, -826,
					238662);

			stages[16] = new Stage3D(262144, figures[6], 16000);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 253956), 1593, -826,
					253956);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 258709), 632, -826,
					258709);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 267171), 632, -826,
					267171);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 255949), -1417,
					-826, 255949);
			stages[16].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 264758), -1417,
					-826, 264758);
			stages[16].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 263244));

			stages[17] = new Stage3D(278528, figures[5], 16000);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 276175), 1593, -826,
					276175);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 273426), 632, -826,
					273426);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 283150), 632, -826,
					283150);
			stages[17].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 275236), -1417,
					-826, 275236);
			stages[17].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 279978));

			// Stage 18 holds six rocks, two of each kind.
			stages[18] = new Stage3D(294912, figures[7], 16000);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 287248), 1593, -826,
					287248);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 302606), 1593, -826,
					302606);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 269, 298586), 269, -826,
					298586);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 291616), 632, -826,
					291616);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1235, 289045), -1235,
					-826, 289045);
			stages[18].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 295986), -1417,
					-826, 295986);

			stages[19] = new Stage3D(311296, figures[6], 16000);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 319389), 1593, -826,
					319389);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 51, 315868), 51, -826,
					315868);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 521, 308521), 521, -826,
					308521);
			stages[19].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 305102), -1417,
					-826, 305102);
			stages[19].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 312396));

			// Stage 1 starts at 16384 with one enemyFigure0 and one enemyFigure2 rock.
			stages[1] = new Stage3D(16384, figures[2], 16000);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 22593), 1593, -826,
					22593);
			stages[1].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 20798), -1417, -826,
					20798);

			stages[20] = new Stage3D(327680, figures[3], 16000);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 335525), 1593, -826,
					335525);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, -95, 332728), -95, -826,
					332728);
			stages[20].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 321846), -1417,
					-826, 321846);

			stages[21] = new Stage3D(344064, figures[5], 16000);
			stages[21].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 339563), 1593, -826,
					339563);
			stages[21].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 348054), 632, -826,
					348054);
			stages[21].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 340854), -1417,
					-826, 340854);
			stages[21].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 350985), -1417,
					-826, 350985);
			stages[21].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 345514));

			stages[22] = new Stage3D(360448, figures[8], 16000);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 358126), 1593, -826,
					358126);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 354491), 632, -826,
					354491);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 366243), 632, -826,
					366243);
			stages[22].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 363280), -1417,
					-826, 363280);

			stages[23] = new Stage3D(376832, figures[3], 16000);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 368879), 1593, -826,
					368879);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 384361), 1593, -826,
					384361);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 380849), 632, -826,
					380849);
			stages[23].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 371406), -1417,
					-826, 371406);

			stages[24] = new Stage3D(393216, figures[6], 16000);
			stages[24].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 389307), 632, -826,
					389307);
			stages[24].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 398457), 632, -826,
					398457);
			stages[24].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 387439), -1417,
					-826, 387439);
			stages[24].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 394316));

			// Stage 25 on figures[6] has five rocks and the figure-less sprite at 410700 = 409600
			// + 1100.
			stages[25] = new Stage3D(409600, figures[6], 16000);
			stages[25].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 403508), 1593, -826,
					403508);
			stages[25].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 406305), 632, -826,
					406305);
			stages[25].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 414050), 632, -826,
					414050);
			stages[25].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 403570), -1417,
					-826, 403570);
			stages[25].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 416215), -1417,
					-826, 416215);
			stages[25].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 410700));

			stages[26] = new Stage3D(425984, figures[5], 16000);
			stages[26].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 421842), 1593, -826,
					421842);
			stages[26].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 419948), 632, -826,
					419948);
			stages[26].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 431530), 632, -826,
					431530);
			stages[26].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 422561), -1417,
					-826, 422561);
			stages[26].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 427434));

			stages[27] = new Stage3D(442368, figures[1], 16000);
			// The finish node sits at z 436683, 5685 before stage 27's start 442368, on
			// figures[1], "gerade_01".
			stages[27].addNode(new FigureNode(figures[objectFigure0], 8000), 0, 0, 436683);

			stages[28] = new Stage3D(458752, figures[7], 16000);
			stages[29] = new Stage3D(475136, figures[7], 16000);

			// Stage 2 on figures[8] holds five rocks: enemyFigure1 and enemyFigure2 twice each and
			// enemyFigure0 once.
			stages[2] = new Stage3D(32768, figures[8], 16000);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 31087), 1593, -826,
					31087);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 26592), 632, -826,
					26592);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 34807), 632, -826,
					34807);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 29371), -1417, -826,
					29371);
			stages[2].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 38841), -1417, -826,
					38841);

			stages[3] = new Stage3D(49152, figures[5], 16000);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 45053), 1593, -826,
					45053);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 56959), 1593, -826,
					56959);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 42075), 632, -826,
					42075);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 54487), 632, -826,
					54487);
			stages[3].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 45781), -1417, -826,
					45781);
			stages[3].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 50602));

			// Stage 4's figure-less sprite is at 66636 = 65536 + 1100.
			stages[4] = new Stage3D(65536, figures[6], 16000);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 61878), 632, -826,
					61878);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 71158), 632, -826,
					71158);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 57485), -1417, -826,
					57485);
			stages[4].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 69275), -1417, -826,
					69275);
			stages[4].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 66636));

			stages[5] = new Stage3D(81920, figures[1], 16000);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 75252), 1593, -826,
					75252);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 83243), 632, -826,
					83243);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 87637), 632, -826,
					87637);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 74263), -1417, -826,
					74263);
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 81242), -1417, -826,
					81242);
			// The third enemyFigure2 rock of stage 5 shares x -1417 with the other two, at z
			// 74263, 81242 and 89974, and all three use one Figure object.
			stages[5].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 89974), -1417, -826,
					89974);

			stages[6] = new Stage3D(98304, figures[6], 16000);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 91689), 1593, -826,
					91689);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 103549), 632, -826,
					103549);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 94427), 632, -826,
					94427);
			stages[6].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 100800), -1417, -826,
					100800);
			stages[6].appendSprite(new FixedHitSprite(null, 8000, 3000, 4000, 2300, 99404));

			stages[7] = new Stage3D(114688, figures[3], 16000);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 107762), 1593, -826,
					107762);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 118762), 632, -826,
					118762);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1302, 121048), -1302, -826,
					121048);
			stages[7].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 108156), -1417, -826,
					108156);

			stages[8] = new Stage3D(131072, figures[5], 16000);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 125335), 1593, -826,
					125335);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 128200), 632, -826,
					128200);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 136908), 632, -826,
					136908);
			stages[8].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 125888), -1417, -826,
					125888);
			stages[8].appendSprite(new FixedHitSprite(null, 8000, 3000, 3400, -2000, 132522));

			// Stage 9 on figures[7] is the last one assigned, with five rocks, three of them
			// enemyFigure2 at x -1417.
			stages[9] = new Stage3D(147456, figures[7], 16000);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure0], 8000, 1600, 1600, 1593, 141255), 1593, -826,
					141255);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure1], 8000, 1600, 1600, 632, 150203), 632, -826,
					150203);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 141886), -1417, -826,
					141886);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 146540), -1417, -826,
					146540);
			stages[9].addSprite(new FixedHitSprite(figures[enemyFigure2], 8000, 1600, 1600, -1417, 154574), -1417, -826,
					154574);

		}
		break;

		default:

			// Numbers from 10 up other than 10 to 13, such as 14, print this message and leave
			// stages unchanged.
			System.out.println("MULTI PLAYER LEVEL NOT FOUND!!! : " + level);
		}
	}
}
