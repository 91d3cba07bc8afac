// Stand-in for an image-chooser library's manager, under the name the code uses (the library is
// not served): new f(activity, request code (291 pick, 294 capture), folder name, reinitialise),
// a(listener), b() chooses and returns the file path, a(path) restores that path after the
// activity was recreated, a(requestCode, data) finishes a choice from onActivityResult. There is
// no camera or gallery to ask: b() writes a small generated picture into the app's cache folder
// and hands it to the listener on the main thread; a(requestCode, data) hands back the file of
// the path it holds.
package com.b.a.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class f {

    private final Activity activity;
    private final String folderName;
    private e listener;
    private String filePath;

    public f(Activity activity, int requestCode, String folderName, boolean reinitialise) {
        this.activity = activity;
        this.folderName = folderName;
    }

    public void a(e listener) {
        this.listener = listener;
    }

    public String b() throws IOException {
        File folder = new File(activity.getCacheDir(), folderName);
        folder.mkdirs();
        File file = new File(folder, "chosen_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(255, 140, 0));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        filePath = file.getAbsolutePath();
        deliver();
        return filePath;
    }

    public void a(String filePath) {
        this.filePath = filePath;
    }

    public void a(int requestCode, Intent data) {
        deliver();
    }

    private void deliver() {
        final b image = new b(filePath);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(image);
            }
        });
    }
}
