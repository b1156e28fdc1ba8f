// Stand-in for advancedluban (me.shaohui.advancedluban): callbacks of one compression, all on the main thread.
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
