/*
 * Shows a yes/no prompt screen: the yes handler opens a store web page through an ACTION_VIEW
 * intent and then closes this screen, while the no handler just closes it.
 */
package com.fensaren.princessbarbo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class DialogBox extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box);
    }

    public void yesBtnClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        finish();
    }

    public void noBtnClick(View view) {
        finish();
    }
}
