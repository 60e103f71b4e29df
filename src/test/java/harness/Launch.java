/*
 * Starts the app with Driver.start and replays a whitespace-separated script line by line,
 * printing each applied step with the screen type it leaves, so a session can be recreated without
 * writing a test.
 */
package harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the program under Robolectric and follows the steps file named by -Dsteps, one step a
 * line: tap X Y, drag X1 Y1 X2 Y2, wait MS, shot FILE.png. Not run by a plain mvn test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void run() throws Exception {
		Driver driver = Driver.start();
		// The steps property must name a readable file, or the run fails before any step.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				driver.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				driver.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "wait":
				driver.waitMs(Long.parseLong(w[1]));
				break;
			case "shot":
				driver.shot(w[1]);
				break;
			default:
				// Blank lines and unknown words skip both the action and the print; a known word
				// with missing numbers throws and ends the run.
				continue;
			}
			System.out.println(line.trim() + " -> " + driver.screen());
		}
	}
}
