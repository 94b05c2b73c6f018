/*
 * Holds the page address and title read from the intent extras "url" and "name". A null intent
 * leaves both fields as they were.
 */
package com.example.cyymall.ui.activity.login;

import android.content.Intent;

import com.example.cyymall.mvvm.CyyBaseViewModel;

public class WebViewViewModel extends CyyBaseViewModel {

    public String url;
    public String name;

    public void getData(Intent intent) {
        if (intent != null) {
            url = intent.getStringExtra("url");
            name = intent.getStringExtra("name");
        }
    }
}
