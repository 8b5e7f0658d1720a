/*
 * Shows the help layout and turns three image views into outbound links. Each click listener
 * builds an ACTION_VIEW intent carrying a fixed web address and passes it to startActivity, so the
 * system picks an app that can open that address.
 */
package com.teldetra.forwa.pneumaticcontrolcircuits;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        //animation for transitioning from one activity to another
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

        // setContentView has to run first, because findViewById searches the layout inflated above
        // it. An id missing from that layout would return null and fail at setOnClickListener.
        ImageView fbImage = findViewById(R.id.followUsFaceBook);
        fbImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The three listeners differ only in the address. A new intent is built on every
                // click, so no state is shared between them.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.facebook.com"));
                startActivity(i);
            }
        });

        ImageView instImage = findViewById(R.id.followUsInstagram);
        instImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.instagram.com"));
                startActivity(i);
            }
        });
        ImageView linkedImage = findViewById(R.id.followUsLinkedIn);
        linkedImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.linkedin.com"));
                startActivity(i);
            }
        });
    }
}
