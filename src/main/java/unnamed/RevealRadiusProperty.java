package unnamed;

/**
 * Animatable property named revealRadius that reads and writes the view's radius.
 */
public class RevealRadiusProperty extends AbstractProperty<RevealView> {

    public RevealRadiusProperty() {
        super("revealRadius");
    }

    @Override
    public Float get(RevealView revealView) {
        return revealView.getRevealRadius();
    }

    @Override
    public void set(RevealView revealView, float value) {
        revealView.setRevealRadius(value);
    }
}
