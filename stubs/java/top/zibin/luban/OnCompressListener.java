/* Stand-in for Luban (top.zibin): only the members Zua calls. */
package top.zibin.luban;

import java.io.File;

/**
 * Told when a compression starts, and then its result file or its error.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
