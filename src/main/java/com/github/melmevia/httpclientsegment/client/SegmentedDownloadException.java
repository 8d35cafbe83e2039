/*
 * Checked exception type that only forwards its four constructors to Exception, covering each
 * pairing of an optional message with an optional cause.
 */
package com.github.melmevia.httpclientsegment.client;

public class SegmentedDownloadException extends Exception{
    public SegmentedDownloadException (){

    }
    public SegmentedDownloadException (String msg){
        super(msg);
    }
    public SegmentedDownloadException (String msg, Throwable e){
        super(msg,e);
    }
    public SegmentedDownloadException (Throwable e){
        super(e);
    }
}
