import org.junit.Test;
public class DebugTest {
    @Test
    public void debug() throws Exception {
        Phone.start();
        GameSave.itemCount = 2;
        GameSave.gameScreen.setScene(GameSave.models[3]);
        GameScreen s = (GameScreen) Phone.scene();
        CommandPlane car = Phone.get(s, "car");
        for (int i = 0; i < 200; i++) {
            if (i % 10 == 0) System.out.println("dbg phase=" + Phone.get(s, "phase") + " fwd=" + car.forwardPos + " lat=" + car.lateralPos + " z=" + car.getWorldZ() + " h=" + car.health + " score=" + car.score + " g=" + car.grounded + " grid=" + car.getGridZ());
            if (i < 100) Phone.hold(0, Phone.UP); else Phone.frame();
        }
    }
}
