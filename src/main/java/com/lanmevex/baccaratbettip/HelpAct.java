/*
 * Shows the help layout and finishes itself when its close button is pressed.
 */
package com.lanmevex.baccaratbettip;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class HelpAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_act);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
