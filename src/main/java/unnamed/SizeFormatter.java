/*
 * Formats byte counts with binary units through one lazily created shared instance.
 */
package unnamed;

import java.text.DecimalFormat;

public class SizeFormatter {
    private static SizeFormatter instance;


    public static SizeFormatter getInstance(){
        if (instance == null)
            instance = new SizeFormatter();
        return instance;
    }

    public String format2( long size ){
        if( size <= 0 ) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // The power of 1024 comes from logarithms: 1536 gives 1.06, truncated to 1, so the result
        // prints as 1.5 KB.
        int digitGroups = (int) ( Math.log10( size ) / Math.log10(1024) );
        DecimalFormat dformat = new DecimalFormat("#,##0.#");
        return dformat.format( size / Math.pow(1024, digitGroups) ) + " "
                + units[digitGroups];

    }
}
