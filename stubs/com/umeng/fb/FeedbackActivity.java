/*
 * Stand-in for the Umeng feedback SDK's feedback screen: a text field and a send button. Sending
 * posts the typed text to the address that feedbackHost in assets/setting.properties gives (the
 * stand-in server on this machine), then closes the screen; an empty text is not sent.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * A click reads feedbackHost from the settings file, posts the UTF-8 text on a new thread and
 * closes the screen without waiting for the reply; empty text or an unreadable settings file
 * leaves the screen open.
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {

    private EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        text = new EditText(this);
        layout.addView(text);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(this);
        layout.addView(send);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        final byte[] message = text.getText().toString().getBytes(StandardCharsets.UTF_8);
        if (message.length == 0) {
            return;
        }
        final Properties setting = new Properties();
        try (InputStream in = getAssets().open("setting.properties")) {
            setting.load(in);
        } catch (IOException e) {
            Log.w("FeedbackActivity", e);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(setting.getProperty("feedbackHost")).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(message);
                    }
                    Log.d("FeedbackActivity", "sent: " + conn.getResponseCode());
                    conn.disconnect();
                } catch (IOException e) {
                    Log.w("FeedbackActivity", e);
                }
            }
        }.start();
        finish();
    }
}
