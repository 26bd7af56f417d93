/*
 * Holds the game's settings, progress and shared runtime objects in static fields, and keeps the
 * settings and progress as one record in an MIDP record store. loadRecord reads record 1 field by
 * field with a DataInputStream. saveRecord deletes the whole store, recreates it and adds one
 * record written in the same order, so the write and read sequences must stay in step. Both end in
 * closeStore, which closes the shared recordStore and nulls it. Read and write errors are
 * swallowed, so fields not yet read keep their previous values.
 */
import com.mascotcapsule.micro3d.v3.Effect3D;
import com.mascotcapsule.micro3d.v3.Graphics3D;
import com.mascotcapsule.micro3d.v3.Texture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameSave {
	public static String      playerName     = "";
	public static String      playerTitle    = "";
	
	public static boolean firstRun = false;
	public static boolean musicOn    = true;
	public static boolean sfxOn      = true;
	public static boolean invertedSteering = false;
	/**
	 * The length fixes how many longs the record holds, so a record saved with another length
	 * would be read out of step.
	 */
	public static long[]   bestTimes = new long[9];

	public static short levelReached = 0;
	public static int level = 1;
	public static boolean optionEnabled = true;
	
	public static TextBundle menu = new TextBundle();
	public static Graphics screenGraphics;
	public static Graphics3D graphics3D;
	public static Effect3D effect3D;
	public static int screenWidth, screenHeight;
	public static SceneManager sceneManager;
	
	public static Scene[] scenes;
	public static MidiPlayer music;
	public static Texture mainTexture;
	
	public static int currentLevel;
	public static Font font;
	
	/**
	 * True from level 10 upward; 9 still counts as not full.
	 */
	public static final boolean isFull() {
		return currentLevel > 9;
	} //isFull
	
	//######################################
	// Record Store
	//######################################
	
	public static RecordStore recordStore = null;
	private final static String database = "CloudCommanderGame1";
	
	public static final void loadRecord() {
		// Check that the database exists:
		try {
			recordStore = RecordStore.openRecordStore(database, false);
			recordStore.closeRecordStore();
		} catch (RecordStoreException e) {}
		
		// Load data:
		try {
			recordStore = RecordStore.openRecordStore(database, false);
			// saveRecord always adds the single record to a freshly created store, so it gets the
			// first record id, 1; if it is absent, the caught exception leaves every field
			// unchanged.
			byte[] record = recordStore.getRecord(1);
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dis = new DataInputStream(bais);
			
			// Read the setup data:
			playerName     = dis.readUTF();
			playerTitle    = dis.readUTF();
			firstRun       = dis.readBoolean();
			musicOn        = dis.readBoolean();
			sfxOn          = dis.readBoolean();
			invertedSteering   = dis.readBoolean();

			for (int i = 0; i < bestTimes.length; i++) bestTimes[i] = dis.readLong();
			levelReached   = dis.readShort();
			level          = dis.readInt();
			optionEnabled  = dis.readBoolean();
			
			dis.close();
			bais.close();
		} catch (RecordStoreException e) {
		} catch (IOException ioe) {
		} finally {
			closeStore();
		} //catch
	} //loadRecord
	
	/**
	 * Closes the store after a read or write, also one that failed partway, so saveRecord can
	 * delete it again.
	 */
	private static void closeStore() {
		try {
			if (recordStore != null) recordStore.closeRecordStore();
		} catch (RecordStoreException e) {}
		recordStore = null;
	} //closeStore
	
	public static final void saveRecord() {
		try {
			// Deleting first keeps the store to the one record loadRecord expects, and a store
			// that is still open can't be deleted, hence the closeStore after every load and save.
			RecordStore.deleteRecordStore(database);
		} catch (RecordStoreException rse) {}
		try {
			recordStore = RecordStore.openRecordStore(database, true);
		} catch (RecordStoreException rse) {
			// With no store there is nothing to write to.
			return;
		}

		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		
		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			
			// Write the setup data to the record:
			dos.writeUTF(playerName);
			dos.writeUTF(playerTitle);
			dos.writeBoolean(firstRun);
			dos.writeBoolean(musicOn);
			dos.writeBoolean(sfxOn);
			dos.writeBoolean(invertedSteering);
			
			for (int i = 0; i < bestTimes.length; i++) dos.writeLong(bestTimes[i]);
			dos.writeShort(levelReached);
			dos.writeInt(level);
			dos.writeBoolean(optionEnabled);
			
			dos.close();
			baos.close();
			// The bytes go in only after every field is written, so an IOException leaves the new
			// store empty and the next load keeps the defaults.
			recordStore.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);
		} catch (IOException ioe) {
		} catch (RecordStoreException rse) {
		} finally {
			closeStore();
		}
	} //saveRecord
} //GameSave
