// Stand-in for an ad request of Google's ads SDK (an ad service, not rebuilt): carries nothing.
package unnamed;

public final class avy {
}
