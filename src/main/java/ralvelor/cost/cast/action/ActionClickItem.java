package ralvelor.cost.cast.action;

/**
 * What a click does; AdsAssistants runs it after an interstitial closes, or at once when none shows.
 */
public interface ActionClickItem {
    /**
     * Also runs when no ad is shown, so it must not assume one was.
     */
    void runClick();
}
