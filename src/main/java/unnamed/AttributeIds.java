/*
 * Holds the framework attribute ids for name, id and tag as one array.
 */
package unnamed;

class AttributeIds {
    public static final int[] ATTRS = {
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag};
}
