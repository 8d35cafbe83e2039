// Stand-in for the ad request builder of Google's ads SDK (an ad service, not rebuilt).
package unnamed;

public class AdRequestBuilder {
    public avy build() {
        return new avy();
    }
}
