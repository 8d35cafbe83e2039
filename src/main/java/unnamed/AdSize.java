/*
 * Wraps the Google Mobile Ads size type and forwards width, height, equality, hashing and string
 * form to it. Two wrappers are equal exactly when their wrapped sizes are equal. The six preset
 * constants build sizes from fixed dimensions.
 */
package unnamed;

@Deprecated
public final class AdSize {
    public static final AdSize FLUID = new AdSize(-1, -2, "mb");
    public static final AdSize BANNER = new AdSize(320, 50, "mb");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");
    private final com.google.android.gms.ads.AdSize adSize;
    private AdSize(int width, int height, String unitId){
    this(new com.google.android.gms.ads.AdSize(width, height));
}
    public AdSize(com.google.android.gms.ads.AdSize adSize){
        this.adSize = adSize;
    }

    public int getHeight(){
        return this.adSize.getHeight();
    }

    public int getWidth(){
        return this.adSize.getWidth();
    }

    @Override
    public boolean equals(Object other){
        boolean result;
        // Only another instance of this class can match, so a raw library size compares false even
        // when its dimensions are the same.
        if(other instanceof AdSize){
            AdSize otherSize = (AdSize)other;
            result = this.adSize.equals(otherSize.adSize);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode(){
        // Delegating here keeps hashing consistent with equals.
        return this.adSize.hashCode();
    }

    @Override
    public String toString(){
        return this.adSize.toString();
    }
}
