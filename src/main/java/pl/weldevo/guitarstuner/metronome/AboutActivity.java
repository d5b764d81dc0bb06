package pl.weldevo.guitarstuner.metronome;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import pl.weldevo.pianos.R;
import pl.weldevo.pianos.databinding.About2Binding;

/**
 * The about screen from the metronome's menu. The website and e-mail buttons open them in another
 * app, and a tap anywhere else closes the screen.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        About2Binding binding = About2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.aboutWww.setOnClickListener(v -> Utils.openLink(this, getString(R.string.metro_about_www_address)));
        binding.aboutEmail.setOnClickListener(v -> Utils.openLink(this, "mailto:" + getString(R.string.metro_about_email_address)));
        binding.enclosingLayout.setOnClickListener(v -> finish());
    }
}
