package app.events;

/**
 * Publishes the program's events to those that listen for them.
 */
public interface EventPublisher {
}
