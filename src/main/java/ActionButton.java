/**
 * Widget that holds a listener and a priority; fire() calls the listener's update only when a
 * listener is set.
 */
public abstract class ActionButton extends Widget {
   public Updatable listener;
   public short priority;

   public ActionButton(Updatable listener, short priority) {
      this.listener = listener;
      this.priority = priority;
   }

   public final void fire() {
      if (this.listener != null) {
         this.listener.update();
      }

   }
}
