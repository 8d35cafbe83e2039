package unnamed;

import com.github.curioustechizen.ago.RelativeTimeTextView;

public class TimeUpdater implements Runnable{

    final RelativeTimeTextView view;
    private long baseTime;

    public TimeUpdater(RelativeTimeTextView view, long baseTime) {
        this.view = view;
        this.baseTime = baseTime;
    }
    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Absolute difference treats past and future times alike; e.g. two days away gives a
        // one-day delay.
        long actualDuration = Math.abs(now - this.baseTime);
        long delay = 60000L; //By default, update every minute. This will change depending on how far away the event is

        //Thresholds are one week, one day and one hour in milliseconds
        if(actualDuration > 604800000L)
            delay = 604800000L;
        else if(actualDuration > 86400000L)
            delay = 86400000L;
        else if(actualDuration > 3600000L)
            delay = 3600000L;

        RelativeTimeTextView.a(this.view);
        // Reposts this same runnable, so updates repeat until it is removed from the queue.
        RelativeTimeTextView.b(this.view).postDelayed(this, delay);
    }
}
