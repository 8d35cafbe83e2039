/*
 * Weakly holds a Target with an index; matches compares identity and rejects null.
 */
package unnamed;

import java.lang.ref.WeakReference;

class WeakTargetHolder
{
	WeakReference<Target> target;
	int index;

	boolean matches(final Target target) {
		return target != null && this.target.get() == target;
	}


}
