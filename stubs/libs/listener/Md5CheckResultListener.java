/* Stand-in for UpdateAppUtils (packages update, model, listener): told whether the downloaded apk is signed like the installed app. */
package listener;

public interface Md5CheckResultListener {
    void onResult(boolean result);
}
