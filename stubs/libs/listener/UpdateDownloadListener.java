/* Stand-in for UpdateAppUtils (packages update, model, listener): follows the apk download: start, progress in percent, end or error. */
package listener;

public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
