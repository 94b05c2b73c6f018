/* Stand-in for UpdateAppUtils (packages update, model, listener): the look of the update prompt. */
package model;

public class UiConfig {
    private String uiType = "SIMPLE";

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
