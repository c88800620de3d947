package bc;

/**
 * Event the web page's updateProgram call posts on the EventBus; it carries nothing.
 */
public class UpdateProgramEvent {
}
