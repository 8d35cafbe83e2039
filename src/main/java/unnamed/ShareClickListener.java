package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final int position;

    ShareClickListener(DownloadAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DownloadJob download = adapter.items.get(position);
        Intent intent=new Intent(Intent.ACTION_SEND);
        String mimeType = MediaFiles.getMimeType(download.getFileName());
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(download.getFilePath())));
        // createChooser shows the app picker every time instead of using a remembered default.
        adapter.activity.startActivity(Intent.createChooser(intent, "Share"));
        adapter.callback.onDataChanged();
    }
}
