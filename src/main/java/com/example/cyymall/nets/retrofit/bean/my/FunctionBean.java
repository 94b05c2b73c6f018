/*
 * Describes one configurable function entry: its module and function type, its name and value, the
 * text and image for its button, a skip type and a link address. All eight fields are strings with
 * plain accessors. The bean never checks that skipType and linkUrl agree, or that any field is
 * filled.
 */
package com.example.cyymall.nets.retrofit.bean.my;

import java.io.Serializable;

public class FunctionBean implements Serializable {


    private String moduleType;      //模块类型
    private String functionType;     //功能类型
    private String functionName;     //功能名字
    private String functionValue;    //功能值
    private String barTxt;           //底部文字
    private String buttonPic;        //按钮图片
    /**
     * Any field that was not set stays null, so code that reads buttonPic or linkUrl must handle
     * null before it loads or opens the value.
     */
    private String skipType;        //跳转路由
    private String linkUrl;         //链接地址

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionValue() {
        return functionValue;
    }

    public void setFunctionValue(String functionValue) {
        this.functionValue = functionValue;
    }

    public String getBarTxt() {
        return barTxt;
    }

    public void setBarTxt(String barTxt) {
        this.barTxt = barTxt;
    }

    public String getButtonPic() {
        return buttonPic;
    }

    public void setButtonPic(String buttonPic) {
        this.buttonPic = buttonPic;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
