/*
 * Opens a web page from the url and name extras through IKWebWrapper, using the name as the title
 * after trimming book-title marks. It then closes this screen right away.
 */
package com.obvadex.ecloud.view.entry;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;

public class WebEntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("name");
        // At most one leading and one trailing mark are removed, so "《Terms》" becomes "Terms".
        if (title.startsWith("《")) {
            title = title.substring(1);
        }
        if (title.endsWith("》")) {
            title = title.substring(0, title.length() - 1);
        }

        IKWebWrapper wrapper = new IKWebWrapper.Builder()
                .ikUrl(true)
                .tag("web_tag_pro")
                .title(title)
                .url(url).build();
        wrapper.start(this);

        // Called right after starting the wrapper so this entry screen closes itself.
        onBackPressed();
    }


}
