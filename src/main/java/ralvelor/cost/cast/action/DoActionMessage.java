package ralvelor.cost.cast.action;

/**
 * Receives each progress line that AdsAssistants prints.
 */
public interface DoActionMessage {
    /**
     * message has no trailing newline; SplashActivity adds one.
     */
    void run(String message);
}
