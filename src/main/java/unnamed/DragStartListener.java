package unnamed;

/**
 * Starts the animation of a cell switch in the grid, once the adapter has moved the item.
 */
public interface DragStartListener {
    void prepareDrag(int originalPosition, int targetPosition);
}
