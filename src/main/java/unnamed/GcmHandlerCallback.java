package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pelvolix.idol.GCM.MyGcmListenerService;

/**
 * Turns the update check's result into the push notification: a newer version found on the store
 * page (0) offers the store, one found otherwise (1) the download page; no newer version (2) or
 * an error (-1) shows nothing.
 */
public class GcmHandlerCallback implements Handler.Callback {
    private final MyGcmListenerService service;

    public GcmHandlerCallback(MyGcmListenerService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 30848) {
            return false;
        }
        if (msg.arg1 == 0 || msg.arg1 == 1) {
            MyGcmListenerService.notifyFromService(service, service.title, service.message, msg.arg1);
        }
        return true;
    }
}
