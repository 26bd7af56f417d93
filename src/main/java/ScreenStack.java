/**
 * Keeps an array of Listener screens with one of them current, and relays enter, update, activate,
 * tick, pause and key calls to it while its index is in range. A switch is prepared with
 * setPending and happens inside updateScreen once the current screen reports finished; switchTo
 * jumps at once. Every call other than addScreen does nothing until the first addScreen.
 */
public final class ScreenStack {
   // Holds the menu screens and forwards calls to the current one
   private Listener[] screens = null;
   public int currentIndex = 0;
   private int pendingIndex = 0;

   public final void enterFirst() {
      if (this.screens != null) {
         this.screens[0].enter();
      }

   }

   public final void updateScreen() {
      if (this.screens != null && this.currentIndex < this.screens.length) {
         this.screens[this.currentIndex].update();
         // The pending screen is entered before it becomes current. With no setPending call the
         // pending index is 0, so a finished screen returns to the first.
         if (this.screens[this.currentIndex].finished) {
            this.screens[this.pendingIndex].enter();
            this.currentIndex = this.pendingIndex;
         }
      }

   }

   public final void addScreen(Listener screen) {
      if (this.screens == null) {
         this.screens = new Listener[1];
         this.screens[0] = screen;
      } else {
         // The array grows by exactly one slot per call, copying the old entries.
         Listener[] expanded = new Listener[this.screens.length + 1];

         for(int i = 0; i < this.screens.length; ++i) {
            expanded[i] = this.screens[i];
         }

         expanded[this.screens.length] = screen;
         this.screens = expanded;
      }

   }

   public final void activateCurrent() {
      if (this.screens != null && this.currentIndex < this.screens.length) {
         this.screens[this.currentIndex].activate();
      }
   }

   public final void tickCurrent() {
      if (this.screens != null && this.currentIndex < this.screens.length) {
         this.screens[this.currentIndex].tick();
      }

   }

   public final void pauseCurrent() {
      if (this.screens != null && this.currentIndex < this.screens.length) {
         this.screens[this.currentIndex].pause();
      }

   }

   public final void keyPressed(short kc) {
      if (this.screens != null && this.currentIndex < this.screens.length) {
         this.screens[this.currentIndex].keyPressed(kc);
      }

   }

   public final void setPending(int index) {
      // An index past the end falls back to 0 instead of being rejected.
      if (this.screens != null && index < this.screens.length) {
         this.pendingIndex = index;
      } else {
         this.pendingIndex = 0;
      }

   }

   public final void switchTo(int index) {
      if (this.screens != null && index < this.screens.length) {
         this.currentIndex = index;
         this.screens[this.currentIndex].enter();
      }

   }
}
