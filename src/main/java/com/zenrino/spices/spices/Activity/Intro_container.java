/*
 * Launches the app: a user PrefManager reports as logged in is sent straight to Home and this
 * activity finishes, while anyone else gets its layout with Language_page added on first creation.
 */
package com.zenrino.spices.spices.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenrino.spices.spices.Fragment.Language_page;
import com.zenrino.spices.spices.Helper.PrefManager;
import com.zenrino.spices.spices.R;

/**
 * Launcher. A signed-in user goes straight to Home; anyone else starts at the language picker in
 * R.id.continer.
 */
public class Intro_container extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so this screen's resources use the stored language.
        Home.applyLanguage(this);
        super.onCreate(savedInstanceState);
        if (new PrefManager(this).isLogin()) {
            startActivity(new Intent(this, Home.class));
            // finish() removes this activity so Back from Home does not return here; the return
            // skips the layout setup.
            finish();
            return;
        }
        setContentView(R.layout.activity_intro_container);
        // Skipped on recreation because the fragment manager restores Language_page itself.
        if (savedInstanceState == null) {
            Language_page frag = new Language_page();
            Bundle args = new Bundle();
            args.putBoolean("type", true);
            frag.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.continer, frag, "language").commit();
        }
    }
}
