package game.ui;

/**
 * Static log entry point; callers need no instance.
 */
public class Logger {

	// Logging is disabled; messages are discarded
	public static void log(String msg) {
	}
}
