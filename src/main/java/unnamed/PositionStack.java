/*
 * Records (old, new) position pairs in insertion order.
 */
package unnamed;

import android.util.Pair;

import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class PositionStack {

    private List<Pair<Integer, Integer>> pairs;

    public PositionStack() {
        this.pairs = new Stack();
    }

    public List<Pair<Integer, Integer>> getReversedPairs() {
        // Reverses the stored list in place, so a second call restores the original order.
        Collections.reverse(pairs);
        return pairs;
    }

    public void push(int oldPosition, int newPosition) {
        pairs.add(new Pair(oldPosition, newPosition));
    }
}
