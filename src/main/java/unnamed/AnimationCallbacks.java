/*
 * Callback contract with three hooks for when a process starts, ends or is cancelled.
 */
package unnamed;

public interface AnimationCallbacks {
    public void onStart();
    public void onEnd();
    public void onCancel();
}
