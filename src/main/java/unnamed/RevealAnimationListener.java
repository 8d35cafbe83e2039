/*
 * Animator-independent callbacks for a reveal's start, end, cancel and repeat.
 */
package unnamed;

public interface RevealAnimationListener {

    void onAnimationCancel();

    void onAnimationEnd();

    void onAnimationRepeat();

    void onAnimationStart();

}
