import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one MIDI resource through midiPlayer.
 */
public final class MidiPlayer {
   public Player midiPlayer;
   public Player backgroundPlayer;

   public final void play(String midiFile) {
      // Load MIDI audio asset from resources and loop it endlessly
      try {
         InputStream assetStream = this.getClass().getResourceAsStream(midiFile);
         this.midiPlayer = Manager.createPlayer(assetStream, "audio/midi");
         // A loop count of -1 repeats until stop is called.
         this.midiPlayer.setLoopCount(-1);
         this.midiPlayer.start();
         assetStream.close();
      } catch (Exception e) {
         // Playback failures are ignored
      }
   }

   public final void stop() {
      // Stop and release native audio resources
      try {
         // A player is released in any state but CLOSED, so one that never started or was stopped
         // is closed too. An exception from the first player skips the second.
         if (this.midiPlayer.getState() != Player.CLOSED) {
            this.midiPlayer.stop();
            this.midiPlayer.deallocate();
            this.midiPlayer.close();
         }

         if (this.backgroundPlayer.getState() != Player.CLOSED) {
            this.backgroundPlayer.stop();
            this.backgroundPlayer.deallocate();
            this.backgroundPlayer.close();
         }
      } catch (Exception e) {
         // Playback failures are ignored
      }
   }
}
