/*
 * Hosts a settings screen. It inflates a layout that holds fragment_container, then in onCreate
 * replaces that container's content with a new Preference_Fragment and commits the transaction.
 */
package com.teldetra.forwa.pneumaticcontrolcircuits;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class PreferenceActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_tool_bar);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new Preference_Fragment()).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
