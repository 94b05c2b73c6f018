/* Stand-in for UpdateAppUtils (packages update, model, listener): a button of the update prompt; returning true keeps the prompt open. */
package listener;

public interface OnBtnClickListener {
    boolean onClick();
}
