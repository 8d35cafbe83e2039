/*
 * Contract for layouts that can draw a circular reveal of a child, exposing its radius and reveal
 * lifecycle hooks.
 */
package unnamed;

public interface RevealView {
    void onRevealStart();

    void addRevealInfo(RevealInfo info);

    void onRevealEnd();

    void onRevealCancel();

    /**
     * Interface fields are static, so all reveal views share this one property.
     */
    RevealRadiusProperty REVEAL_RADIUS = new RevealRadiusProperty();

    float getRevealRadius();

    void setRevealRadius(float radius);
}
