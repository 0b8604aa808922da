/*
 * Confirms leaving the app: yes sends control back to MainActivity with an EXIT extra and closes
 * this prompt, while no only closes the prompt and returns to the screen that opened it.
 */
package com.lanmevex.baccaratbettip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Exit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_act);

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Exit.this, MainActivity.class);
                // CLEAR_TOP makes an existing MainActivity in this task the target and finishes
                // the screens above it; MenuTest expects the MainActivity started by this intent
                // to be finishing.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
