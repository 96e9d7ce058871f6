/*
 * Holds a numeric id and a state string. Each on* method overwrites the state with its own fixed
 * lowercase name, so only the latest call is kept and no order of calls is checked.
 */
package unnamed;

/**
 * The entry that EntryRegistry stores: its id and the name of the last event it was given.
 */
public class CacheEntry {

    /**
     * Stays 0 until setId is called.
     */
    private long id;

    // null until the first event
    private String state;

    public long getId() {
        return id;
    }

    /**
     * Stores the id exactly as given, with no range check; negative values such as the test's -5
     * are kept.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns null before any on* call, and afterwards the name of the last one: onPause then
     * onRetry gives "retry".
     */
    public String getState() {
        return state;
    }

    public void onSuccess() {
        state = "success";
    }

    public void onComplete() {
        state = "complete";
    }

    public void onPrepare() {
        state = "prepare";
    }

    public void onError() {
        state = "error";
    }

    public void onPause() {
        state = "pause";
    }

    public void onResume() {
        state = "resume";
    }

    public void onFinish() {
        state = "finish";
    }

    public void onReset() {
        state = "reset";
    }

    public void onAbort() {
        state = "abort";
    }

    public void onStart() {
        state = "start";
    }

    public void onStop() {
        state = "stop";
    }

    public void onUpdate() {
        state = "update";
    }

    public void onTimeout() {
        state = "timeout";
    }

    public void onRelease() {
        state = "release";
    }

    public void onCancel() {
        state = "cancel";
    }

    public void onFailure() {
        state = "failure";
    }

    public void onRetry() {
        state = "retry";
    }
}
