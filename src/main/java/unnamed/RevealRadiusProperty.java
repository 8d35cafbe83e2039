/*
 * Property named revealRadius that lets a nineoldandroids animator read and set a RevealView's
 * radius through its getter and setter.
 */
package unnamed;

import com.nineoldandroids.util.FloatProperty;

public class RevealRadiusProperty extends FloatProperty<RevealView> {

    public RevealRadiusProperty() {
        super("revealRadius");
    }

    @Override
    public Float get(RevealView revealView) {
        // The float is boxed to match the property's Float type.
        return revealView.getRevealRadius();
    }

    @Override
    public void setValue(RevealView revealView, float value) {
        revealView.setRevealRadius(value);
    }
}
